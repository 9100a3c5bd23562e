package com.brivomex.imaster.exhibit.index.expandable.callback;

import android.view.View;

/**
 * Two callback shapes with the same arguments. groupPosition counts groups only, childPosition
 * counts within one group, and flatPosition counts every row in the adapter, groups and children
 * together.
 */
public interface ExpandableClickListeners {

    /**
     * Same parameters as ClickListener under different method names.
     */
    interface ClickCallback {

        /**
         * click child item
         *
         * @param groupPosition in adapter element group data list
         * @param childPosition in group's children data list
         * @param flatPosition  in adapter element data list
         * @param view          clicked view
         */
        void onChildClick(int groupPosition, int childPosition, int flatPosition,
                          View view);

        /**
         * click group item
         *
         * @param groupPosition in group data list
         * @param flatPosition  flat position
         * @param view          clicked view
         */
        void onGroupClick(int groupPosition, int flatPosition, View view);
    }

    /**
     * Same parameters as ClickCallback under different method names.
     */
    interface ClickListener {
        /**
         * click child item
         *
         * @param groupPosition in adapter element group data list
         * @param childPosition in group's children data list
         * @param flatPosition  in adapter element data list
         * @param view          clicked view
         */
        void onChildItemClick(int groupPosition, int childPosition, int flatPosition, View view);

        /**
         * click group item
         *
         * @param groupPosition in group data list
         * @param flatPosition  flat position
         * @param view          clicked view
         */
        void onGroupItemClick(int groupPosition, int flatPosition, View view);
    }
}
