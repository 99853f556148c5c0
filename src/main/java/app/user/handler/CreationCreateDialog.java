package app.user.handler;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import b.l.b.l;
import com.torroro.lionmoe.R;

import java.util.Optional;
import java.util.concurrent.TimeUnit;

/**
 * @Description: 收藏记录 添加收藏夹 弹窗
 */
public class CreationCreateDialog extends l {

    public static final int defaultFlag = 0;
    public final Context context;
    public final CreationDialogCallback callback;

    @Override
    public void e0() {
        super.e0();
        // When g0 is null, no styling is applied.
        Optional.ofNullable(g0).ifPresent(DialogWidthStyler.INSTANCE);
    }

    public CreationCreateDialog(Context context, CreationDialogCallback callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public View R(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(R.layout.dialog_collection_create, viewGroup, false);
    }

    @Override
    public void g0(View view, Bundle savedInstanceState) {
        EditText nameInput = (EditText) view.findViewById(R.id.dialogCollection_et_name);
        // nameInput itself is passed, not its text, so the consumer reads the name at click time.
        c.e.a.a.a_2.c(view.findViewById(R.id.dialogCollection_bt_create))// 创建
                .f(1L, TimeUnit.SECONDS)
                .b(new CreateFolderConsumer(this, nameInput))
                .b();
    }

}
