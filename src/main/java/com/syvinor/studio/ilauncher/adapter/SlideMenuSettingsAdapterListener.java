/*
 * Callbacks from settings rows: a touch on the move handle passes the holder, and a tap on the
 * action button passes its SlideMenuItem.
 */
package com.syvinor.studio.ilauncher.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.studio.ilauncher.core.model.SlideMenuItem;

public interface SlideMenuSettingsAdapterListener {
    void onClickMove(RecyclerView.ViewHolder holder);
    void onClickAction(SlideMenuItem slideMenuItem);
}
