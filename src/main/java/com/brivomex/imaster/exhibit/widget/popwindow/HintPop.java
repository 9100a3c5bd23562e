/*
 * Shows one of two full-screen prompt popups over a dimmed Activity window, chosen by a type
 * value. The constructor configures one reusable PopupWindow. showHintPop inflates the layout for
 * the type, hands it to initPop to display, and then wires the action button and the close icon.
 * Both controls dismiss the popup and save the caller's key as shown through SharePreferHelper.
 * The action button also starts EditExhibitActivity or UserInfoActivity. The context must be an
 * Activity, since bgAlpha casts it.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.account.view.activity.UserInfoActivity;
import com.brivomex.imaster.exhibit.mine.manageexhibit.view.EditExhibitActivity;

import java.lang.ref.WeakReference;

public class HintPop{
    private Context mContext;
    private PopupWindow mPop;
    /**
     * Type values for showHintPop; any other value inflates and shows nothing.
     */
    public static final int UPLOAD_EXHIBIT_KEY = 0;
    public static final int COMPLETE_INFO_KEY = 1;

    public HintPop(Context context) {
        // get() runs at once, so mContext is the passed context; it must be an Activity for
        // bgAlpha and startActivity to work here.
        this.mContext = new WeakReference<>(context).get();
        mPop = new PopupWindow(mContext);
        //设置可以求否取得到焦点
        mPop.setFocusable(true);
        //设置半透明背景
        mPop.setBackgroundDrawable(new BitmapDrawable());
        //设置可以显示的view的宽高
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        //设置弹窗外点击不可消失
        mPop.setOutsideTouchable(false);
    }

    /**
     * 显示
     * @param parent Caller
     */
    public void showHintPop(View parent,int type,String key){
        if(type == UPLOAD_EXHIBIT_KEY){
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_upload_exhibit_hint_pop,null,false);
            TextView mHint = view.findViewById(R.id.immediately_upload);
            ImageView colose = view.findViewById(R.id.iv_close);
            // The popup is shown before its listeners are attached; taps are handled only after
            // this method returns, so they are already wired by then.
            initPop(parent,view);
            mHint.setOnClickListener(view1 -> {
                if(null != mPop){
                    bgAlpha(1f);
                    mPop.dismiss();
                }
                // Saves the caller's key as shown whichever control closes the popup, then opens
                // the editing screen.
                SharePreferHelper.saveHintPopIsShow(key,true);
                mContext.startActivity(new Intent(mContext, EditExhibitActivity.class));
            });
            colose.setOnClickListener(view2 -> {
                if(null != mPop){
                    bgAlpha(1f);
                    mPop.dismiss();
                }
                SharePreferHelper.saveHintPopIsShow(key,true);
            });
        }else if(type == COMPLETE_INFO_KEY){
            View view = LayoutInflater.from(mContext).inflate(R.layout.view_complete_info_hint_pop,null,false);
            TextView mHint = view.findViewById(R.id.immediately_complete);
            ImageView colose = view.findViewById(R.id.iv_close);
            initPop(parent,view);
            mHint.setOnClickListener(view1 -> {
                if(null != mPop){
                    bgAlpha(1f);
                    mPop.dismiss();
                }
                SharePreferHelper.saveHintPopIsShow(key,true);
                Intent intent = new Intent(mContext, UserInfoActivity.class);
                intent.putExtra("pageId",11);
                mContext.startActivity(intent);
            });
            colose.setOnClickListener(view2 -> {
                if(null != mPop){
                    bgAlpha(1f);
                    mPop.dismiss();
                }
                SharePreferHelper.saveHintPopIsShow(key,true);
            });
        }
    }

    private void initPop(View parent,View view){
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        // Sizing the root to the display makes the overlay fill the screen.
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight(display.getHeight());
        //设置可以显示的View
        mPop.setContentView(view);
        // With a null parent the content is set but nothing is shown; if the popup is already
        // showing, the method returns before the dismiss listener is set again.
        if(null != mPop && null != parent){
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            mPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        // Back-key dismissal goes through this listener, so alpha is restored even when neither
        // button is tapped.
        mPop.setOnDismissListener(() -> bgAlpha(1f));

    }
    /**
     * 隐藏
     */
    public void dismissHintPop(){
        if(null != mPop){
            mPop.dismiss();
            //恢复窗口
            bgAlpha(1f);
        }
    }
    /**
     * 让PopUpWiondow背景变成半透明，当PopUpWiondow消失时，恢复透明
     * @param alpha 透明0-1
     */
    private void bgAlpha(float alpha){
        // Casts mContext to Activity; 0.5f dims the whole window while shown and 1f restores full
        // opacity.
        WindowManager.LayoutParams lp = ((Activity)mContext).getWindow()
                .getAttributes();
        lp.alpha = alpha;
        ((Activity)mContext).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity)mContext).getWindow().setAttributes(lp);
    }


}
