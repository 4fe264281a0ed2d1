package com.aspose.python.barcode.internal.encoding;

import com.aspose.barcode.BarCodeException;
import com.aspose.barcode.generation.QREncodeMode;
import com.aspose.barcode.generation.QRErrorLevel;
import com.aspose.barcode.generation.RectMicroQRVersion;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;

/**
 * Rectangular Micro QR (rMQR) symbols. The rMQR version tables, finder and alignment layout are
 * not written yet, so encoding is refused.
 */
public class RectMicroQRFactory {
    private RectMicroQRFactory() {
    }

    public static ByteBitmap encodeRectMicroQR(QREncodeMode mode, int eci, RectMicroQRVersion version,
            QRErrorLevel level, String text) {
        throw new BarCodeException("Rectangular Micro QR encoding is not available.");
    }
}
