/*
 * Shows plain strings in a drop-down's single-choice list. The checked row is coloured with the
 * theme colour and the others dark grey. TextListAdapter builds the rows from the strings, and
 * setCheckItem moves the mark and redraws the list.
 */
package com.brivomex.imaster.exhibit.widget.drop;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.widget.TextListAdapter;

import java.util.List;

/**
 * 下拉菜单里的单选列表，选中项用主题色
 */
public class GirdDropDownAdapter extends TextListAdapter<String> {

    /**
     * Starts at 0, so the first row shows as checked before anything is picked.
     */
    private int checkItemPosition = 0;

    public GirdDropDownAdapter(Context context, List<String> list) {
        super(list, R.layout.item_drop_down_list);
    }

    public void setCheckItem(int position) {
        checkItemPosition = position;
        notifyDataSetChanged();
    }

    @Override
    protected CharSequence textOf(String item) {
        return item;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView text = (TextView) super.getView(position, convertView, parent);
        text.setTextColor(position == checkItemPosition ? ThemeUtils.getThemeColor() : Color.parseColor("#333333"));
        return text;
    }
}
