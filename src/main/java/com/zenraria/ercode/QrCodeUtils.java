/*
 * Turns text into a black and white bitmap with ZXing's QRCodeWriter, copying its BitMatrix cell
 * by cell into a pixel array.
 */
package com.zenraria.ercode;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.util.Collections;

/**
 * The QR module the invite page looks up by name.
 */
public class QrCodeUtils {

    /**
     * A black on white QR image of the text, or null when it can't be encoded.
     */
    public static Bitmap createQRImage(String text, int width, int height) {
        try {
            // The UTF-8 hint lets the encoder take text beyond Latin-1.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height,
                    Collections.singletonMap(EncodeHintType.CHARACTER_SET, "utf-8"));
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Pixels are stored row by row: with width 200, pixel (3, 2) lands at 2 * 200
                    // + 3 = 403.
                    pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
        } catch (Exception e) {
            return null;
        }
    }
}
