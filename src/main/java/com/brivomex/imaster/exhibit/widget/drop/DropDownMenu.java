/*
 * Builds a filter menu in code: a row of equal-width tabs with thin dividers between them, and
 * below it a hidden container holding a grey mask and one panel for each tab. Tapping a tab opens
 * its panel and colours the tab; tapping it again, or tapping the mask, closes the panel.
 * Switching to another tab closes the open one first. Each open and close is reported to the
 * DropListener.
 */
package com.brivomex.imaster.exhibit.widget.drop;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/**
 * 下拉筛选菜单：一排标签，点一个标签在其下展开它的面板，再点或点遮罩收起。
 */
public class DropDownMenu extends LinearLayout {

    private static final int TEXT_COLOR = Color.parseColor("#333333");

    /**
     * Children alternate tab, divider, tab, so tab i sits at index 2i.
     */
    private final LinearLayout mTabBar;
    /**
     * Index 0 holds the mask and panel i sits at index i + 1, below the tab bar.
     */
    private final FrameLayout mPopupContainer;
    private int mSelectedColor = Color.parseColor("#E50038");
    /**
     * -1 until a tab is first opened; closing keeps the value, so setTabText still finds the last
     * tab opened.
     */
    private int mCurrentTab = -1;
    private DropListener mDropListener;

    public DropDownMenu(Context context) {
        this(context, null);
    }

    public DropDownMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTabBar = new LinearLayout(context);
        mTabBar.setOrientation(HORIZONTAL);
        mTabBar.setBackgroundColor(Color.WHITE);
        addView(mTabBar, new LayoutParams(LayoutParams.MATCH_PARENT, dp(44)));
        mPopupContainer = new FrameLayout(context);
        mPopupContainer.setVisibility(GONE);
        addView(mPopupContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setSelectedColor(int color) {
        mSelectedColor = color;
    }

    public void setOnDropListener(DropListener listener) {
        mDropListener = listener;
    }

    /**
     * One tab for each text, with the panel of the same position; behind the panels a mask that
     * closes the menu when tapped.
     */
    public void setDropDownMenu(List<String> tabTexts, List<View> popupViews) {
        // Both rows are cleared first, so a second call replaces the tabs and panels instead of
        // adding to them.
        mTabBar.removeAllViews();
        mPopupContainer.removeAllViews();
        View mask = new View(getContext());
        mask.setBackgroundColor(0x88888888);
        mask.setOnClickListener(v -> closeMenu());
        mPopupContainer.addView(mask, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // popupViews needs at least as many entries as tabTexts, because panel i is looked up for
        // tab i.
        for (int i = 0; i < tabTexts.size(); i++) {
            if (i > 0) {
                View divider = new View(getContext());
                divider.setBackgroundColor(Color.parseColor("#E5E5E5"));
                mTabBar.addView(divider, new LinearLayout.LayoutParams(dp(1), dp(16)));
                ((LinearLayout.LayoutParams) divider.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
            }
            TextView tab = new TextView(getContext());
            tab.setText(tabTexts.get(i));
            tab.setTextColor(TEXT_COLOR);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine(true);
            // The index is read from the bar at tap time, so it counts the dividers too.
            tab.setOnClickListener(v -> switchMenu(mTabBar.indexOfChild(v)));
            mTabBar.addView(tab, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
            View popup = popupViews.get(i);
            popup.setVisibility(GONE);
            mPopupContainer.addView(popup, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * The text of the open tab (or of the last one opened).
     */
    public void setTabText(String text) {
        if (mCurrentTab >= 0) {
            ((TextView) mTabBar.getChildAt(mCurrentTab)).setText(text);
        }
    }

    public boolean isShowing() {
        return mPopupContainer.getVisibility() == VISIBLE;
    }

    public void closeMenu() {
        if (mCurrentTab < 0 || !isShowing()) {
            return;
        }
        ((TextView) mTabBar.getChildAt(mCurrentTab)).setTextColor(TEXT_COLOR);
        // The tab's bar index is turned back into its panel's index: the tab at bar index 4 (the
        // third tab) gives 4 / 2 + 1 = 3, its panel after the mask at 0.
        mPopupContainer.getChildAt(mCurrentTab / 2 + 1).setVisibility(GONE);
        mPopupContainer.setVisibility(GONE);
        if (mDropListener != null) {
            mDropListener.onSelectDropChange(mCurrentTab, false);
        }
    }

    private void switchMenu(int tabIndex) {
        // False only when the open tab is tapped again, which turns the tap into a close. Any
        // other tap closes the open panel, if there is one, and then opens the tapped one, so the
        // listener hears close before open.
        boolean reopen = !(isShowing() && tabIndex == mCurrentTab);
        closeMenu();
        if (!reopen) {
            return;
        }
        mCurrentTab = tabIndex;
        ((TextView) mTabBar.getChildAt(tabIndex)).setTextColor(mSelectedColor);
        mPopupContainer.getChildAt(tabIndex / 2 + 1).setVisibility(VISIBLE);
        mPopupContainer.setVisibility(VISIBLE);
        if (mDropListener != null) {
            mDropListener.onSelectDropChange(tabIndex, true);
        }
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

}
