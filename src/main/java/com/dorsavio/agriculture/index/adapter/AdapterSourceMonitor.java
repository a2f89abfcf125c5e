/*
 * Binds a list of source monitor beans to grid cards that show a name, a unit, a mean and coloured
 * highest and lowest lines, and passes taps and long presses to an ItListener. The adapter owns
 * its list: setData and setData2 copy the caller's items into it, and every bind reads from that
 * copy. setListener has to be called before any cell is tapped, because the click handlers call
 * the listener with no null check.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.index.bean.source.InfoSourceMonitor;

import java.util.ArrayList;
import java.util.List;

public class AdapterSourceMonitor extends RecyclerView.Adapter<AdapterSourceMonitor.ViewHolder> {

    /**
     * The adapter's own list, filled by addAll, so later changes to the caller's list reach the
     * grid only when setData or setData2 runs again.
     */
    private List<InfoSourceMonitor.SourceMonitorsBean> mDevicesBeanList = new ArrayList<>();
    private Context mContext;
    private ItListener mItListener;

    public AdapterSourceMonitor(Context context) {
        this.mContext = context;
    }

    /**
     * Replaces the contents and redraws every row. Passing null throws at addAll after the old
     * items are already cleared.
     */
    public void setData(List<InfoSourceMonitor.SourceMonitorsBean> devicesBeanList) {
        mDevicesBeanList.clear();
        mDevicesBeanList.addAll(devicesBeanList);
        notifyDataSetChanged();
    }

    /**
     * Does the same replacement without notifyDataSetChanged, so the caller must notify before the
     * grid shows the new items. getItemCount already reports the new size once this returns.
     */
    public void setData2(List<InfoSourceMonitor.SourceMonitorsBean> devicesBeanList) {
        mDevicesBeanList.clear();
        mDevicesBeanList.addAll(devicesBeanList);
    }

    public void setListener(ItListener mItListener) {
        this.mItListener = mItListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View view = LayoutInflater.from(mContext).inflate(R.layout.item_grid_monitor_source, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.mTvName.setText(mDevicesBeanList.get(position).getName());
        // Wraps the unit in parentheses, so a unit of kg shows as (kg).
        holder.mTvUnit.setText("(" + mDevicesBeanList.get(position).getUnit() + ")");
        // Concatenating with an empty string turns the mean into text for setText.
        holder.mTvAverage.setText("" + mDevicesBeanList.get(position).getMean());
        holder.mTvHigh.setText(setTextStyleMax("最高值:" + mDevicesBeanList.get(position).getMax()));
        holder.mTvLow.setText(setTextStylemin("最低值:" + mDevicesBeanList.get(position).getMin()));
        // The click handler captures the position from bind time and reports that index.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mItListener.itemClickListener(position);
            }
        });

        // Long press is offered only while the list holds more than one item. With a single item,
        // the listener a recycled view may still carry is removed.
        if (mDevicesBeanList.size() > 1) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    mItListener.itemLongClickListener(position, holder);
                    // Consumed, so the click does not fire as well.
                    return true;
                }
            });
        } else {
            holder.itemView.setOnLongClickListener(null);
        }
    }

    /**
     * Greys the first four characters, the label 最高值:, and colours the rest red. For 最高值:25.3 (8
     * chars), indices 0–4 are grey and 4–8 are red. A string shorter than four characters makes
     * setSpan throw.
     */
    public SpannableString setTextStyleMax(String date) {

        SpannableString dateS = new SpannableString(date);
        dateS.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dateS.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.red)), 4, dateS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return dateS;
    }

    /**
     * Uses the same four-character split as setTextStyleMax, with the value after 最低值: drawn in
     * mt_blue instead of red.
     */
    public SpannableString setTextStylemin(String date) {

        SpannableString dateS = new SpannableString(date);
        dateS.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 4, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        dateS.setSpan(new ForegroundColorSpan(this.mContext.getResources().getColor(R.color.mt_blue)), 4, dateS.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        return dateS;
    }

    public interface ItListener {
        void itemClickListener(int position);

        void itemLongClickListener(int position, ViewHolder holder);
    }


    @Override
    public int getItemCount() {
        return this.mDevicesBeanList.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvName;
        private final TextView mTvAverage;
        private final TextView mTvHigh;
        private final TextView mTvLow;
        private final TextView mTvUnit;
        private final TextView mTvState;
        private final CardView mCardView;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvName = itemView.findViewById(R.id.tv_name);
            mTvAverage = itemView.findViewById(R.id.tv_average);
            mTvHigh = itemView.findViewById(R.id.tv_high);
            mTvLow = itemView.findViewById(R.id.tv_low);
            mTvUnit = itemView.findViewById(R.id.tv_unit);
            mTvState = itemView.findViewById(R.id.tv_state);
            mCardView = itemView.findViewById(R.id.cardview);
        }
    }
}
