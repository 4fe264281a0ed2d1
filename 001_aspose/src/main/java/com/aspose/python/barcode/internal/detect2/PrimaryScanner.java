/*
 * Decodes one line segment of the source image in a single pass. It samples the pixels between the
 * segment's start and end and turns the slice into a byte row with localMean and a window argument
 * of 20. It then scans that row with the estimator, passing the scanner's step and ignored bands.
 * The returned list holds only that pass's results.
 */
package com.aspose.python.barcode.internal.detect2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.scan.AbstractScanner;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

class PrimaryScanner extends AbstractScanner {

    public PrimaryScanner(ByteBitmap frame, List<Line> lines, Estimator decoder, int step, int[] skip, BoolCheck checker) {
        super(frame, lines, decoder, step, skip, checker);
    }

    @Override
    protected List<ScanResult> decodeSegment(Estimator b, Line segStart) {
        ByteBitmap slice = LineSampler.sampleLine(this.sourceImage, segStart.start, segStart.end, (byte) 255);
        List<ScanResult> found = new ArrayList<>();
        byte[] rows = localMean(slice, 20);
        found.addAll(scanLine(found, segStart, rows, b, scanStep, ignoredBands));
        return found;
    }

}
