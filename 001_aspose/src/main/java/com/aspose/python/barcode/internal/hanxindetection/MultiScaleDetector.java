package com.aspose.python.barcode.internal.hanxindetection;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.hanxin.CandidateHolder;
import com.aspose.python.barcode.internal.hanxin.HanXinOptions;
import com.aspose.python.barcode.internal.hanxin.PatternPair;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.CandidateBuilder;
import com.aspose.python.barcode.internal.scan.ColorMode;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.scan.Detector;
import com.aspose.python.barcode.internal.scan.ScanLineBuilder;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Detector that scans the image at multiple scales, producing candidate
 * pattern-pairs for Han Xin symbol location.
 */
public class MultiScaleDetector extends Detector
{
    private MultiScaleDetector[] selfReference = { this };
    protected BoolCheck tracker;

    /**
     * Per-thread scan task.  Each thread cooperatively re-runs the scan-line
     * sampling pipeline against a sub-region of the image and merges its
     * filtered pair candidates into the shared result list.
     */
    static class ScanTask implements ItemTask
    {
        private ByteBitmap image;
        private List<DecodeResult> clusters;
        private List<PatternPair> results;
        private int angle;
        private BoolCheck tracker;
        private HanXinOptions params;

        /** Initialise.  The clusters list is one filtered DecodeResult per
         *  candidate-source location. */
        public ScanTask(ByteBitmap image, List<DecodeResult> clusters, int angle, HanXinOptions params, BoolCheck tracker)
        {
            this.results = new ArrayList<PatternPair>();
            this.clusters = clusters;
            this.image = image;
            this.tracker = tracker;
            this.angle = angle;
            this.params = params;
        }

        /** Run scan tasks in parallel; returns accumulated results. */
        public final List<PatternPair> collect()
        {
            // An empty cluster list returns the empty result list without starting the parallel
            // run or touching the tracker.
            if (clusters.size() <= 0)
            {
                return results;
            }

            tracker.test(true); 
            // process strides through the clusters by arg.count from arg.index, so workers with
            // distinct indices take disjoint clusters.
            ParallelRunner.defaultRunner.runWithLimit(clusters.size(), this);
            tracker.test(true); 
            return results;
        }

        /**
         * Per-thread worker.  Each thread iterates over the clusters list,
         * extracts a sub-region around each cluster chosen by the angle,
         * runs the Han Xin scan-line sampling pipeline against that region,
         * and merges the resulting candidate patterns into a combined PatternPair.
         */
        @Override
        public final void execute(WorkItem arg)
        {
            // Initialise
            List<PatternPair> found = new ArrayList<PatternPair>();
            // The filter and row scanner are built per call, so no worker shares them with
            // another. Unlike detectAt, the row scanner here uses params.binarizeMode rather than
            // the ColorMode passed to detect.
            QualityFilter filter = new QualityFilter(tracker, params.qualityMode, params.moduleSize, params.largeModules, new DefaultDetectorParams());
            HanXinRowScanner rowScanner = new HanXinRowScanner(params.binarizeMode);

            // For each cluster owned by this thread, find candidate pairs
            for (int count = arg.index; count < clusters.size(); count += arg.count)
            {
                // Sample the region around the cluster
                List<Line> lines = sampleRegions(clusters.get(count), angle);
                // Run Han Xin detector
                List<ScanResult> scanned = new HanXinDetector(image, lines, rowScanner, 3, new int[] { 1, 2, 3 }, false, tracker).decodeAll();
                // Filter the results
                List<DecodeResult> results = CandidateBuilder.buildCandidates(scanned, filter, image, true, true);

                // Produce pairs of candidates
                List<PatternPair> pairs = new ArrayList<PatternPair>();
                // Every filtered candidate is tried against the cluster it was searched from.
                for (DecodeResult candidate : results)
                {
                    PatternPair pair = mergePair(clusters.get(count), candidate, angle);
                    if (pair != null)
                    {
                        pairs.add(pair);
                    }
                }

                // Append the best pattern pair into found
                if (pairs.size() > 0)
                {
                    // pairs is non-empty here, as pickBest requires; at most one pair per cluster
                    // is kept.
                    found.add(pickBest(pairs));
                }
            }

            // Synchronize and copy results
            synchronized (arg.lock)
            {
                // The loop's local results list is out of scope here, so this appends to the
                // task's shared field. The lock stops workers appending at the same time, and the
                // final order follows worker completion.
                results.addAll(found);
            }
        }

        /**
         * Pair two candidates into a PatternPair if their heights and
         * positions agree; otherwise return null.
         */
        private PatternPair mergePair(DecodeResult first, DecodeResult second, int angle)
        {
            // Compute average spacing
            float spacing = (first.height * first.results.size() + second.height * second.results.size()) / (first.results.size() + second.results.size());

            // Reject candidates if the height doesn't match
            if (MathHelper.abs(1.0f - first.height / second.height) > 0.35)
            {
                // The ratio is first over second, so swapping the arguments can change the outcome
                // for the same two heights.
                return null;
            }

            // Reject candidates if the distance exceeds threshold
            if (GeometryUtil.distance(first.location.copy(), second.location.copy()) > 1.0f * spacing)
            {
                // Centres farther apart than one weighted spacing are not paired.
                return null;
            }

            // Produce PatternPair
            PatternPair pair = new PatternPair(first, second, angle);
            // Spacing is the mean height weighted by each side's row count, e.g. heights 10 over 3
            // rows and 14 over 1 row give (30 + 14) / 4 = 11.
            pair.spacing = spacing;
            return pair;
        }

