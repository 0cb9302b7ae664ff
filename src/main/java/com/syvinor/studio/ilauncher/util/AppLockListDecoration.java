/*
 * Reserves a gap of height pixels below each row that comes before the last item, then paints a
 * rectangle into that gap from inset past the left padding to the right padding. Both sizes are
 * set once from the screen density.
 */
package com.syvinor.studio.ilauncher.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A thin separator under each row of the app-lock list except the last, starting after the icon.
 */
public class AppLockListDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();
    private final int height, inset;

    public AppLockListDecoration(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // Truncation could give zero on low densities, so the line is kept at least 1 px: density
        // 1.5 gives 0.75, which casts to 0 and is raised to 1; density 3 gives 1.
        height = Math.max(1, (int) (0.5f * density));
        inset = (int) (64 * density);
        paint.setColor(Color.parseColor("#C6C6C8"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The last item gets no offset, so there is no gap below the final row.
        if (parent.getChildAdapterPosition(view) < state.getItemCount() - 1) outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // This is the same test as getItemOffsets, so a line is drawn only where a gap was
            // reserved.
            if (parent.getChildAdapterPosition(child) >= state.getItemCount() - 1) continue;
            c.drawRect(parent.getPaddingLeft() + inset, child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }
}
