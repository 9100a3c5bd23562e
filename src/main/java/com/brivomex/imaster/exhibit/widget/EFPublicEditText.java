package com.brivomex.imaster.exhibit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.support.v7.widget.AppCompatEditText;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.brivomex.imaster.baselib.utils.AccountValidator;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.model.response.VisitorInfoListData;

/**
 * The app's input field: an optional title (with a star when required) over an edit box. A field
 * of the registration form is set up from its VisitorInfoListData and reports its keyword, content
 * and, for picked values (country, city…), the picked id. requiredCheck marks the box when it is
 * empty, or, with checking on, when it holds no valid mobile number or email address.
 */
public class EFPublicEditText extends LinearLayout implements com.brivomex.imaster.exhibit.widget.info.IDynamicEditListener {

    private final TextView mTitleView;
    private final TextView mStarView;
    private final EditText mContentEditText;

    private String mKeyword = "";
    private String mName = "";
    private String mContentId;
    private boolean mRequired;
    private boolean mIsPhone;
    private boolean mIsEmail;
    private boolean mIsCheck;

    public EFPublicEditText(Context context) {
        this(context, null);
    }

    public EFPublicEditText(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EFPublicEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);

        LinearLayout titleRow = new LinearLayout(context);
        titleRow.setOrientation(HORIZONTAL);
        mTitleView = new TextView(context);
        mTitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTitleView.setTextColor(Color.parseColor("#333333"));
        mStarView = new TextView(context);
        mStarView.setText("*");
        mStarView.setTextColor(Color.parseColor("#F5222D"));
        mStarView.setVisibility(GONE);
        titleRow.addView(mTitleView);
        titleRow.addView(mStarView);
        titleRow.setVisibility(GONE);
        addView(titleRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        mContentEditText = new AppCompatEditText(context);
        mContentEditText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mContentEditText.setSingleLine(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.hint, android.R.attr.inputType});
        mContentEditText.setHint(a.getText(0));
        mContentEditText.setInputType(a.getInt(1, mContentEditText.getInputType()));
        a.recycle();
        addView(mContentEditText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getContentEditText() {
        return mContentEditText;
    }

    public String getContent() {
        return mContentEditText.getText().toString();
    }

    /**
     * Sets the field up as the form item data, holding content.
     */
    public void setData(VisitorInfoListData data, String content) {
        mKeyword = data.keyword == null ? "" : data.keyword;
        mName = data.name == null ? "" : data.name;
        mRequired = data.required;
        mTitleView.setText(mName);
        mStarView.setVisibility(mRequired ? VISIBLE : GONE);
        ((View) mTitleView.getParent()).setVisibility(VISIBLE);
        mContentEditText.setHint(mName);
        mContentEditText.setText(content);
    }

    public void setIsPhone(boolean isPhone) {
        mIsPhone = isPhone;
    }

    public void setIsEmail(boolean isEmail) {
        mIsEmail = isEmail;
    }

    /**
     * With checking on, a phone field must hold a valid mobile number and an email field a valid
     * email address.
     */
    public void setIsCheck(boolean isCheck) {
        mIsCheck = isCheck;
    }

    public void setInputType(int type) {
        mContentEditText.setInputType(type);
    }

    public void setContentId(String contentId) {
        mContentId = contentId;
    }

    /**
     * A picked value: its name is shown, its id is reported.
     */
    public void setContentAndId(String content, String contentId) {
        mContentEditText.setText(content);
        mContentId = contentId;
        mContentEditText.setError(null);
    }

    public String getContentId() {
        return mContentId;
    }

    /**
     * Empties the field, forgets the picked id and takes the mark away.
     */
    public void clearState() {
        mContentEditText.setText("");
        mContentId = null;
        mContentEditText.setError(null);
    }

    /**
     * Checks the content as it is now and shows the result on the box.
     */
    public void EditTextCheck() {
        requiredCheck();
    }

    /**
     * True when the content is there and, with checking on, well formed; otherwise the box is
     * marked with the reason and false is returned.
     */
    public boolean requiredCheck() {
        String content = getContent().trim().replace(" ", "");
        String error = null;
        if (TextUtils.isEmpty(content)) {
            error = getErrorTips();
        } else if (mIsCheck && mIsPhone && !AccountValidator.getInstance().isMobile(content)) {
            error = getContext().getString(R.string.CellPhoneNumberCorrect);
        } else if (mIsCheck && mIsEmail && !AccountValidator.getInstance().isEmail(content)) {
            error = getContext().getString(R.string.my_info_tip_email_error);
        }
        mContentEditText.setError(error);
        return error == null;
    }

    public boolean isRequire() {
        return mRequired;
    }

    public String getErrorTips() {
        if (TextUtils.isEmpty(mName)) {
            return getContext().getString(R.string.public_edit_tip_required);
        }
        return getContext().getString(R.string.public_edit_tip_fill, mName);
    }

    public String getkeyWord() {
        return mKeyword;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        mContentEditText.setEnabled(enabled);
    }

    /**
     * A field with a click listener is picked, not typed: the box takes no focus and a tap on it
     * reaches the listener.
     */
    @Override
    public void setOnClickListener(final OnClickListener l) {
        super.setOnClickListener(l);
        if (l != null) {
            mContentEditText.setFocusable(false);
            mContentEditText.setCursorVisible(false);
            mContentEditText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    l.onClick(EFPublicEditText.this);
                }
            });
        }
    }
}
