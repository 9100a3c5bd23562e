/*
 * Shows a full-screen popup whose receive button claims the given card numbers for the current
 * user through the voucher presenter. The presenter is created with this object as its view and
 * reports back through receiveCouponSuccess or receiveCouponFailed. Success sends the voucher-list
 * update broadcast and closes the popup; failure shows the message as a toast. showHintPop must be
 * called first, because it inflates the layout and sets the receive button. The Activity window is
 * dimmed while the popup is open and restored on dismissal.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.mine.voucher.VoucherContract;
import com.brivomex.imaster.exhibit.mine.voucher.presenter.VoucherPresenterImpl;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

import java.util.List;

/***************************************************
 * Describe :  可领取的优惠券弹框
 **************************************************/
public class ToReceivePop implements VoucherContract.VoucherView {
    private Context mContext;
    private PopupWindow mPop;
    private List<String> mCardNumberList;
    private Button receive;
    private String mMobile;
    private VoucherContract.VoucherPresenter mPresenter;

    public ToReceivePop(Context context, List<String> cardNumberList) {
        this.mContext =context;
        this.mCardNumberList = cardNumberList;
        // Requires user info to be present; the mobile number is read once here and reused for
        // every receive tap.
        mMobile = UserHelper.getInstance().getUserInfo().getMobile();
        mPop = new PopupWindow(mContext);
        //设置可以求否取得到焦点
        mPop.setFocusable(true);
        //设置半透明背景
        mPop.setBackgroundDrawable(new BitmapDrawable());
        //设置可以显示的view的宽高
        mPop.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPop.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Passing this makes the popup the target of the presenter's result callbacks.
        mPresenter = new VoucherPresenterImpl(this);
    }

    /**
     * 显示
     *
     * @param parent Caller
     */
    public void showHintPop(View parent) {
        // Inflates a new view on each call, replacing both the content and the receive button
        // reference.
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_to_receive_code_pop, null, false);
        receive = view.findViewById(R.id.receive);
        mPop.setContentView(view);
        initPop(parent, view);
        initView();
    }

    private void initView() {
        // Sends the same mobile and card list on each tap; the popup stays open until success is
        // reported.
        receive.setOnClickListener(view -> {
            mPresenter.receiveCoupon(mMobile, mCardNumberList);
        });
    }


    private void initPop(View parent, View view) {
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        view.setMinimumWidth(display.getWidth());
        view.setMinimumHeight(display.getHeight());
        //设置可以显示的View
        mPop.setContentView(view);
        // A null parent sets content without showing; if already showing, the method returns
        // before the listener is set again.
        if (null != mPop && null != parent) {
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            mPop.showAtLocation(parent, Gravity.CENTER, 0, 0);
        }
        if (null == mPop) {
            return;
        }
        // Restores full window opacity after any dismissal, including the back key and
        // dismissHintPop.
        mPop.setOnDismissListener(() -> bgAlpha(1f));

    }

    /**
     * 隐藏
     */
    public void dismissHintPop() {
        // Leaves alpha alone itself; the dismiss listener set in initPop restores it.
        if (null != mPop) {
            mPop.dismiss();
        }
    }


    /**
     * 让PopUpWiondow背景变成半透明，当PopUpWiondow消失时，恢复透明
     *
     * @param alpha 透明0-1
     */
    private void bgAlpha(float alpha) {
        // Casts mContext to Activity, so the popup needs an Activity context; 0.5f dims the window
        // and 1f restores it.
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow()
                .getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }


    @Override
    public void receiveCouponSuccess() {
        // Sends this action so receivers registered for it can react, then closes the popup.
        BroadcastHelper.getInstance().sendBroadcast(mContext, "com.voucher.list.update");
        dismissHintPop();
    }

    @Override
    public void receiveCouponFailed(String message) {
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * False when the popup has never been shown or has since been dismissed.
     */
    public boolean isShowing(){
        if(mPop != null && mPop.isShowing()){
            return true;
        }
        return false;
    }
}
