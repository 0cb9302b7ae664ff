/*
 * show builds the window parameters, adds this view as a bottom overlay and arms a timer that
 * calls dismiss. A tap on the view calls dismiss too. windowManager is set only in show, so a
 * dismiss before show does nothing. If adding the window fails, no timer is set and the message
 * shows as a toast.
 */
package com.syvinor.studio.ilauncher.customview;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

/**
 * Help panel drawn over the notification access settings: it tells which entry to turn on. A tap
 * removes it, and so does the end of HELP_DURATION. Without overlay access the same text shows as
 * a toast.
 */
public class PermissionHelp extends RelativeLayout {
    /**
     * In milliseconds: 10 seconds.
     */
    private static final long HELP_DURATION = 10000;

    @BindView(R.id.view_permission_help_tvMsg)
    TextViewExt tvMsg;

    private WindowManager windowManager;

    public PermissionHelp(Context context) {
        super(context);
        View view = inflate(getContext(), R.layout.view_permission_help, null);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        ButterKnife.bind(this, view);
        // Puts the app's name into the placeholder of the help message.
        tvMsg.setText(getContext().getString(R.string.permission_help_msg).replace("xxxxxx", getContext().getString(R.string.app_name)));
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public void show() {
        windowManager = (WindowManager) getContext().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        // Android O and up need TYPE_APPLICATION_OVERLAY; older versions use TYPE_PHONE.
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        // Not focusable, so keys and focus stay with the settings screen below.
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT, type, WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.BOTTOM;
        try {
            // This call throws without overlay access, which falls through to the toast.
            windowManager.addView(this, params);
            // The timer is armed only after the view was added.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismiss();
                }
            }, HELP_DURATION);
        } catch (Exception e) {
            Toast.makeText(getContext(), tvMsg.getText(), Toast.LENGTH_LONG).show();
        }
    }

    public void dismiss() {
        // The attach check lets a tap and the later timer both call dismiss without removing the
        // view twice.
        if (windowManager != null && isAttachedToWindow()) {
            windowManager.removeView(this);
        }
    }
}
