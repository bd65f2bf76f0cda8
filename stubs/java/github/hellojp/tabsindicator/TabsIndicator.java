// Stand-in for TabsIndicator (github.hellojp.tabsindicator): a row of tabs bound to a ViewPager,
// one per page, each with the page title and a normal/selected icon pair.
package github.hellojp.tabsindicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TabsIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private final List<int[]> icons = new ArrayList<>();
    private final List<TextView> tabs = new ArrayList<>();
    private boolean animateTabChange;

    public TabsIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Whether a tab click scrolls the pager smoothly to its page. */
    public void setAnimationWithTabChange(boolean animate) {
        animateTabChange = animate;
    }

    /** Adds the icon pair of the next tab (obfuscated name). */
    public void a(int normalRes, int selectedRes) {
        icons.add(new int[]{normalRes, selectedRes});
    }

    /** Builds one tab per page of the pager's adapter and selects the page at index. */
    public void setViewPager(int index, final ViewPager viewPager) {
        removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            final int page = i;
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setText(adapter.getPageTitle(i));
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(page, animateTabChange);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            tabs.add(tab);
        }
        viewPager.addOnPageChangeListener(this);
        viewPager.setCurrentItem(index, false);
        select(index);
    }

    private void select(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            TextView tab = tabs.get(i);
            tab.setSelected(i == position);
            if (i < icons.size()) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, icons.get(i)[i == position ? 1 : 0], 0, 0);
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
