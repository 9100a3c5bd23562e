/*
 * Runs a transparent activity that shows one dialog or runs one permission check, chosen by an
 * integer style read from the launching intent. The launcher object puts the account id, display
 * text or visitor data into extras. onCreate builds the four presenters, reads those extras and
 * dispatches on the style. Presenters answer through the view callbacks, which stop the progress
 * dialog and then either show a follow-up dialog or open another screen and finish. The dialog
 * field holds whichever dialog is current, and most paths end in finish so the activity does not
 * outlive its dialog.
 */
package com.brivomex.imaster.exhibit.phone

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.EFBaseActivity
import com.brivomex.imaster.exhibit.common.contract.CheckContract
import com.brivomex.imaster.exhibit.common.contract.IdCardContract
import com.brivomex.imaster.exhibit.common.contract.InviteContract
import com.brivomex.imaster.exhibit.common.contract.PhoneCallContract
import com.brivomex.imaster.exhibit.common.presenter.CallPresenter
import com.brivomex.imaster.exhibit.common.presenter.ClientPoolPresenter
import com.brivomex.imaster.exhibit.common.presenter.IdCardPresenter
import com.brivomex.imaster.exhibit.common.presenter.InvitePresenter
import com.brivomex.imaster.exhibit.config.AppConfig
import com.brivomex.imaster.exhibit.config.model.MessageEvent
import com.brivomex.imaster.exhibit.data.SharePreferHelper
import com.brivomex.imaster.exhibit.data.UserHelper
import com.brivomex.imaster.exhibit.data.UserOptHelper
import com.brivomex.imaster.exhibit.data.UserTemHelper
import com.brivomex.imaster.exhibit.entity.InvitationIntentExtra
import com.brivomex.imaster.exhibit.entity.InviteBean
import com.brivomex.imaster.exhibit.entity.UserInfoNew
import com.brivomex.imaster.exhibit.filter.view.FilterV2Activity
import com.brivomex.imaster.exhibit.invite.view.InvitationEditActivity
import com.brivomex.imaster.exhibit.mine.buyviponline.view.BuyVipOnlineActivity
import com.brivomex.imaster.exhibit.mine.qr.view.QrCodeXhibitorActivity
import com.brivomex.imaster.exhibit.model.response.InviteResponse
import com.brivomex.imaster.exhibit.model.response.PhoneCallResponse
import com.brivomex.imaster.exhibit.point.Statistics
import com.brivomex.imaster.exhibit.point.StatisticsAction
import com.brivomex.imaster.exhibit.utils.ActivityRegistry
import com.brivomex.imaster.exhibit.utils.DialogHelper
import com.brivomex.imaster.exhibit.utils.EnterStateUtil
import com.brivomex.imaster.exhibit.utils.PhoneValidator
import com.brivomex.imaster.exhibit.utils.RouterUtils
import com.brivomex.imaster.exhibit.utils.TrackingUtils
import com.brivomex.imaster.exhibit.widget.EFPublicEditText
import com.brivomex.imaster.exhibit.widget.edittext.utils.StringUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

import java.util.concurrent.TimeUnit

