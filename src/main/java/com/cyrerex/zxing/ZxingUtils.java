/*
 * Draws a QR code into a new ARGB bitmap: zxing core encodes the text as a size by size bit
 * matrix, which is copied pixel by pixel into an int array and set on the bitmap in one call.
 */
package com.cyrerex.zxing;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.HashMap;
import java.util.Map;

/**
 * QR code drawing with zxing core.
 */
public class ZxingUtils {

    /**
     * Encodes content as a square black-on-white QR code of size x size pixels; null when the
     * content can't be encoded.
     */
    public static Bitmap createQrcodeBitmap(Context context, int size, String content) {
        try {
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // A margin of 1 keeps a one-module quiet zone instead of zxing's wider default border,
            // leaving more of the bitmap to the code itself.
            hints.put(EncodeHintType.MARGIN, 1);
            BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    // Row-major index, e.g. with size 200 the module at x 3, y 2 goes to 2 * 200 +
                    // 3 = 403.
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, size, 0, 0, size, size);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
    }
}
