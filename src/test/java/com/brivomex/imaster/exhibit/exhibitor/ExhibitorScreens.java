package com.brivomex.imaster.exhibit.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;

/**
 * For the exhibitor tests: the rows of a list page.
 */
final class ExhibitorScreens {

    private ExhibitorScreens() {
    }

    static ExhibitorV2Adapter rows(View page) {
        RecyclerView list = page.findViewById(R.id.rv_main_exhibitor_content);
        return (ExhibitorV2Adapter) list.getAdapter();
    }
}
