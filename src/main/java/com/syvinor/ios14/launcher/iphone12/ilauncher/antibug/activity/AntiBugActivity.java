/*
 * Shows an error screen after a caught crash. It reads the stack trace, activity log and config
 * that AntiBugClass packed into the launching intent, then logs them and reports them to Flurry.
 * It wires a single button to either restart or close the app, depending on that config, and can
 * show a custom error image.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.flurry.android.FlurryAgent;
import com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.AntiBugClass;
import com.syvinor.ios14.launcher.iphone12.ilauncher.antibug.config.AntiBugConfig;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

public final class AntiBugActivity extends Activity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UtilityApp.getIdLayout(this, "_anti_bug_activity"));

        String stackTrace= AntiBugClass.getStackTraceFromIntent(getIntent());
        Log.e(iConstants.TAG, "CatchError: "+stackTrace);
        // The error is reported before the config check, so it is sent even when the screen then
        // finishes for lack of a config.
        FlurryAgent.onError(iConstants.ID_FLURRY,stackTrace,AntiBugClass.getActivityLogFromIntent(getIntent()));


        Button button=findViewById(UtilityApp.getIdView(this,"restart_button"));

        final AntiBugConfig config = AntiBugClass.getConfigFromIntent(getIntent());
        // Without a config the restart-or-close choice cannot be made, so the activity ends at
        // once and the rest of the screen is never set up.
        if (config==null){finish();return;}

        Log.e("TAG::","Detail Error: : " +AntiBugClass.getAllErrorDetailsFromIntent(this,getIntent()));
        // Restart needs both the flag and a target class. If either is missing, the same button
        // closes the app instead and keeps the label given by the layout.
        if (config.isShowRestartButton() && config.getRestartActivityClass() != null) {
            button.setText("Restart app");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AntiBugClass.restartApplication(AntiBugActivity.this, config);
                }
            });
        } else {
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AntiBugClass.closeApplication(AntiBugActivity.this, config);
                }
            });
        }
        ImageView errorImageView = findViewById(UtilityApp.getIdView(this, "error_activity_image"));
        Drawable errorImageDrawable = config.getErrorDrawable();
        // With no configured drawable, the image view keeps whatever the layout supplies.
        if (errorImageDrawable != null) {
            errorImageView.setImageDrawable(errorImageDrawable);
        }
    }
}
