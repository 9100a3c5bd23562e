package com.brivomex.imaster.baselib.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.brivomex.imaster.exhibit.R;

/**
 * The share sheet at the bottom of the screen. Its items report their position to the listener:
 * 0 share to a chat friend, 1 share to the friends' circle (both through the system's share
 * sheet), 2 give it to an account (a voucher), 3 copy the link. Style 1 offers 0, 1 and 3, style 2
 * offers 0, 1 and 2.
 */
public class SharePopWindow extends PopupWindow {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public static final int POSITION_FRIEND = 0;
    public static final int POSITION_MOMENTS = 1;
    public static final int POSITION_GIVEN = 2;
    public static final int POSITION_LINK = 3;

    private OnItemClickListener mListener;

    public SharePopWindow(Context context, int style) {
        super(LayoutInflater.from(context).inflate(R.layout.pop_share, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        View root = getContentView();
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(true);
        bindItem(root.findViewById(R.id.ll_share_friend), POSITION_FRIEND);
        bindItem(root.findViewById(R.id.ll_share_moments), POSITION_MOMENTS);
        View given = root.findViewById(R.id.ll_share_given);
        given.setVisibility(style == 2 ? View.VISIBLE : View.GONE);
        bindItem(given, POSITION_GIVEN);
        View link = root.findViewById(R.id.ll_share_link);
        link.setVisibility(style == 1 ? View.VISIBLE : View.GONE);
        bindItem(link, POSITION_LINK);
        root.findViewById(R.id.tv_share_cancel).setOnClickListener(v -> dismiss());
    }

    private void bindItem(View item, final int position) {
        item.setOnClickListener(v -> {
            dismiss();
            if (mListener != null) {
                mListener.onItemClick(v, position);
            }
        });
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mListener = listener;
    }

    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
