package com.brivomex.imaster.baselib.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Watches several inputs and tells the listener, after each edit, whether any of them is empty
 * (e.g. to enable a submit button only when all are filled in).
 */
public class InputWatcher implements TextWatcher {

    public interface InputWatcherListener {
        void onTextEmptyChange(boolean isEmpty);
    }

    private EditText[] editTexts = new EditText[0];
    private InputWatcherListener listener;

    public void setListener(InputWatcherListener listener) {
        this.listener = listener;
    }

    public void watch(EditText... editTexts) {
        this.editTexts = editTexts;
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (listener == null) {
            return;
        }
        boolean anyEmpty = false;
        for (EditText editText : editTexts) {
            if (TextUtils.isEmpty(editText.getText())) {
                anyEmpty = true;
                break;
            }
        }
        listener.onTextEmptyChange(anyEmpty);
    }
}
