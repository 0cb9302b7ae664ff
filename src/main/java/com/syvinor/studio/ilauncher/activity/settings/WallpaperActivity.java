/*
 * Shows the wallpapers in a grid whose items come from AdapterWallpaper, which is given this
 * activity as its context, and wires the back icon.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.adapter.AdapterWallpaper;

/**
 * Two-column grid of the wallpapers of Constant.BG; a tap opens WallpaperActivityPreview.
 */
public class WallpaperActivity extends AppCompatActivity {
    @BindView(R.id.wallpaper_activity_ivBack)
    ImageView ivBack;
    @BindView(R.id.wallpaper_activity_rcView)
    RecyclerView rcView;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_activity);
        ButterKnife.bind(this);

        // Span count 2 puts two items on each row, filled left to right.
        rcView.setLayoutManager(new GridLayoutManager(this, 2));
        rcView.setAdapter(new AdapterWallpaper(this));
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through the normal back handling, which closes this screen.
                onBackPressed();
            }
        });
    }
}
