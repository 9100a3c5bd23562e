package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;

import java.util.List;

/**
 * The entries of the long-press menu over a post or comment ("Translate").
 */
public class TranslatePopAdapter extends BaseAdapter {

    public static class TranslateItem {
        public String text;
    }

    private final List<TranslateItem> mItems;

    public TranslatePopAdapter(List<TranslateItem> items) {
        mItems = items;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public TranslateItem getItem(int position) {
        return mItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_translate_pop, parent, false));
        view.setText(getItem(position).text);
        return view;
    }
}
