package com.syvinor.studio.ilauncher.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.activity.SelectMusicPlayer;
import com.syvinor.studio.ilauncher.adapter.AdapterSelectMusicPlayer;
import com.syvinor.studio.ilauncher.core.model.ControlCenterItem;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;

/**
 * The control center panel, opened from the top right edge. Its eight item slots show the saved
 * control-center items in their saved order, and its music row shows the chosen music player.
 */
@SuppressLint("ViewConstructor")
public class ControlCenter extends OverlayPanel {
    /**
     * Icons of the item ids 1 to 8, as ControlCenterSettingsAdapter shows them.
     */
    private static final int[] ICONS = {R.drawable.control_center_ic_flash_off, R.drawable.control_center_ic_location_on,
            R.drawable.control_center_ic_brighness_auto_off, R.drawable.control_center_ic_camera, R.drawable.control_center_ic_alarm,
            R.drawable.control_center_ic_calendar, R.drawable.control_center_ic_battery, R.drawable.control_center_ic_calculator};

    @BindView(R.id.view_control_center_status_bar)
    RelativeLayout rlStatusBar;
    @BindView(R.id.view_control_center_status_bar_ivSignal)
    ImageView statusBar_ivSignal;
    @BindView(R.id.view_control_center_status_bar_tvBattery)
    TextViewExt statusBar_tvBattery;
    @BindView(R.id.view_control_center_status_bar_ivBattery)
    ImageView statusBar_ivBattery;
    @BindView(R.id.view_control_center_status_bar_tvNetwork)
    TextViewExt statusBar_tvNetwork;
    @BindView(R.id.view_control_center_status_bar_ivWifi)
    ImageView statusBar_ivWifi;
    @BindView(R.id.view_control_center_ivBg)
    ImageView ivBg;
    @BindView(R.id.view_control_center_layerBlur)
    View layerBlur;
    @BindView(R.id.ivMute)
    ImageView ivMute;
    @BindView(R.id.ivRotation)
    ImageView ivRotation;
    @BindView(R.id.ivMobileData)
    ImageView ivMobileData;
    @BindView(R.id.ivAirplane)
    ImageView ivAirplane;
    @BindView(R.id.ivWifi)
    ImageView ivWifi;
    @BindView(R.id.ivBlueTooth)
    ImageView ivBlueTooth;
    @BindView(R.id.cvBrightness)
    CardView cvBrightness;
    @BindView(R.id.cvBrightness_Selected)
    View brightnessSelected;
    @BindView(R.id.cvVolume)
    CardView cvVolume;
    @BindView(R.id.cvVolume_Selected)
    View volumeSelected;
    @BindView(R.id.llHome)
    LinearLayout llHome;
    @BindView(R.id.llSelectMusicPlayer)
    LinearLayout llSelectMusicPlayer;
    @BindView(R.id.ivMusicPlayer)
    ImageView ivMusicPlayer;
    @BindView(R.id.tvLabelMusicPlayer)
    TextViewExt tvLabelMusicPlayer;
    @BindView(R.id.ivPlay)
    ImageView ivPlay;
    @BindView(R.id.ivPrev)
    ImageView ivPrev;
    @BindView(R.id.ivNext)
    ImageView ivNext;
    @BindView(R.id.view_cc_iv0)
    ImageView dbIv0;
    @BindView(R.id.view_cc_iv1)
    ImageView dbIv1;
    @BindView(R.id.view_cc_iv2)
    ImageView dbIv2;
    @BindView(R.id.view_cc_iv3)
    ImageView dbIv3;
    @BindView(R.id.view_cc_iv4)
    ImageView dbIv4;
    @BindView(R.id.view_cc_iv5)
    ImageView dbIv5;
    @BindView(R.id.view_cc_iv6)
    ImageView dbIv6;
    @BindView(R.id.view_cc_iv7)
    ImageView dbIv7;
    @BindView(R.id.view_control_center_llTmp)
    LinearLayout llTmp;

    public ControlCenter(Context context) {
        super(context, R.layout.view_control_center);
        ButterKnife.bind(this, view);
        llSelectMusicPlayer.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closed first, so the chooser is not covered by the panel.
                visibleOrGone(false);
                Intent intent = new Intent(getContext(), SelectMusicPlayer.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                getContext().startActivity(intent);
            }
        });
        updateItems();
    }

    private void updateItems() {
        ImageView[] dbIvs = {dbIv0, dbIv1, dbIv2, dbIv3, dbIv4, dbIv5, dbIv6, dbIv7};
        ArrayList<ControlCenterItem> items = App.get().dbHelper.getControlCenters();
        for (int i = 0; i < dbIvs.length; i++) {
            if (i < items.size()) {
                int id = items.get(i).getId();
                dbIvs[i].setImageResource(id >= 1 && id <= ICONS.length ? ICONS[id - 1] : R.drawable.ic_app_launcher);
                dbIvs[i].setVisibility(VISIBLE);
            } else {
                dbIvs[i].setVisibility(GONE);
            }
        }
    }

    /**
     * Shows the icon and label of the player chosen in SelectMusicPlayer; the layout's own stay
     * while none is chosen or it is no longer installed.
     */
    private void updateMusicPlayer() {
        String packageName = AdapterSelectMusicPlayer.getMusicPlayer(getContext());
        if (packageName == null) return;
        try {
            PackageManager packageManager = getContext().getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            ivMusicPlayer.setImageDrawable(applicationInfo.loadIcon(packageManager));
            tvLabelMusicPlayer.setText(applicationInfo.loadLabel(packageManager));
        } catch (PackageManager.NameNotFoundException ignore) {
        }
    }

    @Override
    public void visibleOrGone(boolean visible) {
        if (visible) {
            updateMusicPlayer();
        }
        super.visibleOrGone(visible);
    }
}
