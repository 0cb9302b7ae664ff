/*
 * Reads an index from the launching intent, checks it against Constant.BG and shows that drawable.
 * On the set action it passes the same drawable to WallpaperManager. The position field is written
 * once in onCreate and read later by the set listener, so the listener only ever sees a checked
 * index.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.app.WallpaperManager;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.util.Constant;

/**
 * Shows the wallpaper of Constant.BG at the "position" extra; the set action makes it the device
 * wallpaper and closes. Without a valid position there is nothing to show, and the screen closes.
 */
public class WallpaperActivityPreview extends AppCompatActivity {
    @BindView(R.id.wallpaper_activity_preview_iv)
    ImageView ivWallpaper;
    @BindView(R.id.wallpaper_activity_preview_ivBack)
    ImageView ivBack;
    @BindView(R.id.wallpaper_activity_preview_tvSet)
    TextView tvSet;

    private int position;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_activity_preview);
        ButterKnife.bind(this);

        // A missing extra yields -1, which the range check below rejects like a stale index. With
        // a five-entry BG, index 5 also closes the screen.
        position = getIntent().getIntExtra("position", -1);
        if (position < 0 || position >= Constant.BG.length) {
            finish();
            // finish() does not stop onCreate, so the return keeps BG[position] from being read
            // with a bad index.
            return;
        }
        ivWallpaper.setImageResource(Constant.BG[position]);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setResource can fail, for example with an IOException. The error is only logged,
                // and the screen closes either way, since finish() sits outside the try.
                try {
                    WallpaperManager.getInstance(WallpaperActivityPreview.this).setResource(Constant.BG[position]);
                } catch (Exception e) {
                    Log.e("LauncherDev", "error set wallpaper: " + e.getMessage());
                }
                finish();
            }
        });
    }
}
