/*
 * Screen where a user enters an exhibitor code, and optionally a name, to bind an exhibitor. The
 * Next button checks the code, shows a progress dialog and hands both values to
 * BindExhibitorPresenter. The presenter answers through the BindExhibitorView callbacks. On
 * success the response is saved and the user is routed onward using the incoming pageId. A
 * service-contact link either opens an e-mail composer or dials a number, depending on the
 * configured contact.
 */
package com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.view.cn

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import com.brivomex.imaster.baselib.utils.PermissionUtils
import com.brivomex.imaster.baselib.utils.ThemeUtils
import com.brivomex.imaster.exhibit.R
import com.brivomex.imaster.exhibit.base.App
import com.brivomex.imaster.exhibit.base.EFBaseActivity
import com.brivomex.imaster.exhibit.config.AppConfig
import com.brivomex.imaster.exhibit.kotlin.login.bindexhibitor.BindExhibitorContract
import com.brivomex.imaster.module.login.bindexhibitor.presenter.impl.BindExhibitorPresenter
import com.brivomex.imaster.exhibit.model.response.LoginResponse
import com.brivomex.imaster.exhibit.utils.ActivityRegistry
import com.brivomex.imaster.exhibit.utils.EnterStateUtil
import com.brivomex.imaster.exhibit.utils.RouterUtils
import com.brivomex.imaster.exhibit.widget.EFPublicEditText
import com.brivomex.imaster.exhibit.widget.IconFontTextView
import com.brivomex.imaster.moblib.util.DpConverter

/**
 * @description: cn端添加展台页面
 */
class BindExhibitorActivity : EFBaseActivity(), View.OnClickListener, BindExhibitorContract.BindExhibitorView {

    /**
     * These lazy views are looked up on first access, so they must not be touched before
     * setContentView runs in onCreate.
     */
    private val mExhibitorCode: EFPublicEditText by lazy { findViewById<EFPublicEditText>(R.id.et_exhibitor_code) }
    private val mExhibitorName: EFPublicEditText by lazy { findViewById<EFPublicEditText>(R.id.et_exhibitor_name) }
    private val mNextButton: Button by lazy { findViewById<Button>(R.id.btn_next) }
    private var pageId: String? = null
    //真正执行添加展台的presenter
    private val presenter = BindExhibitorPresenter(this)

    /**
     * The order matters: the layout is set before any lazy view is read, and pageId is read before
     * the user can trigger onLoginSuccess.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_exhibitor)
        readPageId()
        initData()
        setupViews()
    }

    private fun readPageId() {
        // pageId stays null when the extra is missing, and a null pageId counts as not equal to
        // "loginIdle" below.
        pageId = intent.getStringExtra("pageId")
    }

    private fun setupViews() {
        initToolbar(R.drawable.back, this.getString(R.string.bind_exhibitor_title), true)
                .setNavigationOnClickListener { finish() }
        // This registration is paired with ActivityRegistry.unregister in onDestroy.
        ActivityRegistry.register(this)
        findViewById<IconFontTextView>(R.id.tv_login_cn_service_phone).setTextColor(ThemeUtils.getThemeColor())
        findViewById<IconFontTextView>(R.id.tv_login_cn_service_phone).setOnClickListener(this)

        val gradientDrawable = GradientDrawable()
        gradientDrawable.setColor(ThemeUtils.getThemeColor())
        gradientDrawable.setGradientType(GradientDrawable.RECTANGLE)
        gradientDrawable.setCornerRadius(DpConverter.dp2px(App.getAppContext(), 5f).toFloat())
        mNextButton.setBackground(gradientDrawable)
        // Only the code is required; an empty name is still sent. The progress dialog started here
        // is stopped by the failure and token-expiry callbacks. On success it is left running
        // while the user is routed away.
        mNextButton.setOnClickListener{
            val exhibitorCode = mExhibitorCode.content.toString()
            if (TextUtils.isEmpty(exhibitorCode)) {
                showToast(resources.getString(R.string.hint_text_input_code))
                return@setOnClickListener
            }
            val exhibitorName = mExhibitorName.content.toString()
            startProgressDialog(resources.getString(R.string.dialog_loding))
            presenter.bindExhibitor(exhibitorName, exhibitorCode)
        }
        // AppConfig is initialised here, but onClick still checks getConfigItem for null before
        // reading the service contact.
        AppConfig.init()
    }

    private fun initData() {

    }

    /**
     * For example, when pageId is "loginIdle" it is passed on unchanged. When it is anything else,
     * including null, and RouterUtils.hasSubject reports no subject, pageId is replaced with
     * "switchSubjectId" before routing.
     */
    override fun onLoginSuccess(response: LoginResponse?) {
        EnterStateUtil.saveLoginResponse(response)
        if (!TextUtils.equals(pageId, "loginIdle")) {
            if (!RouterUtils.hasSubject(response)) {
                pageId = "switchSubjectId"
            }
        }
        RouterUtils.routeAfterLogin(response, this, pageId)
    }

    override fun onLoginFailed(msg: String?) {
        stopProgressDialog()
        showToast(msg)
    }

    /**
     * The message is the fixed Chinese text for "token expired", not text from the response.
     */
    override fun onTokenExpired() {
        stopProgressDialog()
        showToast("token过期")
    }


    override fun onDestroy() {
        super.onDestroy()
        ActivityRegistry.unregister(this)
    }


    /**
     * This only delegates to the default key handling.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return super.onKeyDown(keyCode, event)
    }

    override fun onClick(v: View?) {
        if (v == null)
            return
        when {
            v.id == R.id.tv_login_cn_service_phone -> {
                // With no config item the contact is empty. That empty value goes to the phone
                // branch, which then returns without dialling once permission is granted.
                val servicePhone = if (AppConfig.getConfigItem() == null) {
                    ""
                } else {
                    AppConfig.getConfigItem().customServiceTelephone
                }
                // An address containing "@" is treated as an e-mail, otherwise as a phone number
                if (servicePhone.contains("@")) {
                    // Any failure to start the mail composer, such as no app handling mailto, is
                    // caught and only logged.
                    try {
                        val uri = Uri.parse("mailto:$servicePhone")
                        val intent = Intent(Intent.ACTION_SENDTO, uri)
                        startActivity(intent)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    // Request code 100 identifies this CALL_PHONE request. ACTION_DIAL only opens
                    // the dialer with the number filled in and does not place the call itself.
                    PermissionUtils.requestPermissions(this, 100, arrayOf(Manifest.permission.CALL_PHONE), object : PermissionUtils.PermissionCallback {
                        override fun onPermissionGranted() {
                            if (TextUtils.isEmpty(servicePhone)) {
                                return
                            }
                            val intent = Intent(Intent.ACTION_DIAL)
                            intent.data = Uri.parse("tel:$servicePhone")
                            try {
                                startActivity(intent)
                            } catch (exception: ActivityNotFoundException) {
                                // A missing dialer app is logged and otherwise ignored.
                                exception.printStackTrace()
                            }

                        }

                        // When permission is denied nothing happens and no message is shown.
                        override fun onPermissionDenied() {

                        }
                    })
                }
            }
        }
    }
}
