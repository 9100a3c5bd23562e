/*
 * Hosts ExhibitorByMapFragment under a back toolbar with a filter item. The filter item opens the
 * exhibitor filter screen for a result. When that screen returns OK, the chosen filters get one
 * more entry whose answer id is this activity's hall id. The text and then the list are passed to
 * whatever listener was set through setFilterActionListener. If no listener has been set, the
 * result is dropped.
 */
package com.brivomex.imaster.exhibit.index.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.exhibitor.view.fragment.ExhibitorByMapFragment;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.main.FilterActionListener;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The exhibitors of one hall, opened from the home page's pavilion map. The hall id comes in
 * ExhibitorByMapFragment.EXHIBITION_FLOOR; the toolbar's filter narrows the hall with the user's
 * own filter (request 17).
 */
public class ExhibitorActivity extends EFBaseActivity {

    /**
     * The request code that onActivityResult checks to recognise the filter screen's answer.
     */
    private static final int REQUEST_FILTER = 17;

    /**
     * Stays null until a listener is set; while it is null, filter results are ignored.
     */
    private FilterActionListener mFilterActionListener;

    public static void start(Activity activity, String floorId) {
        Intent intent = new Intent(activity, ExhibitorActivity.class);
        // The hall id is stored under the fragment's own key, and onActivityResult reads it back
        // from this same intent.
        intent.putExtra(ExhibitorByMapFragment.EXHIBITION_FLOOR, floorId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exhibitor_by_hall);
        initToolbar(R.drawable.back, getString(R.string.exhibitor_by_hall_title), true).setNavigationOnClickListener(v -> finish());
        ToolbarMenuItem filter = new ToolbarMenuItem();
        filter.setTitle(getString(R.string.live_filter));
        filter.setOnClickListener(v -> openFilter());
        addRightIcon(filter);
        // This runs only on first creation. On re-creation the fragment manager restores the
        // fragment, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.fl_exhibitor_by_hall, new ExhibitorByMapFragment()).commit();
        }
    }

    /**
     * The hall's list page, which gets the filter screen's result.
     */
    public void setFilterActionListener(FilterActionListener listener) {
        mFilterActionListener = listener;
    }

    private void openFilter() {
        // A quick repeated tap is ignored so the filter screen is not started twice.
        if (ClickUtils.isFastDoubleClick()) return;
        startActivityForResult(new Intent(this, FilterV2Activity.class)
                .putExtra(FilterV2Activity.EXTRA_PAGE_ID, FilterV2Activity.PAGE_EXHIBITOR), REQUEST_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing is done unless this is the filter request, it returned OK with data, and a
        // listener is set.
        if (requestCode != REQUEST_FILTER || resultCode != RESULT_OK || data == null || mFilterActionListener == null) return;
        ArrayList<FilterExhibitorData> filter = data.getParcelableArrayListExtra(FilterV2Activity.EXTRA_DATA_FILTER);
        // A missing list becomes an empty one, so the hall entry below is still sent.
        filter = filter == null ? new ArrayList<>() : filter;
        FilterExhibitorData hall = new FilterExhibitorData();
        // The hall entry carries a single answer id, the floor id this activity was started with.
        // For example, two filters picked by the user are sent as three entries.
        hall.setAnswerIds(new ArrayList<>(Collections.singletonList(getIntent().getStringExtra(ExhibitorByMapFragment.EXHIBITION_FLOOR))));
        filter.add(hall);
        String text = data.getStringExtra(FilterV2Activity.EXTRA_TEXT);
        // The filter text is sent first, then the list, both under the exhibitor tag and the
        // filter button's id. An absent text is sent as an empty string.
        mFilterActionListener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, text == null ? "" : text);
        mFilterActionListener.onAction("TAG_INDEX_EXHIBITOR", R.id.iv_main_tool_filter, filter);
    }
}
