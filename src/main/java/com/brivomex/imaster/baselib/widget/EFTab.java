/*
 * Builds one vertical column per title, with a TextView above a short line, and spreads the
 * columns evenly across a horizontal row. The setup methods store colours in fields and then call
 * build, which discards the old tabs and makes new ones. Selection shows only as text colour and
 * as which line is visible, and setSelectTab sets both. The colours stay in the fields, so
 * setTabData after setupTabs reuses them.
 */
package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of text tabs with a line under the selected one. A tap selects the tab and tells the
 * listener its position; setSelectTab only moves the selection.
 */
public class EFTab extends LinearLayout {

    private static final int DEFAULT_NORMAL_COLOR = Color.parseColor("#6E7580");
    private static final int DEFAULT_SELECTED_COLOR = Color.parseColor("#0F1826");

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * titles and indicators run in parallel: index i in both lists is tab i, which setSelectTab
     * relies on.
     */
    private final List<TextView> titles = new ArrayList<>();
    private final List<View> indicators = new ArrayList<>();
    private OnItemClickListener listener;
    private int normalColor = DEFAULT_NORMAL_COLOR;
    private int selectedColor = DEFAULT_SELECTED_COLOR;
    private int indicatorColor = DEFAULT_SELECTED_COLOR;

    public EFTab(Context context) {
        this(context, null);
    }

    public EFTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Tabs in the default colours, the first selected.
     */
    public void setTabData(String... tabTitles) {
        build(0, tabTitles, 0);
    }

    /**
     * The selected tab's text and line take color.
     */
    public void setupTabs(int selectedIndex, int color, String... tabTitles) {
        // normalColor and the row's background are left as they were.
        selectedColor = color;
        indicatorColor = color;
        build(selectedIndex, tabTitles, 0);
    }

    /**
     * Each colour given apart: unselected text, selected text, the line, the row's background;
     * textSize in sp, 0 for the default.
     */
    public void setupTabs(int selectedIndex, int textColor, int textSelectedColor, int lineColor,
                          int backgroundColor, int textSize, String... tabTitles) {
        normalColor = textColor;
        selectedColor = textSelectedColor;
        indicatorColor = lineColor;
        setBackgroundColor(backgroundColor);
        build(selectedIndex, tabTitles, textSize);
    }

    public void initTab(int selectedIndex, int color, String... tabTitles) {
        setupTabs(selectedIndex, color, tabTitles);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Out-of-range positions, e.g. 3 with three tabs, are ignored and leave the selection as it
     * was.
     */
    public void setSelectTab(int position) {
        if (position < 0 || position >= titles.size()) {
            return;
        }
        for (int i = 0; i < titles.size(); i++) {
            titles.get(i).setTextColor(i == position ? selectedColor : normalColor);
            // INVISIBLE rather than GONE keeps each line's space, so the titles do not shift when
            // the selection moves.
            indicators.get(i).setVisibility(i == position ? VISIBLE : INVISIBLE);
        }
    }


    private void build(int selectedIndex, String[] tabTitles, int textSize) {
        removeAllViews();
        titles.clear();
        indicators.clear();
        // Sizes below are dp turned into pixels: at density 3 the padding is 30 and 24 px and the
        // line is 72 by 6 px.
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < tabTitles.length; i++) {
            // Copied into a final local so the click listener keeps this tab's index.
            final int position = i;
            LinearLayout item = new LinearLayout(getContext());
            item.setOrientation(VERTICAL);
            item.setGravity(Gravity.CENTER_HORIZONTAL);
            TextView title = new TextView(getContext());
            title.setText(tabTitles[i]);
            title.setGravity(Gravity.CENTER);
            title.setPadding(0, (int) (10 * density), 0, (int) (8 * density));
            // A textSize of 0 or less keeps the TextView's default size.
            if (textSize > 0) {
                title.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }
            View line = new View(getContext());
            line.setBackgroundColor(indicatorColor);
            item.addView(title, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            item.addView(line, new LayoutParams((int) (24 * density), (int) (2 * density)));
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The selection changes before the listener runs, so the listener sees the new
                    // state on screen.
                    setSelectTab(position);
                    if (listener != null) {
                        listener.onItemClick(v, position);
                    }
                }
            });
            // Zero width with weight 1 gives each tab an equal share of the row, e.g. a quarter
            // each for four tabs.
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            titles.add(title);
            indicators.add(line);
        }
        // An index outside the new tabs leaves every line visible and every title in its default
        // colour, since setSelectTab then does nothing.
        setSelectTab(selectedIndex);
    }
}
