/*
 * Lets the user set the app lock secret as either a PIN typed on the KeyBoardPIN or a pattern
 * drawn on the PatternLockView, and the toggle text and icon switch between the two. Entry takes
 * two rounds. The first complete entry is kept in newPassword, and the second must equal it. On a
 * match the secret and its style (0 for PIN, 1 for pattern) are written to Setup.appSettings() and
 * Done becomes enabled. Reset and a style switch both empty newPassword, so the next entry starts
 * the first round again. Done writes the same values once more and leaves the screen.
 */
package com.syvinor.studio.ilauncher.activity.settings;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.App;
import com.syvinor.studio.ilauncher.core.customview.KeyBoardPIN;
import com.syvinor.studio.ilauncher.core.customview.KeyBoardPINListener;
import com.syvinor.studio.ilauncher.core.manager.Setup;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.utils.Log;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.List;

public class SetAppLockPass extends AppCompatActivity {

    @BindView(R.id.activity_settings_app_lock_pass_tvChange)
    TextViewExt tvChange;
    @BindView(R.id.activity_settings_app_lock_pass_ivChange)
    ImageView ivChange;
    @BindView(R.id.activity_settings_pattern_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.activity_settings_pattern_patternLockView)
    PatternLockView patternLockView;
    @BindView(R.id.activity_settings_app_lock_pass_btReset)
    AppCompatButton btReset;
    @BindView(R.id.activity_settings_app_lock_pass_btDone)
    AppCompatButton btDone;
    @BindView(R.id.activity_settings_pin_keyboard)
    KeyBoardPIN keyBoardPIN;

