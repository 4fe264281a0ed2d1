/*
 * Classifies one bitmap pixel as dark when its unsigned value is below a threshold.
 */
package com.aspose.python.barcode.internal.filter2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.graphics.IntPoint;

public class PixelChecker {
    public static boolean isDarkPixel(IntPoint point, ByteBitmap bitmap, int blackThreshold) {
        // A threshold of zero or less falls back to 128, so a pixel value of 100 then counts as
        // dark.
        if (blackThreshold <= 0) {
            blackThreshold = 128;
        }

        if (point.getX() < 0 || point.getY() < 0 || point.getX() >= bitmap.width || point.getY() >= bitmap.height) {
            return false;
        }

        return (bitmap.getValueAt(point) & 0xff) < blackThreshold;
    }
}
