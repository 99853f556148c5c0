/*
 * Builds the grid of purchase options, each cell showing a month count, the current price, a value
 * note and, when discounted, the struck-through original price. The constructor sizes one shared
 * layout from the screen width, and every created cell receives that same instance. `items` is a
 * public list that callers fill; `getItemCount` and binding read it directly. Each bound cell's
 * clicks are throttled and routed to a `VipPayAction` built from this adapter and the cell
 * position. The `payHelper` listener is kept for that action to reach through the adapter.
 */
package app.ui.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;
import app.util2.AppUtils;
import app.user.handler.PayListener;

import com.jakewharton.rxbinding4.view.RxView;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanBuyType;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class BuyTypeAdapter extends RecyclerView.Adapter {

    /**
     * Read by position in every bind call, so it must hold an entry for each position the
     * RecyclerView is told about.
     */
    public final List<HttpBeanBuyType> items = new ArrayList<>();
    public final PayListener payHelper;
    public final ViewGroup.MarginLayoutParams layoutParams;

    /**
     * `AppUtils.screenWidth` is a static that stays 0 until something assigns it, so it must be
     * set before this runs. For example, with width 1080 px at density 3, 60 dp is 180 px, so w =
     * (1080 - 180) / 3 = 300 px, the height is 525 px and the right margin is 45 px.
     */
    public BuyTypeAdapter(Activity activity, PayListener payHelper) {
        //(屏幕宽度-边距)/3
        int w = (AppUtils.screenWidth - AppUtils.dpToPx(activity, 60f)) / 3;
        layoutParams = new ViewGroup.MarginLayoutParams(
                w,
                (int) (w * 1.75)
        );
        layoutParams.rightMargin = AppUtils.dpToPx(activity, 15);
        this.payHelper = payHelper;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = Utils.inflateView(parent, R.layout.item_buy_type, parent, false);
        // The same params object is shared by every cell, so changing it later changes the size of
        // all of them.
        v.setLayoutParams(layoutParams);
        return new BuyTypeViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BuyTypeViewHolder h = (BuyTypeViewHolder) holder;
        h.titleText.setText(items.get(position).getRechargeAmount() + "个月");
        h.priceText.setText(items.get(position).getDiscountPay());
        h.valueMoneyText.setText(items.get(position).getCostPerformance());
        // Both prices are parsed as floats, so a non-numeric or null price string throws here.
        // When the two prices are equal there is no discount to show.
        if (Float.parseFloat(items.get(position).getDiscountPay()) == Float.parseFloat(items.get(position).getSellPrice())) {
            // INVISIBLE rather than GONE keeps the cell's layout the same whether or not an old
            // price is shown.
            h.oldPriceText.setVisibility(View.INVISIBLE);
        } else {
            h.oldPriceText.setVisibility(View.VISIBLE);
            h.oldPriceText.setText(items.get(position).getSellPrice());
            // The strike-through flag is OR-ed onto the existing flags, so the other paint
            // settings are kept.
            h.oldPriceText.setPaintFlags(h.oldPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }
        // `throttleFirst` passes the first click and drops any others within the next second, so a
        // double tap triggers only one action.
        RxView.clicks(h.rootView)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new VipPayAction(this, position)).isDisposed();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Holds the four text views and the root view that receives clicks.
     */
    public static class BuyTypeViewHolder extends RecyclerView.ViewHolder {
        public final TextView titleText;
        public final TextView priceText;
        public final TextView oldPriceText;
        public final TextView valueMoneyText;
        public final View rootView;

        public BuyTypeViewHolder(@NonNull View itemView) {
            super(itemView);
            rootView = itemView;
            titleText = itemView.findViewById(R.id.itemBuyType_tv_title);
            priceText = itemView.findViewById(R.id.itemBuyType_tv_price);
            oldPriceText = itemView.findViewById(R.id.itemBuyType_tv_oldPrice);
            valueMoneyText = itemView.findViewById(R.id.itemBuyType_tv_valueMoney);
        }
    }
}
