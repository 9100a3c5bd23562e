package com.brivomex.imaster.exhibit.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.Toast;

import com.brivomex.imaster.exhibit.R;

/**
 * The "copy link" item of the share sheet: puts the address on the clipboard.
 */
public class ShareLinkUtils {

    public static void copyLink(Context context, String url) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("link", url));
        Toast.makeText(context, R.string.share_link_copied, Toast.LENGTH_SHORT).show();
    }
}
