/*
 * Static helpers hand a RasterBitmap to the object returned by the target's getNativeObject(). The
 * regions variant first converts each AWT Rectangle into an IntRect, keeping array order, and
 * passes the resulting array along.
 */
package com.aspose.barcode.barcoderecognition;

import com.aspose.mw.barcode.recognition.MwBarCodeReader;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.RasterBitmap;

import java.awt.Rectangle;

public class NativeBarCodeReader {
    public static void decodeBitmap(MwBarCodeReader target, RasterBitmap bitmap) {
        target.getNativeObject().decodeBitmap(bitmap);
    }
    public static void decodeBitmapRegions(MwBarCodeReader target, RasterBitmap bitmap, Rectangle[] regions) {
        // The regions array must be non-null: a null array throws here, before anything is
        // decoded.
        IntRect[] value = new IntRect[regions.length];
        for(int i = 0; i < value.length; i++) {
            value[i] = IntRect.fromAwt(regions[i]);
        }
        target.getNativeObject().decodeBitmapRegions(bitmap, value);
    }
}
