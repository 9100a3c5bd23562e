package com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.contract;

/**
 * The presenter side of the bind-exhibitor screen.
 */
public interface BasePresenter {

    void start();
}
