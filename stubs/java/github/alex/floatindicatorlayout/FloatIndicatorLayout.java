// Stand-in for FloatIndicatorLayout (github.alex.floatindicatorlayout): a header, an indicator and
// a body scrolled together; the header scrolls away and the indicator stops ("floats") at the
// given top margin, with the body filling the rest of the height. Listeners hear how far the
// header has scrolled away.
package github.alex.floatindicatorlayout;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

public class FloatIndicatorLayout extends FrameLayout {

    public interface OnFloatScrollListener {
        /**
         * @param loaderTitleIndex  part under the title bar before this scroll: 0 header, 1 indicator
         * @param currentTitleIndex part under the title bar now
         * @param scrollPercent     share of the header scrolled away, 0 to 1
         */
        void onFloatTitleScroll(int loaderTitleIndex, int currentTitleIndex, float scrollPercent);
    }

    private int indicatorMarginTop;
    private View header;
    private View indicator;
    private View body;
    private OnFloatScrollListener listener;

    public FloatIndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Where the indicator stops, in dp from the top. */
    public void setIndicatorMarginTop(int dp) {
        indicatorMarginTop = Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** Lays out the three parts; the layout ids name the header and indicator layouts. */
    public void setFloatIndicatorLayout(int headerLayoutId, View headerView, View indicatorView,
                                        int indicatorLayoutId, View bodyView) {
        header = headerView;
        indicator = indicatorView;
        body = bodyView;
        LinearLayout column = new LinearLayout(getContext());
        column.setOrientation(LinearLayout.VERTICAL);
        column.addView(header, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(indicator, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        column.addView(body, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 0));
        NestedScrollView scrollView = new NestedScrollView(getContext());
        scrollView.addView(column);
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (listener != null) {
                    listener.onFloatTitleScroll(partAt(oldScrollY), partAt(scrollY), percentAt(scrollY));
                }
            }
        });
        removeAllViews();
        addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOnFloatScrollListener(OnFloatScrollListener listener) {
        this.listener = listener;
    }

    private float percentAt(int scrollY) {
        int range = header.getHeight() - indicatorMarginTop;
        return range <= 0 ? 1f : Math.min(1f, Math.max(0f, scrollY / (float) range));
    }

    private int partAt(int scrollY) {
        return percentAt(scrollY) < 1f ? 0 : 1;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (body != null) {
            // The body takes the height below the floated indicator, so the scroll ends exactly
            // when the indicator reaches its top margin.
            indicator.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            body.getLayoutParams().height = Math.max(0,
                    MeasureSpec.getSize(heightMeasureSpec) - indicatorMarginTop - indicator.getMeasuredHeight());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
