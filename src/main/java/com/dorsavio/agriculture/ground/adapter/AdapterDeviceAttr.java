/*
 * Renders a device's parameters as rows, each showing the parameter name beside one image shared
 * by every row, and reports taps by row index. setData replaces the held list and refreshes every
 * row. setImageUrl sets the shared image, and setListener supplies the callback that receives the
 * tapped index.
 */
package com.dorsavio.agriculture.ground.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.ground.bean.InfoParameters;

import java.util.ArrayList;
import java.util.List;

public class AdapterDeviceAttr extends RecyclerView.Adapter<AdapterDeviceAttr.ViewHolder> {

    private List<InfoParameters.ParametersBean> mParametersBeanList = new ArrayList<>();
    private Context context;
    /**
     * setImageUrl does not notify, so rows pick up a new image only when they are next bound, for
     * example by a later setData.
     */
    private String imgUrl;
    private ITListenerAttr mItListenerAttr;

    public AdapterDeviceAttr(Context context) {
        this.context = context;
    }

    public void setData(List<InfoParameters.ParametersBean> parametersBeans) {
        mParametersBeanList.clear();
        // Copies the entries into the adapter's own list, so later changes to the caller's list do
        // not show until setData is called again.
        mParametersBeanList.addAll(parametersBeans);
        notifyDataSetChanged();
    }

    public void setImageUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public void setListener(ITListenerAttr itListenerAttr) {
        mItListenerAttr = itListenerAttr;
    }

    @NonNull
    @Override
    public AdapterDeviceAttr.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_device_attr, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        InfoParameters.ParametersBean parametersBean = mParametersBeanList.get(position);
        holder.tvName.setText(parametersBean.getName());
        ToolsImage.loader(imgUrl, holder.img);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the position captured at bind time; it stays correct while the list
                // changes only through setData, which rebinds every row.
                mItListenerAttr.itemAttrChoose(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mParametersBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvName;
        private final ImageView img;

        public ViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.tv_name);
            img = itemView.findViewById(R.id.img);
        }
    }

    public interface ITListenerAttr {
        void itemAttrChoose(int position);
    }
}
