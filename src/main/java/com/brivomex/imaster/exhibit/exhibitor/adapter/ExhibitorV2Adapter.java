/*
 * Binds each exhibitor row of a BaseQuickAdapter list. convert fills the name, booth, live mark
 * and logo, hands the label tags to bindTags and the three-slot media strip to bindMedia, then
 * sets the action buttons. The fold state of each row lives in mUnfolded, keyed by exhibitor id,
 * so it follows an exhibitor when the data list is reordered. toggleTags flips that state and
 * rebinds only its row, while setShowActions rebinds every row. Child-view clicks are only
 * registered here; they are delivered through the adapter's item-child click callback with the row
 * position.
 */
package com.brivomex.imaster.exhibit.exhibitor.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.ExhibitorListData;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Rows of the exhibitor list: logo, name, booth, label tags (folded to MAX_FOLDED_TAGS until the
 * row is unfolded), the media strip (video or first image, then two images) and the collect,
 * invite and message buttons.
 */
public class ExhibitorV2Adapter extends BaseQuickAdapter<ExhibitorListData, BaseViewHolder> {

    /**
     * Number of labels shown while a row is folded; a row with this many labels or fewer never
     * shows the fold switch.
     */
    public static final int MAX_FOLDED_TAGS = 3;

    private final Context mHost;
    /**
     * Ids of the exhibitors whose tags are unfolded.
     */
    private final Set<String> mUnfolded = new HashSet<>();
    private boolean mShowActions = true;

    public ExhibitorV2Adapter(Context context, List<ExhibitorListData> data) {
        super(R.layout.list_item_main_exhibitor_v2, data);
        mHost = context;
    }

    /**
     * Whether rows show the collect, invite and message buttons (true unless set).
     */
    public void setShowActions(boolean show) {
        mShowActions = show;
        notifyDataSetChanged();
    }

    /**
     * Folds or unfolds the tags of the row at position.
     */
    public void toggleTags(int position) {
        ExhibitorListData item = getData().get(position);
        // Set.remove returns false when the id was absent, so this one test both folds an unfolded
        // row and unfolds a folded one.
        if (!mUnfolded.remove(item.getId())) {
            mUnfolded.add(item.getId());
        }
        notifyItemChanged(position);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExhibitorListData item) {
        // The display name falls back to getName when getAtrName is null or empty.
        helper.setText(R.id.tv_exhibitor_item_name, TextUtils.isEmpty(item.getAtrName()) ? item.getName() : item.getAtrName());
        helper.setText(R.id.tv_exhibitor_item_booth, joinBooth(item.getPavilionCode(), item.getBthCode()));
        helper.setGone(R.id.tv_exhibitor_item_live, item.isLiveState());
        loadImage(item.getAtrLogo(), (ImageView) helper.getView(R.id.iv_exhibitor_item_logo));

        bindTags(helper, item);
        bindMedia(helper, item);

        // setGone makes the view VISIBLE when the flag is true and GONE otherwise; here it covers
        // the whole button row.
        helper.setGone(R.id.ll_item_actions, mShowActions);
        helper.setText(R.id.tv_collection, mHost.getString(item.getCollected() ? R.string.exhibitor_item_collected : R.string.exhibitor_item_collect));
        ((TextView) helper.getView(R.id.tv_collection)).setCompoundDrawablesWithIntrinsicBounds(
                item.getCollected() ? R.drawable.zpxq_collectioned_icon : R.drawable.zpxq_collection_icon, 0, 0, 0);
        helper.setText(R.id.tv_exhibitor_item_invite, mHost.getString(item.isInvite() ? R.string.exhibitor_item_invited : R.string.exhibitor_item_invite));
        // Once the exhibitor is invited, the invite button is disabled and can no longer be
        // tapped.
        helper.getView(R.id.tv_exhibitor_item_invite).setEnabled(!item.isInvite());

        // Clicks on these child views are reported through the adapter's item-child click callback
        // together with the row position.
        helper.addOnClickListener(R.id.rl_collection)
                .addOnClickListener(R.id.tv_exhibitor_item_invite)
                .addOnClickListener(R.id.tv_exhibitor_item_message)
                .addOnClickListener(R.id.tv_item_tag_switch)
                .addOnClickListener(R.id.fl_item_video_root)
                .addOnClickListener(R.id.iv_item_image_second)
                .addOnClickListener(R.id.iv_item_image_third);
    }

