/*
 * Scanner that decodes each edge line as four passes over the same sampled pixel strip: a
 * binarized copy, a Laplacian local-mean copy and two resampled copies, one for each value of
 * their flag. All passes use the given estimator and scan step, and their hits are concatenated
 * into one list.
 */
package com.aspose.python.barcode.internal.micropdf;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.scan.AbstractScanner;
import com.aspose.python.barcode.internal.scan.Estimator;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

class ClusterCandidates extends AbstractScanner {
    public ClusterCandidates(ByteBitmap table,
                             List<Line> edges,
                             Estimator engine,
                             int stride,
                             int[] bands,
                             BoolCheck context) {

        super(table, edges, engine, stride, bands, context);
    }


    @Override
    protected List<ScanResult> decodeSegment(Estimator estimator, Line edge) {

        // Pixels along the edge are sampled from sourceImage once and reused by every pass.
        ByteBitmap s = LineSampler.sampleLine(sourceImage, edge.start, edge.end, (byte) -1);

        List<ScanResult> results = new ArrayList<ScanResult>();

        // Only this first pass uses ignoredBands; each later bounded pass also receives the hits
        // gathered so far.
        results.addAll(scanLine(results, edge, binarize(s), estimator, scanStep, ignoredBands));

        results.addAll(scanLineBounded(results, edge, laplacianLocalMean(s), estimator, scanStep, null));

        results.addAll(scanLineBounded(results, edge, resampledClean(s, 2, false), estimator, scanStep, null));

        results.addAll(scanLineBounded(results, edge, resampledClean(s, 2, true), estimator, scanStep, null));

        return results;
    }

}
