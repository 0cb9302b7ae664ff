/*
 * Settings screen for the lock screen: two switches store whether the lock screen and its security
 * are on, and three rows pick the unlock method. The PIN and pattern rows hand off to their own
 * setup activities. The fingerprint row checks for enrolled fingerprints: if there are any, it
 * stores style 2 after confirmation, and if not, it offers the system security settings. onCreate
 * binds the views, then initView styles them and reveals the fingerprint row, and initListener
 * wires the clicks. onResume calls updateData, which redraws every control from AppSettings so
 * that changes made on other screens show on return.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.core.activity.SettingsPINActivity;
import com.syvinor.studio.ilauncher.core.activity.SettingsPatternActivity;
import com.syvinor.studio.ilauncher.util.AppSettings;

public class SetLockScreen extends AppCompatActivity {

    /**
     * Held only to read the shared base typeface in initView.
     */
    private App application;
    /**
     * These fields are package-visible because SetLockScreen_ViewBinding assigns them directly;
     * each rl row is the tap target for the switch or checkbox inside it.
     */
    @BindView(R.id.activity_settings_lock_screen_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_lock_screen_enable)
    RelativeLayout rlEnable;
    @BindView(R.id.activity_settings_lock_screen_tvEnable)
    TextView tvEnable;
    @BindView(R.id.activity_settings_lock_screen_swEnable)
    SwitchCompat swEnable;
    @BindView(R.id.activity_settings_lock_screen_security)
    RelativeLayout rlSecurity;
    @BindView(R.id.activity_settings_lock_screen_tvSecurity)
    TextView tvSecurity;
    @BindView(R.id.activity_settings_lock_screen_swEnable_security)
    SwitchCompat swSecurity;
    @BindView(R.id.activity_settings_lock_screen_pin)
    RelativeLayout rlPIN;
    @BindView(R.id.activity_settings_lock_screen_pin_cb)
    AppCompatCheckBox cbPIN;
    @BindView(R.id.activity_settings_lock_screen_pattern)
    RelativeLayout rlPattern;
    @BindView(R.id.activity_settings_lock_screen_pattern_cb)
    AppCompatCheckBox cbPattern;
    @BindView(R.id.activity_settings_lock_screen_finger)
    RelativeLayout rlFinger;
    @BindView(R.id.activity_settings_lock_screen_finger_cb)
    AppCompatCheckBox cbFinger;

    /**
     * Stays null below Android M, so every use checks both the version and null.
     */
    private FingerprintManager fingerprintManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_lock_screen);
        // Must run after setContentView so the views exist to be found, and before initView and
        // initListener, which dereference the bound fields.
        ButterKnife.bind(this);
        application = (App) getApplication();
        // FingerprintManager exists only from Android M (API 23), so older devices skip this and
        // keep the field null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            fingerprintManager = (FingerprintManager) getSystemService(Context.FINGERPRINT_SERVICE);
        }

        initView();
        initListener();
    }

    /**
     * Applies the app's regular typeface to the five labelled controls. The fingerprint row is
     * made visible only when fingerprint hardware is reported; otherwise it keeps the visibility
     * the layout gives it.
     */
    private void initView() {
        tvEnable.setTypeface(application.getBaseTypeface().getRegular());
        tvSecurity.setTypeface(application.getBaseTypeface().getRegular());
        cbPIN.setTypeface(application.getBaseTypeface().getRegular());
        cbPattern.setTypeface(application.getBaseTypeface().getRegular());
        cbFinger.setTypeface(application.getBaseTypeface().getRegular());

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (fingerprintManager != null && fingerprintManager.isHardwareDetected()) {
                rlFinger.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Rows toggle their switch rather than writing settings themselves, so each switch's change
     * listener is the one place a toggle reaches AppSettings.
     */
    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        rlEnable.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swEnable.setChecked(!swEnable.isChecked());
            }
        });
        // Fires on any change of checked state, including those made by updateData, which just
        // write back the value that was read.
        swEnable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setLockScreenEnable(isChecked);
            }
        });

        rlSecurity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                swSecurity.setChecked(!swSecurity.isChecked());
            }
        });
        swSecurity.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.get().setLockScreenSecurityEnable(isChecked);
            }
        });
        // Opening PIN or pattern setup stores no style here; updateData reads the chosen style
        // back when this screen resumes.
        rlPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetLockScreen.this, SettingsPINActivity.class));
            }
        });
        // Tapping the checkbox flips its checked state before this runs; the onResume refresh
        // after returning resets it to the stored style.
        cbPIN.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetLockScreen.this, SettingsPINActivity.class));
            }
        });
        rlPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetLockScreen.this, SettingsPatternActivity.class));
            }
        });
        cbPattern.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(SetLockScreen.this, SettingsPatternActivity.class));
            }
        });
        // With fingerprints enrolled, OK stores style 2 and refreshes. With none enrolled, OK
        // opens the system security settings so the user can enroll. Nothing happens below Android
        // M or when no manager was obtained.
        rlFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (fingerprintManager != null) {
                        if (fingerprintManager.hasEnrolledFingerprints()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SetLockScreen.this);
                            builder.setTitle(getString(R.string.lock_screen_security_finger));
                            builder.setMessage(getString(R.string.security_finger_unlock));
                            // Cancel refreshes from AppSettings so that a checkbox flipped by the
                            // tap returns to the stored style.
                            builder.setNeutralButton(getString(com.syvinor.studio.ilauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    updateData();
                                }
                            });
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // 2 is fingerprint in updateData's mapping; the security
                                    // switch is left as it is.
                                    AppSettings.get().setSecurityLockScreenStyle(2);
                                    updateData();
                                }
                            });
                            // Non-cancelable, so the dialog closes only through one of its
                            // buttons, and a back press can't skip the refresh that Cancel or OK
                            // performs.
                            builder.setCancelable(false);
                            builder.create().show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SetLockScreen.this);
                            builder.setTitle(getString(R.string.lock_screen_security_finger));
                            builder.setMessage(getString(com.syvinor.studio.ilauncher.core.R.string.security_finger_make));
                            builder.setNeutralButton(getString(com.syvinor.studio.ilauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    updateData();
                                }
                            });
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // This button does not refresh directly; when the settings
                                    // screen opens, the refresh happens in onResume on return.
                                    Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                                    // resolveActivity returns null when no activity handles the
                                    // action, in which case startActivity would throw
                                    // ActivityNotFoundException.
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                }
                            });
                            builder.setCancelable(false);
                            builder.create().show();
                        }
                    }
                }
            }
        });
        // Same dialogs as the row handler, but here the tap has already flipped the checkbox, and
        // the refresh from Cancel, OK or onResume sets it back to the stored style.
        cbFinger.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (fingerprintManager != null) {
                        if (fingerprintManager.hasEnrolledFingerprints()) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SetLockScreen.this);
                            builder.setTitle(getString(R.string.lock_screen_security_finger));
                            builder.setMessage(getString(R.string.security_finger_unlock));
                            builder.setNeutralButton(getString(com.syvinor.studio.ilauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    updateData();
                                }
                            });
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    AppSettings.get().setSecurityLockScreenStyle(2);
                                    updateData();
                                }
                            });
                            builder.setCancelable(false);
                            builder.create().show();
                        } else {
                            AlertDialog.Builder builder = new AlertDialog.Builder(SetLockScreen.this);
                            builder.setTitle(getString(R.string.lock_screen_security_finger));
                            builder.setMessage(getString(com.syvinor.studio.ilauncher.core.R.string.security_finger_make));
                            builder.setNeutralButton(getString(com.syvinor.studio.ilauncher.core.R.string.cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    updateData();
                                }
                            });
                            builder.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Intent intent = new Intent(Settings.ACTION_SECURITY_SETTINGS);
                                    if (intent.resolveActivity(getPackageManager()) != null) {
                                        startActivity(intent);
                                    }
                                }
                            });
                            builder.setCancelable(false);
                            builder.create().show();
                        }
                    }
                }
            }
        });
    }

    /**
     * Refreshing on each resume, not once in onCreate, picks up styles saved by the PIN, pattern
     * or system screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        updateData();
    }

    /**
     * Reads lock-enable, security-enable and the style from AppSettings and makes the controls
     * match, keeping at most one checkbox checked. Example: style 1 checks only cbPattern and
     * clears the other two. A style outside -1..2 matches no case and leaves the checkboxes as
     * they were.
     */
    private void updateData() {
        // Setting a switch runs its change listener when the state differs, which stores the same
        // value back.
        swEnable.setChecked(AppSettings.get().isLockScreenEnable());
        swSecurity.setChecked(AppSettings.get().isLockScreenSecurityEnable());
        int securityLockScreenStyle = AppSettings.get().getSecurityLockScreenStyle();
        // -1 = none, 0 = PIN, 1 = pattern, 2 = fingerprint
        switch (securityLockScreenStyle) {
            case 0:
                cbPIN.setChecked(true);
                cbPattern.setChecked(false);
                cbFinger.setChecked(false);
                break;
            case 1:
                cbPattern.setChecked(true);
                cbPIN.setChecked(false);
                cbFinger.setChecked(false);
                break;
            case 2:
                cbFinger.setChecked(true);
                cbPIN.setChecked(false);
                cbPattern.setChecked(false);
                break;
            case -1:
                cbPIN.setChecked(false);
                cbPattern.setChecked(false);
                cbFinger.setChecked(false);
                break;
        }
    }
}
