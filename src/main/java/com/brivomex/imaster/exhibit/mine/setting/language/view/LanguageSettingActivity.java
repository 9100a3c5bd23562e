/*
 * Lets the user choose between a Chinese and an English row, marking the choice with a tick image.
 * On confirm it stores the choice through LanguageUtils, broadcasts the change and opens
 * MainActivity. The language read in initView sets both the starting and the selected value, so
 * confirming without a change just closes the screen. onLanguageSwitched runs the same final steps
 * after closing the progress dialog, and onDestroy unbinds the views and detaches the presenter.
 */
package com.brivomex.imaster.exhibit.mine.setting.language.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.base.BaseActivity;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.brivomex.imaster.exhibit.main.view.MainActivity;
import com.brivomex.imaster.exhibit.mine.setting.language.LanguageSettingContract;
import com.brivomex.imaster.exhibit.mine.setting.language.presenter.LanguageSettingPresenterImpl;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.liu.languagelib.LanguageUtils;

/**
 * 文件描述： 语言设置的类
 */

public class LanguageSettingActivity extends BaseActivity implements LanguageSettingContract.LanguageSettingView {
    @BindString(R.string.dialog_loding) String mDialogLoading;
    @BindString(R.string.language_setting_tip_switch_failed) String mTipSwitchLanguageFailed;

    @BindView(R.id.iv_language_setting_chinese_selector)
    ImageView mImgChineseSelector;
    @BindView(R.id.iv_language_setting_english_selector)
    ImageView mImgEnglishSelector;

    /**
     * Language in force when the screen opened; compared with selectedLanguage on confirm.
     */
    private int originalLanguage;
    /**
     * Current choice as a LanguageUtils code; the Chinese row sets 1 and the English row 3.
     */
    private int selectedLanguage;
    private Unbinder unbinder;
    private LanguageSettingContract.LanguageSettingPresenter presenter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_langugae_setting);
        unbinder = ButterKnife.bind(this);
        initView();
    }

    /**
     * 初始化view
     */
    private void initView() {
        initToolbar(R.drawable.back, "", true).setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        presenter = new LanguageSettingPresenterImpl(this);
        originalLanguage = LanguageUtils.getLanguage(this);
        selectedLanguage = LanguageUtils.getLanguage(this);
        // Marks the row for the stored language; any stored value other than 1 marks English.
        selectLanguage(selectedLanguage);
    }

    /**
     * 选择语言被点击
     * @param v 被点击的view
     */
    @OnClick({R.id.ll_language_setting_chinese, R.id.ll_language_setting_english, R.id.tv_language_setting_confirm})

    public void onLanguageSelect(View v){
        switch (v.getId()){
            case R.id.ll_language_setting_chinese:
                selectLanguage(1);
                break;
            case R.id.ll_language_setting_english:
                selectLanguage(3);
                break;
            case R.id.tv_language_setting_confirm:
                // No change: leave without writing the setting or restarting anything.
                if (originalLanguage == selectedLanguage){
                    finish();
                    return;
                }
                // The setting is written before the broadcast and the MainActivity start, so
                // anything reading it after those steps gets the new value.
                LanguageUtils.setLanguage(this,selectedLanguage);
                BroadcastHelper.getInstance().sendBroadcast(this, "com.app.language.change");
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
        }
    }

    /**
     * 重置已选语言并选中指定语言
     * @param language 指定的语言
     */
    private void selectLanguage(int language) {
        // Resetting both images first keeps exactly one tick shown after every call.
        resetSelectors();
        selectedLanguage = language;
        if (language == 1){
            showChineseSelected();
        }else {
            showEnglishSelected();
        }
    }

    /**
     * 显示中文被选中
     */
    private void showChineseSelected() {
        mImgChineseSelector.setImageResource(R.drawable.xz_yqx_icon);
    }

    /**
     * 显示英文被选中
     */
    private void showEnglishSelected() {
        mImgEnglishSelector.setImageResource(R.drawable.xz_yqx_icon);
    }

    /**
     * 重置选中状态
     */
    private void resetSelectors() {
        mImgChineseSelector.setImageResource(R.drawable.xz_wqx_icon);
        mImgEnglishSelector.setImageResource(R.drawable.xz_wqx_icon);
    }

    @Override
    public void onLanguageSwitched(UserInfoNew userInfoNew) {
        // Same ending as the confirm branch, run after the progress dialog is closed.
        stopProgressDialog();
        LanguageUtils.setLanguage(this,selectedLanguage);
        BroadcastHelper.getInstance().sendBroadcast(this, "com.app.language.change");
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (unbinder!=null){
            unbinder.unbind();
        }
        // detach is called here, when the screen is destroyed, as the contract asks.
        if (presenter!=null){
            presenter.detach();
        }
    }
}
