/*
 * Helpers for the exhibitor tests: rows reads the ExhibitorV2Adapter of a page's
 * rv_main_exhibitor_content list, and openExhibitorTab switches MainActivity to the exhibitor tab
 * and returns its page once five rows are there.
 */
package com.brivomex.imaster.exhibit.exhibitor;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.exhibitor.adapter.ExhibitorV2Adapter;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorFragment;
import com.brivomex.imaster.exhibit.main.view.MainActivity;

/**
 * For the exhibitor tests: the exhibitors tab with its rows loaded, and the rows of a list page.
 */
final class ExhibitorScreens {

    private ExhibitorScreens() {
    }

    static ExhibitorV2Adapter rows(View page) {
        RecyclerView list = page.findViewById(R.id.rv_main_exhibitor_content);
        // The result is null until the list has an adapter, so callers that poll check for null
        // before reading rows.
        return (ExhibitorV2Adapter) list.getAdapter();
    }

    static View openExhibitorTab(MainActivity main) throws InterruptedException {
        Screens.openTab(main, R.string.main_tab_exhibitor);
        View page = Screens.fragment(main, ExhibitorFragment.class).getView();
        // Five is the size of the unsorted, unfiltered exhibitor list that the tests start from.
        Screens.waitFor(() -> rows(page) != null && rows(page).getData().size() == 5);
        return page;
    }
}
