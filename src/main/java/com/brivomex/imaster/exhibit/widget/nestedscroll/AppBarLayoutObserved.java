package com.brivomex.imaster.exhibit.widget.nestedscroll;

/**
 * A page whose header can be expanded or collapsed tells its state (IndexFragment.STATUS_EXPANDED
 * or STATUS_COLLAPSED) to the views scrolling inside it.
 */
public interface AppBarLayoutObserved {

    int getAppBarLayoutStatus();
}