class TranslucentActivity : EFBaseActivity(), IdCardContract.IdCardView, CheckContract.CheckView,
        InviteContract.InviteView, PhoneCallContract.PhoneCallView {

    private lateinit var mIdCardPresenter: IdCardPresenter
    private lateinit var checkPresenter: ClientPoolPresenter
    private lateinit var mInvitePresenter: InvitePresenter
    private lateinit var mPhoneCallPresenter: CallPresenter

    // 对方的id（AccountId）
    private var accountId: String? = null
    /**
     * Holds the dialog currently on screen, so showPurchaseDialog, onIdCardCancelled and
     * onErrorMessage can dismiss it before replacing it or leaving.
     */
    private var dialog: AlertDialog? = null
    private var loadingText: String = ""
    /**
     * Filled only from KEY_VISITOR_DATA, which only openWithInvite sets. It is read only when
     * building the invitation extra.
     */
    private var visitorData: InviteBean? = null

    /**
     * Presenters, loadingText and extras must all be ready before showDialogForStyle. Styles 4, 5,
     * 7 and 8 call a presenter at once, and styles 4 and 5 pass accountId and show loadingText.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPhoneCallPresenter = CallPresenter(this)
        checkPresenter = ClientPoolPresenter(this)
        mInvitePresenter = InvitePresenter(this)
        mIdCardPresenter = IdCardPresenter(this)
        loadingText = getString(R.string.dialog_loding)
        loadExtras()
        showDialogForStyle()
    }

    private fun loadExtras() {
        accountId = intent.getStringExtra(KEY_USER_ACCOUNT_ID)
        visitorData = intent.getParcelableExtra(KEY_VISITOR_DATA)
    }

    fun showDialogForStyle() {
        // A missing style extra defaults to 0 and falls into the empty else branch. Then no dialog
        // is shown and nothing here calls finish.
        when (intent.getIntExtra(KEY_DIALOG_STYLE, 0)) {
            1 -> {
                val text = intent.getCharSequenceExtra(KEY_SHOW_TEXT)
                showMessageDialog(text)
            }
            3 -> {
                showPurchaseDialog(intent.getCharSequenceExtra(KEY_SHOW_TEXT))
                // Turns the statistics switch off after showing the purchase dialog.
                // onPhoneCallResponse checks the same switch before it records its purchase event.
                TrackingUtils.StatisticsSwitches.Switch.enabled = false
            }
        //电话
            4 -> {
                this.startProgressDialog(loadingText)
                // Returning true for the back key consumes it, so the user cannot dismiss the
                // progress dialog while the phone-call check is pending. Other keys pass through.
                this.progressDialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                mPhoneCallPresenter.checkPhoneCall(accountId, "PHONE")
            }
        //邀约
            5 -> {
                this.startProgressDialog(loadingText)
                this.progressDialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                mInvitePresenter.getInvitePermission(accountId, "INVITATION")
            }
            6 -> {
                showLoginIdleDialog(intent.getCharSequenceExtra(KEY_SHOW_TEXT))
            }
            7 -> {
                // The subject type comes from the logged-in user info if present, else from the
                // temporary user info, else null. Only a "VISITOR" subject with the
                // replenish-ID-card switch on asks the presenter for user info. Every other case
                // goes straight to the QR code screen.
                if (TextUtils.equals(if (UserOptHelper.getInstance().getUserInfo() != null) UserOptHelper.getInstance().getUserInfo().getSubjectType() else if (UserTemHelper.getInstance().temUserInfo != null) UserTemHelper.getInstance().getTemUserInfo().getSubjectType() else null, "VISITOR")) {
                    if (AppConfig.getSwitch().isReplenishIdCard()) {
                        mIdCardPresenter.getUserInfo()
                    } else {
                        navigateToQrCode();
                    }
                } else {
                    navigateToQrCode();
                }

            }
            8 -> {
                startIdCardVerify()

            }
            else -> {
            }
        }
    }

    private fun startIdCardVerify() {
        mIdCardPresenter.checkIdCard()
    }

    /**
     * 显示身份证dialog
     * */
    private fun showIdCardDialog() {
        // The view is inflated from the application context with no parent. The dialog that hosts
        // it is built with this activity below.
        val dialogView = LayoutInflater.from(App.getInstance()).inflate(R.layout.layout_id_card_dialog, null)
        val btnSubmit = dialogView.findViewById<TextView>(R.id.btn_submit)
        val errView = dialogView.findViewById<TextView>(R.id.tv_id_card_err)
        val edt = dialogView.findViewById<EFPublicEditText>(R.id.ef_edt)
        // Pairs with the submit handler. Submit reveals errView on bad input, and the watcher
        // hides it again once the field is cleared.
        edt.contentEditText.addTextChangedListener(ErrorClearWatcher(errView))
        btnSubmit.background = ThemeUtils.getRoundDrawable(App.getInstance(), 5)
        val builder = AlertDialog.Builder(this)
        builder.setView(dialogView)
        dialog = builder.create()
        dialog?.setCanceledOnTouchOutside(true)
        btnSubmit.setOnClickListener {
            val trim = edt.content
            // Empty input and input rejected by isValidIdCard both just reveal the error label.
            // Only a valid ID number reaches the presenter's updateId.
            if (!TextUtils.isEmpty(trim)) {
                if (PhoneValidator.isValidIdCard(trim)) {
                    mIdCardPresenter.updateId(trim)
                } else {
                    errView.visibility = View.VISIBLE
                }
            } else {
                errView.visibility = View.VISIBLE
            }
        }
        // Back dismisses the dialog and finishes the activity. Returning false leaves the key
        // event unconsumed.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                finish()
            }
            false
        })
        // Any dismissal, including the one in onIdCardCancelled, finishes the activity. The ID
        // card dialog therefore never leaves the transparent activity on screen by itself.
        dialog?.setOnDismissListener {
            finish()
        }
        dialog?.show()
    }


    private fun showPurchaseDialog(showText: CharSequence?) {
        // Dismisses any previous dialog first, so a purchase dialog replacing a message dialog
        // does not stack on top of it.
        dialog?.dismiss()
        dialog = DialogHelper.createLayoutDialog(this, R.layout.layout_purch, R.id.tv_free_purch, R.id.tv_close,
                R.id.tv_desc, showText, object : DialogHelper.OkDialogListener {
            override fun onClickok(dialog: Dialog, view: View) {
                dialog.dismiss()
                // The progress dialog is started and stopped around the tracking call. The
                // activity's own intent is then replaced with one for BuyVipOnlineActivity before
                // launching it and finishing.
                startProgressDialog(loadingText)
                progressDialog.setOnKeyListener { _, keyCode, _ -> keyCode == KeyEvent.KEYCODE_BACK }
                TrackingUtils.StatisticsHelper.clickCustomerBuy(App.getInstance())
                stopProgressDialog()
                intent = Intent(this@TranslucentActivity, BuyVipOnlineActivity::class.java)
                startActivity(intent)
                finish()
            }
        }, object : DialogHelper.CancelDialogListener {
            override fun onClickcancel(dialog: Dialog, view: View) {
                dialog.dismiss()
                finish()
            }

        })
        // This listener returns true for every key, so all key events are consumed. Back
        // additionally dismisses the dialog and finishes the activity.
        dialog?.setOnKeyListener(object : DialogInterface.OnKeyListener {
            override fun onKey(dialog: DialogInterface, keyCode: Int, event: KeyEvent): Boolean {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    dialog.dismiss()
                    finish()
                }
                return true
            }

        })
    }

    private fun showMessageDialog(showText: CharSequence) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_message, null)
        val tvContent: TextView = dialogView.findViewById(R.id.tv_dialog_content)
        tvContent.setText(showText)
        dialog = DialogHelper.createMessageDialog(this, dialogView, object : DialogHelper.OkListener {
            override fun onClickok(dialog: DialogInterface, keyCode: Int) {
                dialog.dismiss()
                finish()
            }
        })
        // As in the purchase dialog, every key is consumed, and back closes both the dialog and
        // the activity.
        dialog?.setOnKeyListener(DialogInterface.OnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                finish()
            }
            true
        })
    }

    private fun showLoginIdleDialog(showText: CharSequence) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_dialog_message, null)
        val tvContent: TextView = dialogView.findViewById(R.id.tv_dialog_content)
        tvContent.setText(showText)
        // Both buttons leave through the "loginIdle" route and then finish. Cancel sets the enter
        // state to true and uses RouterUtils.open. OK sets it to false and uses openConfirmed.
        dialog = DialogHelper.createConfirmDialog(this, dialogView, "", "", "", object : DialogHelper.CancelListener {
            override fun onClickcancel(dialog: DialogInterface, keyCode: Int) {
                dialog.dismiss()
                EnterStateUtil.setEnterState(true)
                RouterUtils.open(this@TranslucentActivity, "loginIdle")
                finish()
            }
        }, object : DialogHelper.OkListener {
            override fun onClickok(dialog: DialogInterface, keyCode: Int) {
                EnterStateUtil.setEnterState(false)
                RouterUtils.openConfirmed(this@TranslucentActivity, "loginIdle")
                dialog.dismiss()
                finish()
            }
        })
    }


    //电话请求失败。
    override fun onPhoneCallResponseFailed(message: String?) {
        // finish is called before the toast, but the toast is still shown because finish does not
        // end this method.
        stopProgressDialog()
        finish()
        showToast(message)
        //统计
        TrackingUtils.StatisticsSwitches.Switch.enabled = false

    }

    //电话请求结果
    override fun onPhoneCallResponse(data: PhoneCallResponse?) {
        stopProgressDialog()
        // A non-null type means data was non-null, which is why each branch can use data!!. A null
        // response or an unknown type shows nothing and does not finish.
        when (data?.type) {
            0 -> {
                // Type 0 opens the call screen with the count, discourse and success rate from the
                // response, then closes this activity.
                PhoneActivity.start(this, accountId, data!!.lastNumber, data.discourse, data.successRate)
                finish()
            }
            1 -> {
                val desc = StringUtils.getCharSequence(App.getInstance(),
                        getString(R.string.string_visitor_call_limit),
                        data!!.answerNumber.toString() + "")
                showMessageDialog(desc)
            }
            2 -> {
                val message = StringUtils.getCharSequence(App.getInstance(),
                        getString(R.string.string_visitor_call_over), data!!
                        .accountName + "")
                showMessageDialog(message)
            }
            // The purchase event is recorded only while the switch is still on. Style 3 and every
            // response path here turn it off, so it fires at most once per switch-on.
            3 -> {
                if (TrackingUtils.StatisticsSwitches.Switch.enabled) {
                    TrackingUtils.StatisticsHelper.openSearchBuy(App.getInstance())
                }
                showPurchaseDialog(data!!.message)
            }
            else -> {
            }
        }
        //统计
        TrackingUtils.StatisticsSwitches.Switch.enabled = false
    }


    override fun onInviteResult(data: InviteResponse?) {
        stopProgressDialog()
        // A null response counts the same as a false function state and shows the purchase dialog,
        // whose text is then null.
        if (data?.isFunctionState == true) {
            goInvitationEdit()
        } else {
            showPurchaseDialog(data?.message)
        }
        //统计
        TrackingUtils.StatisticsSwitches.Switch.enabled = false
    }


    private fun goInvitationEdit() {
        TrackingUtils.StatisticsHelper.audienceListInviteClick(App.getInstance())
        // Every visitor field is null when the activity was not opened through openWithInvite. The
        // target account id is passed as the last field.
        val invitateBean = InvitationIntentExtra(
                visitorData?.id,
                visitorData?.visitorEnName,
                visitorData?.visitorName,
                visitorData?.easemobAccount,
                visitorData?.headPortrait,
                accountId)
        InvitationEditActivity.start(this, invitateBean)
        finish()
    }

    override fun onInviteError(message: String?) {
        stopProgressDialog()
        finish()
        showToast(message)
        //统计
        TrackingUtils.StatisticsSwitches.Switch.enabled = false
    }

    /**
     * 身份证实名检测结果
     * */
    override fun onIdCardChecked(use: Boolean) {
        // false skips identity verification and goes to the QR code screen. true asks for the ID
        // number in a dialog.
        if (!use) {
            navigateToQrCode();
        } else {
            showIdCardDialog();
        }
    }

    override fun onAudienceChecked(use: Boolean) {
        if (use) {
            // finish runs first, but the FilterV2Activity launch below still happens. pageId is 12
            // for an audience user and 13 otherwise.
            finish()
            val intent = Intent(this, FilterV2Activity::class.java)
            var pageId = 0;
            if (UserHelper.getInstance().isAudience) {
                pageId = 12;
            } else {
                pageId = 13;
            }
            startActivity(intent.putExtra("pageId", pageId))
        } else {
            // Here intent is the activity's launching intent, because the local intent exists only
            // in the other branch. A refused check shows the caller's KEY_SHOW_TEXT.
            val text = intent.getCharSequenceExtra(KEY_SHOW_TEXT)
            showMessageDialog(text)
        }
    }

    override fun onFinishRequested(message : String?) {
        finish()
    }

    override fun onNoticeShown(message : String?) {

    }

    override fun onIdCardCancelled() {
        // Dismissing the ID card dialog also triggers its dismiss listener, which finishes the
        // activity. The QR navigation below still runs in the same call.
        dialog?.dismiss()
        navigateToQrCode()
    }

    override fun onErrorMessage(message: String?) {
        // The dialog is dismissed and the toast shown before the activity finishes.
        dialog?.dismiss()
        showToast(message)
        finish()
    }

    fun navigateToQrCode() {
        // An empty or null show text, or the text "limitIdle", means the user info should be
        // refreshed before opening the QR screen. Any other text records the registration result,
        // opens the "RegistrationResult" route and then the QR screen.
        if (TextUtils.isEmpty(intent.getCharSequenceExtra(KEY_SHOW_TEXT))
                || intent.getCharSequenceExtra(KEY_SHOW_TEXT) == "limitIdle") {
            updateUserInfo2();
            QrCodeXhibitorActivity.start(this);
        } else {
            SharePreferHelper.saveRegistrationToQRResult(true);
            RouterUtils.open(this@TranslucentActivity, "RegistrationResult")
            QrCodeXhibitorActivity.start(this@TranslucentActivity);
        }
        // Observable.timer emits one Long after 500 ms, delivered on the main thread.
        // DelayedEventPoster then posts the EventBus event after this activity has already
        // finished. The returned subscription is not kept.
        Observable.timer(500, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(DelayedEventPoster.instance);
        finish()
    }


    private fun updateUserInfo2() {
        val userInfo: UserInfoNew? = UserOptHelper.getInstance().getUserInfo()
        val temUserInfo: UserInfoNew? = UserTemHelper.getInstance().getTemUserInfo()

        // A logged-in user info that already has a card number, or no temporary info at all, skips
        // the merge. Both paths still clear the activity registry and reload the app config.
        if (!TextUtils.isEmpty(userInfo?.cardNumber) || temUserInfo == null) {
            ActivityRegistry.clear();
            AppConfig.reload(this);
            return
        }
        // Copies the pre-registration and exhibition-registration flags and the card number from
        // the temporary info into the logged-in info. The logged-in info is stored if the saved
        // login state is true, otherwise the temporary info is stored.
        userInfo?.setPreRegistrationLater(temUserInfo.getPreRegistrationLater())
        userInfo?.setCompleteExhibitionRegistration(temUserInfo.getCompleteExhibitionRegistration())
        userInfo?.setCardNumber(temUserInfo.getCardNumber())
        UserOptHelper.getInstance().updateUserInfo(if (SharePreferHelper.getLoginState()) userInfo else temUserInfo)
        ActivityRegistry.clear();
        AppConfig.reload(this);
    }


    companion object {
        val KEY_DIALOG_STYLE = "KEY_DIALOG_STYLE"
        val KEY_SHOW_TEXT = "KEY_SHOW_TEXT"
        private val KEY_VISITOR_DATA = "KEY_VISITOR_DATA"
        //accountId
        val KEY_USER_ACCOUNT_ID = "KEY_USER_ACCOUNT_ID"

        @JvmField
        val launcher = TranslucentActivityLauncher
    }

    object TranslucentActivityLauncher {
        /**
         * 没有文案的提示dialog
         * @param ctx
         * @param style
         * @param targetUserId
         */
        @Statistics(function = StatisticsAction.STATISTIC_CALL)
        @JvmStatic
        fun open(ctx: Context, style: Int, targetUserId: String?) {
            // Only the account id and style are set. This suits styles such as 4 and 5, which
            // check a permission against that account.
            val intent = Intent(ctx, TranslucentActivity::class.java)
            intent.putExtra(KEY_USER_ACCOUNT_ID, targetUserId)
            intent.putExtra(KEY_DIALOG_STYLE, style)
            ctx.startActivity(intent)
        }

        @JvmStatic
        fun start(ctx: Context, dialogStyle: Int, showText: CharSequence?) {
            // Sets the text that styles 1, 3 and 6 display and that navigateToQrCode and
            // onAudienceChecked read. No account id is set.
            val intent = Intent(ctx, TranslucentActivity::class.java)
            intent.putExtra(KEY_SHOW_TEXT, showText)
            intent.putExtra(KEY_DIALOG_STYLE, dialogStyle)
            ctx.startActivity(intent)
        }

        /**
         * 邀约的dialog
         */
        @JvmStatic
        fun openWithInvite(ctx: Context, dialogStyle: Int, subjectId: String?, visitorData: InviteBean?) {
            // Also carries the visitor record that goInvitationEdit turns into the invitation
            // extra.
            val intent = Intent(ctx, TranslucentActivity::class.java)
            intent.putExtra(KEY_USER_ACCOUNT_ID, subjectId)
            intent.putExtra(KEY_DIALOG_STYLE, dialogStyle)
            intent.putExtra(KEY_VISITOR_DATA, visitorData)
            ctx.startActivity(intent)
        }
    }
    /**
     * The timer emission is cast to Long, but its value is ignored. Every call posts
     * MessageEvent(9) on the default EventBus. The shared instance is typed Any so it can be used
     * as the subscriber for the timer.
     */
    private class DelayedEventPoster<T> : Consumer<T> {

        @Throws(Exception::class)
        override fun accept(aLong: T) {
            sendTimerEvent(aLong as Long)
        }

        private fun sendTimerEvent(aLong: Long?) {
            EventBus.getDefault().post(MessageEvent(9))
        }

        companion object {
            val instance = DelayedEventPoster<Any>()
        }
    }


}
