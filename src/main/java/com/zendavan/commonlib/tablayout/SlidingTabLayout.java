/*
 * Builds a row of equal-width text tabs for a ViewPager and keeps them in step with paging.
 * setViewPager has to run first: it installs a fragment adapter, registers this view as the page
 * listener and rebuilds the tabs, which the other methods look up in tabsContainer by index. A tab
 * click moves the pager. onPageScrolled stores the page and offset, scrolls the strip and triggers
 * a redraw. onDraw slides the indicator using those stored values, and onPageSelected recolours
 * the titles.
 */
package com.zendavan.commonlib.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zendavan.commonlib.R;

import java.util.ArrayList;

/**
 * 与 ViewPager 联动的标签栏（FlycoTabLayout 的 SlidingTabLayout 的小型替代）：每页一个标题，
 * 点标题切换页面，选中的标题变色，下方的指示条随翻页滑动。
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds one TextView per title in order; a child's index equals its page position, and every
     * lookup by position depends on that.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int indicatorHeight;
    private final int selectedColor;
    private final int unselectedColor;
    private ViewPager viewPager;
    /**
     * Left-hand page from the latest onPageScrolled; onDraw reads it to find the tab under the
     * indicator.
     */
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way toward the next page, used to interpolate the indicator
     * edges.
     */
    private float currentPositionOffset;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Stretches the tab row to at least the scroll view's width so the weighted tabs fill it.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default, and without this call the indicator would never be
        // painted.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorHeight = (int) (2 * getResources().getDisplayMetrics().density);
        selectedColor = ContextCompat.getColor(context, R.color.blueText);
        unselectedColor = ContextCompat.getColor(context, R.color.grayText);
        indicatorPaint.setColor(selectedColor);
    }

    /**
     * Sets a pager adapter over the fragments on the ViewPager and one tab per title.
     */
    public void setViewPager(ViewPager vp, String[] titles, FragmentActivity fa, ArrayList<Fragment> fragments) {
        viewPager = vp;
        // Uses the activity's support fragment manager, so the pages are attached to the activity.
        vp.setAdapter(new InnerPagerAdapter(fa.getSupportFragmentManager(), fragments, titles));
        // Removing first keeps a repeated setViewPager call from registering this listener twice.
        vp.removeOnPageChangeListener(this);
        vp.addOnPageChangeListener(this);
        // Taking the pager's current item keeps the highlight right when the pager does not start
        // on page 0.
        currentTab = vp.getCurrentItem();
        tabsContainer.removeAllViews();
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        for (int i = 0; i < titles.length; i++) {
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(titles[i]);
            tab.setTextSize(14);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(padding, 0, padding, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only moves the pager; the resulting page callbacks recolour the titles and
                    // move the indicator.
                    viewPager.setCurrentItem(position);
                }
            });
            // A width of zero with weight 1 splits the row evenly among all tabs.
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        updateTabSelection(currentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == position ? selectedColor : unselectedColor);
            tab.setSelected(i == position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentTab = position;
        currentPositionOffset = positionOffset;
        // getChildAt gives null for a position with no tab, so the scroll is skipped then.
        View tab = tabsContainer.getChildAt(position);
        if (tab != null) {
            // Centres the tab shifted by the page offset, e.g. tab left 300, width 200, offset
            // 0.5, view width 600: 300 + 100 - 200 = 200.
            smoothScrollTo(tab.getLeft() + (int) (positionOffset * tab.getWidth()) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // Redraws so onDraw picks up the new offset.
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Titles change colour only when a page is selected, not while a drag is in progress.
        updateTabSelection(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        View next = tabsContainer.getChildAt(currentTab + 1);
        // At offset 0, or on the last tab with no next one, the indicator matches the current tab
        // exactly.
        if (next != null && currentPositionOffset > 0) {
            // Moves each edge toward the next tab by the offset, e.g. left 0, next left 200,
            // offset 0.25 gives 50.
            left += currentPositionOffset * (next.getLeft() - left);
            right += currentPositionOffset * (next.getRight() - right);
        }
        // Paints a bar indicatorHeight (2 dp) tall along the bottom edge of the view.
        canvas.drawRect(left, getHeight() - indicatorHeight, right, getHeight(), indicatorPaint);
    }

    /**
     * Serves pages by position, with the page count taken from the fragment list; getPageTitle
     * needs an entry in titles for every fragment position.
     */
    private static class InnerPagerAdapter extends FragmentPagerAdapter {

        private final ArrayList<Fragment> fragments;
        private final String[] titles;

        InnerPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, String[] titles) {
            super(fm);
            this.fragments = fragments;
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }
}
