/*
 * Shows a list of picked local image files with an add tile fixed at position 0, followed by one
 * tile for each path. The add tile and the delete confirmation do no work themselves: they call
 * the ITlistener from setListener, which must be set before the user taps, or the call throws. The
 * adapter never removes a path on its own; its list changes only through setData. Once 9 paths are
 * held, the add tile stops taking clicks and a toast shows.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsDialog;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.util.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AdapterSignImg extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context mContext;
    //添加图片
    private List<String> mImgList = new ArrayList<>();
    /**
     * View types: getItemViewType returns HEAD only for position 0 and BODY for every later
     * position.
     */
    private static final int HEAD = 0;
    private static final int BODY = 1;
    /**
     * Read at each body bind to choose the delete icon's starting visibility.
     */
    private boolean mIsVisi;
    private ITlistener mITlistener;

    public AdapterSignImg(Context context) {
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
            View view = LayoutInflater.from(mContext).inflate(R.layout.sign_img_head, (ViewGroup) viewGroup.getParent(), false);
            return new ViewHolderHead(view);
        } else {
            View view = LayoutInflater.from(mContext).inflate(R.layout.sign_img_item, (ViewGroup) viewGroup.getParent(), false);
            return new ViewHolderBody(view);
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
            // setOnClickListener just above makes the view clickable again, so this disable must
            // come after it. It applies once there are 9 images. On a later bind
            // below that count, the header is clickable again. The toast repeats on every bind of
            // the header in that state.
            if (mImgList != null && mImgList.size() >= 9) {
                ToastUtil.showToastCenter("只能选择9张图片");
                viewHolder.itemView.setClickable(false);
            }
        } else if (itemViewType == BODY) {
            setBodyData((ViewHolderBody) holder, position);
        }
    }

    private void setBodyData(ViewHolderBody holder, int position) {
        // the header occupies position 0, so images are shifted by one
        File file = new File(mImgList.get(position - 1));
        // The path is wrapped in a File and passed on as an absolute path.
        ToolsImage.loaderCorner(mContext, file.getAbsolutePath(), holder.mImgFeed);
        // Both branches set the visibility because a recycled holder keeps the delete icon state
        // of the row it showed before.
        if (mIsVisi) {
            holder.mImgDelete.setVisibility(View.VISIBLE);
        } else {
            holder.mImgDelete.setVisibility(View.GONE);
        }
        // A long press only reveals the delete icon. Returning false reports the long press as not
        // consumed.
        holder.mImgFeed.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.mImgDelete.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // This empty listener makes the image clickable, but a tap on it does nothing.
        holder.mImgFeed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                holder.mImgDelete.setVisibility(View.VISIBLE);
                return false;
            }
        });
        // ToolsDialog gets two listeners: one only hides the delete icon again, the other hands
        // this row's path, again offset by one for the header, to itemDelete.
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
                        mITlistener.itemDelete(mImgList.get(position - 1));
                    }
                });
            }
        });
    }

    @Override
    public int getItemCount() {
        // The extra item is the header, so an empty list still shows the add tile at position 0.
        return mImgList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return HEAD;
        }
        return BODY;
    }

    class ViewHolderBody extends RecyclerView.ViewHolder {
        private final ImageView mImgFeed;
        private final ImageView mImgDelete;

        public ViewHolderBody(View itemView) {
            super(itemView);
            mImgFeed = (ImageView) itemView.findViewById(R.id.img_feed);
            mImgDelete = (ImageView) itemView.findViewById(R.id.img_delete);
        }
    }


    class ViewHolderHead extends RecyclerView.ViewHolder {
        public ViewHolderHead(View itemView) {
            super(itemView);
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
