// Stand-in for XTabLayout (AndroidKun)'s XTabLayout: only the members this app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of tabs, one per page of a ViewPager, titled with the pager adapter's page titles. Tapping
 * a tab shows its page; the tab of the page shown is selected (dark text and a line under it).
 * The tabs share the width and scroll sideways when they do not fit.
 */
public class XTabLayout extends HorizontalScrollView {

    private final LinearLayout strip;
    private final List<Tab> tabs = new ArrayList<>();
    private ViewPager viewPager;
    private PagerAdapter pagerAdapter;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            selectTab(position);
        }
    };

    private final DataSetObserver pagesObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            populate();
        }
    };

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * XML attributes reach only the scroll view here, so this stub reads none of XTabLayout's own
     * tab attributes, such as indicator or text colours, which the real XTabLayout applies.
     */
    public XTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        strip = new LinearLayout(context);
        strip.setOrientation(LinearLayout.HORIZONTAL);
        addView(strip, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Makes one tab per page of the pager's current adapter and keeps the selection in step. */
    public void setupWithViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.unregisterDataSetObserver(pagesObserver);
        }
        viewPager = pager;
        pagerAdapter = pager != null ? pager.getAdapter() : null;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
        }
        if (pagerAdapter != null) {
            pagerAdapter.registerDataSetObserver(pagesObserver);
        }
        populate();
    }

    /** The tab at index, or null when there is none. */
    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void populate() {
        strip.removeAllViews();
        tabs.clear();
        if (pagerAdapter == null) {
            return;
        }
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            Tab tab = new Tab(this, i, pagerAdapter.getPageTitle(i));
            tabs.add(tab);
            strip.addView(tab.view, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(viewPager.getCurrentItem());
    }

    private void selectTab(int position) {
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).setSelected(i == position);
        }
        if (position >= 0 && position < tabs.size()) {
            final View view = tabs.get(position).view;
            post(() -> smoothScrollTo(view.getLeft() - (getWidth() - view.getWidth()) / 2, 0));
        }
    }

    private void onTabClick(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /** One tab: its title, or a custom view in place of the title. */
    public static final class Tab {

        private final FrameLayout view;
        private final FrameLayout content;
        private final View indicator;

        private Tab(final XTabLayout parent, final int position, CharSequence title) {
            Context context = parent.getContext();
            float density = context.getResources().getDisplayMetrics().density;
            int padding = Math.round(12 * density);
            view = new FrameLayout(context);
            view.setOnClickListener(v -> parent.onTabClick(position));

            content = new FrameLayout(context);
            content.setPadding(padding, padding, padding, padding);
            view.addView(content, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

            TextView text = new TextView(context);
            text.setText(title);
            text.setGravity(Gravity.CENTER);
            // In this stub the title is always black when selected and gray otherwise, and the
            // line under it is always dark gray, whatever the layout asks for; the real XTabLayout
            // takes these colours from its attributes.
            text.setTextColor(new ColorStateList(
                    new int[][]{{android.R.attr.state_selected}, {}},
                    new int[]{Color.BLACK, Color.GRAY}));
            content.addView(text);

            indicator = new View(context);
            indicator.setBackgroundColor(Color.DKGRAY);
            view.addView(indicator, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, Math.round(2 * density), Gravity.BOTTOM));
        }

        /** Shows the view in place of the tab's title. */
        public Tab setCustomView(View customView) {
            content.removeAllViews();
            if (customView.getParent() instanceof ViewGroup) {
                ((ViewGroup) customView.getParent()).removeView(customView);
            }
            content.addView(customView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            return this;
        }

        private void setSelected(boolean selected) {
            view.setSelected(selected);
            indicator.setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
