package com.brivomex.imaster.exhibit.utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.common.ActivityLauncher;

/**
 * Shares a page through the system's share sheet (the share SDK's stand-in). image is the page's
 * picture, an address or a Bitmap, which a text share does not carry. platform is the share
 * sheet's item: 0 a chat friend, 1 the friends' circle; the text carries title, content and the
 * address. type and id name what is shared (0 a voucher, 1 an exhibitor, 3 a live); the system sheet
 * needs neither.
 */
public class ShareUtils {

    public static void share(Context context, Object image, int platform, String title, String content,
                             String url, int type, String id) {
        StringBuilder text = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            text.append(title).append('\n');
        }
        if (!TextUtils.isEmpty(content)) {
            text.append(content).append('\n');
        }
        text.append(url);
        Intent send = new Intent(Intent.ACTION_SEND);
        send.setType("text/plain");
        send.putExtra(Intent.EXTRA_SUBJECT, title);
        send.putExtra(Intent.EXTRA_TEXT, text.toString());
        String chooserTitle = context.getString(platform == 1 ? R.string.share_to_moments : R.string.share_to_friend);
        ActivityLauncher.start(context, Intent.createChooser(send, chooserTitle));
    }
}
