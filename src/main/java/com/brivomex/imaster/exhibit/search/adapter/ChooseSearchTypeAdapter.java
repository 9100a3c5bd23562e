package com.brivomex.imaster.exhibit.search.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;

import java.util.List;

/**
 * The rows of the search-type popup: one text each.
 */
public class ChooseSearchTypeAdapter extends BaseAdapter {

    private final List<Entry> mEntries;

    public ChooseSearchTypeAdapter(List<Entry> entries) {
        mEntries = entries;
    }

    @Override
    public int getCount() {
        return mEntries.size();
    }

    @Override
    public Object getItem(int position) {
        return mEntries.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.item_choose_search_type, parent, false));
        view.setText(mEntries.get(position).getContent());
        return view;
    }

    public static class Entry {

        private String content;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }
    }
}
