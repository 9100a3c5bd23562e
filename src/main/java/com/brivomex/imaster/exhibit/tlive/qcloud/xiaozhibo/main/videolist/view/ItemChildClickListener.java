/*
 * Routes taps on child views of TCVideoAdapter rows, reading the record at the tapped position
 * from the fragment's mDataSource. Row and invite taps open the live through AppConfig.openLive.
 * Share taps build one share URL from the record id and show a SharePopWindow anchored on the
 * fragment's rl_live_video_layout. The option picked there is passed to ShareUtils.share or
 * ShareLinkUtils.copyLink. Every branch returns early when ClickUtils.isFastClick reports a
 * repeated tap.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.view;

import android.view.View;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.widget.SharePopWindow;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.point.SingleClick;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter.TCVideoAdapter;
import com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.utils.TCLiveShareUtils;
import com.brivomex.imaster.exhibit.utils.ShareUtils;
import com.brivomex.imaster.exhibit.utils.ShareLinkUtils;

class ItemChildClickListener implements TCVideoAdapter.OnItemChildClickListener {
    /**
     * Source of mContext, mDataSource and rl_live_video_layout, which are package-private fields
     * of the fragment, so this listener must stay in the same package.
     */
    final TCWatchedVideoListFragment fragment;

    ItemChildClickListener(TCWatchedVideoListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SingleClick
    public void onItemChildClick(View view, int position) {
        switch (view.getId()) {
            case R.id.all_item_layout:
            // A tap on the whole row and a tap on the invite view fall through to the same
            // openLive call with the record id.
            case R.id.tv_live_exhibits_invite: {//现场人员邀请
                if (ClickUtils.isFastClick()) {
                    return;
                }
                AppConfig.openLive(fragment.mContext, fragment.mDataSource.get(position).getId(), false);
                break;
            }
            case R.id.ll_live_want: {//我要上直播
                if (ClickUtils.isFastClick()) {
                    return;
                }
                break;
            }
            case R.id.tl_live_share_bg: {//分享
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // Built once, before the popup opens, so the share and copy-link options both use
                // the same URL.
                final String shareUrl = TCLiveShareUtils.createShareUrl(fragment.mContext, String.valueOf(fragment.mDataSource.get(position).getId()));
                SharePopWindow sharePopWindow = new SharePopWindow(fragment.mContext, 1);
                sharePopWindow.show(fragment.rl_live_video_layout);
                // The record is looked up by position when an option is picked, not when the popup
                // opens, so it reads whatever record holds that position at that time.
                sharePopWindow.setOnItemClickListener((v, which) -> {
                    switch (which) {
                        case 0:
                        // Options 0 and 1 pass the option index through as the share target, with
                        // the record's image, name, description, the URL, the constant 3 and the
                        // id as a string.
                        case 1: {
                            ShareUtils.share(fragment.mContext, fragment.mDataSource.get(position).getShareImgUrl(), which,
                                    fragment.mDataSource.get(position).getLiveName(),
                                    fragment.mDataSource.get(position).getLiveDesc(),
                                    shareUrl,
                                    3, fragment.mDataSource.get(position).getId() + "");
                            break;
                        }
                        case 3: {//分享链接
                            ShareLinkUtils.copyLink(fragment.mContext, shareUrl);
                            break;
                        }
                    }
                });
                break;
            }
        }
    }
}