    private void bindTags(BaseViewHolder helper, ExhibitorListData item) {
        List<String> labels = item.getLabels();
        boolean hasTags = labels != null && !labels.isEmpty();
        helper.setGone(R.id.ll_item_tags, hasTags);
        if (!hasTags) {
            return;
        }
        boolean unfolded = mUnfolded.contains(item.getId());
        boolean foldable = labels.size() > MAX_FOLDED_TAGS;
        // Example: five folded labels show the first three, joined as "a · b · c", and the switch
        // reads unfold; unfolded, all five show. With three labels or fewer, every label shows and
        // the switch is gone.
        int shown = unfolded || !foldable ? labels.size() : MAX_FOLDED_TAGS;
        helper.setText(R.id.tv_item_tags, TextUtils.join(" · ", labels.subList(0, shown)));
        helper.setGone(R.id.tv_item_tag_switch, foldable);
        helper.setText(R.id.tv_item_tag_switch, mHost.getString(unfolded ? R.string.exhibitor_item_tags_fold : R.string.exhibitor_item_tags_unfold));
    }

    /**
     * With a video, the first slot plays it and images 0 and 1 follow; without one, images 0, 1
     * and 2 fill the three slots.
     */
    private void bindMedia(BaseViewHolder helper, ExhibitorListData item) {
        List<String> urls = item.getImageUrls();
        int imageCount = urls == null ? 0 : urls.size();
        boolean video = item.isVideoExist();
        helper.setGone(R.id.ll_item_media, video || imageCount > 0);
        helper.setGone(R.id.iv_item_video_play, video);
        // offset is the index of the image placed in the second slot. Example with urls [a, b, c]:
        // with a video, the first slot gets the placeholder plus the play mark, then a and b;
        // without a video, the slots get a, b and c.
        int offset = video ? 0 : 1;
        loadImage(video ? null : url(urls, 0), (ImageView) helper.getView(R.id.iv_item_image_first));
        loadImage(url(urls, offset), (ImageView) helper.getView(R.id.iv_item_image_second));
        loadImage(url(urls, offset + 1), (ImageView) helper.getView(R.id.iv_item_image_third));
        // setVisible leaves an empty slot INVISIBLE, so it keeps its space; a single image without
        // a video hides both the second and third slots.
        helper.setVisible(R.id.iv_item_image_second, url(urls, offset) != null);
        helper.setVisible(R.id.iv_item_image_third, url(urls, offset + 1) != null);
    }

    private static String url(List<String> urls, int index) {
        // A null list or an out-of-range index yields null, which loadImage turns into the
        // placeholder.
        return urls != null && index < urls.size() ? urls.get(index) : null;
    }

    private void loadImage(String url, ImageView view) {
        // A null or empty URL skips Glide and sets the placeholder directly; otherwise Glide shows
        // the same drawable while loading and on error.
        if (TextUtils.isEmpty(url)) {
            view.setImageResource(R.drawable.icon_placeholder_rectangle_bg);
            return;
        }
        Glide.with(mHost).load(url).placeholder(R.drawable.icon_placeholder_rectangle_bg)
                .error(R.drawable.icon_placeholder_rectangle_bg).into(view);
    }

    /**
     * Example: "A1" and "102" give "A1 102"; either part alone gives just that part; both empty
     * give "".
     */
    private static String joinBooth(String pavilion, String booth) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(pavilion)) text.append(pavilion);
        if (!TextUtils.isEmpty(booth)) {
            if (text.length() > 0) text.append(' ');
            text.append(booth);
        }
        return text.toString();
    }
}
