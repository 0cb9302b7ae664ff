/*
 * A RelativeLayout showing up to three help steps. It inflates its layout and binds three
 * TextViewExt fields in initView, then lets the caller fill the step texts by calling setUp with a
 * type code. A tap on the layout starts OverlayService with the remove-all action. Focus changes
 * reapply immersive flags when desktop fullscreen is enabled.
 */
package com.syvinor.studio.ilauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

public class DefaultLauncherHelpExt extends RelativeLayout {

    @BindView(R.id.view_default_help1_tv1)
    TextViewExt tvStep1;
    @BindView(R.id.view_default_help1_tv2)
    TextViewExt tvStep2;
    @BindView(R.id.view_default_help1_tv3)
    TextViewExt tvStep3;

    public DefaultLauncherHelpExt(Context context) {
        super(context);
        initView();
    }

    public DefaultLauncherHelpExt(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultLauncherHelpExt(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Unlike DefaultLauncherHelp, no margins are set; the content spans the full width and
        // wraps its height.
        View view = inflate(getContext(), R.layout.view_default_launcher_help_ext, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        addView(view, params);

        // tvStep1 to tvStep3 become non-null only in this call, and setUp depends on that.
        ButterKnife.bind(this, view);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), OverlayService.class);
                intent.setAction(OverlayService.ACION_REMOVE_ALL_EXT);
                getContext().startService(intent);
            }
        });
    }

    /**
     * Chooses texts by type. Type 1 replaces only step 2; type 2 sets steps 1 and 2 and hides step
     * 3; type 3 sets all three. Any other value leaves the layout's texts untouched. Every
     * "xxxxxx" in a string is replaced by the app name, because String.replace is not limited to
     * the first match.
     */
    public void setUp(int type) {
        if (type == 1) {
            tvStep2.setText(getContext().getString(R.string.request_default_1_step2)
                    .replace("xxxxxx", getContext().getString(com.syvinor.ultra.chyrta.onboarder.R.string.app_name))
            );
        } else if (type == 2) {
            tvStep1.setText(getContext().getString(R.string.request_default_2_step1)
                    .replace("xxxxxx", getContext().getString(com.syvinor.ultra.chyrta.onboarder.R.string.app_name)));
            tvStep2.setText(getContext().getString(R.string.request_default_2_step2));
            // Nothing here makes tvStep3 visible again, so calling setUp(2) and then setUp(3)
            // leaves the new step 3 text hidden.
            tvStep3.setVisibility(GONE);
        } else if (type == 3) {
            tvStep1.setText(getContext().getString(R.string.accessibility_enable_step1)
                    .replace("xxxxxx", getContext().getString(com.syvinor.ultra.chyrta.onboarder.R.string.app_name)));

            tvStep2.setText(getContext().getString(R.string.accessibility_enable_step2)
                    .replace("xxxxxx", getContext().getString(com.syvinor.ultra.chyrta.onboarder.R.string.app_name)));

            // Unlike steps 1 and 2, this text is used as is, with no app name substitution.
            tvStep3.setText(getContext().getString(R.string.accessibility_enable_step3));
        }
    }

    /**
     * Flags are applied only while the setting is on, and flags set earlier are not cleared here
     * when it is off. Exceptions are swallowed.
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
