/*
 * Implements the image picker's ITipDialogShow by showing a centred face-verification guide image
 * over full-screen content, dimming the host activity. Each showTips call rebuilds the popup
 * through initData, unless the anchor is null, its activity is finishing, or a popup is already
 * showing. Tapping the image, any dismissal of the window, and onDismiss all lead to
 * dismissGuidePop, which closes the window and restores the window alpha.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.brivomex.imaster.exhibit.R;
import com.lzy.imagepicker.ITipDialogShow;

import java.lang.ref.WeakReference;

public class FacePopWindow implements ITipDialogShow {

    private PopupWindow mPop;
    private ImageView mGuideHintImage;
    protected Context mContext;
    public static final int GUIDE_FACE_VERIFY = 1;

    private void initData(Context context) {
        // get() returns the context straight away, so this is a strong reference; the null check
        // only catches a null argument.
        mContext = new WeakReference<Context>(context).get();
        if (mContext == null) {
            return;
        }

        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_guide_hint_pop, null);
        contentView.setBackgroundColor(Color.parseColor("#20000000"));
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // The minimum size is taken from the display so the backdrop covers the screen even though
        // the window wraps its content.
        contentView.setMinimumWidth(display.getWidth());
        contentView.setMinimumHeight(display.getHeight());
        initView(contentView);
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setContentView(contentView);
        mPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Restores the alpha when the window closes by outside touch or back key, not only
                // through the image tap.
                dismissGuidePop();
            }
        });
    }

    private void initView(View contentView) {
        mGuideHintImage = (ImageView) contentView.findViewById(R.id.iv_guide_hint);
        mGuideHintImage.setImageResource(R.drawable.bg_face_verify);
        mGuideHintImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissGuidePop();
            }
        });
    }

    @Override
    public void showTips(View anchor) {
        if (anchor == null) {
            return;
        }
        Context context = anchor.getContext();
        // A finishing activity can no longer host a window, so nothing is shown for it.
        if (context != null && context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return;
            }
        }
        if (mPop != null && mPop.isShowing()) {
            return;
        }
        // The popup is rebuilt from the anchor's context on every show, which must be an Activity
        // for bgAlpha to work.
        initData(anchor.getContext());
        if (mPop != null) {
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            mPop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }
    }

    @Override
    public void onDismiss() {
        dismissGuidePop();
    }

    public void dismissGuidePop() {
        if (mPop != null) {
            mPop.dismiss();
            bgAlpha(1.0f);
        }
    }

    private void bgAlpha(float alpha) {
        // Throws ClassCastException if the anchor's context is not an Activity.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

}
