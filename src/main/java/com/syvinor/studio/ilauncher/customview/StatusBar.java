/*
 * Inflates the status bar layout into itself and shows the time as "H:mm", in white over a dark
 * wallpaper and in black otherwise. It registers with the default EventBus while attached,
 * unregisters on detach, and redraws on matching events, on attach and at construction.
 */
package com.syvinor.studio.ilauncher.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.syvinor.ios14.launcher.iphone12.ilauncher.R;
import com.syvinor.studio.ilauncher.util.AppSettings;
import com.syvinor.ultra.bestlauncher.base.utils.BaseUtils;
import com.syvinor.ultra.bestlauncher.base.utils.EventBusEventItem;
import com.syvinor.ultra.bestlauncher.base.view.TextViewExt;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Home screen status bar showing the time, refreshed on App's "action_tik_tok" event while the
 * bar is attached.
 */
public class StatusBar extends RelativeLayout {
    TextViewExt tvTime;

    public StatusBar(Context context) {
        super(context);
        initView();
    }

    public StatusBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StatusBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Passing this as the root attaches the layout directly to this bar.
        View view = inflate(getContext(), R.layout.view_status_bar, this);
        tvTime = view.findViewById(R.id.view_status_bar_tvTime);
        // The first draw happens here, so the text is set even before the bar is attached.
        updateTime();
    }

    public void updateTime() {
        tvTime.setTextColor(AppSettings.get().isDarkWallpaper() ? Color.WHITE : Color.BLACK);
        // "H:mm" is a 24-hour clock without a leading zero on the hour, so 9:05 and 14:30.
        tvTime.setText(BaseUtils.getTime(System.currentTimeMillis(), "H:mm"));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guard avoids a second register call, which EventBus rejects for a subscriber that is
        // already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Redrawing on attach catches up on the ticks missed while detached.
        updateTime();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistering keeps a detached bar from getting events and from being held by the bus.
        EventBus.getDefault().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * MAIN delivery runs updateTime on the main thread, where views may be changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventBusEventItem item) {
        if ("action_tik_tok".equals(item.getAction())) {
            updateTime();
        }
    }
}
