/*
 * Edits which control center tiles are shown, their order, and whether the control center is
 * enabled. Tiles live in two lists loaded from application.dbHelper. list feeds rcView, whose rows
 * can be dragged through an ItemTouchHelper, and listMore feeds rcMore. Tapping a row's action
 * moves the tile to the other list and sets its status to 1 or 0. The enable switch takes effect
 * at once through OverlayService, while tile changes are written only when the user confirms the
 * dialog shown on back.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.adapter.ControlCenterSettingsAdapter;
import com.syvinor.studio.ilauncher.adapter.ControlCenterSettingsAdapterListener;
import com.syvinor.studio.ilauncher.core.model.ControlCenterItem;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.studio.ilauncher.util.CCSettingsTouchHelperCallback;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.ArrayList;

public class SetControlCenter extends AppCompatActivity {

    @BindView(R.id.activity_settings_control_center_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_cc_rcView)
    RecyclerView rcView;
    @BindView(R.id.activity_settings_cc_rcMore)
    RecyclerView rcMore;
    @BindView(R.id.activity_settings_control_center_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_cc_tvMore)
    TextViewExt tvMore;

    private App application;
    /**
     * Active tiles in display order. It is only ever changed in place and followed by
     * notifyDataSetChanged on its adapter.
     */
    private ArrayList<ControlCenterItem> list = new ArrayList<>();
    /**
     * Hidden tiles. A tile removed from list is inserted at index 0 with status 0, so the most
     * recently removed tile shows first.
     */
    private ArrayList<ControlCenterItem> listMore = new ArrayList<>();
    private ControlCenterSettingsAdapter controlCenterSettingsAdapter,ccSettingsAdapterMore;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists only from API 23, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // get current flags
            int flags = getWindow().getDecorView().getSystemUiVisibility();
            // modify the flags to make the status bar icons dark
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            // apply the flags
            getWindow().getDecorView().setSystemUiVisibility(flags);
        }

        setContentView(R.layout.activity_settings_control_center);

        ButterKnife.bind(this);
        application = (App) getApplication();
        // initView runs before initListener, so the setChecked inside updateData does not fire the
        // switch listener and restart OverlayService when the screen opens.
        initView();
        initListener();
    }

    private void initView() {
        rcView.setLayoutManager(new LinearLayoutManager(this));
        controlCenterSettingsAdapter = new ControlCenterSettingsAdapter(this, list, true);
        rcView.setHasFixedSize(true);
        rcView.setAdapter(controlCenterSettingsAdapter);
        // Dragging is attached only to rcView. The adapter's onClickMove passes a row's holder to
        // startDrag to begin a drag.
        ItemTouchHelper.Callback callback = new CCSettingsTouchHelperCallback(controlCenterSettingsAdapter);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(rcView);
        controlCenterSettingsAdapter.setControlCenterSettingsAdapterListener(new ControlCenterSettingsAdapterListener() {
            @Override
            public void onClickMove(RecyclerView.ViewHolder viewHolder) {
                itemTouchHelper.startDrag(viewHolder);
            }

            @Override
            public void onClickAction(ControlCenterItem controlCenterItem) {
                // Moves a tile from active to hidden: status 0, removed from list, inserted at the
                // front of listMore. The contains check ignores taps for tiles no longer in list.
                // Afterwards the 'More' header is shown only while listMore has any item.
                if (list.contains(controlCenterItem)) {
                    controlCenterItem.setStatus(0);
                    list.remove(controlCenterItem);
                    controlCenterSettingsAdapter.notifyDataSetChanged();
                    listMore.add(0,controlCenterItem);
                    ccSettingsAdapterMore.notifyDataSetChanged();
                }
                if (listMore.size() > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                }else {
                    tvMore.setVisibility(View.GONE);
                }
            }
        });
        rcMore.setLayoutManager(new LinearLayoutManager(this));
        ccSettingsAdapterMore = new ControlCenterSettingsAdapter(this, listMore, false);
        rcMore.setHasFixedSize(true);
        rcMore.setAdapter(ccSettingsAdapterMore);
        ccSettingsAdapterMore.setControlCenterSettingsAdapterListener(new ControlCenterSettingsAdapterListener() {
            // rcMore has no ItemTouchHelper, so a move request from a hidden row does nothing.
            @Override
            public void onClickMove(RecyclerView.ViewHolder viewHolder) {

            }

            @Override
            public void onClickAction(ControlCenterItem controlCenterItem) {
                // Reverse move: the tile is appended to list, so indexOf returns its new last
                // index. For example, with three active tiles it gets position 3.
                if (listMore.contains(controlCenterItem)) {
                    listMore.remove(controlCenterItem);
                    ccSettingsAdapterMore.notifyDataSetChanged();
                    list.add(controlCenterItem);
                    controlCenterItem.setStatus(1);
                    controlCenterItem.setPosition(list.indexOf(controlCenterItem));
                    controlCenterSettingsAdapter.notifyDataSetChanged();
                }
                if (listMore.size() > 0) {
                    tvMore.setVisibility(View.VISIBLE);
                }else {
                    tvMore.setVisibility(View.GONE);
                }
            }
        });

        updateData();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The flag is stored and OverlayService is asked to redraw immediately,
                // independent of the save dialog.
                AppSettings.get().setEnableControlCenter(isChecked);
                Intent i = new Intent(SetControlCenter.this, OverlayService.class);
                i.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
                startService(i);
            }
        });
    }

    /**
     * Replaces both lists' contents with what the database holds, then syncs the switch and the
     * visibility of the 'More' header.
     */
    private void updateData() {
        swEnable.setChecked(AppSettings.get().isEnableControlCenter());
        list.clear();
        list.addAll(application.dbHelper.getControlCenters());
        controlCenterSettingsAdapter.notifyDataSetChanged();

        listMore.clear();
        listMore.addAll(application.dbHelper.getControlCentersMore());
        ccSettingsAdapterMore.notifyDataSetChanged();

        if (listMore.size() > 0) {
            tvMore.setVisibility(View.VISIBLE);
        }else {
            tvMore.setVisibility(View.GONE);
        }
    }

    /**
     * Back always asks before leaving. No leaves without saving tile changes, Cancel only closes
     * the dialog, and Yes saves both lists and asks OverlayService to redraw before leaving.
     * setCancelable(false) means only these buttons can dismiss the dialog.
     */
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.control_center_settings_confirm_dialog_title));
        builder.setMessage(getString(R.string.control_center_settings_confirm_dialog_msg));
        builder.setNegativeButton(getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Calls the superclass method directly, because calling onBackPressed here would
                // open this dialog again.
                SetControlCenter.super.onBackPressed();
            }
        });
        builder.setNeutralButton(getString(com.syvinor.studio.ilauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        });
        builder.setPositiveButton(getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Both lists are saved with the same call, carrying the status values set by the
                // row actions.
                application.dbHelper.saveControlCenters(list);
                application.dbHelper.saveControlCenters(listMore);
                Intent i = new Intent(SetControlCenter.this, OverlayService.class);
                i.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
                startService(i);
                SetControlCenter.super.onBackPressed();
            }
        });
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
