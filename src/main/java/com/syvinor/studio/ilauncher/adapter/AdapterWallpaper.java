/*
 * Lists the wallpapers in Constant.BG, loading each image with Glide into a cell sized from the
 * real screen width. Tapping a cell starts WallpaperActivityPreview with the tapped index in the
 * "position" extra, so the preview can find the same entry in Constant.BG.
 */
package com.syvinor.studio.ilauncher.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.settings.WallpaperActivity;
import com.syvinor.studio.ilauncher.activity.settings.WallpaperActivityPreview;
import com.syvinor.studio.ilauncher.core.MainApplication;
import com.syvinor.studio.ilauncher.util.Constant;

public class AdapterWallpaper extends RecyclerView.Adapter<AdapterWallpaper.AppSearchViewHolder> {

    private WallpaperActivity wallpaperActivity;
    private MainApplication application;

    public AdapterWallpaper(WallpaperActivity wallpaperActivity) {
        this.wallpaperActivity = wallpaperActivity;
        application = (MainApplication) wallpaperActivity.getApplication();
    }

    @Override
    public AdapterWallpaper.AppSearchViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new AdapterWallpaper.AppSearchViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.wallpaper_activity_item, null));
    }

    @Override
    public void onBindViewHolder(AdapterWallpaper.AppSearchViewHolder holder, int position) {
        // Glide loads asynchronously, tied to the activity's lifecycle, and a new load into a
        // recycled ImageView replaces that view's earlier request.
        Glide.with(wallpaperActivity).load(Constant.BG[position]).into(holder.ivWallpaper);
    }

    @Override
    public int getItemCount() {
        return Constant.BG.length;
    }

    class AppSearchViewHolder extends RecyclerView.ViewHolder {

        public ImageView ivWallpaper;

        public AppSearchViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Keeps an index past the end of Constant.BG from being sent to the preview.
                    if (Constant.BG.length > getAdapterPosition()) {
                        Intent i = new Intent(wallpaperActivity, WallpaperActivityPreview.class);
                        // The receiving activity has to read the index under this same key.
                        i.putExtra("position", getAdapterPosition());
                        wallpaperActivity.startActivity(i);
                    }
                }
            });

            ivWallpaper = itemView.findViewById(R.id.ivWallpaperNew);
            // Each cell is half the real screen width wide.
            ivWallpaper.getLayoutParams().width = application.getWidthPixelsReal() / 2;
            // The height keeps a 9:16 portrait ratio at half width, with integer division at each
            // step: for a 1080 pixel screen, 1080 * 16 / 9 / 2 = 960 high against 540 wide.
            ivWallpaper.getLayoutParams().height = application.getWidthPixelsReal() * 16 / 9 / 2;
        }
    }
}