        /**
         * Sample the region around the cluster before Han Xin detection;
         * the region's shape depends on the angle.
         */
        private List<Line> sampleRegions(DecodeResult cluster, int angle)
        {
            // Default square sampling region around the cluster
            IntRect region = new IntRect(
                NumberUtil.toInt(Float.valueOf(cluster.location.getX() - cluster.height * 7.0f), 13), 
                NumberUtil.toInt(Float.valueOf(cluster.location.getY() - cluster.height * 7.0f), 13), 
                NumberUtil.toInt(Float.valueOf(cluster.height * 14.0f), 13), 
                NumberUtil.toInt(Float.valueOf(cluster.height * 14.0f), 13));
            
            // Sampling region along the vertical direction
            if (angle == 0)
            {
                // Vertical strip 4 heights wide and 14 tall, centred on the cluster; height 10 at
                // (100, 100) gives x 80, y 30, size 40 by 140.
                IntPoint point = new IntPoint(
                    NumberUtil.toInt(Float.valueOf(cluster.location.getX() - cluster.height * 2.0f), 13), 
                    NumberUtil.toInt(Float.valueOf(cluster.location.getY() - cluster.height * 7.0f), 13));
                region = new IntRect(point.copy(), new IntSize(NumberUtil.toInt(Float.valueOf(cluster.height * 4.0f), 13), NumberUtil.toInt(Float.valueOf(cluster.height * 14.0f), 13)));
            }

            // Sampling region along the horizontal direction
            if (angle == 90)
            {
                // The same strip turned sideways: 14 heights wide and 4 tall.
                IntPoint point = new IntPoint(
                    NumberUtil.toInt(Float.valueOf(cluster.location.getX() - cluster.height * 7.0f), 13), 
                    NumberUtil.toInt(Float.valueOf(cluster.location.getY() - cluster.height * 2.0f), 13));
                region = new IntRect(point.copy(), new IntSize(NumberUtil.toInt(Float.valueOf(cluster.height * 14.0f), 13), NumberUtil.toInt(Float.valueOf(cluster.height * 4.0f), 13)));
            }

            // Sampling region for diagonal directions
            if (angle == 45 || angle == 135)
            {
                // Diagonal scans use a smaller square, 11 heights on a side, centred on the
                // cluster. Any other angle keeps the 14-height square built above.
                IntPoint point = new IntPoint(
                    NumberUtil.toInt(Double.valueOf(cluster.location.getX() - cluster.height * 5.5), 14), 
                    NumberUtil.toInt(Double.valueOf(cluster.location.getY() - cluster.height * 5.5), 14));
                region = new IntRect(point.copy(), new IntSize(NumberUtil.toInt(Float.valueOf(cluster.height * 11.0f), 13), NumberUtil.toInt(Float.valueOf(cluster.height * 11.0f), 13)));
            }

            // Get the angle of sampling
            int angle2 = this.angle + 90;
            // The rescan runs perpendicular to the first pass, folded into 0..179: 0 gives 90, 90
            // gives 0, 45 gives 135, 135 gives 45. With an angle in 0..179 a single subtraction
            // keeps the result in that range.
            if (angle2 >= 180)
            {
                angle2 -= 180;
            }

            // Scan along given angle at given region, return detected lines
            return ScanLineBuilder.scanAtAngle(image, region.copy(), angle2, 1);
        }
    }

    // Initialise
    public MultiScaleDetector(BoolCheck tracker)
    {
        this.tracker = tracker;
    }

