/*
 * Lays the children out in a horizontal row and moves between them by scrolling the whole group,
 * while a Scroller drives the settle animation through computeScroll. Once a horizontal drag
 * passes the touch slop, the group takes the gesture and follows the finger within the row's
 * bounds. On release, snapToScreen picks a page, animates to it and tells the listener only if the
 * page changed. curScreen holds the page last snapped to and is the starting point for fling
 * decisions.
 */
package com.zt.publicmodule.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Guide pages side by side, one screen wide each. A swipe moves to the next or previous page (a
 * fast fling is enough, otherwise the page more than half shown wins) and the listener is told
 * the page it settles on.
 */
public class WelcomeScrollLayout extends ViewGroup {
    /**
     * Fling speed in pixels per second, matching the computeCurrentVelocity(1000) call below.
     */
    private static final int SNAP_VELOCITY = 600;

    private final Scroller scroller;
    /**
     * The horizontal travel in pixels a drag must exceed before it is taken from the children.
     */
    private final int touchSlop;
    private VelocityTracker velocityTracker;
    private int curScreen;
    private float lastX;
    private float downX;
    private OnViewChangeListener onViewChangeListener;

    public WelcomeScrollLayout(Context context) {
        this(context, null);
    }

    public WelcomeScrollLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void SetOnViewChangeListener(OnViewChangeListener listener) {
        onViewChangeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            // Each child is measured with the group's own specs, so when the group fills the
            // screen every page is one screen wide.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != View.GONE) {
                int w = child.getMeasuredWidth();
                // Pages sit side by side from x = 0. Gone children take no space, so page i starts
                // at i × width only when no child is gone.
                child.layout(left, 0, left + w, child.getMeasuredHeight());
                left += w;
            }
        }
    }

    @Override
    public void computeScroll() {
        // Runs during drawing: while the animation lasts it moves the scroll position and asks for
        // another frame, until the scroller finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                // A touch that lands mid-animation is intercepted so onTouchEvent can stop the
                // scroller; otherwise the touch goes to the children.
                return !scroller.isFinished();
            case MotionEvent.ACTION_MOVE:
                // A move farther than the slop from the down point, in either direction, takes the
                // gesture from the children.
                return Math.abs(ev.getX() - downX) > touchSlop;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The tracker is created lazily for each gesture and recycled on up or cancel.
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!scroller.isFinished()) {
                    // Stops the settle animation where it is, so the finger takes over from the
                    // current position.
                    scroller.abortAnimation();
                }
                lastX = x;
                break;
            case MotionEvent.ACTION_MOVE:
                // For example, 3 pages 1080 px wide give maxX = 2160, so at scrollX 2100 a dx of
                // 200 is clamped to 60.
                int maxX = Math.max(0, (getChildCount() - 1) * getWidth());
                // A finger moving left makes x fall, which gives a positive dx and scrolls toward
                // later pages.
                int dx = (int) (lastX - x);
                // the first and last pages do not scroll past their edges
                dx = Math.max(-getScrollX(), Math.min(maxX - getScrollX(), dx));
                scrollBy(dx, 0);
                lastX = x;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocityX = velocityTracker.getXVelocity();
                // Positive velocity means the finger moved right, toward the previous page. A
                // fling moves at most one page from curScreen.
                if (velocityX > SNAP_VELOCITY && curScreen > 0) {
                    snapToScreen(curScreen - 1);
                } else if (velocityX < -SNAP_VELOCITY && curScreen < getChildCount() - 1) {
                    snapToScreen(curScreen + 1);
                } else if (getWidth() > 0) {
                    // Otherwise the nearest page wins. For example, scrollX 1700 with width 1080
                    // gives (1700 + 540) / 1080 = 2, because more than half of page 2 is showing.
                    // The width check avoids dividing by zero before layout.
                    snapToScreen((getScrollX() + getWidth() / 2) / getWidth());
                }
                velocityTracker.recycle();
                velocityTracker = null;
                break;
        }
        return true;
    }

    private void snapToScreen(int whichScreen) {
        // Clamped to the existing pages; with no children, min gives -1 and max then gives 0.
        whichScreen = Math.max(0, Math.min(whichScreen, getChildCount() - 1));
        int delta = whichScreen * getWidth() - getScrollX();
        // The duration in milliseconds equals the distance in pixels, so a 540 px move takes 540
        // ms.
        scroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta));
        invalidate();
        // The listener hears only real page changes, not snaps back to the same page.
        if (whichScreen != curScreen) {
            curScreen = whichScreen;
            if (onViewChangeListener != null) {
                onViewChangeListener.OnViewChange(curScreen);
            }
        }
    }
}
