/*
 * Binds each live record to a list row: cover, state label, name, anchor with date and time, want
 * and watch counts, and the want icon colour. Taps on the row and on its want, share and invite
 * controls all go through one child click listener, together with the row's position.
 */
package com.brivomex.imaster.exhibit.tlive.qcloud.xiaozhibo.main.videolist.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.RecordsBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 直播列表条目：封面、状态、名称、主播、想看、观看数、分享、进入
 */
public class TCVideoAdapter extends BaseQuickAdapter<RecordsBean, BaseViewHolder> {

    /**
     * A click on the row or one of its buttons, with the row's position.
     */
    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    public TCVideoAdapter(List<RecordsBean> data, Context context) {
        super(R.layout.item_live_video, data);
        mContext = context;
    }

    public void setOnItemChildClickListener(final OnItemChildClickListener listener) {
        // The cast selects the library's three-argument listener overload rather than this class's
        // method of the same name, so the call sets the library listener instead of calling
        // itself.
        setOnItemChildClickListener((BaseQuickAdapter.OnItemChildClickListener) (adapter, view, position) ->
                listener.onItemChildClick(view, position));
    }

    @Override
    public long getItemId(int position) {
        // Positions past the data get the id -1 - position, so position 5 gives -6; these ids are
        // negative and differ from one another.
        return position < mData.size() ? mData.get(position).getId() : -1 - position;
    }

    @Override
    protected void convert(BaseViewHolder helper, RecordsBean item) {
        Glide.with(mContext).load(item.getLiveImgUrl()).placeholder(R.drawable.none_data).into((ImageView) helper.getView(R.id.iv_live_item_image));
        // State 2 shows the living label, 3 the playback label, and any other value the
        // not-yet-played label. The want icon takes the theme colour when wantLive is 1 and grey
        // otherwise.
        helper.setText(R.id.tv_live_item_state, mContext.getString(item.getLiveState() == 2 ? R.string.live_living_
                        : item.getLiveState() == 3 ? R.string.live_playback : R.string.live_unplay_))
                .setText(R.id.tv_live_item_name, item.getLiveName())
                .setText(R.id.tv_live_item_anchor, item.getAnchorName() + "  " + item.getMonthDay() + " " + item.getDayTime())
                .setText(R.id.tv_live_item_want_count, String.valueOf(item.getLiveWantCount()))
                .setText(R.id.tv_live_item_watch_count, mContext.getString(R.string.live_item_watch_count, item.getLiveWatchCount()))
                .setTextColor(R.id.tv_live_item_want_icon, item.getWantLive() == 1 ? ThemeUtils.getThemeColor() : 0xFF999999)
                .addOnClickListener(R.id.all_item_layout)
                .addOnClickListener(R.id.ll_live_want)
                .addOnClickListener(R.id.tl_live_share_bg)
                .addOnClickListener(R.id.tv_live_exhibits_invite);
    }
}
