package com.brivomex.imaster.exhibit.widget.nestedscroll;

import android.view.View;

/**
 * A page inside a nested-scroll host: the host scrolls getScrollableView (the list) and moves
 * getOtherView (the page's own tool bar above it) with it.
 */
public interface ScrollableContainer {

    View getScrollableView();

    View getOtherView();
}