    /**
     * Perform scan-line based location on a multi-scaled image,
     * return qualified dual-cluster candidate PatternPairs.
     */
    public final List<PatternPair> detect(ByteBitmap image, HanXinOptions params, int angle, ColorMode mode)
    {
        // Initialise
        List<PatternPair> pairs = new ArrayList<PatternPair>();
        float moduleSize = params.moduleSize;
        BarcodeQualityMode quality = params.qualityMode;
        // Full-resolution detections go first, so tie-breaking in pickBest during merging favours
        // them over coarser scales.
        pairs.addAll(detectAt(image, params, angle, mode));
        // Each pass subsamples the previous image by 3. A 2000 by 1500 image is scanned at full
        // size, at a third and at a ninth; the loop stops once either side is 300 or less.
        int factor = 3;
        int scale = 1;
        ByteBitmap currentImage = new ByteBitmap(image);

        // Downscale the image while it is big enough
        while (currentImage.width > 300 && currentImage.height > 300)
        {
            // Scale current factor
            scale *= factor;
            currentImage = BitmapUtils.shrinkDecimate(currentImage, factor);

            // Detect on the downscaled image
            List<PatternPair> subList = detectAt(currentImage, params, angle, mode);
            // Scale results back to original image space
            for (int index = 0; index < subList.size(); index++)
            {
                // scale is cumulative (3, 9, 27, ...), not the per-pass factor, because each pass
                // subsamples the already reduced image.
                subList.get(index).scale(scale);
            }

            // Add all results found at this scale
            pairs.addAll(subList);
        }

        // Merge nearby matches into unified candidates before returning the list
        pairs = mergeCandidates(pairs);
        // Order matches by center position, top-left to bottom-right
        pairs.sort((Comparator<PatternPair>) (k1, k2) ->
        {
            int c;
            // Compare y coordinates
            c = MathHelper.signum(k1.center.getY() - k2.center.getY());
            if (c != 0)
            {
                return c;
            }
            
            // Compare x coordinates
            c = MathHelper.signum(k1.center.getX() - k2.center.getX());
            if (c != 0)
            {
                return c;
            }
            
            // Equal x and y coordinates
            return 0;
        });
        return pairs;
    }

    /**
     * Detect PatternPair candidates on a single image scale.
     */
    private List<PatternPair> detectAt(ByteBitmap image, HanXinOptions params, int angle, ColorMode mode)
    {
        // Initialise
        int[] steps = { 1, 2, 3 };
        IntRect workRegion = IntRect.fromLTRB(0, 0, image.width - 1, image.height - 1);

        // Initialise
        List<ScanResult> found = new ArrayList<ScanResult>();

        // Scan the whole image
        List<Line> lines = ScanLineBuilder.scanAtAngle(image, workRegion.copy(), angle, 1);
        // Pass detected possible lines to Han Xin detector
        found.addAll(new HanXinDetector(image, lines, new HanXinRowScanner(mode), 3, steps, false, tracker).decodeAll());
        // Filter preliminary results
        List<DecodeResult> results = CandidateBuilder.buildCandidates(found, new QualityFilter(tracker, params.qualityMode, params.moduleSize, params.largeModules, new DefaultDetectorParams()), image, true, true);
        // Accumulate the valid candidates here
        return (new ScanTask(image, results, angle, params, tracker)).collect();
    }

    /**
     * Merge PatternPair candidates, such that only
     * the best unified candidate of each group is kept.
     */
    private List<PatternPair> mergeCandidates(List<PatternPair> candidates)
    {
        // Initialise
        List<PatternPair> groups = new ArrayList<PatternPair>();
        List<CandidateHolder> cands = CandidateHolder.wrapAll(candidates);

        // For each candidate
        for (int i = 0; i < cands.size(); i++)
        {
            // Do nothing unless a candidate is unused
            if (cands.get(i).used)
            {
                continue;
            }

            // Initialise the group containing the candidate
            List<PatternPair> group = new ArrayList<PatternPair>();
            group.add(cands.get(i).candidate);
            // The seed is marked used before the inner loop so later seeds skip it.
            cands.get(i).used = true;
            
            // For each other unpaired candidate
            for (int j = i + 1; j < cands.size(); j++)
            {
                // Do nothing if a candidate is used
                if (cands.get(j).used)
                {
                    continue;
                }

                // Merge the candidate into group if close
                double distance = 1.5 * (cands.get(i).candidate.spacing + cands.get(j).candidate.spacing);
                // Members are compared only to the seed, not to each other. The radius is 1.5
                // times the summed spacings, e.g. spacings 10 and 12 give 33. Candidates whose
                // startBlack or endBlack differ are never grouped, even when close.
                if (GeometryUtil.distance(cands.get(i).candidate.center.copy(), cands.get(j).candidate.center.copy()) < distance)
                {
                    // Merge using black/white same delimiter only
                    if (cands.get(i).candidate.startBlack == cands.get(j).candidate.startBlack && cands.get(i).candidate.endBlack == cands.get(j).candidate.endBlack)
                    {
                        group.add(cands.get(j).candidate);
                        cands.get(j).used = true;
                    }
                }
            }

            // Retain the best candidate from the group based on decoded rows
            groups.add(pickBest(group));
        }

        // Return unified candidate clusters
        return groups;
    }

    /** Pick the best PatternPair from the list based on highest row number. */
    private static PatternPair pickBest(List<PatternPair> group)
    {
        // Both callers pass a non-empty group; an empty one would fail at the final get(0).
        if (group.size() == 1)
        {
            return group.get(0);
        }

        // Pick the best by first round
        int best = 0;
        for (PatternPair current : group)
        {
            // The score is the combined row count of both halves; starting best at 0 is enough
            // since sizes are never negative.
            best = Math.max(best, current.second.results.size() + current.first.results.size());
        }

        // Pick the best by second round
        for (PatternPair current : group)
        {
            // Ties go to the earliest pair in list order.
            if (current.second.results.size() + current.first.results.size() == best)
            {
                return current;
            }
        }

        // Not reached for a non-empty group, since the second loop always finds the maximum.
        return group.get(0);
    }
}
