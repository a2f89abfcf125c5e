/*
 * Single-choice list of growing places for a picker dialog, each row showing the place name, its
 * icon and its variety. The selected flag lives on each RoomsBean rather than in the adapter, so
 * onBindViewHolder reads it back to highlight the row. A tap reports the room to the registered
 * ITListener, then moves the selection to that row and redraws all rows.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.base.view.RoundImageView;
import com.dorsavio.agriculture.index.bean.InfoGround;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择产地产品
 */

public class AdapterDialogProductSource extends RecyclerView.Adapter<AdapterDialogProductSource.ViewHolder> {

    private Context mContext;
    private List<InfoGround.RoomsBean> mRoomsBeanList = new ArrayList<>();
    private ITListener mListener;

    public AdapterDialogProductSource(Context context) {
        mContext = context;
    }

    /**
     * Must be called before any row is tapped, because the click handler calls the listener
     * directly.
     */
    public void setListener(ITListener listener) {
        mListener = listener;
    }

    /**
     * Keeps references to the caller's beans, so selection flags set here are visible to anyone
     * holding the same objects.
     */
    public void setData(List<InfoGround.RoomsBean> list) {
        mRoomsBeanList.clear();
        mRoomsBeanList.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_product_source_dialog, parent, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        holder.mTvProductGround.setText(mRoomsBeanList.get(position).getName());
        if (mRoomsBeanList.get(position).getExtra().getIcon() != null &&
                !TextUtils.isEmpty(mRoomsBeanList.get(position).getExtra().getIcon())) {
            // Only a non-empty icon path is loaded; otherwise a default circle drawable is set,
            // which also replaces any image left on a recycled row.
            ToolsImage.loaderCircle(ToolsImage.getImageUrl(mRoomsBeanList.get(position).getExtra().getIcon()), holder.mImgProduct);
        } else{
            holder.mImgProduct.setImageResource(R.drawable.wannoo_ic_image_circle);
        }

        holder.mTvProductName.setText(mRoomsBeanList.get(position).getExtra().getVarieties());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is called first, so it sees the selection flags as they were before
                // this tap.
                mListener.itemListener(mRoomsBeanList.get(position));

                // Clearing every flag and then setting one keeps at most one row selected;
                // notifyDataSetChanged redraws all rows because the previously selected row may be
                // anywhere in the list.
                for (int i = 0; i < mRoomsBeanList.size(); i++) {
                    mRoomsBeanList.get(i).setSelect(false);
                }
                mRoomsBeanList.get(position).setSelect(true);
                notifyDataSetChanged();
            }
        });

        // Both states are set explicitly so a recycled holder does not keep another row's
        // highlight.
        if (mRoomsBeanList.get(position).isSelect()) {
            holder.mLinProduct.setSelected(true);
        } else{
            holder.mLinProduct.setSelected(false);
        }

    }

    @Override
    public int getItemCount() {
        return mRoomsBeanList.size();
    }

    public interface ITListener{
        void itemListener(InfoGround.RoomsBean roomsBean);
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView mTvProductGround;
        private final RoundImageView mImgProduct;
        private final TextView mTvProductName;
        private final LinearLayout mLinProduct;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvProductGround = (TextView)itemView.findViewById(R.id.tv_product_ground);
            mImgProduct = (RoundImageView)itemView.findViewById(R.id.img_product);
            mTvProductName = (TextView)itemView.findViewById(R.id.tv_product_name);
            mLinProduct = (LinearLayout)itemView.findViewById(R.id.lin_product);
        }
    }
}
