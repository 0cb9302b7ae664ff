/*
 * Presents a five-star rating dialog whose layout, views and images are all resolved by resource
 * name through UtilityApp. Tapping a star records the rating and redraws the stars, banner and
 * status text. Submitting stores an isRate flag, then sends ratings above three to the app's store
 * page and lower ones to an email chooser, logging a Flurry event either way. rateAppNow shows the
 * dialog at once, while rateAppLate counts calls in a static counter and shows it only at set
 * counts until the flag is stored.
 */
package com.syvinor.ios14.launcher.iphone12.ilauncher.rateapp;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.flurry.android.FlurryAgent;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.SharedPreferencesApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.UtilityApp;
import com.syvinor.ios14.launcher.iphone12.ilauncher.utility.iConstants;

public class RateApp extends Dialog {

    private Button btnSubmit;
    private ImageView banner, imageView1, imageView2, imageView3, imageView4, imageView5;
    private TextView txtStatus;
    /**
     * Rating from 1 to 5, set by the star listeners and read by submit only when chose is true.
     */
    private int star;
    /**
     * Stays false until any star is tapped, so submit shows a toast instead of acting.
     */
    private boolean chose = false;
    private Activity mActivity;
    /**
     * Static, so it is shared by every rateAppLate call for the life of the process and starts
     * again at 0 in a new process.
     */
    private static int countShowRate = 0;
    /**
     * A value of 1 finishes mActivity after submit or back; any other value leaves it running.
     */
    private int exit;

    public RateApp(final Activity activity, final int exit) {
        super(activity);

        mActivity = activity;
        this.exit = exit;

        // The views are found and wired in the constructor rather than in onCreate, so they are
        // ready before show() is called.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(UtilityApp.getIdLayout(activity, "_dialog_rate"));

        imageView1 = findViewById(UtilityApp.getIdView(mActivity, "star1"));
        imageView2 = findViewById(UtilityApp.getIdView(mActivity, "star2"));
        imageView3 = findViewById(UtilityApp.getIdView(mActivity, "star3"));
        imageView4 = findViewById(UtilityApp.getIdView(mActivity, "star4"));
        imageView5 = findViewById(UtilityApp.getIdView(mActivity, "star5"));
        banner = findViewById(UtilityApp.getIdView(mActivity, "banner"));
        btnSubmit = findViewById(UtilityApp.getIdView(mActivity, "btnSubmit"));
        txtStatus = findViewById(UtilityApp.getIdView(mActivity, "txtStatus"));

        // Each star listener lights stars 1 through its own number and dims the rest; for example,
        // tapping star 3 shows three pressed and two normal images.
        imageView1.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                star = 1;
                chose = true;
                imageView1.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView2.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                imageView3.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                imageView4.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                imageView5.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                banner.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_rate_1_star"));
                txtStatus.setText("Thank you for your reported.");
            }
        });

        imageView2.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                star = 2;
                chose = true;
                imageView1.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView2.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView3.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                imageView4.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                imageView5.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                banner.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_rate_2_star"));
                txtStatus.setText("I will always improve the app.");
            }
        });

        imageView3.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                star = 3;
                chose = true;
                imageView1.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView2.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView3.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView4.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                imageView5.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                banner.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_rate_3_star"));
                txtStatus.setText("Let me know your suggestions.");
            }
        });

        imageView4.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                star = 4;
                chose = true;
                imageView1.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView2.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView3.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView4.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView5.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_normal"));
                banner.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_rate_4_star"));
                txtStatus.setText("Thank you so much for your review!");
            }
        });

        imageView5.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                star = 5;
                chose = true;
                imageView1.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView2.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView3.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView4.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                imageView5.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_stars_pressed"));
                banner.setImageResource(UtilityApp.getIdDrawable(mActivity, "_ic_rate_5_star"));
                txtStatus.setText("Great! Please continue to use the app");
            }
        });

        btnSubmit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Without a star choice nothing is stored or dismissed; the dialog stays open and
                // shows a toast.
                if (chose == true) {
                    // Stored before leaving, so later rateAppLate calls skip the dialog;
                    // rateAppNow does not read this flag.
                    SharedPreferencesApp.setBool(getContext(), "isRate", true);
                    // Ratings 4 and 5 open the store page and ratings 1 to 3 open email; both 4
                    // and 5 log the same event name.
                    if (star > 3) {
                        UtilityApp.gotoMarket(getContext(), getContext().getPackageName());
                        FlurryAgent.logEvent("Rate 5 star");
                        mDismissDialog(activity);
                        if (exit == 1){mActivity.finish();}
                    } else {
                        // A mailto SENDTO intent is only handled by apps that accept mailto links,
                        // and the chooser lets the user pick among them.
                        Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", iConstants.MAIL, null));
                        emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Feedback for " + iConstants.APP_NAME);
                        mActivity.startActivity(Intent.createChooser(emailIntent, ""));
                        FlurryAgent.logEvent("Rate 1 star");
                        mDismissDialog(activity);
                        if (exit == 1){mActivity.finish();}
                    }
                } else {
                    Toast.makeText(activity, "Please select star to rating!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Dismisses only while the host activity is still alive. On API 17 and later it checks
     * isDestroyed, which earlier versions lack, and on earlier versions it checks isFinishing
     * instead. A dialog that is not showing is left as it is.
     */
    public void mDismissDialog(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (activity.isDestroyed()) {
                return;
            }
        } else {
            if (activity.isFinishing())
                return;
        }
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * Shows the dialog every time it is called, even if the user has already rated.
     */
    public static void rateAppNow(final Activity context, final int exit) {
        new RateApp(context, exit).show();
        FlurryAgent.logEvent("Show Rate App");
    }

    /**
     * Worked example with firstShow 3 and nextshow 6: calls 3 and 6 show the dialog, and call 6
     * resets the count to 3, so calls 9, 12 and so on show it again.
     */
    public static void rateAppLate(Activity context, int firstShow, int nextshow, final int exit) {
        try {
            // Once isRate is stored the dialog never shows from here, and with exit 1 the activity
            // finishes at once. While not yet rated, calls that show nothing leave the activity
            // running whatever exit is.
            if (!SharedPreferencesApp.getBool(context, "isRate", false)) {
                Log.d(iConstants.TAG, "First & Show Rate: " + firstShow + "  " + nextshow);
                countShowRate++;
                Log.d(iConstants.TAG, "Count Show Rate: " + countShowRate);
                // After the reset below the count starts at firstShow and only grows, so this
                // branch fires at most once per process.
                if (countShowRate == firstShow) {
                    new RateApp(context, exit).show();
                    FlurryAgent.logEvent("Show Rate App");
                }
                if (countShowRate == nextshow) {
                    new RateApp(context, exit).show();
                    // restart the cycle so the dialog reappears every (nextshow - firstShow) calls
                    countShowRate = firstShow;
                    FlurryAgent.logEvent("Show Rate App");
                }
            } else {
                if (exit == 1){context.finish();}
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back dismisses directly, without the activity checks in mDismissDialog, and then finishes
     * the activity when exit is 1.
     */
    @Override
    public void onBackPressed() {
        dismiss();
        if (exit == 1) {
            mActivity.finish();
        }
    }
}
