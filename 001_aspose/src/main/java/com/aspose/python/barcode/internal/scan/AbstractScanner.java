/*
 * Decodes barcode data along a list of line segments over a byte bitmap and splits the segments
 * among parallel workers. decodeAll resets the shared results list and computes a work score from
 * total segment length, scan step and ignored band count. It then hands itself to ParallelRunner,
 * which calls execute for each work item. Each worker clips its segments to the image and calls
 * the subclass's decodeSegment with its own Estimator copy. It then appends its local hits to
 * results under the work item's lock, checking the cancel token between segments and before
 * merging.
 */
package com.aspose.python.barcode.internal.scan;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.RectClipper;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.timing.BoolCheck;

abstract public class AbstractScanner extends ScanHelper implements ItemTask
{
    protected ByteBitmap sourceImage;
    protected java.util.List<Line> segments;
    protected Estimator scanParams;
    protected int scanStep;
    protected int[] ignoredBands;
    protected BoolCheck cancelToken;


    public java.util.List<ScanResult> results = new java.util.ArrayList<ScanResult>();

    protected int computeScore(int complexity)
    {
        return qualityScore(totalLength(this.segments), complexity, this.scanParams, this.scanStep, this.ignoredBands);
    }

    public AbstractScanner(ByteBitmap image, java.util.List<Line> samples, Estimator estimator, int span, int[] rows, BoolCheck token)
    {
        this.sourceImage = image;
        this.segments = samples;
        this.scanParams = estimator;
        this.scanStep = span;
        this.ignoredBands = null;
        if (null != rows)
        {
            // Keeps its own copy of the caller's array; a null array stays null and adds nothing
            // to the score's extra factor.
            this.ignoredBands = java.util.Arrays.copyOf(rows, rows.length);
        }
        this.cancelToken = token;
    }

    public java.util.List<ScanResult> decodeAll()
    {
        this.results = new java.util.ArrayList<ScanResult>();
        if ((this.segments.size()) <= 0)
            return this.results;
        this.cancelToken.test(true);
        // 50000 becomes the capacity in qualityScore, so the score starts as total segment length
        // divided by 50000.
        int score = this.computeScore(50000);
        ParallelRunner.defaultRunner.runWithLimit(score, this);
        this.cancelToken.test(true);
        return this.results;
    }

    protected abstract java.util.List<ScanResult> decodeSegment(Estimator estimator, Line sample);

    @Override
    public void execute(WorkItem workItem)
    {
        java.util.List<ScanResult> localResults = (java.util.List<ScanResult>)null;
        Estimator localParams = (Estimator)null;
        synchronized(workItem.lock)
        {
            // Each worker decodes with its own copy of the estimator, taken under the lock because
            // every worker shares the same scanParams object.
            localParams = this.scanParams.copy();
        }
        localResults = (java.util.List<ScanResult>)(new java.util.ArrayList<ScanResult>());
        // Workers stride through the list: with count 4, the worker with index 1 handles segments
        // 1, 5, 9 and so on, so workers with distinct indices never share a segment.
        for (int i = workItem.index; i < this.segments.size(); i += workItem.count)
        {
            if (this.cancelToken.test(false))
                return ;
            // A null clip result means nothing of the segment lies inside the image, and the
            // segment is skipped.
            Line sample = RectClipper.ClipSegment(this.segments.get(i), 0, 0, this.sourceImage.width, this.sourceImage.height);
            if (null != sample)
            {
                localResults.addAll(this.decodeSegment(localParams, sample));
            }
        }
        // A cancelled worker drops its local hits instead of merging them into results.
        if (this.cancelToken.test(false))
            return ;
        synchronized(workItem.lock)
        {
            this.results.addAll(localResults);
        }
    }


}
