/*
 * Holds the view passed at construction and does nothing when started; no other behavior is
 * defined here.
 */
package com.brivomex.imaster.exhibit.account.presenter;

import com.brivomex.imaster.exhibit.account.EmptyContract;

public class AccountPresenter implements EmptyContract.EmptyPresenter {
    private EmptyContract.EmptyView view;

    public AccountPresenter(EmptyContract.EmptyView view) {
        this.view = view;
    }


    @Override
    public void start() {

    }
}
