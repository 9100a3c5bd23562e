// Stand-in for FlowLayout (hongyangAndroid)'s TagFlowLayout: only the members this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * A FlowLayout showing the tags of a {@link TagAdapter}. Tapping a tag selects or unselects it,
 * keeping at most setMaxSelectCount tags selected; setClickable(false) makes the tags display-only.
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> adapter;
    private final Set<Integer> selected = new LinkedHashSet<>();
    private int maxSelectCount = -1;
    private boolean tagsClickable = true;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setAdapter(TagAdapter<?> adapter) {
        this.adapter = adapter;
        if (adapter != null) {
            adapter.attach(this);
        }
        onChanged();
    }

    public TagAdapter<?> getAdapter() {
        return adapter;
    }

    /**
     * At most count tags can be selected; with 1 a tap moves the selection. A count of 0 or less
     * means no limit.
     */
    public void setMaxSelectCount(int count) {
        maxSelectCount = count;
        if (count > 0 && selected.size() > count) {
            selected.clear();
            for (int i = 0; i < getChildCount(); i++) {
                ((TagView) getChildAt(i)).setChecked(false);
            }
        }
    }

    /** The positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    /**
     * Rebuilds the tags from the adapter. The selection is reset to the positions given to the
     * adapter's setSelectedList.
     */
    public void onChanged() {
        removeAllViews();
        selected.clear();
        if (adapter != null) {
            addTags(adapter);
        }
    }

    /** With false the tags only show; taps no longer change the selection. */
    @Override
    public void setClickable(boolean clickable) {
        super.setClickable(clickable);
        tagsClickable = clickable;
        for (int i = 0; i < getChildCount(); i++) {
            bindTagClick((TagView) getChildAt(i), i);
        }
    }

    private <T> void addTags(TagAdapter<T> tagAdapter) {
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            ViewGroup.LayoutParams params = tagView.getLayoutParams();
            TagView frame = new TagView(getContext(), tagView);
            addView(frame, params != null ? generateLayoutParams(params) : generateDefaultLayoutParams());
            if (tagAdapter.getPreselected().contains(i)) {
                frame.setChecked(true);
                selected.add(i);
            }
            bindTagClick(frame, i);
        }
    }

    private void bindTagClick(final TagView frame, final int position) {
        if (!tagsClickable) {
            frame.setOnClickListener(null);
            frame.setClickable(false);
            return;
        }
        frame.setOnClickListener(v -> {
            if (frame.isChecked()) {
                frame.setChecked(false);
                selected.remove(position);
            } else if (maxSelectCount == 1 && selected.size() == 1) {
                int previous = selected.iterator().next();
                ((TagView) getChildAt(previous)).setChecked(false);
                selected.clear();
                frame.setChecked(true);
                selected.add(position);
            } else if (maxSelectCount <= 0 || selected.size() < maxSelectCount) {
                frame.setChecked(true);
                selected.add(position);
            }
        });
    }
}
