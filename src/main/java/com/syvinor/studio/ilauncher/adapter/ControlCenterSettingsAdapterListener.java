/*
 * Callbacks from the control center settings list: onClickAction receives the item whose action
 * button was tapped, and onClickMove receives the holder whose drag handle was pressed.
 */
package com.syvinor.studio.ilauncher.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.studio.ilauncher.core.model.ControlCenterItem;

public interface ControlCenterSettingsAdapterListener {
    void onClickAction(ControlCenterItem controlCenterItem);

    void onClickMove(RecyclerView.ViewHolder holder);
}
