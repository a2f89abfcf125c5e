/*
 * Feeds a GridView of relay control cards. Each device shows its name, an on or off look and a
 * switch, and switch flips go to an ITListener with the position and the new state. The adapter
 * keeps its own copy of the device list. setData replaces it, drag reordering rearranges it
 * through onItemMoved, and tag deletion shrinks it through onDelete. getView records the GridView
 * it draws into, and onDelete depends on that reference to turn a child view into a list position,
 * so a delete can only be handled after the grid has drawn a cell. setInEditMode stores its flag
 * and redraws; getView does not read it.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.bean.InfoMonitorDevice;
import com.dorsavio.agriculture.index.customview.TagView;
import com.huxq17.handygridview.scrollrunner.OnItemMovedListener;

import java.util.ArrayList;
import java.util.List;

public class ControlGridViewAdapter extends BaseAdapter implements OnItemMovedListener, TagView.OnTagDeleteListener {
    /**
     * The device list owned by the adapter. getCount, getItem, moves and deletes all work on it.
     */
    private List<InfoMonitorDevice.DevicesBean> mDatas = new ArrayList<>();
    private Context context;
    private int FOOT = 1;
    private int BODY = 0;
    /**
     * Assigned in getView from the parent argument and read by onDelete. It stays null until the
     * first cell is drawn.
     */
    private GridView mGridView;
    private ITListener mItListener;
    private boolean inEditMode = false;


    public ControlGridViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Copies the items and redraws. Passing null throws at addAll after the old items are already
     * cleared.
     */
    public void setData(List<InfoMonitorDevice.DevicesBean> dataList) {
        mDatas.clear();

        mDatas.addAll(dataList);
        notifyDataSetChanged();

    }

    public void setInEditMode(boolean inEditMode) {
        this.inEditMode = inEditMode;
        notifyDataSetChanged();
    }

    public void setListener(ITListener mItListener) {
        this.mItListener = mItListener;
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
        // Ids are positions, so an item's id changes after a move or a delete.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Keeps the grid so onDelete can map child views back to positions.
        mGridView = (GridView) parent;
        ViewHolder viewHolder;
        View view;

        // A new cell inflates the layout, looks up its child views once and stores them in a
        // ViewHolder tag. A recycled convertView reuses that holder, so only the data binding
        // below runs.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(context).inflate(R.layout.item_grid_control, (ViewGroup) parent.getParent(), false);
            TextView tv_name = view.findViewById(R.id.tv_name);
            TextView tv_state = view.findViewById(R.id.tv_state);
            CardView cardView = view.findViewById(R.id.cardview);
            Switch aSwitch = view.findViewById(R.id.swtbtn);
            TextView tv_sw_tip = view.findViewById(R.id.sw_tip);
            ImageView img_icon= view.findViewById(R.id.img_icon);

            viewHolder.setTvName(tv_name);
            viewHolder.setaSwitchBtn(aSwitch);
            viewHolder.setImgIcon(img_icon);

            viewHolder.setTvSwTip(tv_sw_tip);
            viewHolder.setTvState(tv_state);
            viewHolder.setCardView(cardView);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        viewHolder.tvName.setText(mDatas.get(position).getMeta().getName());
        // A relay_state of 0 means off. Any other value, such as 1, takes the on branch.
        int relay_state = mDatas.get(position).getMeta().getRelay_state();
        if (mDatas.get(position).isOnline()) {

            // a recycled view still carries the listener of its previous position
            viewHolder.aSwitchBtn.setOnCheckedChangeListener(null);
            if (relay_state == 0) {

                viewHolder.tvSwTip.setText("OFF");
                viewHolder.tvState.setText("已关闭");
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.grey_33));
                viewHolder.tvSwTip.setTextColor(context.getResources().getColor(R.color.grey_33));
                viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.grey_66));
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));

                viewHolder.imgIcon.setImageResource(R.drawable.wind_off);

                viewHolder.aSwitchBtn.setChecked(false);
            } else {

                viewHolder.tvSwTip.setText("ON");
                viewHolder.tvState.setText("已开启");
                viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tvSwTip.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.white));
                viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.control_green));
                viewHolder.imgIcon.setImageResource(R.drawable.wind_on);

                viewHolder.aSwitchBtn.setChecked(true);
            }
            // Re-enables the switch, because a recycled view may come from an offline cell where
            // it was disabled.
            viewHolder.aSwitchBtn.setEnabled(true);
            // The new listener is attached only after setChecked, so setting the displayed state
            // does not report a toggle. Later changes reach setSwiBtnListener with this cell's
            // position from bind time.
            viewHolder.aSwitchBtn.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean ischeck) {
                    mItListener.setSwiBtnListener(position, ischeck);
                }
            });

        } else {
            // Offline devices get the off look, a disabled switch and red "已离线" text.
            viewHolder.aSwitchBtn.setOnCheckedChangeListener(null);
            viewHolder.aSwitchBtn.setChecked(false);
            viewHolder.tvSwTip.setText("OFF");
            viewHolder.tvName.setTextColor(context.getResources().getColor(R.color.grey_33));
            viewHolder.tvSwTip.setTextColor(context.getResources().getColor(R.color.grey_33));
            viewHolder.cardView.setCardBackgroundColor(context.getResources().getColor(R.color.white));
            viewHolder.imgIcon.setImageResource(R.drawable.wind_off);
            viewHolder.aSwitchBtn.setEnabled(false);
            viewHolder.tvState.setText("已离线");
            viewHolder.tvState.setTextColor(context.getResources().getColor(R.color.red));

        }


        return view;
    }

    /**
     * Holds the child views of one cell as the view's tag, so recycled cells skip findViewById.
     */
    class ViewHolder {
        TextView tvName;
        Switch aSwitchBtn;
        TextView tvSwTip, tvState;
        CardView cardView;
        ImageView imgIcon;

        public TextView getTvName() {
            return tvName;
        }

        public void setTvName(TextView tvName) {
            this.tvName = tvName;
        }

        public Switch getaSwitchBtn() {
            return aSwitchBtn;
        }

        public void setaSwitchBtn(Switch aSwitchBtn) {
            this.aSwitchBtn = aSwitchBtn;
        }

        public TextView getTvSwTip() {
            return tvSwTip;
        }

        public void setTvSwTip(TextView tvSwTip) {
            this.tvSwTip = tvSwTip;
        }

        public TextView getTvState() {
            return tvState;
        }

        public void setTvState(TextView tvState) {
            this.tvState = tvState;
        }

        public CardView getCardView() {
            return cardView;
        }

        public void setCardView(CardView cardView) {
            this.cardView = cardView;
        }

        public ImageView getImgIcon() {
            return imgIcon;
        }

        public void setImgIcon(ImageView imgIcon) {
            this.imgIcon = imgIcon;
        }
    }

    public interface ITListener {
        void setSwiBtnListener(int position, boolean isChecked);
    }

    @Override
    public boolean isFixed(int position) {
        return false;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == mDatas.size()) {
            return FOOT;
        } else {
            return BODY;
        }
    }


    /**
     * Moves the item within the list without a redraw here. Moving 0 to 2 in A, B, C, D removes A
     * to leave B, C, D, then inserts it at index 2, giving B, C, A, D.
     */
    @Override
    public void onItemMoved(int oldPosition, int newPosition) {

        InfoMonitorDevice.DevicesBean itemBean = mDatas.remove(oldPosition);
        mDatas.add(newPosition, itemBean);
    }

    /**
     * Maps the deleted child view to a data position by adding its child index to the first
     * visible position. First visible 6 and child 2 give position 8. An index of -1, when the view
     * is not a child, is ignored.
     */
    @Override
    public void onDelete(View view) {
        int childIndex = mGridView.indexOfChild(view);
        if (childIndex < 0) {
            return;
        }
        int position = mGridView.getFirstVisiblePosition() + childIndex;

        // Removes the item and redraws the grid, so the cells after it move up one place.
        mDatas.remove(position);
        notifyDataSetChanged();

    }
}
