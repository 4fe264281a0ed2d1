/*
 * Runs the deconvolution scan over all segments through the shared ParallelRunner. Each work item
 * takes every count-th segment with its own Estimator copy and merges its hits into the shared
 * results list under the work item lock. A work item stops early on cancellation, or once the
 * share of segments that produced nothing exceeds 1 - ignoreRatio.
 */
package com.aspose.python.barcode.internal.detect;

import com.aspose.python.barcode.internal.aztec.DecodeOptions;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.RectClipper;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanResult;

import java.util.ArrayList;
import java.util.List;

class ThreadedDeconvolutionScanner extends DeconvolutionScanner {

    private int emptyCount = 0;
    private float ignoreRatio;

    public ThreadedDeconvolutionScanner(ByteBitmap greyscaleImage, List<Line> segments, Estimator scanParams, int ignoredBands, DecodeOptions options, float ignoreRatio) {
        super(greyscaleImage, segments, scanParams, ignoredBands, options);
        this.ignoreRatio = ignoreRatio;
    }

    @Override
    public List<ScanResult> decodeAll() {
        results = new ArrayList<ScanResult>();
        // With no segments, the empty list is returned without starting any workers.
        if (segments.size() <= 0)
            return results;
        cancelToken.test(true);
        ParallelRunner.defaultRunner.runWithLimit(1, this);
        cancelToken.test(true);
        return results;
    }

    @Override
    public void execute(WorkItem workItem) {
        Estimator parameters = null;
        // Each worker estimates with its own copy of scanParams, made under the lock.
        synchronized (workItem.lock) {
            parameters = this.scanParams.copy();
        }
        List<ScanResult> results = new ArrayList<ScanResult>();

        for (int i = workItem.index; i < segments.size(); i += workItem.count) {
            if (cancelToken.test(false))
                return;
            // Segments are clipped to the image; a segment wholly outside it yields null and is
            // skipped without counting as empty.
            Line l = RectClipper.ClipSegment(segments.get(i), 0, 0, sourceImage.width, sourceImage.height);
            if (null == l)
                continue;
            List<ScanResult> segmentResults = decodeSegment(parameters, l);
            if (segmentResults.size() == 0) {
                // emptyCount is shared by all work items, so the ratio counts empty segments
                // across them. With ignoreRatio 0.25 and 100 segments, the scan stops at the 76th
                // empty segment, since 76/100 > 0.75.
                emptyCount++;
                // Give up once too many segments produced nothing
                if ((float) emptyCount / (float) segments.size() > (1.0f - ignoreRatio))
                    return;
            }
            results.addAll(segmentResults);
        }

        // A worker that returns early, whether on cancellation or at the empty limit, merges none
        // of its collected results.
        if (cancelToken.test(false))
            return;

        synchronized (workItem.lock) {
            this.results.addAll(results);
        }
    }
}
