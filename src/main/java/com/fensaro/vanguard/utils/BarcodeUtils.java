package com.fensaro.vanguard.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;

import java.util.EnumMap;
import java.util.Map;

public class BarcodeUtils {

    private static final int WHITE = 0xFFFFFFFF;
    private static final int BLACK = 0xFF000000;

    /**
     * Encodes a string in a barcode of the given format
     * @param barCodeString
     * @param format
     * @param width
     * @param height
     * @return Bitmap of the String as a barCode
     * @throws WriterException
     */
    public static Bitmap encodeAsBitmap(String barCodeString, BarcodeFormat format, int width, int height) throws WriterException {
        // A null input yields a null bitmap rather than an exception, and so does content the
        // writer rejects for this format.
        if (barCodeString == null) {
            return null;
        }

        //Detect the appropriate encoding.
        String encoding = guessAppropriateEncoding(barCodeString);
        Map<EncodeHintType, Object> hints = null;
        if (encoding != null) {
            hints = new EnumMap<EncodeHintType, Object>(EncodeHintType.class);
            hints.put(EncodeHintType.CHARACTER_SET, encoding);
        }

        MultiFormatWriter writer = new MultiFormatWriter();
        BitMatrix result;
        try {
            //Generates the barcode
            result = writer.encode(barCodeString, format, width, height, hints);
        } catch (IllegalArgumentException iae) {
            //Encoding Error
            return null;
        }
        // The matrix size can differ from the requested width and height, so the bitmap is sized
        // from the matrix.
        int width1 = result.getWidth();
        int height1 = result.getHeight();
        int[] pixels = new int[width1 * height1];
        for (int y = 0; y < height1; y++) {
            int offset = y * width1;
            for (int x = 0; x < width1; x++) {
                // Pixels are laid out row-major: for a 200-wide matrix, point (3, 2) lands at
                // index 2*200+3 = 403.
                pixels[offset + x] = result.get(x, y) ? BLACK : WHITE;
            }
        }

        //Return a Bitmap of the barcode
        Bitmap bitmap = Bitmap.createBitmap(width1, height1, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width1, 0, 0, width1, height1);
        return bitmap;
    }

    //Helper function to determine if a request encoding should be overriden
    private static String guessAppropriateEncoding(CharSequence contents) {
        // Very crude at the moment
        for (int i = 0; i < contents.length(); i++) {
            // Any char above 0xFF cannot be held in ISO-8859-1, so UTF-8 is requested; otherwise
            // hints stay null and the writer uses its default charset.
            if (contents.charAt(i) > 0xFF) {
                return "UTF-8";
            }
        }
        return null;
    }
}
