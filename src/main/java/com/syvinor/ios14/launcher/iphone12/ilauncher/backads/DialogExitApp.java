/*
 * Asks the user to confirm leaving the app, in a two-button dialog that also holds a native ad.
 * Cancel only closes the dialog. Confirm closes it and then asks iHandler for a full-screen exit
 * ad keyed "FULL_EXIT", along with the view_back value. Both buttons close the dialog through
 * mDismissDialog, which skips dismissal once the host activity is gone.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.backads;

import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.syvinor.ios14.launcher.iphone12.ilauncher.mainfactory.AdsHelper;
import com.syvinor.ios14.launcher.iphone12.ilauncher.mainfactory.iHandler;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;

public class DialogExitApp extends Dialog {

    private Button btnCancel,btnConfirm;
    private Activity mActivity;
    private RelativeLayout rlAdsExit;
    /**
     * param picks the native ad placed into rlAdsExit, and view_back is passed on unchanged to the
     * exit ad when the user confirms.
     */
    public DialogExitApp(Activity activity, String param, String view_back) {
        super(activity);
        mActivity=activity;
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UtilityApp.getIdLayout(activity,"_dialog_exit"));

        btnCancel=findViewById(UtilityApp.getIdView(mActivity,"btn_cancel"));
        btnConfirm=findViewById(UtilityApp.getIdView(mActivity,"btn_confirm"));
        rlAdsExit=findViewById(UtilityApp.getIdView(mActivity,"rlAdsExit"));
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDismissDialog(activity);
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing first means the dialog is already off screen when the exit ad is
                // requested.
                mDismissDialog(activity);
                iHandler.showExitAds(activity,"FULL_EXIT",view_back);
            }
        });
        AdsHelper.showNativeExit(activity,param,rlAdsExit);
    }
    /**
     * Dismissing is skipped once the activity is destroyed or finishing. isDestroyed exists only
     * from API 17, so older versions fall back to isFinishing.
     */
    public void mDismissDialog(Activity activity){
        // Do not dismiss when the owning activity is already gone
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        // Only a dialog that is showing is dismissed, so a second call does nothing.
        if (isShowing()){
            dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        dismiss();
    }
}
