/*
 * Shows product images in a grid followed by one extra add cell, and reports taps on that cell and
 * confirmed deletions to an ITlistener. The add cell sits just past the last image, so
 * getItemCount is the image count plus one and getItemViewType returns HEAD only at that index.
 * Deleting goes through a confirmation dialog, and the adapter does not remove the image itself.
 * It hands the string to itemDelete and shows the change only when setData is called with the new
 * list. setListener must run before any tap, since the handlers call the listener directly.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsDialog;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class AdapterSourceProductImg extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int HEAD = 0;
    private static final int BODY = 1;
    /**
     * Image strings copied in by setData. Each one goes through ToolsImage.getImageUrl before
     * loading and is passed unchanged to itemDelete.
     */
    private List<String> mImgList = new ArrayList<>();
    private ITlistener mITlistener;
    private Context mContext;
    /**
     * When true, every bound image shows its delete icon; when false, the icon stays hidden until
     * a long press reveals it.
     */
    private boolean mIsVisi;

    public AdapterSourceProductImg(Context context) {
        this.mContext = context;
    }

    public void setData(List<String> imgList) {
        mImgList.clear();
        mImgList.addAll(imgList);
        notifyDataSetChanged();

    }

    public void setListener(ITlistener iTlistener) {
        this.mITlistener = iTlistener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.source_img_head, (ViewGroup) parent.getParent(), false);
            return new ViewHolderHead(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.source_img_item2, (ViewGroup) parent.getParent(), false);
            return new ViewHolderBody(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // With three images, positions 0–2 are BODY and position 3 is HEAD. With no images,
        // position 0 is the only cell and it is HEAD.
        if (position == mImgList.size()) {
            return HEAD;
        }
        return BODY;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        int itemViewType = getItemViewType(position);

        if (itemViewType == HEAD) {
            ViewHolderHead viewHolderHead = (ViewHolderHead) holder;

            viewHolderHead.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mITlistener.headListenr();
                }
            });
            // At five or more images, the add icon is hidden, the cell stops taking clicks and a
            // toast says only five may be chosen. The toast shows on every bind of this cell while
            // the limit holds. This check must follow setOnClickListener, because setting a
            // listener makes the view clickable again.
            if (mImgList != null && mImgList.size() >= 5) {
                ToastUtil.showToastCenter("只能选择5张图片");
                viewHolderHead.itemView.setClickable(false);
                viewHolderHead.mImageAdd.setVisibility(View.GONE);
            } else {
                viewHolderHead.mImageAdd.setVisibility(View.VISIBLE);
            }

        } else if (itemViewType == BODY) {
            ViewHolderBody viewHolderBody = (ViewHolderBody) holder;
            setBodyData(viewHolderBody, position);
        }


    }

    /**
     * Loads the image with rounded corners, sets the delete icon's visibility from mIsVisi, and
     * wires the long-press and delete handlers for this position.
     */
    private void setBodyData(final ViewHolderBody holder, final int position) {

        ToolsImage.loaderCorner(mContext,ToolsImage.getImageUrl(mImgList.get(position)), holder.mImgSource);

        if (mIsVisi) {
            holder.mImgDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mImgDelete.setVisibility(View.GONE);
        }

        // Both the image and the whole cell reveal the delete icon on long press. Returning false
        // leaves the press not marked as handled.
        holder.mImgSource.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.mImgDelete.setVisibility(View.VISIBLE);
                return false;
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                holder.mImgDelete.setVisibility(View.VISIBLE);

                return false;
            }
        });


        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancel only hides the icon again. OK passes the image string at the bound
                // position to itemDelete and leaves mImgList unchanged here.
                DialogInterface.OnClickListener buttonCancel = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        holder.mImgDelete.setVisibility(View.GONE);
                    }
                };
                DialogInterface.OnClickListener buttonOK = new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        mITlistener.itemDelete(mImgList.get(position));
                    }
                };
                ToolsDialog.showDialogCancelableTrue(mContext, "确认删除?", buttonCancel, buttonOK);
            }
        });


    }


    public interface ITlistener {
        void headListenr();

        void itemDelete(String id);
    }


    @Override
    public int getItemCount() {
        // The extra slot is the trailing add cell.
        return this.mImgList.size() + 1;
    }


    class ViewHolderBody extends RecyclerView.ViewHolder {
        private final ImageView mImgSource;
        private final ImageView mImgDelete;

        public ViewHolderBody(View itemView) {
            super(itemView);
            mImgSource = itemView.findViewById(R.id.img_source);
            mImgDelete = itemView.findViewById(R.id.img_delete);

        }
    }

    class ViewHolderHead extends RecyclerView.ViewHolder {
        private final LinearLayout mLinHead;
        private final ImageView mImageAdd;

        public ViewHolderHead(View itemView) {
            super(itemView);
            mLinHead = itemView.findViewById(R.id.lin_head);
            mImageAdd = itemView.findViewById(R.id.img_add);
        }
    }


}
