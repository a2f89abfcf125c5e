/*
 * Displays membership invitations, one row per member entry, each with the inviter's avatar, nick
 * name, time and an invitation sentence naming the room. A row's state picks what it shows. State
 * 0 leaves the row pending and clickable, and a tap toggles a reply bar whose agree and refuse
 * buttons report the room id to the listener set through setListener. State 1 shows the refused
 * notice and state 2 the joined notice, both with the row disabled. setData replaces all rows, and
 * setListener must have been called before any reply button is pressed.
 */
package com.dorsavio.agriculture.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.mine.info.InfoInviteMsg;
import com.dorsavio.agriculture.util.TimeUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterMessageDetailList extends RecyclerView.Adapter<AdapterMessageDetailList.ViewHolder> {
    /**
     * Owned by the adapter and refilled by setData, so the caller's list object is not kept.
     */
    private List<InfoInviteMsg.MembersBean> mMembersBeans = new ArrayList<>();
    private Context mContext;
    private ITListenerMessage mListener;

    public AdapterMessageDetailList(Context context) {
        this.mContext = context;
    }

    /**
     * Clears the rows, copies every entry and redraws all rows; a null argument makes addAll throw
     * after the old rows are already cleared.
     */
    public void setData(List<InfoInviteMsg.MembersBean> membersBeans) {
        mMembersBeans.clear();
        mMembersBeans.addAll(membersBeans);
        notifyDataSetChanged();
    }

    public void setListener(ITListenerMessage listener) {
        this.mListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_msg_detail_liat, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        // The avatar file name gets the "avatar/" prefix before ToolsImage.getImageUrl turns it
        // into the address the loader uses.
        ToolsImage.loader(ToolsImage.getImageUrl("avatar/" + mMembersBeans.get(position).getUser().getExtra().getAvatar()), holder.mImgInviteIcon);
        holder.mTvInviteName.setText(mMembersBeans.get(position).getUser().getExtra().getNick_name());
        // Multiplying by the long 1000L keeps the product in long arithmetic, so 2,000,000 becomes
        // 2,000,000,000 before it is passed to TimeUtil.
        holder.mTvTime.setText(TimeUtil.getSecondToString(mMembersBeans.get(position).getCreated_at() * 1000L));
        holder.mTvContent.setText(mMembersBeans.get(position).getUser().getExtra().getNick_name() + "邀请您计入" + mMembersBeans.get(position).getRoom().getName() + "地块,是否同意？");

        int state = mMembersBeans.get(position).getState();
        // Both notices are filled on every bind, and the state below decides which one, if either,
        // is visible.
        holder.mTvRefuse.setText("您已拒绝加入" + mMembersBeans.get(position).getRoom().getName() + "地块"  );
        holder.mTvAgree.setText("您已加入" + mMembersBeans.get(position).getRoom().getName() + "地块"  );
        // Any state other than 0, 1 or 2 changes no visibility or enabled flag here.
        if (state == 0) {
            holder.mTvRefuse.setVisibility(View.GONE);
            holder.mTvAgree.setVisibility(View.GONE);
            holder.mLinStateReply.setVisibility(View.GONE);
            // Only pending rows get their click listeners set; rows in state 1 or 2 are disabled,
            // so a tap on them does nothing.
            holder.itemView.setEnabled(true);
            tobeAgree(holder, position);
        } else if (state == 1) {
            holder.mTvRefuse.setVisibility(View.VISIBLE);
            holder.mTvAgree.setVisibility(View.GONE);
            holder.mLinStateReply.setVisibility(View.GONE);
            holder.itemView.setEnabled(false);
        } else if (state == 2) {
            holder.mTvRefuse.setVisibility(View.GONE);
            holder.mTvAgree.setVisibility(View.VISIBLE);
            holder.mLinStateReply.setVisibility(View.GONE);
            holder.itemView.setEnabled(false);
        }
    }

    /**
     * The listeners capture this bind's holder and position, and each reply button passes the room
     * id of the member at that position.
     */
    private void tobeAgree(final ViewHolder holder, final int position) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each click on a pending row shows or hides that row's own reply bar.
                if (holder.mLinStateReply.getVisibility() != View.VISIBLE) {
                    holder.mLinStateReply.setVisibility(View.VISIBLE);
                } else {
                    holder.mLinStateReply.setVisibility(View.GONE);
                }
            }
        });
        holder.mBtnAgree.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.btnAgree(mMembersBeans.get(position).getRoom_id());
                // The bar is hidden right after reporting, but the row's notice only changes once
                // new data arrives through setData.
                holder.mLinStateReply.setVisibility(View.GONE);
            }
        });
        holder.mBtnRefuse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.btnRefuse(mMembersBeans.get(position).getRoom_id());
                holder.mLinStateReply.setVisibility(View.GONE);
            }
        });
    }


    @Override
    public int getItemCount() {
        return mMembersBeans.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView mTvTime;
        private final TextView mTvContent;
        private final ImageView mImgInviteIcon;
        private final TextView mTvInviteName;
        private final TextView mTvRefuse;
        private final TextView mTvAgree;
        private final LinearLayout mLinStateReply;
        private final Button mBtnAgree;
        private final Button mBtnRefuse;

        public ViewHolder(final View itemView) {
            super(itemView);
            // Each view is looked up once when the row is inflated and is reused on every later
            // bind.
            mTvTime = itemView.findViewById(R.id.tv_time);
            mTvContent = itemView.findViewById(R.id.tv_content);
            mImgInviteIcon = itemView.findViewById(R.id.img_member_icon);
            mTvInviteName = itemView.findViewById(R.id.tv_invite_name);
            mTvRefuse = itemView.findViewById(R.id.tv_refuse);
            mTvAgree = itemView.findViewById(R.id.tv_agree);
            mLinStateReply = itemView.findViewById(R.id.lin_state_reply);
            mBtnAgree = itemView.findViewById(R.id.btn_agree);
            mBtnRefuse = itemView.findViewById(R.id.btn_refuse);

        }
    }

    /**
     * Receives the room id of the invitation whose agree or refuse button was pressed.
     */
    public interface ITListenerMessage {
        void btnAgree(int roomId);

        void btnRefuse(int roomId);
    }
}
