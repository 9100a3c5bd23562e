package com.brivomex.imaster.exhibit.common.mvp.view;

/**
 * Marks a screen that a common.mvp BasePresenter reports to; each contract adds its own callbacks.
 */
public interface BaseView {
}
