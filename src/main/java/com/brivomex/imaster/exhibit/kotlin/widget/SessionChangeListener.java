package com.brivomex.imaster.exhibit.kotlin.widget;

/**
 * Told when the user switches the exhibition session (本届 the current one, 往届 the past ones) a
 * list is shown for.
 */
public interface SessionChangeListener {

    void onAction(String sessionName);
}
