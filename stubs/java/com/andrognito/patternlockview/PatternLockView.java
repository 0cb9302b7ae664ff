/*
 * Stand-in for the pattern lock library's view (the library is not served by Maven Central),
 * written from its callers in this project: a 3x3 grid of dots that the user joins by touch.
 */
package com.andrognito.patternlockview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.andrognito.patternlockview.listener.PatternLockViewListener;

import java.util.ArrayList;
import java.util.List;

public class PatternLockView extends View {

    /**
     * Colour of the drawn pattern: CORRECT in blue, WRONG in red.
     */
    public static class PatternViewMode {
        public static final int CORRECT = 0;
        /**
         * The library also defines AUTO_DRAW = 1 between these two modes; this stub has only
         * CORRECT and WRONG.
         */
        public static final int WRONG = 2;
    }

    /**
     * One of the nine dots; its id counts row by row from 0 (top left) to 8 (bottom right).
     */
    public static class Dot {
        private static final Dot[] DOTS = new Dot[9];
        private final int row, column;

        static {
            // The grid is fixed at 3x3 here, whereas the library's view takes its dot count from a
            // layout attribute.
            for (int i = 0; i < 9; i++) DOTS[i] = new Dot(i / 3, i % 3);
        }

        private Dot(int row, int column) {
            this.row = row;
            this.column = column;
        }

        private static Dot of(int row, int column) {
            return DOTS[row * 3 + column];
        }

        public int getId() {
            return row * 3 + column;
        }
    }

    private final List<PatternLockViewListener> listeners = new ArrayList<>();
    private final ArrayList<Dot> pattern = new ArrayList<>();
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pathPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int viewMode = PatternViewMode.CORRECT;
    private float fingerX, fingerY;
    private boolean drawing = false;

    /**
     * The attributes are only passed on to View; the library's constructor also reads its own
     * styled attributes, such as dot count, dot sizes, path width and state colours.
     */
    public PatternLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        pathPaint.setStyle(Paint.Style.STROKE);
        pathPaint.setStrokeCap(Paint.Cap.ROUND);
        pathPaint.setStrokeJoin(Paint.Join.ROUND);
        pathPaint.setStrokeWidth(6 * getResources().getDisplayMetrics().density);
    }

    public void addPatternLockListener(PatternLockViewListener listener) {
        listeners.add(listener);
    }

    public void setViewMode(int viewMode) {
        this.viewMode = viewMode;
        invalidate();
    }

    public void clearPattern() {
        pattern.clear();
        drawing = false;
        viewMode = PatternViewMode.CORRECT;
        invalidate();
        for (PatternLockViewListener l : listeners) l.onCleared();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Square: the smaller of the offered sides, 280dp when nothing limits it.
        int def = (int) (280 * getResources().getDisplayMetrics().density);
        int w = resolveSize(def, widthMeasureSpec);
        int h = resolveSize(def, heightMeasureSpec);
        int side = Math.min(w, h);
        setMeasuredDimension(side, side);
    }

    private float cellW() {
        return (getWidth() - getPaddingLeft() - getPaddingRight()) / 3f;
    }

    private float cellH() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / 3f;
    }

    private float centerX(int column) {
        return getPaddingLeft() + (column + 0.5f) * cellW();
    }

    private float centerY(int row) {
        return getPaddingTop() + (row + 0.5f) * cellH();
    }

    /**
     * The dot whose circle (a third of a cell wide on each side) holds the point, or null.
     */
    private Dot hit(float x, float y) {
        float r = Math.min(cellW(), cellH()) / 3f;
        for (int i = 0; i < 9; i++) {
            Dot d = Dot.DOTS[i];
            float dx = x - centerX(d.column), dy = y - centerY(d.row);
            if (dx * dx + dy * dy <= r * r) return d;
        }
        return null;
    }

    private void addDot(Dot dot) {
        if (!pattern.isEmpty()) {
            // A straight line across a free dot in the middle (0 to 2, 0 to 8...) takes it too.
            Dot last = pattern.get(pattern.size() - 1);
            int dr = dot.row - last.row, dc = dot.column - last.column;
            if (dr % 2 == 0 && dc % 2 == 0) {
                Dot middle = Dot.of(last.row + dr / 2, last.column + dc / 2);
                if (!pattern.contains(middle)) pattern.add(middle);
            }
        }
        pattern.add(dot);
        ArrayList<Dot> copy = new ArrayList<>(pattern);
        for (PatternLockViewListener l : listeners) l.onProgress(copy);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) return false;
        float x = event.getX(), y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pattern.clear();
                viewMode = PatternViewMode.CORRECT;
                drawing = true;
                for (PatternLockViewListener l : listeners) l.onStarted();
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (!drawing) return true;
                break;
            case MotionEvent.ACTION_CANCEL:
                clearPattern();
                return true;
            default:
                return true;
        }
        Dot dot = hit(x, y);
        if (dot != null && !pattern.contains(dot)) addDot(dot);
        fingerX = x;
        fingerY = y;
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            drawing = false;
            if (!pattern.isEmpty()) {
                ArrayList<Dot> copy = new ArrayList<>(pattern);
                for (PatternLockViewListener l : listeners) l.onComplete(copy);
            }
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // These colours are fixed here, while the library takes them from its normal, correct and
        // wrong state colour attributes.
        int color = viewMode == PatternViewMode.WRONG ? Color.rgb(0xFF, 0x3B, 0x30) : Color.rgb(0x00, 0x7A, 0xFF);
        float r = Math.min(cellW(), cellH()) / 10f;
        if (!pattern.isEmpty()) {
            path.rewind();
            for (int i = 0; i < pattern.size(); i++) {
                Dot d = pattern.get(i);
                if (i == 0) path.moveTo(centerX(d.column), centerY(d.row));
                else path.lineTo(centerX(d.column), centerY(d.row));
            }
            if (drawing) path.lineTo(fingerX, fingerY);
            pathPaint.setColor(color);
            canvas.drawPath(path, pathPaint);
        }
        for (int i = 0; i < 9; i++) {
            Dot d = Dot.DOTS[i];
            boolean on = pattern.contains(d);
            dotPaint.setColor(on ? color : Color.rgb(0x8E, 0x8E, 0x93));
            canvas.drawCircle(centerX(d.column), centerY(d.row), on ? r * 1.5f : r, dotPaint);
        }
    }
}
