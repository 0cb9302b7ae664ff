/*
 * Records a new lock pattern in two passes. The layout's views are bound, then one listener on the
 * pattern view runs every step. newPassword is the only state kept between drawings: empty means
 * the next complete pattern is a first attempt, and non-empty means it must match. Only a matching
 * second drawing writes AppSettings and ends the activity; the back icon leaves without saving
 * anything.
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

import com.andrognito.patternlockview.PatternLockView;
import com.andrognito.patternlockview.listener.PatternLockViewListener;
import com.andrognito.patternlockview.utils.PatternLockUtils;
import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import java.util.List;

/**
 * Sets the lock-screen pattern, drawn twice. A match stores it with security style 1 and closes,
 * so SetLockScreen checks its pattern box on return; a mismatch starts over.
 */
public class SettingsPatternActivity extends AppCompatActivity {

    @BindView(R.id.activity_settings_pattern_ivBack)
    ImageView ivBack;
    @BindView(R.id.activity_settings_pattern_tvMsg)
    TextViewExt tvMsg;
    @BindView(R.id.activity_settings_pattern_patternLockView)
    PatternLockView patternLockView;

    /**
     * The first pattern as a string; empty until one is drawn.
     */
    private String newPassword = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView adds content, so this call comes
        // first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_settings_pattern);
        // Binding needs the inflated layout, and initListener needs the bound fields, which are
        // null before this call.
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
        patternLockView.addPatternLockListener(new PatternLockViewListener() {
            @Override
            public void onStarted() {

            }

            @Override
            public void onProgress(List<PatternLockView.Dot> progressPattern) {

            }

            @Override
            public void onComplete(List<PatternLockView.Dot> pattern) {
                // Both drawings go through the same conversion, so comparing the strings compares
                // the dot sequences.
                String stringPattern = PatternLockUtils.patternToString(patternLockView, pattern);
                // A single dot is not a pattern.
                if (stringPattern.length() <= 1) {
                    // Clearing lets the user draw again. newPassword is untouched, so the current
                    // step does not change.
                    patternLockView.clearPattern();
                } else if (newPassword.isEmpty()) {
                    BaseUtils.vibrate(SettingsPatternActivity.this, 100);
                    // A stored pattern has at least two characters, so newPassword is never empty
                    // once set, and the empty check can tell the two steps apart.
                    newPassword = stringPattern;
                    tvMsg.setText(getString(R.string.security_pattern_confirm));
                    patternLockView.clearPattern();
                } else if (stringPattern.equals(newPassword)) {
                    BaseUtils.vibrate(SettingsPatternActivity.this, 100);
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.CORRECT);
                    // The pattern and style 1 are saved together, and only on this branch.
                    AppSettings.get().setPassLockScreen(newPassword);
                    AppSettings.get().setSecurityLockScreenStyle(1);
                    Toast.makeText(SettingsPatternActivity.this, getString(R.string.security_pattern_done),
                            Toast.LENGTH_SHORT).show();
                    finish();
                } else {
                    BaseUtils.vibrate(SettingsPatternActivity.this, 400);
                    // Resetting forgets the first drawing, so the next complete pattern starts
                    // over as a new first attempt. For example, drawing 0-1-2 and then 0-3-6 lands
                    // here, and drawing 0-3-6 again only makes it the new candidate.
                    newPassword = "";
                    patternLockView.setViewMode(PatternLockView.PatternViewMode.WRONG);
                    tvMsg.setText(getString(R.string.security_pattern_try_again));
                }
            }

            @Override
            public void onCleared() {

            }
        });
    }
}
