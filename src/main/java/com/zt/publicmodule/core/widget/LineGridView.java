/*
 * Draws the grid lines after the children, so they sit on top, using each visible child's current
 * bounds. A cell gets a line on its right edge unless it ends a row, and every cell gets a line
 * along its bottom edge.
 */
package com.zt.publicmodule.core.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

/**
 * GridView that draws thin lines between its cells (the recharge amount grid).
 */
public class LineGridView extends GridView {
    private final Paint linePaint = new Paint();

    public LineGridView(Context context) {
        this(context, null);
    }

    public LineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.parseColor("#E5E5E5"));
        linePaint.setStrokeWidth(1);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Children are drawn first so that the lines overlay them.
        super.dispatchDraw(canvas);
        int columns = getNumColumns();
        // A non-positive column count (for example auto-fit before layout) would break the modulo
        // below, so no lines are drawn in that case.
        if (columns <= 0) {
            return;
        }
        // The loop walks only the child views currently laid out. With 3 columns, children 2 and 5
        // end their rows and get no right line.
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View cell = getChildAt(i);
            // right edge for all but the last column, bottom edge for every cell
            if ((i + 1) % columns != 0) {
                canvas.drawLine(cell.getRight(), cell.getTop(), cell.getRight(), cell.getBottom(), linePaint);
            }
            canvas.drawLine(cell.getLeft(), cell.getBottom(), cell.getRight(), cell.getBottom(), linePaint);
        }
    }
}
