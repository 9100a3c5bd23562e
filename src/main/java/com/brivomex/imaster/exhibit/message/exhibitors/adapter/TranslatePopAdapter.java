package com.brivomex.imaster.exhibit.message.exhibitors.adapter;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.TextListAdapter;

import java.util.List;

/**
 * The entries of the long-press menu over a post or comment ("Translate").
 */
public class TranslatePopAdapter extends TextListAdapter<TranslatePopAdapter.TranslateItem> {

    public static class TranslateItem {
        public String text;
    }

    public TranslatePopAdapter(List<TranslateItem> items) {
        super(items, R.layout.item_translate_pop);
    }

    @Override
    protected CharSequence textOf(TranslateItem item) {
        return item.text;
    }
}