    private App application;
    /**
     * Decides which branch Reset and Done take and which style Done saves. It starts false,
     * meaning PIN, and only changeStyle flips it.
     */
    private boolean isPattern = false;
    /**
     * Holds the first-round entry. Both input listeners treat the empty string as "no first entry
     * yet", which is how they tell the first round from the confirmation round.
     */
    private String newPassword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, because Android throws if a window
        // feature is requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_app_lock_pass);
        application = (App) getApplication();
        // Binding must follow setContentView so the annotated views exist in the inflated layout.
        // It must also come before initView, which dereferences those fields.
        ButterKnife.bind(this);
        initView();
        initListener();
    }

    private void initView() {
        findViewById(R.id.activity_settings_app_lock_pass_ivBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        tvChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStyle();
            }
        });
        ivChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeStyle();
            }
        });
        btReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Discards the first-round entry and clears whichever input is active. Both
                // buttons are then disabled and given the on color, which this screen uses for the
                // disabled state and the off color for the enabled state.
                if (isPattern) {
                    newPassword = "";

                    patternLockView.clearPattern();
                    tvMsg.setText(getString(R.string.security_pattern_draw));
                } else {
                    newPassword = "";
                    keyBoardPIN.resetDot(false);
                    tvMsg.setText(getString(R.string.security_pin_type));
                }
                btReset.setEnabled(false);
                btDone.setEnabled(false);
                btReset.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_on_color));
                btDone.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_on_color));
            }
        });
        btDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check stops a save when no first entry exists. isPattern picks style 1
                // for pattern and 0 for PIN, the same values the confirmation listeners already
                // stored.
                if (!TextUtils.isEmpty(newPassword)) {
                    Setup.appSettings().setPassAppLock(newPassword);
                    if (isPattern) {
                        Setup.appSettings().setStyleAppLock(1);
                    } else {
                        Setup.appSettings().setStyleAppLock(0);
                    }
                    onBackPressed();
                }
            }
        });
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                String stringPattern = PatternLockUtils.patternToString(patternLockView, pattern);
                // An entry whose string form is at most one character long is rejected: the view
                // is cleared and the round does not advance.
                if (stringPattern.length() <= 1) {
                    patternLockView.clearPattern();
                } else {
                    // First round: keep the pattern string, vibrate briefly, prompt for
                    // confirmation, enable Reset, and clear the drawing for the second attempt.
                    if (newPassword.equals("")) {
                        BaseUtils.vibrate(SetAppLockPass.this, 100);
                        newPassword = PatternLockUtils.patternToString(patternLockView, pattern);
                        tvMsg.setText(getString(R.string.security_pattern_confirm));
                        btReset.setEnabled(true);
                        btReset.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_off_color));
                        patternLockView.clearPattern();
                    } else {
                        // Confirmation round. A match marks the view CORRECT, enables Done and
                        // saves the secret with style 1 at once. A mismatch vibrates with 400
                        // instead of 100, marks the view WRONG and keeps Done disabled.
                        // newPassword is kept, so the user can retry only the confirmation.
                        if (stringPattern.equals(newPassword)) {
                            BaseUtils.vibrate(SetAppLockPass.this, 100);
                            patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                            tvMsg.setText(getString(R.string.security_pattern_done));
                            btDone.setEnabled(true);
                            btDone.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_off_color));
                            Setup.appSettings().setPassAppLock(newPassword);
                            Setup.appSettings().setStyleAppLock(1);

                        } else {
                            BaseUtils.vibrate(SetAppLockPass.this, 400);
                            patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                            tvMsg.setText(getString(R.string.security_pattern_try_again));
                            btDone.setEnabled(false);
                            btDone.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_on_color));
                        }
                    }
                }
            }

            @Override
            public void onCleared() {

            }
        });
        keyBoardPIN.setKeyBoardPINListener(new KeyBoardPINListener() {
            @Override
            public void onDone(String pin) {
                Log.v("pin onDone");
                // Same two-round flow as the pattern listener. An empty newPassword makes this PIN
                // the first entry, which is stored before the dots are reset for confirmation.
                if (newPassword.isEmpty()) {
                    BaseUtils.vibrate(SetAppLockPass.this, 100);
                    newPassword = pin;
                    tvMsg.setText(getString(R.string.security_pin_confirm));
                    btReset.setEnabled(true);
                    btReset.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_off_color));
                    keyBoardPIN.resetDot(false);
                } else {
                    // On a match the message shows the done text followed by the PIN itself, and
                    // the secret is saved with style 0. On a mismatch newPassword is kept and
                    // resetDot is called with true rather than false.
                    if (newPassword.equals(pin)) {
                        BaseUtils.vibrate(SetAppLockPass.this, 100);
                        tvMsg.setText(getString(R.string.security_pin_done) + " " + newPassword);
                        btDone.setEnabled(true);
                        btDone.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_off_color));
                        keyBoardPIN.resetDot(false);
                        Setup.appSettings().setPassAppLock(newPassword);
                        Setup.appSettings().setStyleAppLock(0);
                    } else {
                        BaseUtils.vibrate(SetAppLockPass.this, 400);
                        tvMsg.setText(getString(R.string.security_pin_confirm_try_again));
                        btDone.setEnabled(false);
                        btDone.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_on_color));
                        keyBoardPIN.resetDot(true);
                    }
                }
            }
        });
    }

    /**
     * Switches between PIN and pattern input. It drops any first-round entry, swaps which input
     * view is visible along with the toggle's label and icon, sets the matching prompt and
     * disables both buttons. Example: from the initial PIN state, one call makes isPattern true,
     * hides the keyboard and shows the pattern view.
     */
    private void changeStyle() {
        newPassword = "";
        isPattern = !isPattern;

        if (isPattern) {
            tvChange.setText(getString(R.string.app_lock_settings_pass_change_pin));
            ivChange.setImageResource(R.drawable.app_lock_ic_pin);
            keyBoardPIN.setVisibility(View.GONE);
            patternLockView.setVisibility(View.VISIBLE);
            tvMsg.setText(getString(R.string.security_pattern_draw));
        } else {
            tvChange.setText(getString(R.string.app_lock_settings_pass_change_pattern));
            ivChange.setImageResource(R.drawable.app_lock_ic_pattern);

            keyBoardPIN.setVisibility(View.VISIBLE);
            patternLockView.setVisibility(View.GONE);
            tvMsg.setText(getString(R.string.security_pin_type));
        }
        btReset.setEnabled(false);
        btDone.setEnabled(false);
        btReset.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_on_color));
        btDone.setTextColor(ContextCompat.getColor(SetAppLockPass.this, R.color.app_lock_age_high_on_color));
    }

    private void initListener() {

    }
}
