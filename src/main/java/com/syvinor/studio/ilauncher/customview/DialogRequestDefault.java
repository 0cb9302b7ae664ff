/*
 * A full-size RelativeLayout that works as a dialog: it inflates its layout, binds the title, OK
 * and close views, and puts the app name into the title. OK asks Utils for the default launcher
 * status and, for status 1 or 2, calls Utils.requestDefaultLauncher with true or false. The outer
 * area and the close icon both start OverlayService with the remove-all action. Focus changes
 * reapply immersive flags when desktop fullscreen is on.
 */
package com.syvinor.studio.ilauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.studio.ilauncher.util.Utils;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class DialogRequestDefault extends RelativeLayout {

    @BindView(R.id.dialog_request_default_tvTitle)
    TextViewExt tvTitle;
    @BindView(R.id.dialog_request_default_tvOk)
    TextViewExt tvOk;
    @BindView(R.id.dialog_request_default_ivClose)
    ImageView ivClose;

    public DialogRequestDefault(Context context) {
        super(context);
        initView();
    }

    public DialogRequestDefault(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DialogRequestDefault(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        View view = inflate(getContext(), R.layout.dialog_request_default, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
        );
        addView(view, params);

        ButterKnife.bind(this, view);

        // Every "xxxxxx" in the title string is replaced with the app name; a string without that
        // marker is shown unchanged.
        tvTitle.setText(getContext().getString(R.string.dialog_request_default_title).replace(
                "xxxxxx", getContext().getString(com.syvinor.ultra.chyrta.onboarder.R.string.app_name)
        ));
        tvOk.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read on each tap, not once at setup. Status 1 passes true, status
                // 2 passes false, and any other status makes the tap do nothing.
                int status = Utils.checkDefaultLauncher(getContext());
                if (status == 1) {
                    Utils.requestDefaultLauncher(getContext(), true);
                } else if (status == 2) {
                    Utils.requestDefaultLauncher(getContext(), false);
                }
            }
        });
        // A tap on the outer area that no child handles sends ACION_REMOVE_ALL_EXT to
        // OverlayService.
        view.findViewById(R.id.dialog_request_default_all).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OverlayService.class);
                intent.setAction(OverlayService.ACION_REMOVE_ALL_EXT);
                getContext().startService(intent);
            }
        });
        // Consumes clicks on the card so they don't reach the dismissing background
        view.findViewById(R.id.dialog_request_default_cv).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // The close icon starts the service with the same remove-all action as the outer area.
        ivClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OverlayService.class);
                intent.setAction(OverlayService.ACION_REMOVE_ALL_EXT);
                getContext().startService(intent);
            }
        });
    }

    /**
     * Exceptions from reading the setting or from setting the flags are swallowed, so the flags
     * simply stay as they were.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        try {
            if (AppSettings.get().isDesktopFullscreen()) {
                setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LOW_PROFILE
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                );
            }
        } catch (Exception e) {
        }
    }
}
