/*
 * Feeds a banner carousel with external site entries. Each page shows a name with a round icon, or
 * a hint text for placeholder entries, and always a circle icon button. The BannerAdapter base
 * receives the data list in the constructor and calls onCreateHolder and onBindView, passing each
 * entry as an untyped object that is cast back here. Taps on the circle button are throttled to
 * the first one per second and passed, with the entry itself, to an ExtranetOpenAction.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanExtranet;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ExtranetBannerAdapter extends BannerAdapter {

    public final Context context;

    /**
     * datas must hold HttpBeanExtranet entries, because onBindView casts each entry to that type.
     */
    public ExtranetBannerAdapter(List<HttpBeanExtranet> datas, Context context) {
        super(datas);
        this.context = context;
    }

    /**
     * Caches the page's title, hint, round image and circle button views.
     */
    public static class ExtranetViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleView;
        public final TextView hintView;
        public final ImageView roundImage;
        public final ImageButton circleButton;

        public ExtranetViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.itemExtranet_tv_name);
            hintView = itemView.findViewById(R.id.itemExtranet_tv_hint);
            roundImage = itemView.findViewById(R.id.itemExtranet_img_round);
            circleButton = itemView.findViewById(R.id.itemExtranet_ib_circle);
        }
    }

    @Override
    public Object onCreateHolder(ViewGroup parent, int viewType) {
        return new ExtranetViewHolder(Utils.inflateView(parent, R.layout.item_extranet, parent, false));
    }

    @Override
    public void onBindView(Object holder, Object data, int position, int size) {

        // Both casts throw ClassCastException if the base passes a holder or entry of another
        // type.
        ExtranetViewHolder mHolder = (ExtranetViewHolder) holder;

        HttpBeanExtranet extranet = (HttpBeanExtranet) data;

        // An empty name marks a placeholder page. It shows the hint text instead of a title and
        // round icon, but still gets the circle icon and the open action. A reused holder is
        // cleared of what the other kind of page showed.
        if (!extranet.getName().equals("")){
            mHolder.titleView.setText(extranet.getName());
            Glide.with(context).load(extranet.getIconRound()).into(mHolder.roundImage);
            mHolder.hintView.setText("");
        }else {
            mHolder.hintView.setText("更多设计师网站\n敬请期待...");
            mHolder.titleView.setText("");
            Glide.with(context).clear(mHolder.roundImage);
        }

        // The circle icon is loaded into the ImageButton for both kinds of page. The click action
        // receives the entry object rather than a position, so it does not depend on how the
        // banner maps pages to positions.
        Glide.with(context).load(extranet.getIconCircle()).into(mHolder.circleButton);
        //打开
        RxView.clicks(mHolder.circleButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new ExtranetOpenAction(this, extranet))
                .isDisposed();
    }

}
