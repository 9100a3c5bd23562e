// Stand-in for FlowLayout (hongyangAndroid)'s TagAdapter: only the members this app calls.
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Makes one tag view per item for a {@link TagFlowLayout}. The list is kept by reference: after
 * changing it, call notifyDataChanged.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> preselected = new HashSet<>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    /** Returns the view of the tag at position; the layout adds it itself. */
    public abstract View getView(FlowLayout parent, int position, T t);

    /** Selects these positions and rebuilds the tags; they stay selected on later rebuilds. */
    public void setSelectedList(Set<Integer> set) {
        preselected.clear();
        if (set != null) {
            preselected.addAll(set);
        }
        notifyDataChanged();
    }

    /** Rebuilds the tags of the layout showing this adapter. */
    public void notifyDataChanged() {
        if (layout != null) {
            layout.onChanged();
        }
    }

    int getCount() {
        return data == null ? 0 : data.size();
    }

    T getItem(int position) {
        return data.get(position);
    }

    Set<Integer> getPreselected() {
        return preselected;
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
