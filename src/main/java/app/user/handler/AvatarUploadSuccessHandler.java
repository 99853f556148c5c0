/*
 * Success callback for the avatar upload on UserInfoActivity. It logs the result. When the
 * response carries data, it passes that data to a UserInfoUpdateConsumer together with the
 * userName, aliName and aliAccount captured at construction.
 */
package app.user.handler;

import android.util.Log;

import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.user.UserInfoActivity;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.Optional;

public final class AvatarUploadSuccessHandler implements Consumer<HttpBean> {

    public final UserInfoActivity activity;
    public final String userName;
    public final String aliName;
    public final String aliAccount;

    public AvatarUploadSuccessHandler(UserInfoActivity activity,
                                  String userName, String aliName, String aliAccount) {
        this.activity = activity;
        this.userName = userName;
        this.aliName = aliName;
        this.aliAccount = aliAccount;
    }

    @Override
    public void accept(HttpBean response) {

        Log.i("--------------------", "Up File ---> SUCCESS");

        // When the data is null, nothing further happens and no user info update is started.
        Optional.ofNullable(response.getData())
                .ifPresent(new UserInfoUpdateConsumer(activity, userName, aliName, aliAccount));

    }

}
