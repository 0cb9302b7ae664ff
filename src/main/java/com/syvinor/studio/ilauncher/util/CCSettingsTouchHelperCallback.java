package com.syvinor.studio.ilauncher.util;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.syvinor.studio.ilauncher.adapter.ControlCenterSettingsAdapter;

/**
 * Drags the rows of the shown control-center list up and down; the drag starts from the row's
 * handle (ControlCenterSettingsAdapter calls startDrag), not from a long press. No swipe.
 */
public class CCSettingsTouchHelperCallback extends ItemTouchHelper.Callback {

    private ControlCenterSettingsAdapter adapter;

    public CCSettingsTouchHelperCallback(ControlCenterSettingsAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
        adapter.onMove(source, target);
        return true;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
