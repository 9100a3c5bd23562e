/*
 * Feeds a list of PhoneBean to Android's built-in two-line list row, with the name in text1 and
 * the number in text2. The list is kept by reference, so changes to it appear after
 * notifyDataSetChanged.
 */
package com.brivomex.imaster.exhibit.mine.voucher.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.model.response.PhoneBean;

import java.util.List;

/**
 * The phone contacts: name over number.
 */
public class ContactAdapter extends BaseAdapter {

    private Context context;
    private List<PhoneBean> contacts;

    public ContactAdapter(Context context, List<PhoneBean> contacts) {
        this.context = context;
        this.contacts = contacts;
    }

    @Override
    public int getCount() {
        // A null list is shown as an empty list.
        return contacts == null ? 0 : contacts.size();
    }

    @Override
    public PhoneBean getItem(int position) {
        // A list view asks only for positions below getCount, so with a null list this is never
        // reached that way.
        return contacts.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new row is inflated only when none is passed in.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        }
        PhoneBean contact = getItem(position);
        ((TextView) convertView.findViewById(android.R.id.text1)).setText(contact.getName());
        ((TextView) convertView.findViewById(android.R.id.text2)).setText(contact.getTel());
        return convertView;
    }
}
