/*
 * Settings screen for the touch overlay. It shows the stored touch options from AppSettings and
 * writes each change straight back, with no separate save step. Turning the main switch on or off
 * also starts OverlayService with its draw-touch action. The on/off label next to the switch
 * always reflects the stored value.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SetTouch extends AppCompatActivity {
    /**
     * These fields are filled by ButterKnife.bind through SetTouch_ViewBinding, which throws if
     * any of these ids is missing from the inflated layout.
     */
    @BindView(R.id.activity_settings_touch_ivBack)
    ImageView ivBack;


    @BindView(R.id.activity_settings_touch_tvEnable)
    TextViewExt tvEnable;
    @BindView(R.id.activity_settings_touch_swEnable)
    SwitchCompat swEnable;

    @BindView(R.id.activity_settings_touch_animation_cb)
    AppCompatCheckBox cbAnimation;

    @BindView(R.id.activity_settings_touch_move_cb)
    AppCompatCheckBox cbMoveToEdge;
    @BindView(R.id.activity_settings_touch_save_position_cb)
    AppCompatCheckBox cbSavePosition;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23 (M). It is ORed into the current
        // flags so that flags already set on the decor view are kept.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int flags = getWindow().getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }
        setContentView(R.layout.activity_settings_touch);
        // Binding must come after setContentView, because the views are looked up in the window's
        // inflated decor view.
        ButterKnife.bind(this);
        // initView must run before initListener. The checked states are then set while no listener
        // is attached, so opening the screen neither rewrites AppSettings nor starts
        // OverlayService.
        initView();
        initListener();
    }

    private void initView() {
        updateData();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // The value is stored before the service is started, so AppSettings already holds
                // it when the intent goes out.
                AppSettings.get().touchEnable(b);

                Intent intent = new Intent(SetTouch.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_TOUCH);
                startService(intent);
                // The label is chosen by reading the setting back rather than from b.
                if (AppSettings.get().touchEnable()) {
                    tvEnable.setText(getString(R.string.on));
                } else {
                    tvEnable.setText(getString(R.string.off));
                }
            }
        });


        // Each checkbox writes its flag as soon as it changes. Unlike the switch, none of them
        // sends anything to OverlayService.
        cbAnimation.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.get().touchAnimation(b);
            }
        });
        cbMoveToEdge.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.get().touchMoveToEdge(b);

            }
        });
        cbSavePosition.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                AppSettings.get().touchSavePosition(b);

            }
        });

    }

    /**
     * Copies the four stored touch settings into the switch, its on/off label and the three
     * checkboxes.
     */
    private void updateData() {
        swEnable.setChecked(AppSettings.get().touchEnable());
        if (AppSettings.get().touchEnable()) {
            tvEnable.setText(getString(R.string.on));
        } else {
            tvEnable.setText(getString(R.string.off));
        }
        cbAnimation.setChecked(AppSettings.get().touchAnimation());
        cbMoveToEdge.setChecked(AppSettings.get().touchMoveToEdge());
        cbSavePosition.setChecked(AppSettings.get().touchSavePosition());
    }
}
