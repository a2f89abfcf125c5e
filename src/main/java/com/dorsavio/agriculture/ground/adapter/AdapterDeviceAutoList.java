/*
 * Lists a plot's devices, each shown by name and icon, for picking one during automation setup.
 * setData replaces the list wholesale. A tap reports only the row's position to the listener, and
 * the constructor's type decides which listener method receives it. The caller keeps its own copy
 * of the list to map that position back to a device.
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
import com.dorsavio.agriculture.base.bean.InfoMonitorDevice;
import com.dorsavio.agriculture.base.tools.ToolsImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices of a plot for an automation pick; a tap goes to the monitor or the control attribute
 * screen, as the list's type says.
 */
public class AdapterDeviceAutoList extends RecyclerView.Adapter<AdapterDeviceAutoList.ViewHolder> {

    private final Context context;
    /**
     * Only the exact value "monitor" sends taps to toAttrMonitorActivity; any other value,
     * including null, goes to toAttrControlActivity.
     */
    private final String type;
    private final List<InfoMonitorDevice.DevicesBean> devices = new ArrayList<>();
    /**
     * Must be set before the first tap, because the click handler calls it without a null check.
     */
    private ITListenerAuto listener;

    public AdapterDeviceAutoList(Context context, String type) {
        this.context = context;
        this.type = type;
    }

    /**
     * Copies the given items into this adapter's own list, so later changes to the caller's list
     * do not show until setData is called again; a null list throws.
     */
    public void setData(List<InfoMonitorDevice.DevicesBean> list) {
        devices.clear();
        devices.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(ITListenerAuto listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_attr, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        InfoMonitorDevice.DevicesBean device = devices.get(position);
        // Assumes every device has non-null meta and info objects.
        holder.tvName.setText(device.getMeta().getName());
        ToolsImage.loader(ToolsImage.getImageUrl(device.getInfo().getIcon()), holder.img);
        // The position is read when the tap happens, not when the row is bound, so it stays
        // correct after inserts and removals; it can be RecyclerView.NO_POSITION (-1) if the row
        // is no longer bound.
        holder.itemView.setOnClickListener(v -> {
            if ("monitor".equals(type)) {
                listener.toAttrMonitorActivity(holder.getBindingAdapterPosition());
            } else {
                listener.toAttrControlActivity(holder.getBindingAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;
        private final TextView tvName;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
            tvName = itemView.findViewById(R.id.tv_name);
        }
    }

    /**
     * Callbacks for the two destinations; each receives the adapter position of the tapped row.
     */
    public interface ITListenerAuto {
        void toAttrControlActivity(int position);

        void toAttrMonitorActivity(int position);
    }
}
