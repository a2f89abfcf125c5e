/*
 * Lists Operate items as selectable rows followed by two footer rows, one for adding and one for
 * toggling delete mode, and reports row and footer taps to an ITListenerFlow. Three flags decide
 * how a row behaves: the footer-toggled delete mode, the externally set edit flag, and the
 * externally set delete flag, which only drives the reduce icon's selected state and blocks the
 * add footer. A row tap in normal mode moves the selection to that row and rebinds before calling
 * back. setListener must be called before any tap, because each click path that acts calls the
 * listener without a null check.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.source.bean.Operate;
import com.dorsavio.agriculture.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterFlow extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;

    private List<Operate> mFlowDataList = new ArrayList<>();//数据

    /**
     * Toggled only by the reduce footer's click; when true, row taps report deletions and rows
     * show their delete icon.
     */
    private boolean mIsDeleteMode = false;//是否删除模式
    /**
     * Set through setDeleteInvisi; it selects the reduce icon on bind and makes the add footer
     * show a toast instead of calling back.
     */
    private boolean mIsDelete;
    /**
     * Set through setEditInvisi; shows edit icons, turns row taps into edit callbacks unless
     * delete mode is on, and blocks both footers.
     */
    private boolean mIsEdit;

    /**
     * The body type is the fallback in getItemViewType and onCreateViewHolder, so any position
     * that is not a footer inflates item_flow.
     */
    private static int BODY = 1;
    private static int FOOT_ADD = 2;
    private static int FOOT_REDUCE = 3;

    private ITListenerFlow mItListenerFlow;

    public AdapterFlow(Context context, String father) {
        mContext = context;
        mFlag = father;
    }

    /**
     * Compared with "father" when a row is deleted: that value sends only the id to
     * itemDeleteFatherListener, and anything else sends id and father_id to
     * itemDeleteChildListener.
     */
    private String mFlag;

    /**
     * Copies the items into the adapter's own list and rebinds everything, including both footers,
     * whose positions move with the list size.
     */
    public void setFlowData(List<Operate> operateList) {
        mFlowDataList.clear();
        mFlowDataList.addAll(operateList);
        notifyDataSetChanged();
    }

    public void setEditInvisi(boolean isEdit) {
        mIsEdit = isEdit;
        notifyDataSetChanged();
    }

    public void setDeleteInvisi(boolean isDelete) {
        mIsDelete = isDelete;
        notifyDataSetChanged();
    }

    public void setListener(ITListenerFlow itListenerFlow) {
        mItListenerFlow = itListenerFlow;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == FOOT_ADD) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_add, parent, false);
            ViewHolderFootAdd viewHolder = new ViewHolderFootAdd(convertView);
            return viewHolder;
        } else if (viewType == FOOT_REDUCE) {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flow_reduce, parent, false);
            ViewHolderFootReduce viewHolder = new ViewHolderFootReduce(convertView);
            return viewHolder;
        } else {
            View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_flow, parent, false);
            ViewHolderBody viewHolder = new ViewHolderBody(convertView);
            return viewHolder;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Footers sit right after the data: with 3 items, positions 0 to 2 are rows, 3 is the add
        // footer and 4 the reduce footer; with an empty list, the add footer is at 0 and the
        // reduce footer at 1.
        if (position == mFlowDataList.size()) {
            return FOOT_ADD;
        } else if (position == mFlowDataList.size() + 1) {
            return FOOT_REDUCE;
        } else {
            return BODY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (position == mFlowDataList.size()) {
            ViewHolderFootAdd holderFootAdd = (ViewHolderFootAdd) holder;
            holderFootAdd.itemView.setVisibility(View.VISIBLE);
            // In edit mode or with the delete flag set, the tap only shows a toast; otherwise the
            // listener is asked to add an item.
            holderFootAdd.mTvIconAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mIsEdit) {
                        ToastUtil.showToastCenter("当前处于编辑模式");
                    } else if (mIsDelete) {
                        ToastUtil.showToastCenter("当前处于编辑模式");
                    } else {
                        mItListenerFlow.itemAddListener();
                    }
                }
            });
        } else if (position == mFlowDataList.size() + 1) {
            final ViewHolderFootReduce holderFootReduce = (ViewHolderFootReduce) holder;
            holderFootReduce.itemView.setVisibility(View.VISIBLE);
            holderFootReduce.mTvIconReduce.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (mIsEdit) {
                        ToastUtil.showToastCenter("当前处于编辑状态");
                    } else {
                        // Flips delete mode and the icon's selected state and reports the new
                        // state; no rebind happens here, so rows show or hide their delete icons
                        // only on the next rebind, such as one caused by setDeleteInvisi or
                        // setFlowData.
                        if (!mIsDeleteMode) {
                            mIsDeleteMode = true;
                            holderFootReduce.mTvIconReduce.setSelected(true);
                            mItListenerFlow.itemBtnVisiListener(true);
                        } else {
                            mIsDeleteMode = false;
                            holderFootReduce.mTvIconReduce.setSelected(false);
                            mItListenerFlow.itemBtnVisiListener(false);
                        }
                    }
                }
            });
            // On every bind the selected state follows the external delete flag, overriding
            // whatever the last tap set.
            if (mIsDelete) {
                holderFootReduce.mTvIconReduce.setSelected(true);
            } else {
                holderFootReduce.mTvIconReduce.setSelected(false);
            }
        } else {
            ViewHolderBody holderBody = (ViewHolderBody) holder;
            holderBody.mTvFlowName.setText(mFlowDataList.get(position).getName());
            if (mIsDeleteMode) {
                holderBody.mImgDelete.setVisibility(View.VISIBLE);
            } else {
                holderBody.mImgDelete.setVisibility(View.GONE);
            }

            if (mIsEdit) {
                holderBody.mImgEdit.setVisibility(View.VISIBLE);
            } else {
                holderBody.mImgEdit.setVisibility(View.GONE);
            }

            // Delete mode is checked before edit mode, so with both on, a tap reports a deletion.
            if (mIsDeleteMode) {
                holderBody.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (TextUtils.equals(mFlag,"father")) {
                            mItListenerFlow.itemDeleteFatherListener(mFlowDataList.get(position).getId());
                        } else {
                            mItListenerFlow.itemDeleteChildListener(mFlowDataList.get(position).getId(),
                                    mFlowDataList.get(position).getFather_id());
                        }
                    }
                });
            } else if (mIsEdit) {
                holderBody.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mItListenerFlow.itemEditListener(mFlowDataList.get(position).getId(),
                                mFlowDataList.get(position).getFather_id(),
                                mFlowDataList.get(position).getName());
                    }
                });
            } else {
                holderBody.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clears every row's selection before marking this one, so after this tap
                        // only the tapped row is selected; the rebind redraws the highlight set
                        // below.
                        for (int i = 0; i < mFlowDataList.size(); i++) {
                            mFlowDataList.get(i).setSelect(false);
                        }
                        mFlowDataList.get(position).setSelect(true);
                        notifyDataSetChanged();

                        // The listener receives the Operate object held in the adapter's list,
                        // with its select flag already set.
                        mItListenerFlow.itemListener(mFlowDataList.get(position));
                    }
                });
            }

            if (mFlowDataList.get(position).isSelect()) {
                holderBody.mTvFlowName.setSelected(true);
            } else {
                holderBody.mTvFlowName.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mFlowDataList.size() + 2;
    }

    class ViewHolderBody extends RecyclerView.ViewHolder {

        private final TextView mTvFlowName;
        private final ImageView mImgDelete;
        private final ImageView mImgEdit;

        public ViewHolderBody(View itemView) {
            super(itemView);
            mTvFlowName = (TextView) itemView.findViewById(R.id.tv_flow_name);
            mImgDelete = (ImageView) itemView.findViewById(R.id.img_delete);
            mImgEdit = (ImageView) itemView.findViewById(R.id.img_edit);
        }

    }

    class ViewHolderFootAdd extends RecyclerView.ViewHolder {

        private final TextView mTvIconAdd;

        public ViewHolderFootAdd(View itemView) {
            super(itemView);
            // Both footer layouts reuse the tv_flow_name id for their icon view.
            mTvIconAdd = (TextView) itemView.findViewById(R.id.tv_flow_name);
        }

    }

    class ViewHolderFootReduce extends RecyclerView.ViewHolder {

        private final TextView mTvIconReduce;

        public ViewHolderFootReduce(View itemView) {
            super(itemView);
            mTvIconReduce = (TextView) itemView.findViewById(R.id.tv_flow_name);
        }

    }

    /**
     * Callbacks from the adapter; the delete and edit callbacks receive the id, father_id and name
     * taken from the tapped row's Operate.
     */
    public interface ITListenerFlow {

        void itemAddListener();

        void itemDeleteFatherListener(String id);

        void itemDeleteChildListener(String id, String father_id);

        void itemEditListener(String id, String father_id, String name);

        void itemListener(Operate operate);

        /**
         * Receives true when the reduce footer enters delete mode and false when it leaves it.
         */
        void itemBtnVisiListener(boolean visi);

    }

}
