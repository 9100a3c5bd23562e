/*
 * Helpers for the home tab: openHome builds MainActivity and returns it once the rv_main_func grid
 * holds ten items, and tapFunction clicks the grid cell whose name text equals a given title.
 */
package com.brivomex.imaster.exhibit.index;

import static org.junit.Assert.fail;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.Screens;
import com.brivomex.imaster.exhibit.main.view.MainActivity;

import org.robolectric.Robolectric;

/**
 * The home tab (the first tab of MainActivity) once its configuration has arrived.
 */
public final class HomeScreens {

    private HomeScreens() {
    }

    public static MainActivity openHome() throws InterruptedException {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The grid may not be found yet while polling, so it is null-checked; ten items are the
        // nine functions plus "All" shown to a visitor.
        Screens.waitFor(() -> main.findViewById(R.id.rv_main_func) != null
                && ((RecyclerView) main.findViewById(R.id.rv_main_func)).getAdapter().getItemCount() == 10);
        return main;
    }

    /**
     * Taps the home function with this title.
     */
    public static void tapFunction(MainActivity main, String title) {
        RecyclerView grid = main.findViewById(R.id.rv_main_func);
        // Screens.layout runs before the scan so that the grid's cells exist as child views to
        // read.
        Screens.layout(grid);
        // Only attached child views are searched, not the adapter's items, so a title outside the
        // laid-out cells is not found.
        for (int i = 0; i < grid.getChildCount(); i++) {
            View cell = grid.getChildAt(i);
            if (title.contentEquals(((TextView) cell.findViewById(R.id.index_item_fun_tv_name)).getText())) {
                cell.performClick();
                // Screens.idle after the click lets the work the click posted run before control
                // returns to the test.
                Screens.idle();
                return;
            }
        }
        // This is reached only when no laid-out cell has the title, and it fails the test with
        // that title.
        fail("no home function " + title);
    }
}
