/*
 * RecyclerView adapter that lists task members as avatar-and-name rows, followed by two footer
 * rows: one for adding and one for toggling delete mode. setData copies the member list in, and
 * each bind re-reads it and sends clicks to the listener set through setListener, which must be in
 * place before any click. Hosts control the delete icons on member rows through setDeleteInvisi,
 * while the reduce footer only flips its own mIsDelete state and reports it through
 * itemBtnVisiListener. Both footers are hidden when the flag is "member", the task type is
 * "RECEIVE" or the task state is 1.
 */
package com.dorsavio.agriculture.base.member;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.ground.bean.Member;

import java.util.ArrayList;
import java.util.List;

public class AdapterInfoMember extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;

    /**
     * View type codes, which getItemViewType picks from the position alone.
     */
    private static int BODY = 1;        //   内容item
    private static int FOOT_ADD = 2;    //   添加item

    /**
     * The adapter owns this copy; setData replaces its contents instead of keeping the caller's
     * list.
     */
    private List<Member> mMemberList = new ArrayList<>();
    /**
     * Delete-mode toggle that only the reduce footer flips; it starts off.
     */
    private boolean mIsDelete = false;
    private static int FOOT_REDUCE = 3;

    private String mFlag;
    private String mTaskType;
    private int mTaskState;

    public AdapterInfoMember(Context mContext, String flag, String TaskType,int TaskState) {
        this.mContext = mContext;
        mFlag = flag;
        this.mTaskType = TaskType;
        this.mTaskState = TaskState;
    }

    public void setData(List<Member> msg) {
        mMemberList.clear();
        mMemberList.addAll(msg);
        notifyDataSetChanged();
    }

    /**
     * When true, shows the delete icon on every member row; each change rebinds all rows.
     */
    private boolean mIsVisi;
    public void setDeleteInvisi(boolean isAlive){
       mIsVisi = isAlive;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Any type other than the two footers gets a member row holder.
        if (viewType == FOOT_ADD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_info_member_foot_add, parent, false);
            ViewHolderFootAdd viewHolderFoot = new ViewHolderFootAdd(view);
            holder = viewHolderFoot;
        }else if(viewType == FOOT_REDUCE){
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_info_member_foot_reduce, parent, false);
            ViewHolderFootReduce viewHolderFoot = new ViewHolderFootReduce(view);
            holder = viewHolderFoot;
        }
        else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.item_info_member, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            holder = viewHolder;
        }
        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With 3 members, positions 0 to 2 are members, 3 is the add footer and 4 is the reduce
        // footer.
        if (position == mMemberList.size()) {
            viewType = FOOT_ADD;
        }else if(position == mMemberList.size()+1){
            viewType = FOOT_REDUCE;
        }
        else {
            viewType = BODY;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (position == mMemberList.size()) {
            ViewHolderFootAdd viewHolderFoot = (ViewHolderFootAdd) holder;
            // Hidden footers keep their holder but show nothing; visible ones get a fresh click
            // listener on each bind.
            if (TextUtils.equals(mFlag, "member") || TextUtils.equals(mTaskType, "RECEIVE")||mTaskState ==1) {
                viewHolderFoot.itemView.setVisibility(View.GONE);
            } else {
                viewHolderFoot.itemView.setVisibility(View.VISIBLE);
                viewHolderFoot.mImgIconAdd.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reports the footer's position, which equals the member count.
                        mItListenerInfoMember.itemAddListener(position);
                    }
                });
                return;
            }
        }else if(position == mMemberList.size()+1){
            ViewHolderFootReduce viewHolderFoot = (ViewHolderFootReduce) holder;
            if (TextUtils.equals(mFlag, "member") || TextUtils.equals(mTaskType, "RECEIVE")||mTaskState ==1) {
                viewHolderFoot.itemView.setVisibility(View.GONE);
            } else {
                viewHolderFoot.itemView.setVisibility(View.VISIBLE);
                viewHolderFoot.mImgIconReduce.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each tap flips the mode and tells the listener the new state: the first
                        // tap sends true, the second sends false.
                        if (!mIsDelete){
                            mIsDelete = true;
                            mItListenerInfoMember.itemBtnVisiListener(true);
                        }else {
                            mIsDelete = false;
                            mItListenerInfoMember.itemBtnVisiListener(false);
                        }

                    }
                });
                return;
            }

        }
        else {
            ViewHolder viewHolder = (ViewHolder) holder;
            // An empty avatar name falls back to the bundled default head; otherwise the URL is
            // built from "avatar/" plus the stored name. getUser() and getExtra() are dereferenced
            // directly, so each member must carry both.
            if (TextUtils.isEmpty(mMemberList.get(position).getUser().getExtra().getAvatar())) {
                viewHolder.mImgIcon.setImageResource(R.drawable.head_default);
            } else {
                ToolsImage.loaderHead(mContext, ToolsImage.getImageUrl("avatar/" + mMemberList.get(position).getUser().getExtra().getAvatar()), viewHolder.mImgIcon);
            }
            viewHolder.mTvName.setText(mMemberList.get(position).getUser().getExtra().getNick_name());

            if (mIsVisi){
                viewHolder.mImgDelete.setVisibility(View.VISIBLE);
            }else {
                viewHolder.mImgDelete.setVisibility(View.GONE);
            }
            // The captured position stays valid because the rows change only through setData and
            // setDeleteInvisi, and both rebind everything through notifyDataSetChanged.
            viewHolder.mImgDelete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mItListenerInfoMember.itemDeleteListener(mMemberList.get(position).getMember_id(),mMemberList.get(position));
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Two extra slots hold the footers, so an empty list still yields the add and reduce rows
        // at positions 0 and 1.
        return mMemberList.size() + 2;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView mImgIcon;
        private final TextView mTvName;
        private final ImageView mImgDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            mImgIcon = itemView.findViewById(R.id.img_icon);
            mTvName = itemView.findViewById(R.id.tv_name);
            mImgDelete = itemView.findViewById(R.id.img_delete);
        }
    }

    class ViewHolderFootAdd extends RecyclerView.ViewHolder {
        private final ImageView mImgIconAdd;

        public ViewHolderFootAdd(View itemView) {
            super(itemView);
            // Both footer layouts reuse the img_icon id for their button.
            mImgIconAdd = itemView.findViewById(R.id.img_icon);    //添加icon
        }
    }

    class ViewHolderFootReduce extends RecyclerView.ViewHolder {
        private final ImageView mImgIconReduce;

        public ViewHolderFootReduce(View itemView) {
            super(itemView);
            mImgIconReduce = itemView.findViewById(R.id.img_icon);    //相减icon
        }
    }

    private ITListenerInfoMember mItListenerInfoMember;
    public void setListener(ITListenerInfoMember itListenerInfoMember){
        mItListenerInfoMember = itListenerInfoMember;
    }
    /**
     * Callbacks fire on a click: add with the footer position, delete with the member's id and
     * object, and the delete-mode state from the reduce footer.
     */
    public  interface  ITListenerInfoMember{
        void itemAddListener(int position);
        void itemDeleteListener(int member_id,Member member);
        void itemBtnVisiListener(boolean isVisi);

    }
}
