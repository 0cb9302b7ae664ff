/*
 * Shows a title-less update dialog whose texts and cancel behaviour come from values stored
 * through SharedPreferencesApp, and whose button opens the store page for a package name also read
 * from there. onCreate inflates the layout by resource name through UtilityApp, binds the views,
 * then calls showDialog, which logs a Flurry event, fills the texts through setupView and wires
 * the button. The views must be bound before showDialog or setupView runs, since both dereference
 * them. When the stored COMPULSORY flag is 1 the dialog cannot be cancelled, and pressing update
 * also finishes the host activity.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.updateapp;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.flurry.android.FlurryAgent;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.SharedPreferencesApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

public class UpdateApp extends Dialog {

    /**
     * Host activity, used as the context for resource and preference lookups and finished after a
     * compulsory update.
     */
    public Activity mActivity;

    public Button btn_update;

    public TextView txt_app_name;
    public TextView txt_version;
    public TextView text_about1;
    public TextView text_about2;
    public TextView text_about3;

    public UpdateApp(Activity activity) {
        super(activity);

        this.mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before setContentView, because a window feature cannot be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UtilityApp.getIdLayout(mActivity,"_dialog_update"));

        btn_update = findViewById(UtilityApp.getIdView(mActivity, "btn_update"));
        txt_app_name = findViewById(UtilityApp.getIdView(mActivity, "txt_app_name"));
        txt_version = findViewById(UtilityApp.getIdView(mActivity, "txt_version"));
        text_about1 = findViewById(UtilityApp.getIdView(mActivity, "txt_about1"));
        text_about2 = findViewById(UtilityApp.getIdView(mActivity, "txt_about2"));
        text_about3 = findViewById(UtilityApp.getIdView(mActivity, "txt_about3"));

        // When no package name is stored, an empty string is passed on; showDialog does not check
        // it.
        String PKG_NAME = SharedPreferencesApp.getString(mActivity, "PKG_NAME", "");

        showDialog(PKG_NAME);
    }

    public void mDismissDialog() {
        // isDestroyed exists only from API 17, so older versions fall back to isFinishing; in
        // either case the method returns without dismissing once the activity is gone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (mActivity.isDestroyed())
                return;
        } else {
            if (mActivity.isFinishing())
                return;
        }

        if (isShowing()) {
            dismiss();
        } else
            dismiss();
    }

    public void setupView() {
        txt_app_name.setText(SharedPreferencesApp.getString(mActivity, "APP_NAME", iConstants.APP_NAME));
        txt_version.setText(SharedPreferencesApp.getString(mActivity, "VER_NAME", ""));

        text_about1.setText(SharedPreferencesApp.getString(mActivity, "ABOUT1", ""));
        text_about2.setText(SharedPreferencesApp.getString(mActivity, "ABOUT2", ""));
        text_about3.setText(SharedPreferencesApp.getString(mActivity, "ABOUT3", ""));

        // Any stored value other than 1, including the default 0 for a missing key, leaves the
        // dialog cancelable.
        if(SharedPreferencesApp.getInt(mActivity, "COMPULSORY", 0) == 1){
            setCancelable(false);
        }else {
            setCancelable(true);
        }
    }

    /**
     * The click listener captures pkg_name, so the store link uses the value read in onCreate even
     * if the preference changes later.
     */
    public void showDialog(final String pkg_name) {

        FlurryAgent.logEvent("ShowDialogUpdateApp");

        setupView();

        btn_update.setText("Update Now");
        btn_update.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The store is opened before the dialog is dismissed, and mDismissDialog skips the
                // dismiss if the activity is already destroyed or finishing.
                UtilityApp.gotoMarket(mActivity, pkg_name);
                mDismissDialog();

                // A compulsory update closes the activity after opening the store
                if(SharedPreferencesApp.getInt(mActivity, "COMPULSORY", 0) == 1){
                    mActivity.finish();
                }
            }
        });
    }
}
