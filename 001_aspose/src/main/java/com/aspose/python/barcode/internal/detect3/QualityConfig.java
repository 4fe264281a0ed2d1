/*
 * Supplies the row ratio limits for each quality mode, plus a shared default pattern of runs in
 * proportions 1:1:3:1:1 tagged as QR.
 */
package com.aspose.python.barcode.internal.detect3;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.scan.ZebraGroup;
import com.aspose.python.barcode.internal.scan.ZebraPattern;

import java.util.Collections;

class QualityConfig {
    public SingleDecodeType decodeType = DecodeType.QR;
    public static ZebraGroup defaultPattern = new ZebraGroup(Collections.singletonList(
        new ZebraPattern(new byte[] { 1, 1, 3, 1, 1 }, 1, true)), DecodeType.QR);

    public float ratioLow = 0.65f;
    public float ratioHigh = 0.75f;
    public float margin = 0;
    /**
     * Every mode, through default, replaces the field initializers: LOW uses 0.82/0.65, HIGH
     * 0.67/0.73, and others 0.72/0.7. RowPatternFinder passes these values to scanGroupAt.
     */
    public QualityConfig(BarcodeQualityMode mode) {
        switch (mode) {
            case LOW: ratioLow = 0.82f; ratioHigh = 0.65f; break;
            case HIGH: ratioLow = 0.67f; ratioHigh = 0.73f; break;
            default: ratioLow = 0.72f; ratioHigh = 0.7f; break;
        }
    }
}
