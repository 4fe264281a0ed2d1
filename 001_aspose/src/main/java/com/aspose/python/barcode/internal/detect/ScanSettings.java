/*
 * Holds the thresholds and a single Aztec finder pattern of seven equal-width runs that
 * PatternScanner matches against. The constructor picks the upper and lower thresholds from the
 * quality mode.
 */
package com.aspose.python.barcode.internal.detect;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.scan.ZebraGroup;
import com.aspose.python.barcode.internal.scan.ZebraPattern;

import java.util.Collections;

class ScanSettings {
    public SingleDecodeType decodeType = DecodeType.NONE;
    public ZebraGroup finderPattern = new ZebraGroup(Collections.singletonList(new ZebraPattern(new byte[] { 1, 1, 1, 1, 1, 1, 1 }, 1, false)), DecodeType.AZTEC);
    public float upperThreshold = 0.8f;
    public float lowerThreshold = 0.5f;
    public float offset = 0;

    public ScanSettings(DecodeOptions options) {
        // Every branch sets both thresholds, replacing the field defaults. LOW and HIGH each have
        // their own pair, and any other mode uses 0.5 and 0.7.
        switch (options.qualityMode) {
            case LOW:
                upperThreshold = 0.75f;
                lowerThreshold = 0.65f;
                break;
            case HIGH:
                upperThreshold = 0.5f;
                lowerThreshold = 0.77f;
                break;
            default:
                upperThreshold = 0.5f;
                lowerThreshold = 0.7f;
                break;
        }
    }
}
