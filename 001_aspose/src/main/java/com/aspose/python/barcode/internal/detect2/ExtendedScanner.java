/*
 * Decodes one line segment of the source image by sampling it once and scanning four differently
 * prepared byte rows of that sample with the given estimator, in a fixed order. Each scan receives
 * the results gathered so far. Whatever it returns is appended, so the returned list holds every
 * pass's output in pass order.
 */
package com.aspose.python.barcode.internal.detect2;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.geometry2.Thresholder;
import com.aspose.python.barcode.internal.scan.AbstractScanner;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

class ExtendedScanner extends AbstractScanner {

    public ExtendedScanner(ByteBitmap frame, List<Line> lines, Estimator core, int step, int[] skip, BoolCheck checker) {
        super(frame, lines, core, step, skip, checker);
    }

    @Override
    protected List<ScanResult> decodeSegment(Estimator b, Line segStart) {
        ByteBitmap slice = LineSampler.sampleLine(this.sourceImage, segStart.start, segStart.end, (byte) 255);
        List<ScanResult> found = new ArrayList<>();

        // Only this first pass uses scanLine and the ignored bands. The three later passes use
        // scanLineBounded with null in that place.
        byte[] r = localMean(slice, 20);
        found.addAll(scanLine(found, segStart, r, b, scanStep, ignoredBands));

        r = binarize(slice);
        found.addAll(scanLineBounded(found, segStart, r, b, scanStep, null));

        // Resamples the slice data to twice its width. The two remaining passes both start from
        // this one thresholded array, passing false and then true to removeIsolatedPixels.
        byte[] up = Thresholder.resampleNearest(slice.data, slice.width * 2);
        byte[] binary = Thresholder.thresholdLocalMean(up, 15, 0.9f);

        r = Thresholder.removeIsolatedPixels(binary, false);
        found.addAll(scanLineBounded(found, segStart, r, b, scanStep, null));

        r = Thresholder.removeIsolatedPixels(binary, true);
        found.addAll(scanLineBounded(found, segStart, r, b, scanStep, null));
        return found;
    }

}
