/*
 * A RelativeLayout that inflates a help layout, binds three TextView fields to it, writes the
 * quoted app name into one of them, and starts OverlayService with a remove action when tapped.
 * Each constructor ends in initView, so the fields are bound before any other method can run. On
 * focus changes it reapplies immersive system UI flags when the desktop fullscreen setting is on.
 */
package com.syvinor.studio.ilauncher.customview;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.service.OverlayService;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;

public class DefaultLauncherHelp extends RelativeLayout {

    @BindView(R.id.view_default_help_tvStep1)
    TextView tvStep1;
    @BindView(R.id.view_default_help_tvStep1_ext)
    TextView tvStep1Ext;
    @BindView(R.id.view_default_help_tvStep2)
    TextView tvStep2;

    public DefaultLauncherHelp(Context context) {
        super(context);
        initView();
    }

    public DefaultLauncherHelp(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DefaultLauncherHelp(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Inflated with no parent and then added with explicit params, so the layout root's own
        // layout_ attributes are ignored in favour of these.
        View view = inflate(getContext(), R.layout.view_default_launcher_help, null);
        LayoutParams params = new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
        );
        // setMargins takes left, top, right, bottom, so the content gets the BaseUtils.genpx
        // results for 12 on both sides, 36 on top and no bottom margin.
        params.setMargins(BaseUtils.genpx(getContext(),12),BaseUtils.genpx(getContext(),36),BaseUtils.genpx(getContext(),12),0);
        addView(view, params);

        // tvStep1Ext is null until this bind, so the setText below must come after it.
        ButterKnife.bind(this, view);

        // Wraps the app name in literal double quotes; an app name of Abc shows as "Abc" with the
        // quote marks.
        tvStep1Ext.setText("\"" + getContext().getString(com.syvinor.ultra.chyrta.onboarder.R.string.app_name) + "\"");

        // The listener is on this outer layout, so any tap that no child consumes starts
        // OverlayService with the remove-all action.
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
     * Runs on every window focus gain or loss. The flags are set only while the fullscreen setting
     * is on, and any exception, including one from AppSettings.get(), is swallowed.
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
