package com.aspose.python.barcode.internal.symbology2;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.options.MicroQROptions;

/**
 * Micro QR encoder. The symbol half (MicroQrEncoder: codewords, masks, format bits, placement)
 * is present; the Micro QR bit stream rules (mode indicators of M1 to M4, count field widths,
 * capacities) that QrEncoder takes for QR are not written yet, so encoding is refused.
 */
public class QrMatrixEncoder extends BaseEncoder2 {
    public QrMatrixEncoder(MicroQROptions settings) {
        super(settings);
    }

    @Override
    public String getText(String text) {
        throw new BarCodeException("Micro QR bit stream encoding is not available.");
    }
}
