/*
 * Drives the Mine screen in three ways: it loads user info through a UserInfoTask, reads the
 * screen's guide flag on a background thread, and fetches customer-service data into LocalHelper.
 * The task executor reports back through onComplete, which forwards the user info to the view. The
 * guide check calls showGuideStatus directly from the pool thread. Customer-service data never
 * reaches the view; it is only cached.
 */
package com.brivomex.imaster.exhibit.mine.mine.presenter;

import android.content.Context;

import com.brivomex.imaster.baselib.utils.storage.preference.PreferencesUtils;
import com.brivomex.imaster.baselib.utils.ThreadPoolManager;
import com.brivomex.imaster.baselib.utils.task.TaskCallback;
import com.brivomex.imaster.baselib.utils.task.TaskExecutor;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.data.LocalHelper;
import com.brivomex.imaster.exhibit.data.SharePreferHelper;
import com.brivomex.imaster.exhibit.data.callback.EFDataCallback;
import com.brivomex.imaster.exhibit.data.task.UserInfoTask;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.mine.mine.MineContract;
import com.brivomex.imaster.exhibit.model.request.BaseNewRequest;
import com.brivomex.imaster.exhibit.model.request.CustomerServiceRequest;
import com.brivomex.imaster.exhibit.model.response.CustomerServiceResponse;
import com.liu.languagelib.LanguageUtils;

public class MinePresenter implements TaskCallback<UserInfoNew>, MineContract.Presenter {
    /**
     * Every callback checks for null before using the view.
     */
    private MineContract.View view;

    public MinePresenter(MineContract.View view) {
        this.view = view;
    }

    @Override
    public void loadUserInfo() {
        //发送请求
        TaskExecutor.getInstance().submit(new UserInfoTask(), this);
    }

    @Override
    public void checkGuideStatus(Context ctx) {
        // A null context falls back to the application context.
        if (ctx == null) ctx = App.getAppContext();
        final Context finalCtx = ctx;
        // 在后台线程中读取引导状态
        ThreadPoolManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // 非中文语言时直接标记引导已处理
                if (!LanguageUtils.isChinese(finalCtx)) {
                    PreferencesUtils.put(finalCtx, "guide_mine", true);
                    // Returning here means the view is never told the guide status when the
                    // language is not Chinese.
                    return;
                }
                //保证是国内语言
                if (SharePreferHelper.getUserLoginLangugae() != 1) return;
                // Reads false when the key is missing; the cast expects the Boolean stored by the
                // put above.
                boolean status = (boolean) PreferencesUtils.get(finalCtx, "guide_mine", false);
                // This runs on the pool thread rather than the main thread, so any UI work in the
                // view has to be posted to the main thread.
                if (view != null) view.showGuideStatus(status);
            }
        });
    }

    @Override
    public void start() {

    }

    @Override
    public void onComplete(UserInfoNew data) {
        showUserInfo(data);
    }

    public void showUserInfo(UserInfoNew userInfoNew) {
        if (view != null) view.onShowUserInfo(userInfoNew);
    }

    @Override
    public void loadCustomerService() {
        CustomerServiceRequest request=new CustomerServiceRequest();
        new BaseNewRequest<>(request).post(new EFDataCallback<CustomerServiceResponse>(CustomerServiceResponse.class) {

            @Override
            public void onDataSuccess(CustomerServiceResponse data) {
                handleResponse(data);
            }

            public void handleResponse(CustomerServiceResponse data) {
               // The response is only cached; the view is not notified.
               LocalHelper.putCustomerService(data);
            }

            @Override
            public void onFailed(String errorMsg) {
            }

        });

    }

}
