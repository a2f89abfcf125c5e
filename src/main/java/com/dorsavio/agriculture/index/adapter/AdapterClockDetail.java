/*
 * Shows the pictures of one clock record, one cell per picture with rounded corners. setData turns
 * each raw image value into a full URL once and stores those, so binding and preview both work
 * from the same URLs. A tap opens the photo preview with the whole list and the tapped index.
 */
package com.dorsavio.agriculture.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.PhotoPreviewA;
import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;

import java.util.ArrayList;
import java.util.List;

/**
 * The pictures of a clock record, one cell each; a tap shows them in the photo preview.
 */
public class AdapterClockDetail extends RecyclerView.Adapter<AdapterClockDetail.ViewHolder> {

    private final Context context;
    /**
     * Holds full URLs, not the raw values passed to setData.
     */
    private final ArrayList<String> urls = new ArrayList<>();

    public AdapterClockDetail(Context context) {
        this.context = context;
    }

    /**
     * Replaces the list; a null list throws, and an empty one leaves no cells.
     */
    public void setData(List<String> images) {
        urls.clear();
        for (String image : images) {
            urls.add(ToolsImage.getImageUrl(image));
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_clock_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ToolsImage.loaderCorner(context, urls.get(position), holder.img);
        // Passes this adapter's whole URL list and the index of the tapped cell, read at tap time.
        holder.itemView.setOnClickListener(v -> PhotoPreviewA.start(context, urls, holder.getBindingAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return urls.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView img;

        ViewHolder(View itemView) {
            super(itemView);
            img = itemView.findViewById(R.id.img);
        }
    }
}
