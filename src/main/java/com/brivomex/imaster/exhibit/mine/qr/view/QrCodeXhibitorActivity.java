/*
 * Shows the logged-in user's entry pass. It reads the stored user from UserHelper, fills the name,
 * company and exhibition labels, and draws the QR image by passing content(user) to encode. If no
 * user is stored, the screen closes before any view is touched. content and encode are static, so
 * other code can build the same text and bitmap without this screen.
 */
package com.brivomex.imaster.exhibit.mine.qr.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivomex.imaster.exhibit.R;
import com.brivomex.imaster.exhibit.base.EFBaseActivity;
import com.brivomex.imaster.exhibit.common.ActivityLauncher;
import com.brivomex.imaster.exhibit.data.UserHelper;
import com.brivomex.imaster.exhibit.entity.UserInfoNew;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.EnumMap;
import java.util.Map;

/**
 * The user's entry code: a QR code of who they are at which exhibition, shown with their name,
 * company and the exhibition.
 */
public class QrCodeXhibitorActivity extends EFBaseActivity {

    /**
     * Takes no extras, because everything the screen shows comes from the stored user.
     */
    public static void start(Context context) {
        ActivityLauncher.start(context, new Intent(context, QrCodeXhibitorActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        initToolbar(R.drawable.back, getString(R.string.qr_code_title), true).setNavigationOnClickListener(v -> finish());
        UserInfoNew user = UserHelper.getInstance().getUserInfo();
        // Without a stored user there is nothing to encode, so the screen finishes. The return
        // keeps the label and image code below from running.
        if (user == null) {
            finish();
            return;
        }
        ((TextView) findViewById(R.id.tv_qr_code_name)).setText(user.getName());
        ((TextView) findViewById(R.id.tv_qr_code_company)).setText(TextUtils.isEmpty(user.getExhibitorName())
                ? user.getCorporateName() : user.getExhibitorName());
        ((TextView) findViewById(R.id.tv_qr_code_exhibition)).setText(user.getExhibitionName());
        // This is 240 dp in pixels, so the code looks the same size on any screen. On a density
        // 3.0 screen it gives 720, making a 720 by 720 bitmap; the cast drops any fraction.
        int size = (int) (240 * getResources().getDisplayMetrics().density);
        try {
            ((ImageView) findViewById(R.id.iv_qr_code)).setImageBitmap(encode(content(user), size));
        } catch (WriterException e) {
            // A failed encode leaves the image view empty and only shows a toast. The three text
            // labels stay filled.
            showToast(getString(R.string.qr_code_tip_create_qr));
        }
    }

    /**
     * What the code says: the exhibition, the role and the user, e.g.
     * "EXH:exh-2024-food;ROLE:VISITOR;ID:u1001;NAME:Li Wei".
     */
    public static String content(UserInfoNew user) {
        // Fields are joined by plain string concatenation with no escaping, so a getter that
        // returns null adds the text "null" to its part.
        return "EXH:" + user.getExhibitionId() + ";ROLE:" + user.getSubjectType() + ";ID:" + user.getId()
                + ";NAME:" + user.getName();
    }

    public static Bitmap encode(String content, int size) throws WriterException {
        // UTF-8 lets non-Latin names be encoded. A margin of 1 keeps the quiet zone around the
        // code to one module, and the writer scales the matrix to size by size.
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
        // Holds one ARGB colour per pixel, row after row: pixel (x, y) goes to index y * size + x,
        // so with size 720 the point (5, 2) is index 1445.
        int[] pixels = new int[size * size];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // Builds a size by size ARGB_8888 bitmap from the pixel array.
        return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
    }
}
