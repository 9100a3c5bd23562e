/*
 * Feeds Entry objects to the shared text-list adapter with the popup's row layout and shows each
 * entry's content string as its row text.
 */
package com.brivomex.imaster.exhibit.search.adapter;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.TextListAdapter;

import java.util.List;

/**
 * The rows of the search-type popup: one text each.
 */
public class ChooseSearchTypeAdapter extends TextListAdapter<ChooseSearchTypeAdapter.Entry> {

    public ChooseSearchTypeAdapter(List<Entry> entries) {
        super(entries, R.layout.item_choose_search_type);
    }

    @Override
    protected CharSequence textOf(Entry entry) {
        return entry.getContent();
    }

    /**
     * A mutable holder whose content stays null until setContent is called.
     */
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
