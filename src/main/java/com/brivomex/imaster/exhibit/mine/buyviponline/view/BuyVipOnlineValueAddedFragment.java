package com.brivomex.imaster.exhibit.mine.buyviponline.view;

/**
 * The value-added tab: the package list and purchase of BuyVipOnlinePackageFragment, over the
 * value-added packages (its presenter loads orderType 1 for this view).
 */
public class BuyVipOnlineValueAddedFragment extends BuyVipOnlinePackageFragment {
}
