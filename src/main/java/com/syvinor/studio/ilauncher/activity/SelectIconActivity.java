/*
 * Lets the user pick an app whose icon to use. The installed apps are loaded once into a list that
 * backs a four-column grid. A tapped position is mapped back to its app and returned as a
 * flattened ComponentName string. The default button returns the fixed string "default", and the
 * back button returns RESULT_CANCELED, all through the activity result.
 */
package com.syvinor.studio.ilauncher.activity;

import android.content.ComponentName;
import android.content.Intent;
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
import com.syvinor.studio.ilauncher.adapter.SelectIconAdapter;
import com.syvinor.studio.ilauncher.adapter.SelectIconAdapterListener;
import com.syvinor.studio.ilauncher.core.interfaces.App;
import com.syvinor.studio.ilauncher.util.AppManager;

import java.util.ArrayList;

/**
 * Grid of the installed apps' icons. A pick returns RESULT_OK with the extra "icon" holding the
 * chosen app's flattened ComponentName; ivDefault returns "default" instead; ivBack cancels.
 */
public class SelectIconActivity extends AppCompatActivity {
    @BindView(R.id.ivBG)
    ImageView ivBG;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.select_icon_ivDefault)
    ImageView ivDefault;
    @BindView(R.id.select_icon_rcView)
    RecyclerView rcView;

    /**
     * Filled once in onCreate. Click positions index into it, so it must not change while the grid
     * shows it.
     */
    private ArrayList<App> list = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_icon_activity);
        ButterKnife.bind(this);

        list.addAll(AppManager.getInstance(this).getApps());
        rcView.setLayoutManager(new GridLayoutManager(this, 4));
        rcView.setAdapter(new SelectIconAdapter(this, list, new SelectIconAdapterListener() {
            @Override
            public void onClick(int position) {
                // The bounds check drops clicks with stale or absent positions, such as -1,
                // instead of throwing.
                if (position >= 0 && position < list.size()) {
                    App app = list.get(position);
                    // flattenToString gives "package/class" and shortens the class when it starts
                    // with the package: package "com.a" with class "com.a.Main" gives
                    // "com.a/.Main".
                    finishWith(new ComponentName(app.getPackageName(), app.getClassName()).flattenToString());
                }
            }
        }));
        ivDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishWith("default");
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
    }

    private void finishWith(String icon) {
        // Both a pick and the default button end here, so every RESULT_OK carries the "icon"
        // extra.
        setResult(RESULT_OK, new Intent().putExtra("icon", icon));
        finish();
    }
}
