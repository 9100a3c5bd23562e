/*
 * Lets the user call a contact through a virtual phone number and then offers to add that contact
 * to a client pool. onCall checks permission and asks CallPresenter whether a call is allowed.
 * onPhoneCallResponse then either requests a virtual number from VirtualPhonePresenter or shows a
 * limit message, and onVirtualPhoneSuccess starts PhoneListenService and opens the dialer. When
 * the user comes back, onResume shows the pool dialog once, and its confirm path runs
 * insertClientPool through ClientPoolAspect. The bound number is released by an EventBus
 * MessageEvent with code 8 or by onDestroy, and virtualPhone is cleared so the release happens
 * once.
 */
package com.brivomex.imaster.exhibit.phone;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.LogUtils;
import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.baselib.utils.StringUtils2;
import com.brivomex.imaster.baselib.utils.ThemeUtils;
import com.brivomex.imaster.baselib.utils.UrlUtils;
import com.brivomex.imaster.exhibit.utils.AppFlags;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.App;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.EFWebViewActivity;
import com.brivomex.imaster.exhibit.common.contract.CheckContract;
import com.brivomex.imaster.exhibit.common.contract.PhoneCallContract;
import com.brivomex.imaster.exhibit.common.presenter.CallPresenter;
import com.brivomex.imaster.exhibit.common.presenter.ClientPoolPresenter;
import com.brivomex.imaster.exhibit.config.model.MessageEvent;
import com.brivomex.imaster.exhibit.data.API;
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse;
import com.brivomex.imaster.exhibit.model.response.VirtualPhoneResponse;
import com.brivomex.imaster.exhibit.phone.presenter.VirtualPhonePresenter;
import com.brivomex.imaster.exhibit.point.ClientPoolAspect;
import com.brivomex.imaster.exhibit.service.PhoneListenService;
import com.brivomex.imaster.baselib.widget.DialogUtils;
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils;
import com.liu.languagelib.LanguageUtils;

