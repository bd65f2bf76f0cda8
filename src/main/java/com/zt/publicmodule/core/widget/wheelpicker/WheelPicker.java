/*
 * Draws a list as a vertical wheel around a selected index. onMeasure sizes the view for five rows
 * of the widest text, and onDraw paints rows relative to that index, shifted by the live drag
 * offset. onTouchEvent turns a drag or a tap into a new index when the finger lifts. Every change
 * of the index goes through select, which notifies the listener. The offset is reset to 0 when a
 * gesture ends or the data is replaced, so between gestures the selected row sits exactly in the
 * middle band.
 */
package com.zt.publicmodule.core.widget.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical wheel of text items. The selected item sits in the middle band; dragging moves the
 * wheel and it settles on the nearest item when released, and tapping an item above or below
 * the band selects it. The listener hears every change of the selected position, also one made
 * by setSelectedItemPosition. A disabled wheel ignores touches.
 */
public class WheelPicker extends View {

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    /**
     * Rows reserved by the measured height; onDraw draws half of them (2) plus one on each side as
     * its base reach.
     */
    private static final int VISIBLE_ITEMS = 5;

    private List data = new ArrayList();
    private OnItemSelectedListener listener;
    /**
     * Index of the row in the middle band; it stays inside the list, and is 0 when the list is
     * empty.
     */
    private int selected;
    // drag distance in px since the finger went down; positive moves the items down
    private float offset;
    /**
     * Y at ACTION_DOWN, used at release to tell a tap from a drag.
     */
    private float downY;
    /**
     * Y of the previous event, so each MOVE adds only the newest movement.
     */
    private float lastY;
    private int itemSpace;
    /**
     * A release that has moved less than this from downY counts as a tap.
     */
    private final int touchSlop;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        linePaint.setColor(Color.LTGRAY);
        itemSpace = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                getResources().getDisplayMetrics());
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setData(List data) {
        this.data = data == null ? new ArrayList() : data;
        // a shorter list keeps the wheel on its last item
        int position = Math.max(0, Math.min(selected, this.data.size() - 1));
        // Example: selected 7 and a new list of 4 items gives 3. An empty list gives 0, and select
        // then skips the listener because no item 0 exists.
        if (position != selected) {
            select(position);
        }
        // Drops any drag in progress so the new list is drawn from its selection.
        offset = 0;
        requestLayout();
        invalidate();
    }

    public List getData() {
        return data;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setItemSpace(int space) {
        itemSpace = space;
        requestLayout();
        invalidate();
    }

    public void setSelectedItemPosition(int position) {
        // Example: -3 becomes 0, and 99 on a 10-item list becomes 9. An unchanged position fires
        // no callback.
        position = Math.max(0, Math.min(position, data.size() - 1));
        if (position != selected) {
            select(position);
        }
        invalidate();
    }

    private void select(int position) {
        selected = position;
        // The bounds check keeps the callback silent when the list is empty.
        if (listener != null && position >= 0 && position < data.size()) {
            listener.onItemSelected(this, data.get(position), position);
        }
    }

    private int itemHeight() {
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Text height plus itemSpace in px; measuring, drawing and touch all use it, so
        // setItemSpace changes all three.
        return (int) (fm.descent - fm.ascent) + itemSpace;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float textWidth = 0;
        for (Object o : data) {
            textWidth = Math.max(textWidth, paint.measureText(String.valueOf(o)));
        }
        int w = (int) textWidth + getPaddingLeft() + getPaddingRight();
        // Example: 36 px rows give 180 px plus vertical padding; resolveSize then keeps within the
        // parent's limit.
        int h = VISIBLE_ITEMS * itemHeight() + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int ih = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        // These two lines bound the middle band, which is one row high and centred in the view.
        canvas.drawLine(0, centerY - ih / 2f, getWidth(), centerY - ih / 2f, linePaint);
        canvas.drawLine(0, centerY + ih / 2f, getWidth(), centerY + ih / 2f, linePaint);
        Paint.FontMetrics fm = paint.getFontMetrics();
        // Base reach 3 plus one per full row of drag, so a drag of 2.5 rows draws 5 rows on each
        // side and no gap opens at the edges.
        int reach = VISIBLE_ITEMS / 2 + 1 + (int) Math.abs(offset / ih);
        for (int i = -reach; i <= reach; i++) {
            int pos = selected + i;
            if (pos < 0 || pos >= data.size()) {
                continue;
            }
            // Row i is drawn i rows from the centre, moved by the drag offset.
            float y = centerY + i * ih + offset;
            float dist = Math.abs(y - centerY) / ih;
            // items fade out away from the middle band
            int alpha = (int) Math.max(0, 255 - dist * 90);
            // Example: a row 2 rows from the centre gets alpha 255-180=75, and beyond about 2.8
            // rows alpha is 0. Only a row within half a row of the centre is black.
            paint.setColor(dist < 0.5f ? Color.BLACK : Color.DKGRAY);
            paint.setAlpha(alpha);
            // Subtracting half of ascent plus descent puts the middle of the text on y.
            canvas.drawText(String.valueOf(data.get(pos)), centerX, y - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false leaves the gesture to other views.
        if (!isEnabled() || data.isEmpty()) {
            return false;
        }
        int ih = itemHeight();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = event.getY();
                if (getParent() != null) {
                    // Keeps an enclosing scrolling parent from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                // the first and last items cannot leave the middle band
                offset = Math.max(-(data.size() - 1 - selected) * ih, Math.min(selected * ih, offset));
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                int target;
                // A tap picks the row under the finger: a release 1.3 rows below the centre rounds
                // to +1, which is the next item.
                if (Math.abs(event.getY() - downY) < touchSlop) {
                    // a tap selects the item under the finger
                    target = selected + Math.round((event.getY() - getHeight() / 2f) / ih);
                } else {
                    // The selection moves against the drag: an offset of +2.4 rows rounds to 2 and
                    // selects two items earlier.
                    target = selected - Math.round(offset / ih);
                }
                // Reset before selecting so the redraw shows the chosen row centred.
                offset = 0;
                // Clamping also covers taps on blank rows past either end.
                target = Math.max(0, Math.min(target, data.size() - 1));
                if (target != selected) {
                    select(target);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
