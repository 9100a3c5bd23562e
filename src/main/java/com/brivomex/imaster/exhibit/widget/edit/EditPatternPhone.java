package com.brivomex.imaster.exhibit.widget.edit;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the digits of a phone number as it is typed, 3-4-4: "13800138000" shows as
 * "138 0013 8000". Readers of the field remove the spaces again.
 */
public class EditPatternPhone implements TextWatcher {

    private final EditText editText;
    private boolean formatting;

    public EditPatternPhone(EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (formatting) {
            return;
        }
        String text = s.toString();
        String formatted = format(text.replace(" ", ""));
        if (formatted.equals(text)) {
            return;
        }
        // The cursor keeps its place among the digits: count the digits before it, then find the
        // same digit in the formatted text.
        int digitsBefore = 0;
        int selection = editText.getSelectionEnd() < 0 ? text.length() : Math.min(editText.getSelectionEnd(), text.length());
        for (int i = 0; i < selection; i++) {
            if (text.charAt(i) != ' ') {
                digitsBefore++;
            }
        }
        formatting = true;
        s.replace(0, s.length(), formatted);
        formatting = false;
        int cursor = 0;
        int digits = 0;
        while (cursor < formatted.length() && digits < digitsBefore) {
            if (formatted.charAt(cursor) != ' ') {
                digits++;
            }
            cursor++;
        }
        editText.setSelection(cursor);
    }

    private static String format(String digits) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == 3 || i == 7) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
