/*
 * Turns each activity type into a tag view for a flow layout, showing its name.
 */
package com.brivomex.imaster.exhibit.widget.drop;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.LiveActivityTypeResponse;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 下拉菜单里的条件标签（活动类型）
 */
public class ConstellationAdapter extends TagAdapter<LiveActivityTypeResponse> {

    private final Context context;

    public ConstellationAdapter(Context context, List<LiveActivityTypeResponse> data) {
        super(data);
        this.context = context;
    }

    @Override
    public View getView(FlowLayout parent, int position, LiveActivityTypeResponse type) {
        // The layout's root must be a TextView for this cast. It is inflated without attaching,
        // because the flow layout adds the returned view itself.
        TextView tag = (TextView) LayoutInflater.from(context).inflate(R.layout.item_drop_down_tag, parent, false);
        tag.setText(type.getName());
        return tag;
    }
}
