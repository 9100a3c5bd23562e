/*
 * Transfers a card to another account, given as a phone number or an email address. The caller
 * supplies the cardId and exhibitorId extras, which confirm sends to presenter.transferCard with
 * the current user's name once the input passes validation. When the language type is 1, the
 * toolbar gets an address-book item. It opens ContactActivity with request code 1, and a number
 * returned with result code 2 in the "result" extra fills the input. The presenter answers through
 * onTransferSuccess or onTransferError. Both close the progress dialog started before the request,
 * and success broadcasts the voucher-list update action and closes the screen.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.baselib.toolbar.ToolbarMenuItem;
import com.brivomex.imaster.baselib.utils.AccountValidator;
import com.brivomex.imaster.baselib.utils.ClickUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.mine.voucher.contract.GivenTransferPresenter;
import com.brivomex.imaster.exhibit.mine.voucher.contract.GivenTransferView;
import com.brivomex.imaster.exhibit.mine.voucher.presenter.GivenTransferPresenterImpl;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;
import com.liu.languagelib.LanguageUtils;

public class GivenTransferActivity extends EFBaseActivity implements View.OnClickListener, GivenTransferView {

    @BindString(R.string.given_transfer)
    String giventransfer;
    @BindView(R.id.phone_number)
    EditText phoneNumber;
    @BindView(R.id.confirm)
    Button confirm;
    private GivenTransferPresenter presenter;
    /**
     * Null if the caller omitted the extra. It is passed to the presenter unchanged.
     */
    private String cardId;
    private String exhibitorId;
    private String userName;

    @BindString(R.string.examples_of_successful)
    String examplesofsuccessful;

    @BindString(R.string.examples_of_failure)
    String examplesoffailure;

    @BindString(R.string.address_book_addition)
    String addressbook;

    /**
     * 输入提示
     */
    @BindString(R.string.toast_given_card_account_input)
    String mHintInputAccountText;
    /**
     * 请输入正确的账户格式
     */
    @BindString(R.string.toast_given_card_account_error)
    String mTipAccountFormatError;

    @BindString(R.string.dialog_loding)
    String mLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_given_transfer);
        ButterKnife.bind(this);

        // setupToolbar uses bound strings, so it must run after bind. The extras are read before
        // any tap can trigger a transfer.
        setupToolbar();
        initPresenter();
        readIntentExtras();
    }

    private void onBackClicked(View v) {
        finish();
    }


    private void setupToolbar() {
        initToolbar(R.drawable.back, giventransfer, true).setNavigationOnClickListener(v -> this.onBackClicked(v));
        if (shouldShowContactIcon()) {
            ToolbarMenuItem contactItem = new ToolbarMenuItem();
            contactItem.setText(addressbook);
            contactItem.setOnClickListener(v -> this.onContactsClicked(v));
            addRightIcon(contactItem);
        }
    }

    private void onContactsClicked(View v) {
        Intent intent = new Intent(GivenTransferActivity.this, ContactActivity.class);
        startActivityForResult(intent, 1);
    }

    private void readIntentExtras() {
        cardId = getIntent().getStringExtra("cardId");
        exhibitorId = getIntent().getStringExtra("exhibitorId");
        // getUserInfo() is dereferenced directly, so this requires UserHelper to hold user info.
        userName = UserHelper.getInstance().getUserInfo().getName();
    }

    @OnClick(R.id.confirm)
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.confirm) {
            // A tap that ClickUtils reports as a fast repeat is dropped. Together with the
            // debouncing listener, this keeps one tap from starting two transfers.
            if (ClickUtils.isFastDoubleClick()) {
                return;
            }
            String num = getPhoneNumber();
            if (AccountValidator.getInstance().isPhoneNumber(num) || AccountValidator.getInstance().isEmail(num)) {
                startProgressDialog(mLoading);
                presenter.transferCard(cardId, exhibitorId, userName, num);
            } else {
                // Invalid input shows a long toast and clears the field, and no request is sent.
                showLongToast(mTipAccountFormatError);
                phoneNumber.setText("");
            }
        }
    }

    private void initPresenter() {
        presenter = new GivenTransferPresenterImpl(this);
    }

    private String getPhoneNumber() {
        return phoneNumber.getText().toString().trim().replace(" ", "");
    }

    @Override
    public void onTransferSuccess() {
        stopProgressDialog();
        showToast(examplesofsuccessful);
        BroadcastHelper.getInstance().sendBroadcast(this, "com.voucher.list.update");
        this.finish();
    }

    @Override
    public void onTransferError(String errorMsg) {
        stopProgressDialog();
        showToast(errorMsg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the contact picker's request code 1 paired with ContactActivity's result code 2 is
        // handled. A cancelled pick arrives with a different result code and is ignored.
        if (requestCode == 1 && resultCode == 2) {
            if (data == null)
                return;

            String number = data.getStringExtra("result");
            // An empty returned number leaves the current input as it is.
            if (!TextUtils.isEmpty(number)) {
                phoneNumber.setText(number);
            }
        }
    }

    /**
     * 显示添加通讯录按钮
     */
    public boolean shouldShowContactIcon() {
        // Only language type 1 shows the address-book entry. Every other type returns false and
        // the toolbar item is not added.
        if (LanguageUtils.getLanguageType(this) == 1) {
            return true;
        } else {
            return false;
        }
    }
}
