/*
 * Success callback for the buy-type request on VipActivity. It turns the response data into JSON
 * with Gson, parses it back as activity.listType and appends the rows to the adapter's items.
 */
package app.user.handler;

import android.util.Log;

import app.ui.adapter.BuyTypeAdapter;
import com.google.gson.Gson;
import com.torroro.lionmoe.bean.HttpBean;
import com.torroro.lionmoe.view.user.VipActivity;
import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;

public final class BuyTypeHandler implements Consumer<HttpBean> {

    public final VipActivity activity;
    public final BuyTypeAdapter adapter;

    public BuyTypeHandler(VipActivity activity, BuyTypeAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void accept(HttpBean response) {

        Log.i("--------------------", "Get Buy Type ---> SUCCESS");

        String json = new Gson().toJson(response.getData());
        // Going through JSON turns the loosely typed response data into the list type that the
        // adapter's items expect.
        List typeData = new Gson().fromJson(json, activity.listType);

        adapter.items.addAll(typeData);

        // Only the added rows are announced: 3 old items plus 2 new ones insert positions 3 and 4.
        adapter.notifyItemRangeInserted(adapter.getItemCount() - typeData.size(), typeData.size());

    }

}
