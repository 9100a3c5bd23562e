package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.database.Cursor;
import android.provider.ContactsContract;

import com.brivomex.imaster.exhibit.model.response.PhoneBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's phone contacts from the contacts provider (needs READ_CONTACTS). A contact's
 * sort key (the pinyin of a Chinese name) is its pinyin; numbers are kept without spaces or dashes.
 */
public class PhoneUtil {

    private Context context;

    public PhoneUtil(Context context) {
        this.context = context;
    }

    public List<PhoneBean> getContacts() {
        List<PhoneBean> contacts = new ArrayList<>();
        String[] columns = {ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.SORT_KEY_PRIMARY};
        try (Cursor cursor = context.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                columns, null, null, null)) {
            while (cursor != null && cursor.moveToNext()) {
                String name = cursor.getString(0);
                String number = cursor.getString(1);
                if (number == null) {
                    continue;
                }
                String sortKey = cursor.getString(2);
                String pinyin = sortKey != null ? sortKey : name != null ? name : "";
                contacts.add(new PhoneBean(name, number.replace(" ", "").replace("-", ""), pinyin));
            }
        }
        return contacts;
    }
}
