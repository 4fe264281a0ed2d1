/*
 * Refines located barcode candidates in a greyscale image into ScanState records that hold a
 * center, two edge angles and two module sizes. ParallelDetector drives the chain for each
 * candidate. refineAlignment re-centers the DecodeResult by flood filling the binarized region
 * under its averaged scan centers. refineRotation then traces contours around that center and
 * picks two well-separated dominant edge directions, and refineSize measures module widths along
 * them. Any stage may reject a candidate by returning null, and later stages pass null through.
 * findCorners separately builds a Quad from an ElementBitmap's border elements and can map it
 * through a homography.
 */
package com.aspose.python.barcode.internal.detect;

import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.python.barcode.internal.bitmap.ElementBitmap;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Candidate2;
import com.aspose.python.barcode.internal.geometry2.ContourTracer;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloodFill;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.LineSimplifier;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.geometry2.ImageWarp.Homography;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class Locator {
    public static Quad findCorners(ElementBitmap image, Homography homography) {
        return findCorners(image, homography, false);
    }

    public static Quad findCorners(ElementBitmap image, Homography homography, boolean insetCorners) {
        if (image == null)
            return null;

        // With insetCorners set, three of the corner samples start two elements in from the
        // border.
        int offset = insetCorners ? 2 : 0;

        Quad q = new Quad();
        q.topLeft = estimateCorner(image, offset, offset);
        q.topRight = estimateCorner(image, offset, image.height - 1 - offset);
        q.bottomRight = estimateCorner(image, image.width - 1 - offset, image.height - 1 - offset);
        q.bottomLeft = estimateCorner(image, image.width - 1, offset);

        if (homography != null) {
            // The corners are estimated in grid coordinates, and the homography maps each of the
            // four into pixel space.
            for (int i = 0; i < 4; ++i)
                q.setCorner(i, homography.transformPixel(q.getCorner(i)));
        }

        return q;
    }

    private static IntPoint estimateCorner(ElementBitmap image, int x, int y) {
        // The step is the center-to-corner distance divided by (width / 2 - 1) and then by 4, with
        // width / 2 done in integer math; for example, a distance of 40 on a width-22 grid gives
        // 40 / 10 / 4 = 1.
        double blurRate = GeometryUtil.distance(image.get(image.width / 2, image.height / 2), image.get(x, y)) / (image.width / 2 - 1) / 4;
        // GeometryUtil.pointAlong works on the center-to-corner direction with that step, and the
        // result is rounded to integer pixels.
        return GeometryUtil.toIntPoint(GeometryUtil.pointAlong(new Direction(image.get(image.width / 2, image.height / 2), image.get(x, y)), blurRate, image.get(x, y), image.get(image.width / 2, image.height / 2), false));
    }

    private static IntRect makeSearchBounds(DecodeResult locatedBarcodeItem) {
        // The bounds form a square whose top-left is location minus half the width on each axis,
        // so width 30 puts it 15 up and left; the side is the rounded width passed through
        // NumberUtil.roundTo with 14.
        float radius = locatedBarcodeItem.width / 2.0f;
        return new IntRect(
                GeometryUtil.toIntPoint(new FloatPoint(locatedBarcodeItem.location.getX() - radius, locatedBarcodeItem.location.getY() - radius)),
                new IntSize(NumberUtil.roundTo(MathHelper.roundHalfEven(radius * 2), 14), NumberUtil.roundTo(MathHelper.roundHalfEven(radius * 2), 14))
        );
    }

    public static void refineAlignment(DecodeResult locatedBarcodeItem, ByteBitmap greyscale, BoolCheck cancelCheck) {
        // Constrain the search area
        int cx = 0;
        int cy = 0;
        // Averages the scan result centers with integer division, so x centers 10 and 13 give 11;
        // at least one result is required.
        for (int i = 0; i < locatedBarcodeItem.results.size(); ++i) {
            cx += locatedBarcodeItem.results.get(i).center.getX();
            cy += locatedBarcodeItem.results.get(i).center.getY();
        }
        locatedBarcodeItem.location = new IntPoint(cx / locatedBarcodeItem.results.size(), cy / locatedBarcodeItem.results.size());
        // The search square is clipped to the image so that the crop stays in bounds.
        IntRect clipBounds = BitmapUtils.clipRect(greyscale, makeSearchBounds(locatedBarcodeItem));
        ByteBitmap region = BitmapUtils.crop(greyscale, clipBounds);

        // Do an inverse binarization
        cancelCheck.test(true);
        ByteBitmap gray = Thresholder2.otsuBinarize(region);
        cancelCheck.test(true);
        // Valid candidates keep the pixels the binarizer set to 0, and other candidates keep those
        // set to -1; kept pixels become 0 in outBitmap and all others stay -1.
        int v = locatedBarcodeItem.valid ? 0 : -1;
        ByteBitmap2 outBitmap = new ByteBitmap2(gray.width, gray.height, (byte) -1);
        for (int i = 0; i < outBitmap.getData().length; ++i)
            if (gray.data[i] == v)
                outBitmap.getData()[i] = 0;

        // Run a flood fill to find the final location
        IntPoint p = new IntPoint(locatedBarcodeItem.location.getX() - clipBounds.getLeft(), locatedBarcodeItem.location.getY() - clipBounds.getTop());
        // The seed is converted to crop coordinates and marked with 1, the fill value passed to
        // floodFillMask.
        outBitmap.set(p.getX(), p.getY(), (byte) 1);
        List<IntPoint> shapes = new ArrayList<>();
        List<IntPoint> seeds = new ArrayList<>();
        seeds.add(p.copy());
        // The fill is capped at a quarter of the clipped area, and the filled pixels are collected
        // in shapes.
        FloodFill.floodFillMask(outBitmap, seeds, (byte) 1, false, shapes, clipBounds.getWidth() * clipBounds.getHeight() / 4);
        PointPair pair = GeometryUtil.centroid(shapes);
        // With no centroid, the averaged center computed above stays as the location.
        if (pair == null) return;

        IntPoint location = pair.getPixel().copy();
        // The centroid is in crop coordinates, so the crop origin is added back.
        location.offsetBy(clipBounds.getLocation());
        locatedBarcodeItem.location = location;
    }

    /**
     * Pairs an averaged line direction with the summed length of the segments that agree with it.
     */
    private static class AngleWeight {
        public double angle;
        public double weight;

        public AngleWeight(double angle, double weight) {
            this.angle = angle;
            this.weight = weight;
        }
    }

    /**
     * Returns the same mode object with X and Y overwritten by two edge angles. It returns null
     * when too few edges survive or when no suitable pair of angles exists.
     */
    public static ScanState refineRotation(ByteBitmap image, ScanState mode, BoolCheck cancelCheck) {
        if (mode == null)
            return null;

        // Crop the image around the known location
        cancelCheck.test(true);
        ByteBitmap cropped = cropAroundCenter(image, mode);

        // Find edges
        cancelCheck.test(true);
        List<List<MutablePoint>> clipped = ContourTracer.traceContours(cropped, cancelCheck, true, false);

        // Simplify the edges into line segments; find longest parallel edge pairs
        cancelCheck.test(true);
        List<Candidate2> candidates = LineSimplifier.simplify(clipped, cancelCheck);
        cancelCheck.test(true);
        // The distance limit is 1.5 times (size + margin), for example 21 for size 10 and margin
        // 4, and there is no upper bound.
        candidates = LineSimplifier.filterByDistance(candidates, (mode.getSize() + mode.getMargin()) / 2.0f * 3.0f, Integer.MAX_VALUE);
        // Two directions, each backed by at least two segments, need four segments.
        if (candidates.size() < 4)
            return null;
        // Sort edges so we find the longest angles in the correct order
        candidates.sort((a, b) -> -MathHelper.signum(GeometryUtil.distance(a.segment.start, a.segment.end) - GeometryUtil.distance(b.segment.start, b.segment.end)));
        if (candidates.size() > 10)
            candidates.subList(10, candidates.size()).clear();

        // Find orientations for edges
        List<AngleWeight> angles = computeOrientations(candidates);

        // Pick the highest weighted angles
        applyBestCorners(mode, angles);

        // applyBestCorners leaves X at 1e11 when no pair qualifies, and averaged angles stay
        // within ±π/2, so this check rejects exactly that case.
        if (mode.getX() > Math.PI) // don't accept angles back to front
            return null;

        return mode;
    }

    /**
     * For each segment, averages its angle with every other segment within 6 degrees and sums
     * their lengths as the weight. Segments with no partner are dropped, so one direction can
     * appear once for each agreeing segment.
     */
    private static List<AngleWeight> computeOrientations(List<Candidate2> candidates) {
        List<AngleWeight> angles = new ArrayList<>();
        for (int i = 0; i < candidates.size(); ++i) {
            double angle = new Direction(candidates.get(i).segment.start, candidates.get(i).segment.end).getAngle();
            double sum = angle;
            int count = 1;
            double weight = GeometryUtil.distance(candidates.get(i).segment.start, candidates.get(i).segment.end);

            for (int j = 0; j < candidates.size(); ++j) {
                if (i == j) continue;

                double angle2 = new Direction(candidates.get(j).segment.start, candidates.get(j).segment.end).getAngle();

                // Angles should not be hugely different
                if (GeometryUtil.angularDistance(angle, angle2) > 6 * Math.PI / 180)
                    continue;

                // If the two angles differ by more than 90 degrees,
                // shift the second one by 180 degrees towards the first
                if (MathHelper.abs(angle2 - angle) > Math.PI / 2)
                    if (angle < 0)
                        angle2 -= Math.PI;
                    else
                        angle2 += Math.PI;

                // Example: angle 1.5 and angle2 -1.6 differ by 3.1, which is more than π/2, and
                // angle is not negative, so angle2 becomes about 1.54 before it is summed.
                sum += angle2;
                ++count;
                weight += GeometryUtil.distance(candidates.get(j).segment.start, candidates.get(j).segment.end);
            }

            // If we don't have two similar lines, don't use this angle
            if (count < 2)
                continue;

            double avgAngle = sum / count;

            // The average is folded back into [-π/2, π/2], so 1.7 becomes about -1.44.
            if (avgAngle > Math.PI / 2) avgAngle -= Math.PI;
            if (avgAngle < -Math.PI / 2) avgAngle += Math.PI;

            angles.add(new AngleWeight(avgAngle, weight));
        }

        return angles;
    }

    /**
     * Chooses the pair of directions at least 2π/7 (about 51 degrees) apart with the largest
     * combined weight, writing the first into X and the second into Y; 1e11 marks that no pair was
     * found.
     */
    private static void applyBestCorners(ScanState mode, List<AngleWeight> angles) {
        double highestWeight = 0;
        mode.setX(1e11);
        mode.setY(1e11);

        for (int i = 0; i < angles.size(); ++i) {
            for (int j = i + 1; j < angles.size(); ++j) {
                // Ignore angles which are too similar
                if (GeometryUtil.angularDistance(angles.get(i).angle, angles.get(j).angle) < 2 * Math.PI / 7)
                    continue;
                if (angles.get(i).weight + angles.get(j).weight > highestWeight) {
                    highestWeight = angles.get(i).weight + angles.get(j).weight;
                    mode.setX(angles.get(i).angle);
                    mode.setY(angles.get(j).angle);
                }
            }
        }
    }

    /**
     * Works on a copy, so the input state is left untouched. Size is measured along angle X and
     * margin along angle Y, each using its old value as the scale, and a failed measurement
     * rejects the state.
     */
    public static ScanState refineSize(ByteBitmap image, ScanState mode, BoolCheck cancelCheck, boolean calibrating) {
        if (mode == null)
            return null;

        ScanState result = new ScanState(mode);

        cancelCheck.test(true);
        result.setSize((float)measureModuleSize(image, IntPoint.toFloatPoint(result.getCenter()), result.getX(), result.getSize(), calibrating));
        cancelCheck.test(true);
        result.setMargin((float)measureModuleSize(image, IntPoint.toFloatPoint(result.getCenter()), result.getY(), result.getMargin(), calibrating));
        if (result.getSize() < 0 || result.getMargin() < 0)
            return null;

        return result;
    }

    public static double measureModuleSize(ByteBitmap image, FloatPoint center, double angle, double maxSize, boolean calibrating) {
        final int PATTERN_SIZE = 4;
        // The probe segment has length 6 * maxSize, for example 60 for maxSize 10, and each of its
        // ends is measured from center.
        FloatLine line = GeometryUtil.segmentAtAngle((PATTERN_SIZE + 2) * maxSize, angle, center);

        double d1 = measureRun(image, center, line.start, PATTERN_SIZE, calibrating);
        if (d1 < 0) return -1;

        double d2 = measureRun(image, center, line.end, PATTERN_SIZE, calibrating);
        if (d2 < 0) return -1;

        // Each side reaches from the center to the end of its fourth run, and the run through the
        // center is counted on both sides, giving 2 * 4 - 1 = 7 modules; d1 = d2 = 35 gives 10.
        return (d1 + d2) / (2 * PATTERN_SIZE - 1);
    }

    private static double measureRun(ByteBitmap image, FloatPoint center, FloatPoint point, int PATTERN_SIZE, boolean calibrating) {
        // Distance from the center to the end of the PATTERN_SIZE-th run
        ByteBitmap line = LineSampler.sampleLine(image, GeometryUtil.toIntPoint(center), GeometryUtil.toIntPoint(point), (byte) -1);
        ByteBitmap inverted = Thresholder2.otsuBinarize(line);
        List<RunLengthUtils.Run> runs = RunLengthUtils.runLengths(inverted.data);
        if (calibrating) // for advanced moiree patterns, we need to filter out adjacent modules
            runs = RunLengthUtils.smoothRuns(runs, 2, false);
        // Fewer than four runs along this ray is reported as -1, which rejects the measurement.
        if (runs.size() < PATTERN_SIZE) return -1;
        RunLengthUtils.Run last = runs.get(PATTERN_SIZE - 1);
        // The sample index at the end of the fourth run is mapped back to an image point, and its
        // distance from center is returned.
        return GeometryUtil.distance(IntPoint.fromFloatRound(LineSampler.pointAlong(GeometryUtil.toIntPoint(center), GeometryUtil.toIntPoint(point), last.start + last.length)), center);
    }

    private static ByteBitmap cropAroundCenter(ByteBitmap image, ScanState mode) {
        final int FIND_RADIUS = 11;

        // The crop is a square of FIND_RADIUS times the module size, passed through
        // NumberUtil.roundTo with 13, centered on the state's center and clipped to the image.
        int w = NumberUtil.roundTo(FIND_RADIUS * mode.getSize(), 13);
        int h = NumberUtil.roundTo(FIND_RADIUS * mode.getSize(), 13);
        IntRect rect = new IntRect(mode.getCenter().getX() - w / 2, mode.getCenter().getY() - h / 2, w, h);
        IntRect clamped = BitmapUtils.clipRect(image, rect);
        return BitmapUtils.crop(image, clamped);
    }

    /**
     * Refines a list of candidates concurrently and collects the ScanState objects that survive.
     */
    public static class ParallelDetector implements ItemTask {
        private ByteBitmap image;
        private List<DecodeResult> candidates;
        private BoolCheck context;

        private List<ScanState> results;

        public ParallelDetector(ByteBitmap image, List<DecodeResult> candidates, BoolCheck context) {
            this.image = image;
            this.candidates = candidates;
            this.context = context;
        }

        public List<ScanState> detectAll() {
            results = new ArrayList<ScanState>();
            // results is replaced on each call and filled by the work items that execute runs.
            ParallelRunner.defaultRunner.runWithLimit(candidates.size(), this);
            return results;
        }

        @Override
        public void execute(WorkItem workItem) {
            List<ScanState> curResults = new ArrayList<ScanState>();
            // Each work item takes every count-th candidate starting at its index, so no two items
            // share a candidate; refineAlignment updates each DecodeResult's location in place.
            for (int i = workItem.index; i < candidates.size(); i += workItem.count) {
                DecodeResult r = candidates.get(i);
                refineAlignment(r, image, context);
                ScanState state = new ScanState(r);

                // A rejected state becomes null; otherwise the angles written into state carry on
                // to refineSize.
                state = refineRotation(image, state, context);
                state = refineSize(image, state, context, false);
                if (state == null)
                    continue;

                curResults.add(state);
            }

            // Results are gathered locally and merged once under the shared lock, so their order
            // in results depends on which item finishes first.
            synchronized (workItem.lock) {
                results.addAll(curResults);
            }
        }
    }
}
