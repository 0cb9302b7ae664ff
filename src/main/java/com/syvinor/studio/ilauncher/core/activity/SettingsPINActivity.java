/*
 * Runs a two-stage entry on KeyBoardPIN: the first onDone keeps the entry in newPassword, and the
 * next compares against it. Storing writes both the PIN and the style to AppSettings before
 * finishing. A mismatch clears newPassword, so the next entry counts as a first one again.
 */
package com.syvinor.studio.ilauncher.core.activity;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.core.customview.KeyBoardPIN;
import com.syvinor.studio.ilauncher.core.customview.KeyBoardPINListener;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

/**
 * Sets the lock-screen PIN, typed twice. A match stores it with security style 0 and closes, so
 * SetLockScreen checks its PIN box on return; a mismatch starts over.
 */
public class SettingsPINActivity extends AppCompatActivity {

    @BindView(R.id.activity_settings_pin_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_pin_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.activity_settings_pin_keyboard)
    KeyBoardPIN keyBoardPIN;

    /**
     * The first entry; empty until one is typed.
     */
    private String newPassword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must come before setContentView, or it throws. The fullscreen flag
        // hides the status bar while the PIN is typed.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_pin);
        ButterKnife.bind(this);
        initListener();
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        keyBoardPIN.setKeyBoardPINListener(new KeyBoardPINListener() {
            @Override
            public void onDone(String pin) {
                // An empty newPassword marks the first stage. An empty PIN would leave it empty,
                // so such an entry is taken as a first entry again.
                if (newPassword.isEmpty()) {
                    BaseUtils.vibrate(SettingsPINActivity.this, 100);
                    newPassword = pin;
                    tvMsg.setText(getString(R.string.security_pin_confirm));
                    keyBoardPIN.resetDot(false);
                } else if (newPassword.equals(pin)) {
                    BaseUtils.vibrate(SettingsPINActivity.this, 100);
                    keyBoardPIN.resetDot(false);
                    // The PIN and the style are both written before finish(), so the calling
                    // screen reads them when it resumes.
                    AppSettings.get().setPassLockScreen(newPassword);
                    AppSettings.get().setSecurityLockScreenStyle(0);
                    Toast.makeText(SettingsPINActivity.this, getString(R.string.security_pin_done) + " " + newPassword,
                            Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    BaseUtils.vibrate(SettingsPINActivity.this, 400);
                    // Resetting to empty sends the next onDone back to the first-stage branch.
                    newPassword = "";
                    tvMsg.setText(getString(R.string.security_pin_confirm_try_again));
                    keyBoardPIN.resetDot(true);
                }
            }
        });
    }
}
