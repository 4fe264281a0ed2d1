/*
 * Scans a list of run lengths for the bar/space patterns held in a shared PatternTable and reports
 * the matches as scan results. The index picks the pattern group to search: 0 searches both
 * patterns together, 1 only the first, and any other value only the second. The color mode and the
 * table's two thresholds are passed through to ScanUtils.scanGroups with that group.
 */
package com.aspose.python.barcode.internal.pairing;

import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanUtils;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.scan.ZebraGroup;

import java.util.List;

class PatternEstimator implements Estimator
{
    protected ColorMode binarizer;
    private int index;

    /**
     * Protected so a subclass can supply a different table; estimate reads its group and both
     * thresholds through this call.
     */
    protected PatternTable table() {
        return PatternTable.DEFAULT;
    }

    public PatternEstimator(final ColorMode binarizer, final int index) {
        this.binarizer = ColorMode.Black;
        this.index = 0;
        this.binarizer = binarizer;
        this.index = index;
    }

    public PatternEstimator(final ColorMode binarizer) {
        this.binarizer = ColorMode.Black;
        this.index = 0;
        this.binarizer = binarizer;
        this.index = 0;
    }

    public PatternEstimator(final PatternEstimator patternEstimator) {
        this.binarizer = ColorMode.Black;
        this.index = 0;
        this.binarizer = patternEstimator.binarizer;
        this.index = patternEstimator.index;
    }

    @Override
    public List<ScanResult> estimate(final List<RunLengthUtils.Run> list) {
        ZebraGroup zebraGroup;
        if (this.index == 0) {
            zebraGroup = this.table().combined;
        } else {
            zebraGroup = this.table().groupFor(this.index);
        }
        return ScanUtils.scanGroups(list, zebraGroup, this.binarizer, this.table().startThreshold(), this.table().stopThreshold(), 0.0f);
    }

    @Override
    public double getScore() {
        return 4.0;
    }

    /**
     * The copy keeps the same color mode and index, so a worker that uses it searches the same
     * pattern group.
     */
    @Override
    public Estimator copy() {
        return new PatternEstimator(this);
    }
}
