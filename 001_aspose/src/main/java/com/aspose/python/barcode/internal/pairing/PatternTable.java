/*
 * Builds one shared table of two bar/space patterns for PatternEstimator, each tagged with the
 * PDF_417 decode type. The same two pattern objects go into three groups: both together, the first
 * alone and the second alone. PatternEstimator passes startThreshold and stopThreshold along with
 * whichever group it picks.
 */
package com.aspose.python.barcode.internal.pairing;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.scan.ZebraGroup;
import com.aspose.python.barcode.internal.scan.ZebraPattern;

public class PatternTable {
    public SingleDecodeType decodeType;
    public ZebraGroup combined;
    private ZebraGroup startOnly;
    private ZebraGroup stopOnly;

    public float startThreshold() {
        return 0.9f;
    }

    public float stopThreshold() {
        return 0.7f;
    }

    public float gapThreshold() {
        return 0.0f;
    }

    public PatternTable() {
        this.decodeType = DecodeType.NONE;
        this.combined = null;
        this.startOnly = null;
        this.stopOnly = null;
        this.decodeType = DecodeType.PDF_417;
        // The second constructor argument is 1 here and 10 below, the same values ScanDispatcher
        // compares symbolIndex against when it selects results.
        final ZebraPattern zebraPattern = new ZebraPattern(new byte[] { 8, 1, 1, 1, 1, 1, 1, 3 }, 1, true);
        final ZebraPattern zebraPattern2 = new ZebraPattern(new byte[] { 7, 1, 1, 3, 1, 1, 1, 2 }, 10, true);
        final GenericList2<ZebraPattern> list = new GenericList2<ZebraPattern>();
        list.addItem(zebraPattern);
        list.addItem(zebraPattern2);
        this.combined = new ZebraGroup(list, this.decodeType);
        final GenericList2<ZebraPattern> startPatterns = new GenericList2<ZebraPattern>();
        startPatterns.addItem(zebraPattern);
        this.startOnly = new ZebraGroup(startPatterns, this.decodeType);
        final GenericList2<ZebraPattern> stopPatterns = new GenericList2<ZebraPattern>();
        stopPatterns.addItem(zebraPattern2);
        this.stopOnly = new ZebraGroup(stopPatterns, this.decodeType);
    }

    /**
     * Only 1 yields the first-pattern group; every other n, including 0 and 10, falls through to
     * the second-pattern group, so a caller that wants both patterns must read combined instead.
     */
    final ZebraGroup groupFor(final int n) {
        if (n == 1) {
            return this.startOnly;
        }
        return this.stopOnly;
    }

    /**
     * Built once at class load and shared by every PatternEstimator that does not override
     * table(), so a change to its public fields is seen by all of them.
     */
    public static final PatternTable DEFAULT = new PatternTable();

}
