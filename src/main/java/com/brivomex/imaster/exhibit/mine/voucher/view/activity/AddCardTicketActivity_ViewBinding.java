/*
 * Connects AddCardTicketActivity's annotated fields to its layout. It finds the confirm button and
 * the card_ticket input, sends confirm taps to OnClick through a debouncing listener, and copies
 * three strings from resources into the activity. unbind clears the view references and the
 * confirm listener, and throws if it is called a second time.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class AddCardTicketActivity_ViewBinding implements Unbinder {
	private AddCardTicketActivity target;
	
	private View confirmView;
	
	@UiThread
	public AddCardTicketActivity_ViewBinding(final AddCardTicketActivity target, View source) {
		this.target = target;
		
		View view;
		// findRequiredView throws IllegalStateException, naming the field and method in the
		// description, if the layout has no view with this id.
		view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'OnClick'");
		target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
		confirmView = view;
		// DebouncingOnClickListener ignores further clicks until the main thread has run its
		// posted re-enable, so a rapid double tap reaches OnClick only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View clickedView) {
				target.OnClick(clickedView);
			}
		});
		target.cardTicket = Utils.findRequiredViewAsType(source, R.id.card_ticket, "field 'cardTicket'", EditText.class);
		
		// The strings come from the resources of the bound view's context, so they match the
		// configuration at bind time.
		Resources res = source.getContext().getResources();
		target.addcardticket = res.getString(R.string.add_card_ticket);
		target.exchangecode = res.getString(R.string.exchange_code);
		target.mAddSuccessText = res.getString(R.string.exhibit_edit_submit_success);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		AddCardTicketActivity target = this.target;
		// target is cleared before the fields, so a second unbind fails fast instead of nulling
		// fields again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;
		
		target.confirm = null;
		target.cardTicket = null;
		
		// Removing the listener drops the anonymous listener's reference to the activity.
		confirmView.setOnClickListener(null);
		confirmView = null;
	}
}
