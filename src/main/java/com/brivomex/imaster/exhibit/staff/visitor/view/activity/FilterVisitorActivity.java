/*
 * Hosts a single VistorFragment, found by its tag after recreation or otherwise added with
 * commitNow. Tags reach it through onAction with the visitor tab key and the filter button's id.
 * They come first from the launching intent, then from each filter-screen result read under the
 * same extra key. setVisitorCount and showFilter are public entry points that set the subtitle and
 * open the filter screen.
 */
package com.brivomex.imaster.exhibit.staff.visitor.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity;
import com.brivomex.imaster.exhibit.model.response.FilterExhibitorData;
import com.brivomex.imaster.exhibit.staff.visitor.view.fragment.VistorFragment;

import java.util.ArrayList;

/**
 * 观众筛选结果: the visitors with the tags picked on the filter screen, with their count in the
 * title. Its filter button opens the filter screen again (pageId 13, the exhibitor's visitor
 * filter) and the new tags reload the list.
 */
public class FilterVisitorActivity extends EFBaseActivity {

    private static final String KEY_FILTER_TAGS = "filterData";
    private static final String TAG_LIST = "visitor_list";
    private static final int REQUEST_FILTER = 17;

    private VistorFragment mFragment;

    public static void start(Context context, ArrayList<FilterExhibitorData> filterTags) {
        Intent starter = new Intent(context, FilterVisitorActivity.class);
        starter.putParcelableArrayListExtra(KEY_FILTER_TAGS, filterTags);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_filter_visitor);
        initToolbar(R.drawable.back, getString(R.string.visitor_filter_title), true).setNavigationOnClickListener(v -> finish());
        // After recreation the fragment manager has already restored the fragment, and adding a
        // new one would stack a second list.
        mFragment = (VistorFragment) getSupportFragmentManager().findFragmentByTag(TAG_LIST);
        if (mFragment == null) {
            mFragment = new VistorFragment();
            // commitNow runs the transaction synchronously, so the fragment is in the manager
            // before onPostCreate uses mFragment.
            getSupportFragmentManager().beginTransaction().add(R.id.fl_filter_visitor, mFragment, TAG_LIST).commitNow();
        }
    }

    /**
     * The fragment takes its tags once its list exists (it resets them when it is created).
     */
    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // Only on a fresh start: after recreation the restored fragment is not handed the launch
        // tags again.
        if (savedInstanceState == null) {
            applyFilter(getIntent().getParcelableArrayListExtra(KEY_FILTER_TAGS));
        }
    }

    private void applyFilter(ArrayList<FilterExhibitorData> filterTags) {
        // A null list becomes an empty one, so onAction always receives a list. With no extra in
        // the intent, no tags are applied.
        mFragment.onAction("TAG_INDEX_VISTOR", R.id.iv_main_tool_filter,
                filterTags == null ? new ArrayList<FilterExhibitorData>() : filterTags);
    }

    public void setVisitorCount(int count) {
        // The count goes into visitor_filter_count as text; for example, 12 is passed as "12".
        initSubTitleName(getString(R.string.visitor_filter_count, String.valueOf(count)));
    }

    public void showFilter() {
        // The picked tags come back through onActivityResult under REQUEST_FILTER.
        startActivityForResult(new Intent(this, FilterV2Activity.class).putExtra("pageId", 13), REQUEST_FILTER);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled result or one with no data leaves the current filter as it is.
        if (requestCode == REQUEST_FILTER && resultCode == RESULT_OK && data != null) {
            applyFilter(data.<FilterExhibitorData>getParcelableArrayListExtra(KEY_FILTER_TAGS));
        }
    }
}
