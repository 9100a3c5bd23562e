/*
 * Supplies a FragmentPagerAdapter with fragments from a list held by reference, so each page
 * position is the list index and the page count is the list's size.
 */
package com.brivomex.imaster.exhibit.message.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages a fixed list of fragments, one a page, in list order.
 */
public class MessagePagerAdapter extends FragmentPagerAdapter {

    private final List<Fragment> mFragments;

    public MessagePagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
