/*
 * Shows the targets of an automation rule, one row each with the device's icon, its device name
 * and its command name. setData replaces the rows. A tap reports the row position and the target's
 * id through the listener, and a long press reports only the position. The listener must be set
 * before any row is touched.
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
import com.dorsavio.agriculture.device.bean.DeviceAuto;

import java.util.ArrayList;
import java.util.List;

/**
 * The targets of an automation rule: device and command. A tap asks to replace one, a long press to
 * remove it.
 */
public class AdapterDeviceCondition extends RecyclerView.Adapter<AdapterDeviceCondition.ViewHolder> {

    private final Context context;
    /**
     * The adapter's own copy of the targets; setData clears it and refills it.
     */
    private final List<DeviceAuto.Extra.Target> targets = new ArrayList<>();
    private ITListener listener;

    public AdapterDeviceCondition(Context context) {
        this.context = context;
    }

    /**
     * Copies the given list, so the caller's list and this one can drift apart until setData is
     * called again; a null list throws.
     */
    public void setData(List<DeviceAuto.Extra.Target> list) {
        targets.clear();
        targets.addAll(list);
        notifyDataSetChanged();
    }

    public void setListener(ITListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_device_condition, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DeviceAuto.Extra.Target target = targets.get(position);
        holder.tvDeviceName.setText(target.getDevice_name());
        // The command name goes into the view with id tv_device_type.
        holder.tvCommand.setText(target.getName());
        ToolsImage.loader(ToolsImage.getImageUrl(target.getDevice_icon()), holder.img);
        // The target object is captured when the row is bound, but its position is read at tap
        // time; both come from the same row unless the list changes without a rebind.
        holder.itemView.setOnClickListener(v -> listener.itemClick(holder.getBindingAdapterPosition(), target.getId()));
        holder.itemView.setOnLongClickListener(v -> {
            listener.itemLongClick(holder.getBindingAdapterPosition());
            // Returning true consumes the long press, so no tap event follows it.
            return true;
        });
    }

    @Override
    public int getItemCount() {
        return targets.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;
        private final TextView tvDeviceName;
        private final TextView tvCommand;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img_device_icon);
            tvDeviceName = itemView.findViewById(R.id.tv_device_name);
            tvCommand = itemView.findViewById(R.id.tv_device_type);
        }
    }

    /**
     * itemLongClick receives only a position; itemClick also receives Target.getId(), which is 0
     * for a target whose id was never set.
     */
    public interface ITListener {
        void itemLongClick(int position);

        void itemClick(int position, int targetId);
    }
}
