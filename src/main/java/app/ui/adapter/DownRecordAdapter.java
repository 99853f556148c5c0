/*
 * Shows download records as rows with a thumbnail, a formatted creation time, the source link and
 * a checkbox for multi-select. Selection state lives in selectedIds, and the
 * DownRecordSelectToggle listeners installed at bind time work on that list. Each bind sets the
 * checkbox from the list, so recycled rows show the state of the record they now hold.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.Utils;

import com.bumptech.glide.Glide;
import com.torroro.lionmoe.R;
import com.torroro.lionmoe.bean.HttpBeanDownRecord;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class DownRecordAdapter extends RecyclerView.Adapter {

    public final Context context;

    /**
     * selectedIds below holds record ids, not positions. A selection therefore stays with its
     * record when the list order changes. DownRecordSelectToggle receives the id for the same
     * reason.
     */
    public final List<HttpBeanDownRecord> items = new ArrayList<>();
    //选中的id
    public final List<Integer> selectedIds = new ArrayList<>();

    public DownRecordAdapter(Context context) {
        this.context = context;
    }

    /**
     * Caches the row's four child views once per inflated layout.
     */
    public static class DownRecordViewHolder extends RecyclerView.ViewHolder {

        public final ImageView thumbnail;
        public final TextView dateView;
        public final TextView linkView;
        public final CheckBox checkBox;

        public DownRecordViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(R.id.itemDownRecord_img_thumbnail);
            dateView = itemView.findViewById(R.id.itemDownRecord_tv_date);
            linkView = itemView.findViewById(R.id.itemDownRecord_tv_link);
            checkBox = itemView.findViewById(R.id.itemDownRecord_cb_delete);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new DownRecordViewHolder(Utils.inflateView(parent, R.layout.item_down_record, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        DownRecordViewHolder mHolder = (DownRecordViewHolder) holder;

        // The id is read once here and used for both the checked state and the toggle below.
        int id = items.get(position).getId();

        Glide.with(context).load(items.get(position).getDownloadPicView()).into(mHolder.thumbnail);

        // createTime goes into Date as milliseconds since the epoch. The pattern gives
        // year-month-day and 24-hour time, using the device's default time zone.
        String date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINESE).format(new Date(items.get(position).getCreateTime()));
        mHolder.dateView.setText(date);

        mHolder.linkView.setText(items.get(position).getDownloadSource());

        // contains compares boxed Integers with equals, so ids match by value. It scans the whole
        // selection list on each bind.
        mHolder.checkBox.setChecked(selectedIds.contains(id));

        // setOnClickListener replaces the listener from any earlier bind, so a recycled checkbox
        // toggles only the record it now shows.
        mHolder.checkBox.setOnClickListener(new DownRecordSelectToggle(this, id));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
