/*
 * Shows a full-screen, focusable popup holding one guide image chosen by an integer type, dims the
 * host Activity window while it is visible, and records in preferences that this guide has been
 * seen. The constructor inflates the layout, picks the image through initView and builds the
 * PopupWindow, and showGuidePop then displays it centred over a parent view. Tapping the image
 * calls dismissGuidePop. Every dismissal also runs the dismiss listener, which restores the window
 * alpha and stores true under the key that matches the type. The context must be an Activity,
 * because the dimming code casts it to one.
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

import com.brivomex.imaster.baselib.utils.storage.preference.PreferencesUtils;
import com.brivomex.imaster.exhibit.R;

import java.lang.ref.WeakReference;

/***************************************************
 * Describe :  首页引导类
 **************************************************/
public class GuideHintPop {
    protected Context mContext;
    private ImageView mGuideHintImage;
    private PopupWindow mPop;

    /**
     * Preference keys under which a true value marks each guide as shown; each pairs with the type
     * constant of the same suffix.
     */
    public static final String GUIDE_AUDIENCE_KEY = "guide_audience";
    public static final String GUIDE_EXHIBITOR_KEY = "guide_exhibitor";
    public static final String GUIDE_MESSAGE_KEY = "guide_message";
    public static final String GUIDE_HOME_KEY = "guide_home";
    public static final String GUIDE_MINE_KEY = "guide_mine";
    public static final String GUIDE_EXHIBIT_KEY = "guide_exhibit";


    /**
     * Type codes passed to the constructor; they choose both the image in initView and the
     * preference key written on dismissal.
     */
    public static final int GUIDE_AUDIENCE = 5;
    public static final int GUIDE_MINE = 4;
    public static final int GUIDE_EXHIBITOR = 3;
    public static final int GUIDE_EXHIBIT = 2;
    public static final int GUIDE_MESSAGE = 1;
    public static final int GUIDE_HOME = 0;

    public GuideHintPop(Context context, int type) {
        // get() is called at once, so mContext is the passed context itself; a null context leaves
        // mPop unset, and showGuidePop then returns without showing anything.
        this.mContext = new WeakReference<>(context).get();
        if (null == mContext) {
            return;
        }
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_guide_hint_pop, null);
        // ARGB colour with a low alpha byte, so the overlay is a faint dark tint over the screen
        // behind it.
        view.setBackgroundColor(Color.parseColor("#20000000"));

        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Sizing the root to the display makes the overlay cover the whole screen.
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight(display.getHeight());
        initView(view, type);
        mPop = new PopupWindow(mContext);
        //设置可以求否取得到焦点
        mPop.setFocusable(true);
        // Together with setFocusable(true), a background drawable lets the back key dismiss the
        // popup, which then runs the dismiss listener below.
        mPop.setBackgroundDrawable(new BitmapDrawable());
        //设置可以显示的view的内容
        mPop.setContentView(view);
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

        //设置弹窗消失监听器，窗口背景颜色变化
        mPop.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including the back key, so the guide is marked as seen
                // even if the image is never tapped; GUIDE_AUDIENCE is recorded only here.
                bgAlpha(1f); //恢复窗口背景
                if (type == GUIDE_HOME) {
                    PreferencesUtils.put(mContext, GUIDE_HOME_KEY, true);
                } else if (type == GUIDE_MESSAGE) {
                    PreferencesUtils.put(mContext, GUIDE_MESSAGE_KEY, true);
                } else if (type == GUIDE_EXHIBIT) {
                    PreferencesUtils.put(mContext, GUIDE_EXHIBIT_KEY, true);
                } else if (type == GUIDE_EXHIBITOR) {
                    PreferencesUtils.put(mContext, GUIDE_EXHIBITOR_KEY, true);
                } else if (type == GUIDE_MINE) {
                    PreferencesUtils.put(mContext, GUIDE_MINE_KEY, true);
                } else if (type == GUIDE_AUDIENCE) {
                    PreferencesUtils.put(mContext, GUIDE_AUDIENCE_KEY, true);
                }
            }
        });
    }

    /**
     * 初始化布局
     *
     * @param view 布局
     */
    private void initView(View view, int type) {
        // A type with no branch below, such as GUIDE_AUDIENCE, keeps whatever image the layout
        // itself defines.
        mGuideHintImage = view.findViewById(R.id.iv_guide_hint);
        if (type == GUIDE_HOME) {
            mGuideHintImage.setImageResource(R.drawable.sy_ts_img);
        } else if (type == GUIDE_MESSAGE) {
            mGuideHintImage.setImageResource(R.drawable.xx_ts_img);
        } else if (type == GUIDE_EXHIBIT) {
            mGuideHintImage.setImageResource(R.drawable.zplb_ts_img);
        } else if (type == GUIDE_EXHIBITOR) {
            mGuideHintImage.setImageResource(R.drawable.zslb_ts_img);
        } else if (type == GUIDE_MINE) {
            mGuideHintImage.setImageResource(R.drawable.wd_ts_img);
        }

        mGuideHintImage.setOnClickListener(
                view1 -> dismissGuidePop(type));
    }


    public void showGuidePop(View parent) {
        if (null == mPop) {
            return;
        }
        // Returning early avoids a second dimming pass and a second showAtLocation on a window
        // that is already open.
        if (mPop.isShowing()) {
            return;
        }
        // Halves the Activity window's opacity before the popup appears; the dismiss listener sets
        // it back to 1.
        bgAlpha(0.5f);
        mPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
    }

    /**
     * 隐藏
     */
    public void dismissGuidePop(int type) {
        if (null != mPop) {
            // dismiss() also fires the dismiss listener, so alpha and the type's key are set there
            // too; the steps below set the same values again.
            mPop.dismiss();
            //恢复窗口
            bgAlpha(1f);
            if (type == GUIDE_HOME) {
                PreferencesUtils.put(mContext, GUIDE_HOME_KEY, true);
            } else if (type == GUIDE_MESSAGE) {
                PreferencesUtils.put(mContext, GUIDE_MESSAGE_KEY, true);
            } else if (type == GUIDE_EXHIBIT) {
                PreferencesUtils.put(mContext, GUIDE_EXHIBIT_KEY, true);
            } else if (type == GUIDE_EXHIBITOR) {
                PreferencesUtils.put(mContext, GUIDE_EXHIBITOR_KEY, true);
            } else if (type == GUIDE_MINE) {
                PreferencesUtils.put(mContext, GUIDE_MINE_KEY, true);
            }
        }
    }

    /**
     * 让PopUpWiondow背景变成半透明，当PopUpWiondow消失时，恢复透明
     *
     * @param alpha 透明0-1
     */
    private void bgAlpha(float alpha) {
        // Casts mContext to Activity. lp.alpha is the whole window's opacity, for example 0.5f
        // while the popup is shown and 1f afterwards, and FLAG_DIM_BEHIND is added on each call.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

}
