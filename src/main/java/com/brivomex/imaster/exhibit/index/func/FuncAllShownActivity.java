/*
 * Shows the full list of home functions in a five-column grid. The list arrives as a serializable
 * ArrayList extra. It is shown with the same function adapter the home grid uses. A tap hands the
 * function at that grid position to ExhibitorNavigator.openFunc. Callers should use start, which
 * writes the extra in the form onCreate reads back.
 */
package com.brivomex.imaster.exhibit.index.func;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.entity.MainIndexFunc;
import com.brivomex.imaster.exhibit.index.adapter.IndexFunAdapter;
import com.brivomex.imaster.exhibit.utils.ExhibitorNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * Every home function when the home grid shows only the first ones; a tap opens it like on the
 * home page.
 */
public class FuncAllShownActivity extends EFBaseActivity {

    /**
     * The key that start writes the function list under and onCreate reads it back from.
     */
    private static final String EXTRA_FUNCTIONS = "functions";

    public static void start(Context context, List<MainIndexFunc> functions) {
        // The list is copied into an ArrayList, which is Serializable, because a plain List cannot
        // go into an Intent. The element type must itself be Serializable for the extra to be
        // written.
        context.startActivity(new Intent(context, FuncAllShownActivity.class)
                .putExtra(EXTRA_FUNCTIONS, new ArrayList<>(functions)));
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_func_all_shown);
        initToolbar(R.drawable.back, getString(R.string.index_func_all_title), true).setNavigationOnClickListener(v -> finish());
        // The unchecked cast holds because start stores an ArrayList of MainIndexFunc under this
        // key.
        final List<MainIndexFunc> functions = (List<MainIndexFunc>) getIntent().getSerializableExtra(EXTRA_FUNCTIONS);
        RecyclerView recyclerView = findViewById(R.id.rv_func_all);
        // Five cells per row. For example, twelve functions lay out as rows of 5, 5 and 2.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 5));
        IndexFunAdapter adapter = new IndexFunAdapter(this, functions);
        // The adapter and the click handler share one list, so the position the adapter reports
        // indexes the function that was tapped.
        adapter.setOnFunClickListener((position, holder) -> ExhibitorNavigator.openFunc(this, functions.get(position)));
        recyclerView.setAdapter(adapter);
    }
}
