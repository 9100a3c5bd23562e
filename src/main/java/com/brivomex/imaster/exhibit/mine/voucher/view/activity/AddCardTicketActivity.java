/*
 * Screen where the user types an exchange code to add a card voucher. onCreate binds the views,
 * creates the presenter with this activity as its view, caches the user's mobile number and builds
 * the toolbar. Tapping confirm normalises the code, makes sure a mobile number is available and
 * calls presenter.addCard. The presenter answers through onAddSuccess or onAddError. On success
 * the screen sends the "com.voucher.list.update" broadcast so voucher lists can refresh, then
 * closes.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.mine.voucher.AddCardContract;
import com.brivomex.imaster.exhibit.mine.voucher.presenter.AddCardPresenterImpl;
import com.brivomex.imaster.exhibit.utils.broadcast.BroadcastHelper;

public class AddCardTicketActivity extends EFBaseActivity implements AddCardContract.AddCardView {
	
	@BindString(R.string.add_card_ticket)
	String addcardticket;
	@BindString(R.string.exchange_code)
	String exchangecode;
	@BindView(R.id.card_ticket)
	EditText cardTicket;
	@BindView(R.id.confirm)
	Button confirm;
	private AddCardContract.AddCardPresenter presenter;
	private String mobile;
	@BindString(R.string.exhibit_edit_submit_success)
	String mAddSuccessText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_add_card_ticket);
		// Binding has to follow setContentView so the views exist. It also has to come before
		// setupToolbar, which uses the bound addcardticket string.
		ButterKnife.bind(this);
		initPresenter();
		loadMobile();
		setupToolbar();
	}
	
	
	private void loadMobile() {
		// getUserInfo() is dereferenced directly, so this requires UserHelper to hold user info.
		mobile = UserHelper.getInstance().getUserInfo().getMobile();
	}
	
	private void setupToolbar() {
		initToolbar(R.drawable.back, addcardticket, true).setNavigationOnClickListener(v ->this.onNavigationClicked(v));
	}
	
	
	private void onNavigationClicked(View v) {
		this.finish();
	}
	
	private void initPresenter() {
		presenter = new AddCardPresenterImpl(this);
	}
	
	@OnClick(R.id.confirm)
	public void OnClick(View view) {
		if (view.getId() == R.id.confirm) {
			String cardCode = getCardCode();
			if (TextUtils.isEmpty(cardCode)) {
				// An empty code shows the exchange-code prompt and sends no request.
				showToast(exchangecode);
				return;
			}
			// An empty mobile blocks the request. It is reloaded first, so this tap can still
			// submit.
			if (TextUtils.isEmpty(mobile)) {
				loadMobile();
			}
			if (TextUtils.isEmpty(mobile)) {
				// If the mobile number is still empty after the reload, the tap ends silently with
				// no message.
				return;
			}
			presenter.addCard(mobile, cardCode);
		}
	}
	
	private String getCardCode() {
		// Surrounding whitespace and every inner space are removed, so " AB 12 34 " becomes
		// "AB1234".
		return cardTicket.getText().toString().trim().replace(" ", "");
	}
	
	@Override
	public void onAddSuccess() {
		showToast(mAddSuccessText);
		// GivenTransferActivity sends the same action string, so a listener for it refreshes after
		// either an add or a transfer.
		BroadcastHelper.getInstance().sendBroadcast(this, "com.voucher.list.update");
		finish();
	}
	
	@Override
	public void onAddError(String errorMsg) {
		showToast(errorMsg);
	}
}