import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhoneActivity extends EFBaseActivity implements CheckContract.CheckView, PhoneCallContract.PhoneCallView, PhoneContract.PhoneView {

    /**
     * Describes the insertClientPool method for the JoinPoint built on each call; the static block
     * fills it once, before any instance exists.
     */
    private static JoinPoint.StaticPart insertClientPoolStaticPart;

    @BindView(R.id.tv_unuse_number)
    TextView mTvUnuseNum;
    @BindView(R.id.tv_huashu)
    TextView mTvHuaShu;
    @BindView(R.id.tv_success_rate)
    TextView mTvSuccessRate;
    @BindString(R.string.dialog_loding)
    String mDialogLoading;

    private Unbinder unbinder;

    public VirtualPhonePresenter virtualPhonePresenter;
    private CallPresenter callPresenter;
    private VirtualPhoneResponse virtualPhone;
    private ClientPoolPresenter clientPoolPresenter;
    /**
     * Set from the virtual number response: true when the contact is not for the client pool,
     * which stops onResume from offering the pool dialog.
     */
    private boolean notCustomerPool;
    /**
     * Set just before the dialer opens, and cleared when onResume shows the dialog or when no
     * dialer exists, so the dialog appears on the first return only.
     */
    private boolean pendingPoolDialog;

    /**
     * readIntentExtras overwrites these empty defaults, and getStringExtra gives null for a
     * missing key.
     */
    private String userId = "";
    private String freeNum = "";
    private String discourse = "";
    private String successRate = "";

    static {
        initJoinPoints();
    }

    // join point of insertClientPool, used by ClientPoolAspect
    private static void initJoinPoints() {
        Factory factory = new Factory("PhoneActivity.java", PhoneActivity.class);
        insertClientPoolStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "insertClientPool", "com.brivomex.imaster.exhibit.phone.PhoneActivity",
                        "java.lang.String:java.lang.String", "source:userId", "", "void"), 161);
    }

    /**
     * These extra keys must match the ones read in readIntentExtras exactly.
     */
    public static void start(Context context, String userId, String freeNum, String discourse, String rate) {
        Intent starter = new Intent(context, PhoneActivity.class);
        starter.putExtra("USRE_ID", userId);
        starter.putExtra("FREE_NUM", freeNum);
        starter.putExtra("DISCOURSE", discourse);
        starter.putExtra("SUCCESSRATE", rate);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is locked only below API 26; on newer versions the orientation is left
        // unchanged.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        setContentView(R.layout.layout_phone);
        unbinder = ButterKnife.bind(this);
        // Registered here and unregistered in onDestroy, so onUnBindPhone receives MessageEvent
        // posts only while the activity exists.
        EventBus.getDefault().register(this);
        // Extras are read before initViews because the texts built there use freeNum, discourse
        // and successRate.
        readIntentExtras();
        initViews();
    }

    private void initViews() {
        initToolbar(R.drawable.back, getString(R.string.string_num_phone), true)
                .setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
        // The count is shown wrapped in 【 】, so 5 becomes 【5】; onPhoneCallResponse type 0 updates
        // it later.
        mTvUnuseNum.setText(StringUtils.getCharSequence(App.getAppContext(), getString(R.string.string_num_content), "【" + freeNum + "】"));
        mTvHuaShu.setText(StringUtils2.formatText(discourse));
        mTvSuccessRate.setText(StringUtils.getCharSequence(App.getAppContext(), getString(R.string.string_success_rate), StringUtils2.formatText(successRate)));

        virtualPhonePresenter = new VirtualPhonePresenter(this);
        callPresenter = new CallPresenter(this);
        clientPoolPresenter = new ClientPoolPresenter(this);
    }

    private void readIntentExtras() {
        userId = getIntent().getStringExtra("USRE_ID");
        freeNum = getIntent().getStringExtra("FREE_NUM");
        discourse = getIntent().getStringExtra("DISCOURSE");
        successRate = getIntent().getStringExtra("SUCCESSRATE");
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!notCustomerPool && pendingPoolDialog) {
            // Cleared before the dialog is shown, so later resumes do not show the dialog again.
            pendingPoolDialog = false;
            Button negativeButton = DialogUtils.showConfirmDialog(this, getString(R.string.string_client_pool_add), new DialogUtils.OnOkClickListener() {
                        @Override
                        public void onClickok(DialogInterface dialog, int position) {
                            dialog.dismiss();
                            insertClientPool("PHONE", userId);
                        }
                    },
                    new DialogUtils.OnCancelClickListener() {
                        @Override
                        public void onClickcancel(DialogInterface dialog, int position) {
                            dialog.dismiss();
                        }
                    }).getButton(DialogInterface.BUTTON_NEGATIVE);
            // getButton may return null, so the color change is guarded.
            if (negativeButton != null) {
                negativeButton.setTextColor(ContextCompat.getColor(App.getAppContext(), R.color.colorA9AFB8));
            }
        }
    }

    public void insertClientPool(String source, String userId) {
        try {
            // Packs the activity and both arguments into a JoinPoint and a PhoneInsertClosure.
            // PhoneInsertClosure.run depends on the state order activity, source, userId,
            // joinPoint. The aspect's around advice decides whether runInsertClientPool is
            // reached.
            JoinPoint joinPoint = Factory.makeJP(insertClientPoolStaticPart, this, this, source, userId);
            ClientPoolAspect aspect = ClientPoolAspect.aspectOf();
            Object[] args = {this, source, userId, joinPoint};
            aspect.aroundJointPoint(new PhoneInsertClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked ones included, is thrown on unchanged instead of being
            // wrapped.
            throw rethrow(throwable);
        }
    }

    @OnClick(R.id.tv_call)
    public void onCall(View view) {
        // Fast repeat taps are dropped here as well as by the binding's debouncing listener.
        if (ClickUtils.isFastDoubleClick()) {
            return;
        }

        // While this global flag is set, the tap does nothing and gives the user no message.
        if (AppFlags.phoneCallDisabled) {
            return;
        }
        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.PROCESS_OUTGOING_CALLS}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                if (!TextUtils.isEmpty(userId)) {
                    startProgressDialog(mDialogLoading);
                    // The key listener returns true for every key, so Back cannot dismiss the
                    // loading dialog; only a later stopProgressDialog closes it.
                    getProgressDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                        @Override
                        public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                            return true;
                        }
                    });
                    callPresenter.checkPhoneCall(userId,"PHONE");
                } else {
                    LogUtils.log("userAccountId is null");
                }
            }

            @Override
            public void onPermissionDenied() {
                if (!TextUtils.isEmpty(userId)) {
                    // The call check still runs when the permission is denied, only without the
                    // loading dialog.
                    callPresenter.checkPhoneCall(userId,"PHONE");
                } else {
                    LogUtils.log("userAccountId is null");
                }
            }
        });
    }

    @OnClick(R.id.tv_cancel)
    public void onCancel(View view) {
        finish();
    }

    @OnClick(R.id.tv_yinsi)
    public void onGo2YinSi(View view) {
        Map<String, String> map = new HashMap<>();
        // A language type of 1 sends cn; any other value sends en.
        map.put("languageType", LanguageUtils.getLanguageType(App.getAppContext()) == 1 ? "cn" : "en");
        map.put("theme", "izt");
        map.put("bgcolor", ThemeUtils.getThemeColorString());

        // The three entries become query parameters on API.PHONE_PRIVACY, so the page receives the
        // language, theme and background color.
        String url = UrlUtils.appendParams(API.PHONE_PRIVACY, map);
        LogUtils.log("h5Url: " + url);
        EFWebViewActivity.start(this, url, getString(R.string.string_phone_yinsi));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        // Stops the listening service started in onVirtualPhoneSuccess; stopping a service that
        // was never started has no effect.
        Intent intent2 = new Intent(this, PhoneListenService.class);
        stopService(intent2);
        // Without the listener no unbind follows, so a number still bound (no call) is unbound here.
        onUnBindPhone(new MessageEvent(8));
    }

    @Override
    public void onVirtualPhoneSuccess(final VirtualPhoneResponse response) {
        stopProgressDialog();
        // Kept so that onUnBindPhone can later release this number together with its subscription
        // id.
        virtualPhone = response;
        LogUtils.log("onVirtualPhoneSuccess");
        Intent intent1 = new Intent(this, PhoneListenService.class);
        // The service is told which number to watch before the dialer opens.
        intent1.putExtra("LISTEN_PHONE_NUM", response.getVirtualPhone());
        startService(intent1);

        PermissionUtils.requestPermissions(this, 100, new String[]{Manifest.permission.CALL_PHONE}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                // ACTION_DIAL opens the dialer with the number filled in; the user still has to
                // press call, and the intent does not place the call itself.
                Intent callIntent = new Intent(Intent.ACTION_DIAL);
                callIntent.setData(Uri.parse("tel:" + response.getVirtualPhone()));
                try {
                    // Both flags are set before startActivity so that onResume, which runs when
                    // the user returns from the dialer, sees them.
                    notCustomerPool = !response.isCustomerPoolFlag();
                    if (!notCustomerPool) {
                        pendingPoolDialog = true;
                    }
                    startActivity(callIntent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    // With no dialer, the pool dialog must not appear on the next resume, so the
                    // pending flag is undone.
                    pendingPoolDialog = false;
                    showToast(getString(R.string.call_no_dialer));
                }
            }

            @Override
            public void onPermissionDenied() {
                showToast(getString(R.string.call_deny));
            }
        });
    }

    @Override
    public void onVirtualPhoneFailed(String message) {
        LogUtils.log("onVirtualPhoneFailed");
        // Also closes the loading dialog that stays open after onCall when the response type is 0.
        stopProgressDialog();
        showToast(message);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUnBindPhone(MessageEvent messageEvent) {
        LogUtils.log("messageEvent : " + messageEvent);
        //8 代表解绑虚拟号
        if (messageEvent.getmFrom() == 8) {
            // The null check and the reset below make the release happen once, whether the event
            // or onDestroy comes first.
            if (virtualPhone != null) {
                virtualPhonePresenter.unbindVirtualPhone(virtualPhone.getVirtualPhone(), virtualPhone.getSubsId());
                virtualPhone = null;
            }
        }
    }

    @Override
    public void onUnbindVirtualPhone(boolean isSuccess) {
        LogUtils.log("unBindVirtualPhone " + isSuccess);
    }

    @Override
    public void onPhoneCallResponse(PhoneCallResponse response) {
        // Type 0 keeps the loading dialog open until the virtual number request answers. Types 1
        // to 3 close the dialog and show a message page: types 1 and 2 wrap the answer count or
        // the account name in 【 】, and type 3 shows the server message as it is. A null response
        // or any other type does nothing.
        if (response != null)
            switch (response.getType()) {
                case 0:
                    mTvUnuseNum.setText(StringUtils.getCharSequence(App.getAppContext(), getString(R.string.string_num_content), "【" + response.getLastNumber() + "】"));
                    virtualPhonePresenter.getVirtualPhone(userId);
                    break;
                case 1:
                    stopProgressDialog();
                    TranslucentActivity.launcher.start(this, 1,
                            StringUtils.getCharSequence(App.getAppContext(),
                                    getString(R.string.string_visitor_call_limit), "【" + response.getAnswerNumber() + "】"));
                    break;
                case 2:
                    stopProgressDialog();
                    TranslucentActivity.launcher.start(this, 1,
                            StringUtils.getCharSequence(App.getAppContext(),
                                    getString(R.string.string_visitor_call_over), "【" + response.getAccountName() + "】"));
                    break;
                case 3:
                    stopProgressDialog();
                    TranslucentActivity.launcher.start((Context) this, 3, (CharSequence) response.getMessage());
                    break;
            }
    }

    @Override
    public void onPhoneCallResponseFailed(String message) {
        LogUtils.logError("onPhoneCallResponseFailed");
        // Closes the loading dialog; the failure message itself is not shown.
        stopProgressDialog();
    }

    // body of insertClientPool, run by ClientPoolAspect through PhoneInsertClosure
    static final void runInsertClientPool(PhoneActivity activity, String source, String userId, JoinPoint joinPoint) {
        // Static, and given the activity explicitly, because it is called from
        // PhoneInsertClosure.run with the closure's stored state.
        activity.clientPoolPresenter.insertClientPool(source, userId);
    }

    /**
     * The unchecked cast to T is erased at run time, so the Throwable leaves untouched. The
     * RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
