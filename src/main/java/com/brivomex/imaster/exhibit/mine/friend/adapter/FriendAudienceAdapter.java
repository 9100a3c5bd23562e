/*
 * Binds one friend row for each AudienceListData item. The list library calls convert, which loads
 * the avatar, fills name, company and title, then rebuilds the label area. Each label group
 * becomes a heading plus a TagFlowLayout whose TagAdapter inflates one chip per tag string. Rows
 * are recycled, so the label area is cleared before groups are added.
 */
package com.brivomex.imaster.exhibit.mine.friend.adapter;

import android.support.annotation.Nullable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.brivomex.imaster.baselib.utils.ListUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.AudienceListData;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

/**
 * 我的-观众好友adapter
 */
public class FriendAudienceAdapter extends BaseQuickAdapter<AudienceListData, BaseViewHolder> {

    public FriendAudienceAdapter(@Nullable List<AudienceListData> data) {
        super(R.layout.list_item_friend_audience, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AudienceListData item) {
        bindAudience(helper, item);
    }

    protected void bindAudience(BaseViewHolder helper, AudienceListData item) {
        CircleImageView civLogo = (CircleImageView) helper.getView(R.id.iv_friend_audience_item_logo);
        // The same default drawable is used while loading and on error, so a failed load still
        // shows an avatar.
        Glide.with(mContext)
                .load(item.getHeadPortrait())
                .placeholder(R.drawable.mrzstx_img)
                .crossFade()
                .error(R.drawable.mrzstx_img)
                .into(civLogo);

        helper.setText(R.id.tv_friend_audience_item_name, item.getPsjName())
                .setText(R.id.tv_friend_audience_item_corp, item.getPsjComName())
                .setText(R.id.tv_friend_audience_item_title, item.getPsjRank());

        AutoLinearLayout llLabelRoot = helper.getView(R.id.ll_label_root);
        // A recycled holder may still carry groups from the item it showed before; without this
        // clear, old labels would pile up beside the new ones.
        llLabelRoot.removeAllViews();
        addLabelGroups(llLabelRoot, item.getAllLabels());
    }

    /**
     * Each pair's first is the group title and its second is the tag list, so two pairs give two
     * heading-plus-tags blocks in list order. Nothing is added when the list is empty.
     */
    private void addLabelGroups(ViewGroup labelRoot, List<Pair<String, List<String>>> labels) {
        if (!ListUtils.isEmpty(labels)) {
            final int groupCount = labels.size();
            for (int i = 0; i < groupCount; i ++ ) {
                Pair<String, List<String>> pair = labels.get(i);

                // Inflated with a null parent, so the layout params on the group layout's root are
                // ignored; addView supplies the parent afterwards.
                View groupView = LayoutInflater.from(mContext).inflate(R.layout.item_exhibitor_label_second, null);
                final TextView tvGroupName = groupView.findViewById(R.id.tv_item_label_name);
                final TagFlowLayout tagLayout = groupView.findViewById(R.id.tag_item_label_tag);

                tvGroupName.setText(pair.first);

                setupTags(pair.second, tagLayout);

                labelRoot.addView(groupView);
            }
        }
    }


    private void setupTags(List<String> labels, TagFlowLayout tagLayout) {
        final LayoutInflater inflater = LayoutInflater.from(mContext);
        tagLayout.setAdapter(new TagAdapter<String>(labels) {

            @Override
            public View getView(FlowLayout layout, int position, String label) {
                return inflateLabel(layout, position, label);
            }

            private View inflateLabel(FlowLayout layout, int position, String label) {
                // Inflated against tagLayout with attachToRoot false, so the chip keeps its layout
                // params while the flow layout attaches it itself.
                final View view = inflater.inflate(R.layout.item_follow_label, tagLayout, false);

                TextView tvName = view.findViewById(R.id.tv_gzname);
                tvName.setText(label);

                return view;
            }
        });

        // 不允许选中
        tagLayout.setClickable(false);
    }
}
