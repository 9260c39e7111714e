package com.belmelio.leque.common.module.qrcode.decode;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.EnumSet;
import java.util.Map;

/**
 * Finds a QR code in a picture or a camera frame.
 */
public final class QrDecoder {

    private static final int MAX_SIDE = 1600;

    private QrDecoder() {
    }

    /**
     * Decodes a picture (scaled down first when a side is longer than 1600 px); null when it holds
     * no readable code.
     */
    public static Result decode(Bitmap bitmap) {
        int longest = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longest > MAX_SIDE) {
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * MAX_SIDE / longest,
                    bitmap.getHeight() * MAX_SIDE / longest, true);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        return decode(new RGBLuminanceSource(width, height, pixels), hints);
    }

    /**
     * Decodes with the given hints, looking for QR codes unless they name other formats; null when
     * nothing is found.
     */
    public static Result decode(LuminanceSource source, Map<DecodeHintType, ?> hints) {
        Map<DecodeHintType, Object> allHints = new EnumMap<>(DecodeHintType.class);
        if (hints != null) {
            allHints.putAll(hints);
        }
        if (!allHints.containsKey(DecodeHintType.POSSIBLE_FORMATS)) {
            allHints.put(DecodeHintType.POSSIBLE_FORMATS, EnumSet.of(BarcodeFormat.QR_CODE));
        }
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), allHints);
        } catch (ReaderException e) {
            return null;
        }
    }
}
