/*
 * Shows a full-screen popup with a title, a code string and a QR image loaded from a URL, and dims
 * the host activity while it is open. Callers build it with the texts and URL, then call
 * showHintPop with an anchor. That method inflates the layout, finds the views, shows the window,
 * and only then fills the texts, starts a background HandlerThread and loads the image. Closing
 * through the shut-down icon or through any other dismissal restores the window alpha and tears
 * down the handlers, the thread and any bitmap. The context must be an Activity because dimming
 * casts it.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindString;

import com.bumptech.glide.Glide;
import com.brivomex.imaster.exhibit.R;

public class CardWritePop {
    private Context mContext;
    private PopupWindow mPop;
    private String title;
    private String Qcode;
    private String mQrCodeUrl;
    private HandlerThread mHandlerThread;
    private Handler mHandler;
    private ImageView imShutdown;
    TextView tvTitlePop;
    ImageView imQcodePop;
    TextView tvCodePop;
    TextView tvDatePop;
    private Bitmap mQrBitmap;

    @BindString(R.string.qr_code_tip_create_qr)
    String mTipCreateQRCodeFail;

    @SuppressLint("HandlerLeak")
    private Handler mMainHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                imQcodePop.setImageBitmap(mQrBitmap);
            }
        }
    };

    /**
     * Only configures the window here; nothing is inflated or shown until showHintPop. The popup
     * is focusable and fills the parent, and a background drawable is set so that touches outside
     * it can dismiss it.
     */
    public CardWritePop(Context context, String title, String code, String codeUrl) {
        mContext = context;
        this.title = title;
        this.Qcode = code;
        this.mQrCodeUrl = codeUrl;
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        mPop.setWidth((int)ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight((int)ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setOutsideTouchable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
    }


    public void showHintPop(View anchor) {
        // Inflated with a null parent, so the layout's root parameters are dropped; initPop makes
        // up for this by forcing the minimum size to the display size.
        View content = LayoutInflater.from(mContext).inflate(R.layout.view_card_write_code_pop, null, false);
        tvTitlePop = (TextView) content.findViewById(R.id.pop_card_write_title);
        imQcodePop = (ImageView) content.findViewById(R.id.pop_card_write_qcode);
        tvCodePop = (TextView) content.findViewById(R.id.pop_card_write_code);
        tvDatePop = (TextView) content.findViewById(R.id.pop_card_write_date);
        imShutdown = (ImageView) content.findViewById(R.id.pop_shut_down);
        // The views must be looked up before this call, because initView writes into them right
        // after the window is shown.
        initPop(anchor, content);
        initView();
    }

    private void initView() {
        // A new thread is created on every show; release quits it and clears the field, so each
        // show/dismiss cycle owns exactly one thread.
        mHandlerThread = new HandlerThread("qrThread");
        mHandlerThread.start();
        mHandler = new Handler(mHandlerThread.getLooper());
        tvTitlePop.setText(title);
        tvCodePop.setText(Qcode);

        createQrCode(mQrCodeUrl);
        imShutdown.setOnClickListener(view -> dismissHintPop());
    }

    private void initPop(View anchor, View content) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        // Setting the minimum size to the display size makes the content cover the whole screen,
        // matching the MATCH_PARENT window.
        content.setMinimumWidth(display.getWidth());
        content.setMinimumHeight(display.getHeight());
        mPop.setContentView(content);
        if ((mPop != null) && (anchor != null)) {
            // If the popup is already showing, this return also skips registering the dismiss
            // listener below.
            if (mPop.isShowing()) {
                return;
            }
            // Dims the activity before showing; every close path resets alpha to 1.
            bgAlpha(0.5f);
            mPop.showAtLocation(anchor, Gravity.CENTER, 0, 0);
        }

        // Covers closes that do not go through dismissHintPop, such as an outside touch or the
        // back key, so the alpha is restored and resources are freed in those cases too.
        mPop.setOnDismissListener(() -> {
            bgAlpha(1);
            release();
        });
    }

    public void dismissHintPop() {
        if (mPop != null) {
            mPop.dismiss();
            // mPop.dismiss() already fires the listener above, so the alpha reset and release run
            // twice. Release tolerates this because its steps are null-guarded or clear their
            // fields.
            bgAlpha(1.0f);
            release();
        }
    }

    private void bgAlpha(float alpha) {
        // Throws ClassCastException if the popup was built with a non-Activity context.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    private void createQrCode(String url) {
        // A null or empty URL shows the bg_nocode drawable straight away. Otherwise Glide shows
        // the same drawable while loading and on failure, and loads from the field, which initView
        // passes as url anyway.
        if (TextUtils.isEmpty(url)) {
            imQcodePop.setImageResource(R.drawable.bg_nocode);
        } else {
            Glide.with(mContext)
                    .load(mQrCodeUrl)
                    .placeholder(R.drawable.bg_nocode)
                    .error(R.drawable.bg_nocode)
                    .crossFade()
                    .into((imQcodePop));
        }
    }

    /**
     * Pending work is cleared from both handlers before the thread's looper is quit. The bitmap is
     * recycled last and nulled so a second call does not recycle it again.
     */
    private void release() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMainHandler != null) {
            mMainHandler.removeCallbacksAndMessages(null);
        }
        if (mHandlerThread != null) {
            mHandlerThread.quit();
            mHandlerThread = null;
        }
        if (null != mQrBitmap) {
            mQrBitmap.recycle();
            mQrBitmap = null;
        }

    }
}
