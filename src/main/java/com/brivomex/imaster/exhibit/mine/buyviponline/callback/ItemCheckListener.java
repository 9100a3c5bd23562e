/*
 * Callback that receives the position of a list item the user chose.
 */
package com.brivomex.imaster.exhibit.mine.buyviponline.callback;

public interface ItemCheckListener {

    void onItemChecked(int position);
}
