package com.brivomex.imaster.exhibit.widget.drop;

/**
 * 下拉菜单打开或关闭
 */
public interface DropListener {

    /**
     * position: the index of the tab in the menu's tab bar, where tabs and their dividers take
     * turns (the tabs stand at 0, 2, 4...); isShow: whether its panel opened or closed.
     */
    void onSelectDropChange(int position, boolean isShow);
}
