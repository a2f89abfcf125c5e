/*
 * Shows a list of up to 3 images with the add tile placed after them at position size, rather than
 * first. Each image path goes through ToolsImage.getImageUrl before loading. Taps on the add tile
 * and confirmed deletes call the ITlistener from setListener, which must be set before the user
 * taps, or the call throws. The adapter never removes a path itself; its list changes only through
 * setData. Once 3 paths are held, the add tile stops taking clicks and hides its add icon.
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

public class AdapterSourceImg extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    //添加图片
    private List<String> mImgList = new ArrayList<>();
    private static final int HEAD = 0;
    private static final int BODY = 1;
    /**
     * Read at each body bind to choose the delete icon's starting visibility.
     */
    private boolean mIsVisi;
    private ITlistener mITlistener;

    public AdapterSourceImg(Context context) {
        this.mContext = context;
    }

    /**
     * Copies the caller's elements into the adapter's own list, replacing any earlier ones, then
     * rebinds every row.
     */
    public void setData(List<String> list) {
        mImgList.clear();
        mImgList.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(ITlistener listener) {
        this.mITlistener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        if (viewType == HEAD) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.source_img_head, (ViewGroup) viewGroup.getParent(), false);
            return new ViewHolderHead(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.source_img_item, (ViewGroup) viewGroup.getParent(), false);
            return new ViewHolderBody(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // the add header comes after the images
        if (position == mImgList.size()) {
            return HEAD;
        } else {
            return BODY;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int itemViewType = getItemViewType(position);
        if (itemViewType == HEAD) {
            ViewHolderHead viewHolder = (ViewHolderHead) holder;
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mITlistener.headListenr();
                }
            });
            // Must come after setOnClickListener, which makes the view clickable again. At 3 or
            // more images the tile is disabled and its icon hidden. The else branch shows the icon
            // again on a recycled holder, and the listener re-enables clicks. The toast repeats on
            // every header bind at the limit.
            if (mImgList != null && mImgList.size() >= 3) {
                ToastUtil.showToastCenter("只能选择3张图片");
                viewHolder.itemView.setClickable(false);
                viewHolder.mImageAdd.setVisibility(View.GONE);
            } else {
                viewHolder.mImageAdd.setVisibility(View.VISIBLE);
            }
        } else if (itemViewType == BODY) {
            setBodyData((ViewHolderBody) holder, position);
        }
    }

    private void setBodyData(ViewHolderBody holder, int position) {
        // No offset is needed: the header is last, so body positions match list indexes directly.
        ToolsImage.loaderCorner(mContext, ToolsImage.getImageUrl(mImgList.get(position)), holder.mImgSource);
        // Both branches set the visibility because a recycled holder keeps the delete icon state
        // of the row it showed before.
        if (mIsVisi) {
            holder.mImgDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mImgDelete.setVisibility(View.GONE);
        }
        // Long presses on the image or on the row only reveal the delete icon, and return false so
        // the press is reported as not consumed.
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
        // One dialog listener only hides the delete icon again; the other hands the path at this
        // row's index to itemDelete.
        holder.mImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToolsDialog.showDialogCancelableTrue(mContext, "确认删除?", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        holder.mImgDelete.setVisibility(View.GONE);
                    }
                }, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mITlistener.itemDelete(mImgList.get(position));
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra item is the trailing add tile, so an empty list still shows it at position 0.
        return mImgList.size() + 1;
    }

    class ViewHolderBody extends RecyclerView.ViewHolder {
        private final ImageView mImgSource;
        private final ImageView mImgDelete;

        public ViewHolderBody(View itemView) {
            super(itemView);
            mImgSource = (ImageView) itemView.findViewById(R.id.img_source);
            mImgDelete = (ImageView) itemView.findViewById(R.id.img_delete);

        }
    }


    /**
     * Header holder: mImageAdd is shown or hidden at each bind depending on the image count.
     */
    class ViewHolderHead extends RecyclerView.ViewHolder {

        private final LinearLayout mLinHead;
        private final ImageView mImageAdd;

        public ViewHolderHead(View itemView) {
            super(itemView);
            mLinHead = (LinearLayout) itemView.findViewById(R.id.lin_head);
            mImageAdd = (ImageView) itemView.findViewById(R.id.img_add);

        }

    }

    /**
     * Callbacks for the host: headListenr on a tap of the add tile, itemDelete with the path of a
     * row whose deletion was confirmed.
     */
    public interface ITlistener {
        void headListenr();

        void itemDelete(String path);
    }
}
