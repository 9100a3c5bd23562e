/*
 * Callback told when a web page finishes loading, or fails with a message.
 */
package com.brivomex.imaster.exhibit.account.listener;

public interface WebPageListener {
    void onPageFinished();

    void onPageError(String msg);
}
