/*
 * Connects GivenTransferActivity's annotated fields to its layout. It finds the phone-number input
 * and the confirm button, sends confirm taps to onClick through a debouncing listener, and copies
 * seven strings from resources. unbind clears both view references and the confirm listener, and
 * throws if it is called a second time.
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

public class GivenTransferActivity_ViewBinding implements Unbinder {
  private GivenTransferActivity target;

  private View confirmView;

  @UiThread
  public GivenTransferActivity_ViewBinding(final GivenTransferActivity target, View source) {
    this.target = target;

    View view;
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'phoneNumber'", EditText.class);
    // A missing confirm id throws IllegalStateException naming both the field and the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'onClick'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", Button.class);
    confirmView = view;
    // onClick receives the confirm view and checks its id, so the activity's own
    // View.OnClickListener role shares the same entry point. Debouncing ignores a second tap until
    // the main thread re-enables clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });

    // The strings are resolved from the bound view's context at bind time, including hint and
    // failure texts that are loaded even if never shown.
    Resources res = source.getContext().getResources();
    target.giventransfer = res.getString(R.string.given_transfer);
    target.addressbook = res.getString(R.string.address_book_addition);
    target.mTipAccountFormatError = res.getString(R.string.toast_given_card_account_error);
    target.mHintInputAccountText = res.getString(R.string.toast_given_card_account_input);
    target.examplesofsuccessful = res.getString(R.string.examples_of_successful);
    target.examplesoffailure = res.getString(R.string.examples_of_failure);
    target.mLoading = res.getString(R.string.dialog_loding);
  }

  @Override
  @CallSuper
  public void unbind() {
    GivenTransferActivity target = this.target;
    // target is cleared before the fields, so a second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneNumber = null;
    target.confirm = null;

    // Removing the listener drops its reference to the activity, so the finished screen can be
    // collected.
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
