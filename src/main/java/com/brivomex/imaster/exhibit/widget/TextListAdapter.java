/*
 * Subclasses supply only textOf; the adapter counts, fetches and binds rows straight from the list
 * it was given. Changes to that list therefore show after notifyDataSetChanged. Each item's id is
 * its position.
 */
package com.brivomex.imaster.exhibit.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * A list whose rows are one TextView each (the root of the row layout) showing textOf(item).
 */
public abstract class TextListAdapter<T> extends BaseAdapter {

    private final List<T> mItems;
    private final int mRowLayout;

    protected TextListAdapter(List<T> items, int rowLayout) {
        mItems = items;
        mRowLayout = rowLayout;
    }

    protected abstract CharSequence textOf(T item);

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public T getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is. The row layout's root must be a TextView, or the cast
        // fails.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(mRowLayout, parent, false));
        view.setText(textOf(getItem(position)));
        return view;
    }
}
