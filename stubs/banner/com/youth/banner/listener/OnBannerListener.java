// Stand-in for Banner (youth5201314)'s OnBannerListener: only the members this app calls.
package com.youth.banner.listener;

/** Told which page of a banner was tapped. */
public interface OnBannerListener {

    void OnBannerClick(int position);
}
