/*
 * Binds ContactActivity's contactView ListView from the layout. unbind clears that reference and
 * throws if it is called twice.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivomex.imaster.exhibit.R;

public class ContactActivity_ViewBinding implements Unbinder {
    private ContactActivity target;

    @UiThread
    public ContactActivity_ViewBinding(ContactActivity target, View source) {
        this.target = target;

        // A missing contact_view id makes this throw IllegalStateException naming the field.
        target.contactView = Utils.findRequiredViewAsType(source, R.id.contact_view, "field 'contactView'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactActivity target = this.target;
        // target is cleared first, so a repeated unbind is rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.contactView = null;
    }
}
