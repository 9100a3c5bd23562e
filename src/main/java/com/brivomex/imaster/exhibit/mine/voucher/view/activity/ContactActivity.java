/*
 * Lets the user pick a phone contact and returns its number to the calling screen. onCreate asks
 * for READ_CONTACTS with request code 100. Only when it is granted does initContent load the
 * contacts through PhoneUtil, sort them by pinyin and show them in the ListView. A tap puts the
 * contact's number in the "result" extra and finishes with result code 2, the code
 * GivenTransferActivity checks. If the permission is denied, a permission dialog is shown and no
 * list is built.
 */
package com.brivomex.imaster.exhibit.mine.voucher.view.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivomex.imaster.baselib.utils.PermissionUtils;
import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.model.response.PhoneBean;
import com.brivomex.imaster.exhibit.mine.voucher.adapter.ContactAdapter;
import com.brivomex.imaster.baselib.utils.CollectionUtils;
import com.brivomex.imaster.exhibit.utils.PhoneUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ContactActivity extends EFBaseActivity {

    @BindView(R.id.contact_view)
    ListView contactView;
    private List<PhoneBean> contacts = new ArrayList<>();

    /**
     * The dialog is kept so that a repeated request can dismiss it first.
     */
    private AlertDialog permissionDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        ButterKnife.bind(this);
        requestContactPermission();
    }

    private void requestContactPermission() {
        // A dialog left from an earlier denial is dismissed before asking again, so two dialogs do
        // not stack.
        if (permissionDialog != null && permissionDialog.isShowing()) permissionDialog.dismiss();
        PermissionUtils.requestPermissions(this, 100, new String[]{
                android.Manifest.permission.READ_CONTACTS}, new PermissionUtils.PermissionCallback() {
            @Override
            public void onPermissionGranted() {
                initContent();
            }

            @Override
            public void onPermissionDenied() {
                permissionDialog = PermissionUtils.showPermissionDialog(ContactActivity.this);
            }
        });
    }

    private void initContent() {
        // The toolbar is set up only after the permission is granted, so a denied request leaves
        // the screen without this back button.
        initToolbar(R.drawable.back, "联系人", true).setNavigationOnClickListener(v -> this.onBackClicked(v));
        contacts = new PhoneUtil(this).getContacts();
        // Sorting happens before the adapter is created, so the adapter's positions match indexes
        // into contacts, which onContactClicked relies on.
        sortContacts();
        ContactAdapter adapter = new ContactAdapter(this, contacts);
        contactView.setAdapter(adapter);
        contactView.setOnItemClickListener((parent, view, position, id) -> this.onContactClicked(parent,view,position,id));
    }

    private void onBackClicked(View v) {
        finish();
    }

    private void onContactClicked(AdapterView<?> parent, View view, int position, long id) {
        // An empty list returns without setting a result.
        if (CollectionUtils.isEmpty(contacts)) {
            return;
        }
        Intent it = new Intent();
        it.putExtra("result", contacts.get(position).getTel());
        // Result code 2 is the value the caller matches. The standard back press returns
        // RESULT_CANCELED instead.
        setResult(2, it);
        finish();
    }

    private void sortContacts() {
        if (CollectionUtils.isEmpty(contacts))
            return;
        // Sorts in place with String.compareTo on pinyin, which compares char codes, so uppercase
        // sorts before lowercase. A null pinyin throws NullPointerException.
        Collections.sort(contacts, new Comparator() {
            @Override
            public int compare(Object o1, Object o2) {

                PhoneBean p1 = (PhoneBean) o1;
                PhoneBean p2 = (PhoneBean) o2;
                return compareByPinyin(p1, p2);
            }

            public int compareByPinyin(PhoneBean p1, PhoneBean p2) {
                return p1.getPinyin().compareTo(p2.getPinyin());
            }

        });
    }
}
