/*
 * Displays theme covers as rounded images and reports the tapped theme's raw cover value through
 * ITListenerTheme. setData replaces the held list and refreshes all rows. onBindViewHolder builds
 * the display URL from the cover with ToolsImage, but the listener receives the cover itself, so
 * the receiver gets the value as the server sent it.
 */
package com.dorsavio.agriculture.ground.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorsavio.agriculture.R;
import com.dorsavio.agriculture.base.tools.ToolsImage;
import com.dorsavio.agriculture.base.view.RoundImageView;
import com.dorsavio.agriculture.ground.bean.InfoTheme;

import java.util.ArrayList;
import java.util.List;

public class AdapterTheme extends RecyclerView.Adapter<AdapterTheme.ViewHolder> {


    /**
     * Owned by the adapter: setData clears and refills it and does not keep a reference to the
     * caller's list.
     */
    private List<InfoTheme.ThemesBean> mThemesBeanList = new ArrayList<>();
    private Context context;
    private ITListenerTheme listener;

    public AdapterTheme(Context context) {
        this.context = context;
    }

    public void setData(List<InfoTheme.ThemesBean> themesBeans) {
        mThemesBeanList.clear();
        mThemesBeanList.addAll(themesBeans);
        notifyDataSetChanged();
    }

    public void setListener(ITListenerTheme listener) {
        this.listener = listener;
    }
    @NonNull
    @Override
    public AdapterTheme.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_theme, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // cover is final so the listener created below can capture it; each bind creates a new
        // listener that holds that row's cover.
        final String cover = mThemesBeanList.get(position).getCover();
        String themeUrl = ToolsImage.getImageUrl(cover);
        ToolsImage.loaderCorner(context, themeUrl, holder.roundImageView);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
               // Passes the cover string unchanged, so a receiver that wants to show it must build
               // the URL itself, as this method does above.
               listener.itemListener(cover);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mThemesBeanList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final RoundImageView roundImageView;

        public ViewHolder(View itemView) {
            super(itemView);
            roundImageView = itemView.findViewById(R.id.roundImage);
        }
    }

    public interface ITListenerTheme {
        void itemListener(String cover);
    }
}
