/*
 * Settings screen for the notification center, with two controls. A switch stores whether the
 * center is on and shows On or Off; each change sends OverlayService a start request with the
 * ACION_DRAW_CONTROL_CENTER action. A checkbox stores whether the notification manager is on; when
 * it is turned on without notification-listener access, it shows PermissionHelp and opens the
 * system listener settings. onCreate binds views and wires the back button and switch. onResume
 * calls updateData, which sets both controls from AppSettings and the listener permission, then
 * reinstalls the checkbox listener.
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
import com.syvinor.studio.ilauncher.customview.PermissionHelp;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.studio.ilauncher.util.NotificationEnabledUtil;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class SetNotificationCenter extends AppCompatActivity {

    /**
     * Package-visible so SetNotificationCenter_ViewBinding can assign them; tvEnable holds the
     * On/Off text for swEnable.
     */
    @BindView(R.id.activity_settings_notification_center_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_notification_center_tvEnable)
    TextViewExt tvEnable;
    @BindView(R.id.activity_settings_notification_center_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_notification_center_manager_cb)
    AppCompatCheckBox cbManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_notification_center);
        // Binding must come before initListener, which uses ivBack and swEnable.
        ButterKnife.bind(this);

        initView();
        initListener();
    }

    private void initView() {
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // Also runs whenever updateData's restore changes the switch state, rewriting the setting
        // and sending the service request again.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setEnableNotificationCenter(isChecked);
                // The intent carries only the action and no on/off extra, so the setting stored
                // just above is the only place the new state is recorded.
                Intent intent = new Intent(SetNotificationCenter.this, OverlayService.class);
                intent.setAction(OverlayService.ACION_DRAW_CONTROL_CENTER);
                startService(intent);

                // The label follows the stored value read back, which here equals isChecked.
                if (AppSettings.get().isEnableNotificationCenter()) {
                    tvEnable.setText(getString(R.string.on));
                } else {
                    tvEnable.setText(getString(R.string.off));
                }
            }
        });
    }

    /**
     * Makes the switch and label match AppSettings, then sets the checkbox and installs its
     * listener. The box is checked when the stored manager flag is on and the device is either
     * below Lollipop or has listener access. If the flag is on but access is missing, the box
     * shows unchecked while the stored flag stays true until the user changes the box. Example:
     * flag on, Android 10, no access takes the second branch and leaves the box unchecked.
     */
    private void updateData() {
        // Runs swEnable's listener when the value differs, which also starts the service.
        swEnable.setChecked(AppSettings.get().isEnableNotificationCenter());
        if (AppSettings.get().isEnableNotificationCenter()) {
            tvEnable.setText(getString(R.string.on));
        } else {
            tvEnable.setText(getString(R.string.off));
        }

        // Neutral listener so the state restore below doesn't trigger the real one
        cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            }
        });
        if (AppSettings.get().enableNotificationManager()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                if (NotificationEnabledUtil.isServicePermission(this)) {
                    cbManager.setChecked(true);
                    // Each of the four branches installs the same listener only after setChecked,
                    // so the restore itself never runs it.
                    cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Checking stores true first, then asks for listener access only if it
                            // is missing; unchecking just stores false.
                            if (isChecked) {
                                AppSettings.get().enableNotificationManager(true);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    if (!NotificationEnabledUtil.isServicePermission(SetNotificationCenter.this)) {
                                        // Opens the system notification-listener settings, with
                                        // PermissionHelp shown before it. resolveActivity keeps
                                        // startActivity from throwing on devices where nothing
                                        // handles this action.
                                        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            new PermissionHelp(SetNotificationCenter.this).show();
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                AppSettings.get().enableNotificationManager(false);
                            }
                        }
                    });
                } else {
                    cbManager.setChecked(false);
                    cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                AppSettings.get().enableNotificationManager(true);
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                    if (!NotificationEnabledUtil.isServicePermission(SetNotificationCenter.this)) {
                                        Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                                        if (intent.resolveActivity(getPackageManager()) != null) {
                                            new PermissionHelp(SetNotificationCenter.this).show();
                                            startActivity(intent);
                                        }
                                    }
                                }
                            } else {
                                AppSettings.get().enableNotificationManager(false);
                            }
                        }
                    });
                }
            } else {
                // Below Lollipop no access check is made, so a stored true shows as checked.
                cbManager.setChecked(true);
                cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        if (isChecked) {
                            AppSettings.get().enableNotificationManager(true);
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (!NotificationEnabledUtil.isServicePermission(SetNotificationCenter.this)) {
                                    Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        new PermissionHelp(SetNotificationCenter.this).show();
                                        startActivity(intent);
                                    }
                                }
                            }
                        } else {
                            AppSettings.get().enableNotificationManager(false);
                        }
                    }
                });
            }
        } else {
            // Stored flag off: the box is unchecked whatever the permission state.
            cbManager.setChecked(false);
            cbManager.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        AppSettings.get().enableNotificationManager(true);
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            if (!NotificationEnabledUtil.isServicePermission(SetNotificationCenter.this)) {
                                Intent intent = new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS");
                                if (intent.resolveActivity(getPackageManager()) != null) {
                                    new PermissionHelp(SetNotificationCenter.this).show();
                                    startActivity(intent);
                                }
                            }
                        }
                    } else {
                        AppSettings.get().enableNotificationManager(false);
                    }
                }
            });
        }
    }

    /**
     * Refreshing on every resume picks up listener access granted in system settings, so the
     * checkbox reflects it on return.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateData();
    }
}
