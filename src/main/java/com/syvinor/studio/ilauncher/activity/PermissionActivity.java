/*
 * Gates entry to the launcher on two special permissions, drawing over other apps and notification
 * listener access, and walks the user through granting them one page at a time. onCreate leaves at
 * once for the home screen when checkPermission already returns 0; otherwise it binds the views
 * and asks for the storage and camera runtime permissions. Each onResume, including returns from
 * the system settings screens, waits one second, checks again, and either moves on to
 * SelectThemeActivity or cross-fades rlAll to the page for the first missing permission.
 * currentState records which page is shown, so the fade runs only when the result changes.
 */
package com.syvinor.studio.ilauncher.activity;

import android.Manifest;
import android.animation.Animator;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.activity.settings.SelectThemeActivity;
import com.syvinor.studio.ilauncher.customview.PermissionHelp;
import com.syvinor.studio.ilauncher.util.NotificationEnabledUtil;
import com.syvinor.studio.ilauncher.util.SettingsExt;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class PermissionActivity extends AppCompatActivity {
    @BindView(R.id.activity_permission_rlAll)
    RelativeLayout rlAll;

    @BindView(R.id.activity_permission_tvTitle)
    TextViewExt tvTitle;

    @BindView(R.id.activity_permission_ivHelp)
    ImageView ivHelp;
    @BindView(R.id.activity_permission_ivHelp1)
    ImageView ivHelp1;

    @BindView(R.id.activity_permission_tvMsg)
    TextViewExt tvMsg;

    @BindView(R.id.activity_permission_tvOk)
    TextViewExt tvOk;

    @BindView(R.id.activity_permission_pb)
    ProgressBar pb;

    @BindView(R.id.activity_permission_tvSkip)
    TextViewExt tvSkip;

    /**
     * Last checkPermission result shown on screen; it starts at -1 so the first non-zero check (1
     * or 2) always counts as a change and builds the page.
     */
    private int currentState;
    /**
     * Milliseconds per fade; a page swap fades out and then in, so it takes 1200 ms in total.
     */
    private final int DURATION_ANIMATION = 600;

    public PermissionActivity() {
        currentState = -1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When nothing is missing, no layout is set and no view is bound, so the fields stay null;
        // onResume relies on this through its pb check.
        if (checkPermission() == 0) {
            startHome();
            finish();
            return;
        }
        setContentView(R.layout.activity_permission);
        ButterKnife.bind(this);
        // Storage and camera are requested only on API 23 and later, and only when at least one of
        // the three is not granted; request code 1253 tags this request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M){
            if(ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)!= PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED){
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA},1253);
            }
        }
        // Skip leaves the remaining page and goes to theme selection; initUI makes it visible only
        // on the notification page.
        tvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PermissionActivity.this, SelectThemeActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // pb is null when onCreate finished early without binding, so resume does nothing for an
        // activity that is already finishing.
        if (pb == null) {
            return;
        }
        pb.setVisibility(View.VISIBLE);
        // The one-second delay gives a settings change time to take effect before the check; the
        // progress bar is shown meanwhile.
        pb.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (checkPermission() == 0) {
                    Intent intent = new Intent(PermissionActivity.this, SelectThemeActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // Any exception thrown while updating the page is caught and dropped, leaving
                    // the screen as far as it got.
                    try {
                    pb.setVisibility(View.GONE);
                    // An unchanged state leaves the page as is; for example, coming back from the
                    // overlay settings without granting keeps state 1 and only hides the progress
                    // bar.
                    if (currentState != checkPermission()) {
                        currentState = checkPermission();
                        // A fully transparent rlAll is taken as not yet shown, so it is filled and
                        // faded in directly.
                        if (rlAll.getAlpha() == 0) {
                            initUI();
                            rlAll.animate().setDuration(DURATION_ANIMATION).alpha(1).setListener(null).start();
                        } else {
                            // Otherwise the old page fades out, its content is swapped when the
                            // fade ends, and then it fades in; after the overlay grant, for
                            // example, the state goes from 1 to 2 and the notification page
                            // replaces the overlay page.
                            rlAll.animate().setDuration(DURATION_ANIMATION).alpha(0).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {}
                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    initUI();
                                    // setListener(null) drops the fade-out listener that the
                                    // view's animator keeps, since otherwise the end of this
                                    // fade-in would call initUI and start yet another fade-in.
                                    rlAll.animate().setDuration(DURATION_ANIMATION).alpha(1).setListener(null).start();
                                }
                                @Override
                                public void onAnimationCancel(Animator animation) {}
                                @Override
                                public void onAnimationRepeat(Animator animation) {}
                            }).start();
                        }
                    }
                    } catch (Exception ignored) {}
                }
            }
        }, 1000);
    }

    // 1: overlay permission missing, 2: notification listener access missing, 0: all granted
    private int checkPermission() {
        // The overlay permission is checked first, so the result is 1 when both are missing; below
        // each check's API threshold that permission counts as granted, so below API 23 the
        // overlay check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !Settings.canDrawOverlays(this)) {
            return 1;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !NotificationEnabledUtil.isServicePermission(this)) {
            return 2;
        }
        return 0;
    }

    private void initUI() {
        // Any other state, such as 0 or -1, leaves the page unchanged; each call replaces tvOk's
        // click listener, so the button always acts for the page being shown.
        switch (currentState) {
            case 1:
                // The overlay page cannot be skipped; only the notification page offers Skip.
                tvSkip.setVisibility(View.GONE);
                tvTitle.setText(getString(R.string.permision_activity_draw_title));
                ivHelp.setImageResource(R.drawable.permission_draw);
                ivHelp1.setImageResource(R.drawable.permission_draw_1);
                tvMsg.setText(getString(R.string.permision_activity_draw_msg));
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()));
                            // The intent starts only when some activity can handle it, and
                            // otherwise the tap does nothing; its result is not read here, because
                            // onResume checks again when the user comes back.
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                startActivityForResult(intent, 1252);
                            }
                        }
                    }
                });
                break;
            case 2:
                tvSkip.setVisibility(View.VISIBLE);
                tvTitle.setText(getString(R.string.permision_activity_notification_title));
                ivHelp.setImageResource(R.drawable.permission_notification);
                ivHelp1.setImageResource(R.drawable.permission_notification_1);
                tvMsg.setText(getString(R.string.permision_activity_notification_msg));
                tvOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            Intent intent = new Intent(android.provider.Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS);
                            if (intent.resolveActivity(getPackageManager()) != null) {
                                // The help overlay is shown before the settings screen opens.
                                new PermissionHelp(PermissionActivity.this).show();
                                startActivity(intent);
                            }
                        }
                    }
                });
                break;
        }
    }

    private void startHome() {
        // setFirstSplash runs before the launch, whether the launch below succeeds or the fallback
        // is used.
        SettingsExt.setFirstSplash();
        try {
            BaseUtils.startHomeLauncher(this);
        } catch (Exception e) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }
}
