/*
 * Shows a dialog that promotes another app, whose package, name, description, rating, download
 * count, size, icon URL and cover URL are read from shared preferences. The static entry points
 * check that a package is stored and not installed, then build and show the dialog. `onCreate`
 * inflates the layout and finds every view by resource name, then calls `setupMoreApps` to fill
 * the views and attach the click handlers. Tapping the button, cover or icon logs an analytics
 * event, opens the store page and closes the dialog. The close icon and the back key only close
 * it. When `exit` is 1, every one of these paths also finishes the host activity.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.moreapp;

import android.app.ActionBar;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.shimmer.Shimmer;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.flurry.android.FlurryAgent;
import com.squareup.picasso.Picasso;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.SharedPreferencesApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

public class MoreApp extends Dialog {
    /**
     * Static, so it counts `showMoreAppLate` calls across all dialogs and activities for the life
     * of the process.
     */
    private static int count = 0;
    private ShimmerFrameLayout btn_download;
    private TextView txt_download, txt_app_name, txt_shortdes, txt_rating,txt_size;
    private ImageView img_icon, img_cover,img_close_ads;
    private Activity mActivity;
    /**
     * When this is 1, every close path (install click, close icon, back key, setup failure) also
     * finishes `mActivity`.
     */
    private int exit;

    public MoreApp(Activity activity, int exit) {
        super(activity);
        mActivity = activity;
        this.exit = exit;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout and all views are looked up by name through `UtilityApp`, so renaming a
        // resource breaks this lookup, not compilation.
        setContentView(UtilityApp.getIdLayout(mActivity, "_dialog_moreapp"));

        // The window spans the full width and wraps its height; the transparent background lets
        // the layout's own shape show instead of the default dialog frame.
        getWindow().setLayout(ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.WRAP_CONTENT);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        txt_app_name = findViewById(UtilityApp.getIdView(mActivity,"txt_app_name"));
        txt_shortdes = findViewById(UtilityApp.getIdView(mActivity,"txt_shortdes"));
        txt_rating = findViewById(UtilityApp.getIdView(mActivity,"txt_rating"));
        txt_download = findViewById(UtilityApp.getIdView(mActivity,"txt_download"));
        txt_size = findViewById(UtilityApp.getIdView(mActivity,"txt_size"));
        img_icon = findViewById(UtilityApp.getIdView(mActivity,"img_icon"));
        img_cover = findViewById(UtilityApp.getIdView(mActivity,"img_cover"));
        img_close_ads = findViewById(UtilityApp.getIdView(mActivity,"img_close_ads"));

        btn_download = findViewById(UtilityApp.getIdView(mActivity,"btn_download"));
        // Full base alpha with a 0.1 highlight alpha means a faded band sweeps across an otherwise
        // opaque download button.
        btn_download.setShimmer(new Shimmer.AlphaHighlightBuilder()
                .setBaseAlpha(1)
                .setDropoff(0.3f)
                .setHighlightAlpha(0.1f)
                .build());

        // Must run after every `findViewById` above, because `setupMoreApps` writes into those
        // fields.
        setupMoreApps();
    }

    /**
     * Shows the dialog on every call that passes both checks; any exception is printed and
     * swallowed, so a failure simply shows nothing.
     */
    public static void showMoreApp(Activity activity, int isExit) {
        try {
            String pkg = SharedPreferencesApp.getString(activity, "APPMORE_PKG_NAME", "");
            boolean hasPkg = pkg != null;
            if (!pkg.equals("") & hasPkg) {
                if (!UtilityApp.isInstalled(pkg, activity)) {
                    new MoreApp(activity, isExit).show();
                    FlurryAgent.logEvent("Show More App");
                } else {
                    Log.d(iConstants.TAG, "App More is installed");
                }
            } else {
                Log.d(iConstants.TAG, "App More Null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts only the calls where a stored package is not installed. For example, with firstshow 2
     * and nextshow 5, the dialog shows on the 2nd and 5th counted calls. The counter then resets
     * to 2, so afterwards it shows on every third call.
     */
    public static void showMoreAppLate(Activity activity, int firstshow, int nextshow, int isExit) {
        try {
            String pkg = SharedPreferencesApp.getString(activity, "APPMORE_PKG_NAME", "");
            boolean hasPkg = pkg != null;
            if (!pkg.equals("") & hasPkg) {
                MoreApp moreApp = new MoreApp(activity, isExit);
                if (!UtilityApp.isInstalled(pkg, activity)) {
                    Log.d(iConstants.TAG, "First & Show MoreApp: " + firstshow + "  " + nextshow);
                    count++;
                    Log.d(iConstants.TAG, "Count Show More: " + count);

                    if (count == firstshow) {
                        moreApp.show();
                        FlurryAgent.logEvent("Show More App");
                    }
                    if (count == nextshow) {
                        moreApp.show();
                        // Resetting to `firstshow` rather than 0 makes later shows repeat every
                        // (nextshow − firstshow) counted calls.
                        count = firstshow;
                        FlurryAgent.logEvent("Show More App");
                    }

                } else {
                    Log.d(iConstants.TAG, "App More is installed");
                }
            } else {
                Log.d(iConstants.TAG, "App More Null");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing once the host activity is destroyed (API 17+) or finishing (older releases), so
     * no dismiss is attempted on a window whose activity is gone.
     */
    public void mDismissDialog(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing()) {
                return;
            }
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Icon and cover fall back to built-in URLs; every other text field defaults to empty.
     */
    public void setupMoreApps() {
        String APPMORE_PKG_NAME = SharedPreferencesApp.getString(mActivity, "APPMORE_PKG_NAME", "");
        String APPMORE_NAME = SharedPreferencesApp.getString(mActivity, "APPMORE_NAME", "");
        String URL_ICON = SharedPreferencesApp.getString(mActivity, "URL_ICON", "https://play-lh.googleusercontent.com/yQLrnjyw7txCswTQBMn2x7FeUCvrXi7CuHdmKcMK-6ug_kACo9_ttLXdQGOxR3UM8F0=s180-rw");
        String URL_COVER = SharedPreferencesApp.getString(mActivity, "URL_COVER", "https://play-lh.googleusercontent.com/RbMIapcFHWCtLuGCVgpLeiGNlGzBxO0gIj1y5nbz6mg2ekRQ80vc_GSO65JiWgA0CA");
        String SHORT_DES = SharedPreferencesApp.getString(mActivity, "SHORT_DES", "");
        String DOWNLOAD = SharedPreferencesApp.getString(mActivity, "DOWNLOAD", "");
        String RATING = SharedPreferencesApp.getString(mActivity, "RATING", "");
        String SIZE = SharedPreferencesApp.getString(mActivity, "SIZE", "");

        try {
            // With no stored package the views stay as inflated and no click handlers are
            // attached.
            if (!APPMORE_PKG_NAME.equals("")) {
                // Rechecked here because the app may have been installed between the static check
                // and dialog creation.
                if (!UtilityApp.isInstalled(APPMORE_PKG_NAME, mActivity)) {
                    txt_app_name.setText(APPMORE_NAME);
                    txt_shortdes.setText(SHORT_DES);
                    txt_rating.setText(RATING);
                    txt_download.setText(DOWNLOAD);
                    txt_size.setText(SIZE);

                    // Picasso loads both images asynchronously, so the text fields are filled
                    // before the images appear.
                    Picasso.with(mActivity).load(URL_ICON).into(img_icon);
                    Picasso.with(mActivity).load(URL_COVER).into(img_cover);

                    // The button, cover and icon share the same action: log, open the store page
                    // for the package, dismiss directly, and finish the host when `exit` is 1.
                    btn_download.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FlurryAgent.logEvent("Click Install");
                            UtilityApp.gotoMarket(mActivity, APPMORE_PKG_NAME);
                            dismiss();
                            if (exit == 1) {
                                mActivity.finish();
                            }
                        }
                    });
                    img_cover.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FlurryAgent.logEvent("Click Install");
                            UtilityApp.gotoMarket(mActivity, APPMORE_PKG_NAME);
                            dismiss();
                            if (exit == 1) {
                                mActivity.finish();
                            }
                        }
                    });
                    img_icon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            FlurryAgent.logEvent("Click Install");
                            UtilityApp.gotoMarket(mActivity, APPMORE_PKG_NAME);
                            dismiss();
                            if (exit == 1) {
                                mActivity.finish();
                            }
                        }
                    });

                    // Unlike the install handlers, the close icon goes through the guarded
                    // `mDismissDialog`.
                    img_close_ads.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            mDismissDialog(mActivity);
                            if (exit == 1) {
                                mActivity.finish();
                            }
                        }
                    });
                } else {
                    // The package is already installed, so the offer is not filled in; it takes
                    // the same close-and-maybe-finish path as the close icon.
                    mDismissDialog(mActivity);
                    if (exit == 1) {
                        mActivity.finish();
                    }
                }

            }
        } catch (Exception e) {
            // Any failure while filling views or loading images also closes the dialog, and
            // finishes the host when `exit` is 1.
            e.printStackTrace();
            mDismissDialog(mActivity);
            if (exit == 1) {
                mActivity.finish();
            }
        }
    }


    /**
     * Replaces the default back handling so the back key follows the same rules as the close icon.
     */
    @Override
    public void onBackPressed() {
        mDismissDialog(mActivity);
        if (exit == 1) {
            mActivity.finish();
        }
    }

}
