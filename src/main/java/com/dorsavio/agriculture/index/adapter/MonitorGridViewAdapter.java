/*
 * Shows monitor devices as cards in a grid, each with the device name, the monitor's reading, its
 * name and unit, and an online or offline label, with colours picked from the monitor type. The
 * list in mDatas feeds getView and is also edited by the two callbacks. Drag reordering moves an
 * entry within mDatas, and tag deletion turns the deleted child view back into a list index.
 * getView saves the grid it draws into, and onDelete reads that reference, so deletion works only
 * after at least one cell has been bound.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.bean.InfoMonitorDevice;
import com.dorsavio.agriculture.index.customview.TagView;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 简单GridView适配器
 */
public class MonitorGridViewAdapter extends BaseAdapter implements OnItemMovedListener, TagView.OnTagDeleteListener {
    /**
     * Adapter-owned list that every position refers to; positions in getView, getItem, onItemMoved
     * and onDelete are all indexes into it.
     */
    private List<InfoMonitorDevice.DevicesBean> mDatas = new ArrayList<>();
    private Context context;
    /**
     * Set from the parent on each getView call and read by onDelete to find a child's place in the
     * grid.
     */
    private GridView mGridView;
    private boolean inEditMode = false;

    public MonitorGridViewAdapter(Context context) {
        this.context = context;

    }

    /**
     * Copies the caller's entries into the adapter's own list, so later changes to the caller's
     * list don't show until setData is called again; a null list makes addAll throw.
     */
    public void setData(List<InfoMonitorDevice.DevicesBean> data) {
        mDatas.clear();
        mDatas.addAll(data);
        notifyDataSetChanged();
    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();

    }


    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public InfoMonitorDevice.DevicesBean getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows the slot, not the device, after a reorder.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The parent passed to a GridView adapter is that GridView, so this cast holds for grid
        // use.
        mGridView = (GridView) parent;
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The grid's parent is the inflate root with attachToRoot false, so the layout params
            // come from that ViewGroup but the view isn't attached to it.
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_grid_monitor, (ViewGroup) parent.getParent(), false);
            TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
            TextView tvNum = (TextView) convertView.findViewById(R.id.tv_num);
            TextView tvUnit = (TextView) convertView.findViewById(R.id.tv_unit);
            TextView tvState = (TextView) convertView.findViewById(R.id.tv_state);
            CardView cardview = (CardView) convertView.findViewById(R.id.cardview);

            holder.setTvName(tvName);
            holder.setTvNum(tvNum);
            holder.setTvUnit(tvUnit);
            holder.setTvState(tvState);
            holder.setCardView(cardview);

            // Storing the holder on the view lets a recycled convertView skip the findViewById
            // lookups.
            convertView.setTag(holder);
        } else {

            // Recycled views still show the old item's text and colours, so every field below must
            // be set again on each call.
            holder = (ViewHolder) convertView.getTag();
        }

        holder.tvName.setText(mDatas.get(position).getMeta().getName());
        // Joins the monitor's name and unit with ": ", so a monitor named "Temp" with unit "°C"
        // shows "Temp: °C".
        holder.tvUnit.setText(mDatas.get(position).getMonitor().getName() + ": " + mDatas.get(position).getMonitor().getUnit());
        // Concatenating an empty string makes the reading into text, so if getData returns an int
        // it doesn't reach the setText overload that takes a resource id.
        holder.tvNum.setText(mDatas.get(position).getMonitor().getData() + "");
        String type = mDatas.get(position).getMonitor().getType();
        // The background has two cases: "lightness" gets one colour and every other type, null
        // included, gets the other.
        if (TextUtils.equals("lightness", type)) {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.monitor_y_light));
        } else {
            holder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.monitor_g));
        }

        // The number's text colour has three cases: "lightness", "temperature", and every other
        // type.
        if (TextUtils.equals("lightness", type)) {
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.monitor_y_black));
        } else if (TextUtils.equals("temperature", type)) {
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.monitor_r));
        } else {
            holder.tvNum.setTextColor(context.getResources().getColor(R.color.monitor_b));
        }

        // Both branches set text and colour, so a recycled view never keeps the other state's
        // label.
        if (mDatas.get(position).isOnline()) {
            holder.tvState.setText("设备在线");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.green));
        } else {
            holder.tvState.setText("设备离线");
            holder.tvState.setTextColor(context.getResources().getColor(R.color.grey_99));

        }
        return convertView;
    }

    @Override
    public void onItemMoved(int from, int to) {
        //update your data according to the order changed
        InfoMonitorDevice.DevicesBean item = mDatas.remove(from);
        // Removing first shifts later entries, so the item lands at the target slot: [A,B,C,D]
        // with from 0 and to 2 becomes [B,C,A,D].
        mDatas.add(to, item);
    }

    /**
     * Returning false for every position marks no item as fixed during dragging.
     */
    @Override
    public boolean isFixed(int position) {

        return false;
    }

    @Override
    public void onDelete(View deleteView) {

        // indexOfChild counts only the views on screen, so the result is an offset from the first
        // visible cell.
        int posList = mGridView.indexOfChild(deleteView);
        // -1 (not a child) removes nothing.
        if (posList < 0) {
            return;
        }

        // Adds the first visible position to get the list index, so child 2 with first visible
        // position 6 removes entry 8.
        mDatas.remove(posList + mGridView.getFirstVisiblePosition());
        notifyDataSetChanged();

    }

    class ViewHolder {
        CardView cardView;
        TextView tvState;
        TextView tvName;
        TextView tvNum;
        TextView tvUnit;

        public CardView getCardView() {
            return cardView;
        }

        public void setCardView(CardView cardView) {
            this.cardView = cardView;
        }

        public TextView getTvState() {
            return tvState;
        }

        public void setTvState(TextView tvState) {
            this.tvState = tvState;
        }

        public TextView getTvName() {
            return tvName;
        }

        public void setTvName(TextView tvName) {
            this.tvName = tvName;
        }

        public TextView getTvNum() {
            return tvNum;
        }

        public void setTvNum(TextView tvNum) {
            this.tvNum = tvNum;
        }

        public TextView getTvUnit() {
            return tvUnit;
        }

        public void setTvUnit(TextView tvUnit) {
            this.tvUnit = tvUnit;
        }
    }
}
