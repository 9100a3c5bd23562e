/*
 * Shows a dropdown next to an anchor that offers two actions: dialing the customer-service phone
 * number once CALL_PHONE is granted, and opening an IM chat with a support account. isIMShown and
 * isPhoneShown must be called before showHintPop, which reads the flags when it inflates the
 * layout. The chat path uses cached data when it holds an account. Otherwise it starts a
 * CustomerServiceLoader with this object as listener, and onCallCenterAccountLoadSuccess continues
 * into toChat. The host activity is dimmed while the popup is open, so the context must be an
 * Activity.
 */
package com.brivomex.imaster.exhibit.widget.popwindow;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.widget.PopupWindowCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.common.contract.CallCenterRequests;
import com.brivomex.imaster.exhibit.common.presenter.CustomerServiceLoader;
import com.brivomex.imaster.exhibit.config.AppConfig;
import com.brivomex.imaster.exhibit.data.EFDBHelper;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.brivomex.imaster.moblib.ChatClient;
import com.brivomex.imaster.moblib.ui.ChatActivity;

import java.lang.ref.WeakReference;

public class CustomerServicePop implements CallCenterRequests.CallCenterListener {

    Context mContext;
    private PopupWindow mPop;
    private boolean mIsIMShown = true;
    private boolean mIsPhoneShown = true;


    public CustomerServicePop(Context context) {
        // get() is called immediately, so mContext ends up as an ordinary strong reference to the
        // same context.
        mContext = new WeakReference<>(context).get();
        mPop = new PopupWindow(mContext);
        mPop.setFocusable(true);
        mPop.setBackgroundDrawable(new BitmapDrawable());
        // WRAP_CONTENT here is what makeDropDownMeasureSpec turns into UNSPECIFIED when measuring
        // before showing.
        mPop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPop.setOutsideTouchable(true);
    }


    public void isIMShown(boolean isShow) {
        mIsIMShown = isShow;
    }

    public void isPhoneShown(boolean isShow) {
        mIsPhoneShown = isShow;
    }


    public void showHintPop(View anchor) {
        View content = LayoutInflater.from(mContext).inflate(R.layout.view_customer_service_pop, null, false);
        TextView tvCallPop = (TextView) content.findViewById(R.id.tv_call_customer_service);
        TextView tvOnlinePop = (TextView) content.findViewById(R.id.tv_online_customer_service);
        if (!mIsIMShown) {
            tvOnlinePop.setVisibility(View.GONE);
        }
        if (!mIsPhoneShown) {
            tvCallPop.setVisibility(View.GONE);
        }
        initPop(anchor, content);
        tvCallPop.setOnClickListener(view -> {

            // The popup is dismissed before the fast-click check, so even a repeated tap closes
            // it.
            if (mPop != null) {
                bgAlpha(1.0f);
                mPop.dismiss();
            }
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Request code 100 is passed with the permission request; the dial only happens in the
            // granted callback.
            PermissionUtils.requestPermissions((Activity) mContext,
                    100, new String[]{Manifest.permission.CALL_PHONE},
                    new PermissionUtils.PermissionCallback() {
                        @Override
                        public void onPermissionGranted() {
                            String phone = AppConfig.getServicePhone();
                            if (TextUtils.isEmpty(phone)) {
                                return;
                            }
                            // ACTION_DIAL opens the dialer with the number filled in rather than
                            // placing the call. An empty configured phone does nothing.
                            Intent callPhoneIntent = new Intent(Intent.ACTION_DIAL);
                            callPhoneIntent.setData(Uri.parse("tel:" + phone));
                            try {
                                mContext.startActivity(callPhoneIntent);
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onPermissionDenied() {
                            PermissionUtils.showSettingsDialog(mContext);
                        }
                    });

        });

        tvOnlinePop.setOnClickListener(view -> {
            if ((mPop != null)) {
                mPop.dismiss();
                bgAlpha(1.0f);
            }
            CustomerServiceResponse datas = LocalHelper.getCustomerServiceData();
            //先找本地数据,没有则发送请求，重新加载
            if (datas == null) {
                // The loader reports back through the CallCenterListener methods of this object,
                // so the chat opens later from onCallCenterAccountLoadSuccess.
                CustomerServiceLoader requestHelper = new CustomerServiceLoader(this);
                requestHelper.load();
                return;
            }
            String easemobAccount = datas.getEasemobAccount();
            String name = datas.getName();
            String headPortrait = datas.getHeadPortrait();
            //本地有数据，但是聊天账号不存在，则重新发送请求
            if(TextUtils.isEmpty(easemobAccount)){
                CustomerServiceLoader requestHelper = new CustomerServiceLoader(this);
                requestHelper.load();
                return;
            }
            toChat(easemobAccount, name, headPortrait);

        });
    }

    /**
     * Callers only pass a non-empty account, which toLowerCase requires. The conversation is saved
     * first, the lowercased account is registered with ChatClient, and then ChatActivity starts
     * with the original casing.
     */
    private void toChat(String easemobAccount, String name, String headPortrait){
        //数据存到数据库
        EFDBHelper.updateOrInsertIMConversation(headPortrait, name, easemobAccount);
        ChatClient.getInstance().addUsers(new String[]{easemobAccount.toLowerCase()});
        ChatActivity.start(mContext, easemobAccount, name );
    }

    private void initPop(View anchor, View content) {
        mPop.setContentView(content);
        if ((mPop != null) && (anchor != null)) {
            if (mPop.isShowing()) {
                return;
            }
            bgAlpha(0.5f);
            // Measuring before showing gives the content's size, which the offsets below need.
            // Example: content 200x120 and anchor height 40 give offsetX -200 and offsetY
            // -((120+40)/2) = -80. With START gravity the popup ends at the anchor's left edge and
            // is centred vertically on the anchor.
            mPop.getContentView().measure(makeDropDownMeasureSpec(mPop.getWidth()),
                    makeDropDownMeasureSpec(mPop.getHeight()));

            //值 左移 距离
            int offsetX = -mPop.getContentView().getMeasuredWidth();
            //值 下移 距离
            int offsetY = -((mPop.getContentView().getMeasuredHeight() + anchor.getHeight()) / 2);
            PopupWindowCompat.showAsDropDown(mPop, anchor, offsetX, offsetY, Gravity.START);
        }

        // The early return at the isShowing check skips this listener as well.
        mPop.setOnDismissListener(() -> bgAlpha(1));
    }

    public void dismissHintPop() {
        if (mPop != null) {
            mPop.dismiss();
            bgAlpha(1.0f);
        }
    }

    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = alpha;
        ((Activity) mContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) mContext).getWindow().setAttributes(lp);
    }

    /**
     * WRAP_CONTENT becomes an UNSPECIFIED spec so the content measures to its natural size; any
     * other value becomes EXACTLY with that size.
     */
    private static int makeDropDownMeasureSpec(int measureSpec) {
        int mode;
        if (measureSpec == ViewGroup.LayoutParams.WRAP_CONTENT) {
            mode = View.MeasureSpec.UNSPECIFIED;
        } else {
            mode = View.MeasureSpec.EXACTLY;
        }
        return View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.getSize(measureSpec), mode);
    }

    @Override
    public void onCallCenterAccountLoadSuccess(CustomerServiceResponse data) {
        // A null response or a missing account is ignored, so the chat is simply not opened.
        if(data == null || TextUtils.isEmpty(data.getEasemobAccount())){
            return;
        }
        toChat(data.getEasemobAccount(), data.getName(), data.getHeadPortrait());
    }

    @Override
    public void onCallCenterAccountFailed(String error) {

    }
}
