/*
 * Shows a feedback text box with a live count of characters left out of 500, and hands the typed
 * text to a SuggestPresenter when the submit view is tapped. Views and strings are bound in
 * onCreateView. onActivityCreated then sets up the tip, creates the presenter and attaches the
 * text listener. A submit puts the state view into loading until the presenter calls
 * addSuggestSuccess or addSuggestFailed, which restore the content; success also clears the box
 * and sends a broadcast.
 */
package com.brivomex.imaster.exhibit.mine.setting.feedback.view.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.baselib.utils.StringUtils2;
import com.brivomex.imaster.baselib.widget.EFEmptyView;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseFragment;
import com.brivomex.imaster.exhibit.mine.setting.SettingContract;
import com.brivomex.imaster.exhibit.mine.setting.suggest.SuggestPresenter;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.liu.languagelib.LanguageUtils;

/**
 * 反馈提交展示View
 */
public class FeedbackSubmitFragment extends EFBaseFragment implements SettingContract.View2 {
    private SettingContract.Presenter mPresenter;
    private Unbinder mUnbinder;
    @BindString(R.string.base_toast_input_content) String mTipContentEmpty;
    @BindString(R.string.feedback_tip_submit_success) String mHandleSuccess;
    @BindString(R.string.feedback_tip_content) String mContentTips;

    @BindView(R.id.et_content)
    EditText mContent;
    @BindView(R.id.tv_feedback_tips)
    TextView mTextTips;
    @BindView(R.id.ev_feedback_state_view)
    EFEmptyView evFeedbackStateView;

    /**
     * One span object is reused for every tip, so it must exist before the first convertTip call.
     */
    private ForegroundColorSpan mColorSpan;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_feedback, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initView needs the views and the tip string bound in onCreateView, and
        // initEvent's listener calls convertTip, which needs mColorSpan from initView.
        initView();
        initPresenter();
        initEvent();
    }

    @Override
    public void initData() {

    }

    /**
     * Left empty; the presenter is built in initPresenter instead.
     */
    @Override
    public void setPresenter(SettingContract.Presenter presenter) {

    }

    private void initPresenter() {
        mPresenter = new SuggestPresenter(this);
    }

    private void initView() {
        mColorSpan = new ForegroundColorSpan(Color.parseColor("#f31919"));
        convertTip(500);
    }

    private void initEvent() {
        mContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int tipNumber = 500;
                if (editable != null && editable.length() > 0) {
                    tipNumber = 500 - editable.length();
                }
                // With 120 characters typed the count is 380; with 520 it is -20, which is clamped
                // here to 0 so the tip never shows a negative number.
                tipNumber = tipNumber < 0 ? 0 : tipNumber;
                convertTip(tipNumber);
            }
        });
    }

    private void convertTip(int tip) {
        String strTip = String.valueOf(tip);
        String mStrTips = String.format(mContentTips, tip);
        int indexStart = mStrTips.length();
        SpannableStringBuilder ssb = new SpannableStringBuilder(mStrTips);
        if (LanguageUtils.isChinese(mContext)) {
            // Colours as many characters as the count has digits, ending just before the last
            // character: a 20-character text with tip 500 gets a span from 16 to 19, exclusive at
            // both ends. Only Chinese text is coloured.
            ssb.setSpan(mColorSpan, (indexStart - 1) - strTip.length(), indexStart - 1, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE); // ForegroundColorSpan 为文字前景色，BackgroundColorSpan为文字背景色
            mTextTips.setText(ssb);
        } else {
            mTextTips.setText(mStrTips);
        }
    }

    @OnClick(R.id.tv_feedback_action_submit)
    public void onViewClicked() {
        // Drops a tap that ClickUtils judges too soon after the last one, so one tap cannot submit
        // twice.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Empty text only shows a toast; nothing is sent and no loading is shown.
        if (StringUtils2.isEmpty(mContent.getText().toString())) {
            showToast(mTipContentEmpty);
            return;
        }
        mPresenter.submitSuggestion(mContent.getText().toString());
        // The loading state stays up until the server answers (addSuggestSuccess / addSuggestFailed).
        showLoading();
    }

    @Override
    public void addSuggestSuccess() {
        showToast(mHandleSuccess);
        // The reply can arrive after onDestroyView has unbound the views and set these fields to
        // null, so the view is touched only while they are bound; the broadcast below is sent
        // either way.
        if (evFeedbackStateView != null && mContent != null) {
            showContent();
            mContent.setText("");
        }
        BroadcastHelper.getInstance().sendBroadcast(mContext, "com.feedback.submit");
    }

    @Override
    public void addSuggestFailed(String msg) {
        showToast(msg);
        // Same guard as on success; the typed text is kept so it can be sent again.
        if (evFeedbackStateView != null) {
            showContent();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    private void showLoading(){
        evFeedbackStateView.showLoading();
    }

    private void showContent(){
        evFeedbackStateView.showContent();
    }
}
