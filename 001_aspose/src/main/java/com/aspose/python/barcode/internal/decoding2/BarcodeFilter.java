/*
 * Prunes barcode candidates and single-line scan results with geometric, size and confidence
 * tests. Most static filters copy the items that pass a predicate into a new list. Some return the
 * caller's list unchanged, and limitByScore and haveSameCorners sort or truncate the lists they
 * receive. The heavier checks run as ItemTask classes: collect() hands the task to
 * ParallelRunner.defaultRunner, and each execute call walks the candidates with stride
 * workItem.count, starting at workItem.index. Each execute call merges its survivors into shared
 * lists under workItem.lock. ParallelLineFilter and LineSplitFilter run OrientationFilter over
 * part of their output when strict is set.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.AngleUtils;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PathSampler;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own; every member is static or a nested type, so the filters share no
 * state between calls.
 */
public class BarcodeFilter {

    /**
     * Test if the candidate height differs from its scaled height by more than both limits.
     *
     * @param one       Barcode candidate to compare
     * @param times     Scale factor for the height
     * @param threshold Minimum relative difference
     * @param thirdVal  Minimum absolute difference
     */
    public static boolean isWithinRatio(BarcodeCandidate one, double times, double threshold, double thirdVal) {
        // Scales the ratio of startX to endX by times. For example, startX 20, endX 4 and times 2
        // give a scaled value of 10.
        double scaledHeight = times * (one.startX / one.endX);
        double difference = MathHelper.abs(one.startX - scaledHeight);
        // Both limits must be exceeded strictly. Continuing the example, the difference |20 - 10|
        // = 10 passes thirdVal 5, and 10 / 10 = 1 passes threshold 0.5, so the result is true.
        return thirdVal < difference && threshold < difference / scaledHeight;
    }

    /**
     * Postal barcodes are accepted with at least three scans; other barcodes need enough scans
     * for the settings and at least one and a half times their line size.
     */
    public static boolean isAcceptable(BarcodeCandidate candidate, FilterSettings settings) {
        // For postal decode types three results are enough, and minResultCount and the endX rule
        // are skipped.
        if (DecodeType.isPostal(candidate.decodeType) && candidate.results.size() >= 3)
            return true;
        // Needs at least minResultCount results (4 by default) and at least 1.5 times endX. With
        // endX 6, nine results are needed; with endX 2 the bound is 3, so the count of 4 decides.
        if (candidate.results.size() >= settings.minResultCount && !(candidate.results.size() < ((double)candidate.endX) * 1.5))
            return true;
        return false;
    }

    /**
     * Definitely say that NXN barcode is very regular
     *
     * @param barcodeCount How many barcodes in the NxN
     * @param candidates Candidates in the grid
     */
    public static boolean isRegularGrid(int barcodeCount, List<BarcodeCandidate> candidates) {
        // The candidate count must be a positive multiple of barcodeCount. A barcodeCount of 0
        // makes the int modulo throw ArithmeticException, and an empty list returns false.
        if (candidates.size() % barcodeCount == 0 && candidates.size() > 0) {
            List<IntPoint> points = new ArrayList<IntPoint>();
            double averageHeight = 0;

            for (int i = 0; i < candidates.size(); i++) {
                BarcodeCandidate candidate = candidates.get(i);
                // Keeps a running sum of startX over all candidates; the sum is never divided, so
                // the final test compares a total.
                averageHeight += ((double)candidate.startX);
                // The four edge endpoints of every candidate are copied into one point set, whose
                // bounds give the area the grid covers.
                points.add(candidate.leftEdge.start.copy());
                points.add(candidate.leftEdge.end.copy());
                points.add(candidate.rightEdge.start.copy());
                points.add(candidate.rightEdge.end.copy());
            }
            IntRect plane = new PointBounds(points).toRect();
            // Casting to double before multiplying keeps large widths and heights from overflowing
            // int arithmetic.
            double diagonal = MathHelper.sqrt((double)plane.getWidth() * plane.getWidth() + (double)plane.getHeight() * plane.getHeight());
            // For example, a diagonal of 100 and a first startX of 30 give max(200, 250) = 250, so
            // the summed startX must exceed 250.
            return MathHelper.max(diagonal * 2, diagonal + candidates.get(0).startX * 5) < averageHeight;
        }
        return false;
    }

    /**
     * filtering only acceptable barcodes
     */
    public static List<BarcodeCandidate> filterAcceptable(List<BarcodeCandidate> candidates, FilterSettings settings) {
        // The input list is left untouched; only candidates accepted by isAcceptable are copied.
        List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();

        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate candidate = candidates.get(i);
            if (isAcceptable(candidate, settings))
                filtered.add(candidate);
        }
        return filtered;
    }

    /**
     * Keeps results whose height is at least m; the negated test also keeps a NaN height.
     */
    public static List<ScanResult2> filterByDistance(List<ScanResult2> v, float m) {
        List<ScanResult2> filtered = new ArrayList<ScanResult2>();
        for (int i = 0; i < v.size(); i++) {
            ScanResult2 r = v.get(i);
            if (!(r.height < m))
                filtered.add(r);
        }
        return filtered;
    }

    public static List<ScanResult2> filterByRatioAndDistance(List<ScanResult2> v, float r, float m) {
        List<ScanResult2> filtered = new ArrayList<ScanResult2>();
        for (int i = 0; i < v.size(); i++) {
            ScanResult2 s = v.get(i);
            // Drops a result only when its confidence/endIndex ratio is below r and its height is
            // below m. With r 2 and m 5, a ratio of 1.5 with height 6 is kept.
            if (!(s.confidence / s.endIndex < r) || !(s.height < m))
                filtered.add(s);
        }
        return filtered;
    }

    /**
     * Removes scan results whose width ratio and distance both exceed the given limits.
     */
    public static List<ScanResult2> filterByRatioBounds(List<ScanResult2> v, float r, float m) {
        List<ScanResult2> filtered = new ArrayList<ScanResult2>();
        for (int i = 0; i < v.size(); i++) {
            ScanResult2 s = v.get(i);
            // The comparisons are strict, so a ratio equal to r or a height equal to m keeps the
            // result.
            if (!(s.confidence / s.endIndex > r) || !(s.height > m))
                filtered.add(s);
        }
        return filtered;
    }

    /**
     * Keeps candidates that reach either the line size or the confidence limit.
     * @param candidates list of barcodes
     * @param h line size limit
     * @param c confidence limit
     */
    public static List<BarcodeCandidate> filterByHeightAndConfidence(List<BarcodeCandidate> candidates, float h, float c) {
        List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate candidate = candidates.get(i);
            // A candidate is dropped only when endX is below h and width is below c. Reaching
            // either limit keeps it.
            if (!(candidate.endX < h) || !(candidate.width < c))
                filtered.add(candidate);
        }
        return filtered;
    }

    public static boolean isNearLine(BarcodeCandidate candidate, float v1, float v2) {
        // Takes the longer of the left and right edge lengths as the measured extent.
        double distance = MathHelper.max(GeometryUtil.distance(candidate.leftEdge.start, candidate.leftEdge.end), GeometryUtil.distance(candidate.rightEdge.start, candidate.rightEdge.end));
        // The required extent is the larger of v2 and endX scaled by v1. With endX 10, v1 3 and v2
        // 20 it is 30, so an edge of 35 passes.
        return MathHelper.max(v2, (candidate.endX * v1)) <= distance;
    }

    public static boolean isRectangular(BarcodeCandidate barcodeCandidate) {
        // The width is the shorter of the distances between the two edge starts and between the
        // two edge ends.
        double width = MathHelper.min(GeometryUtil.distance(barcodeCandidate.leftEdge.start, barcodeCandidate.rightEdge.start), GeometryUtil.distance(barcodeCandidate.leftEdge.end, barcodeCandidate.rightEdge.end));
        double height = MathHelper.max(GeometryUtil.distance(barcodeCandidate.leftEdge.start, barcodeCandidate.leftEdge.end), GeometryUtil.distance(barcodeCandidate.rightEdge.start, barcodeCandidate.rightEdge.end));
        // The check fails once the longer edge is twice the width or more. A width of 40 passes
        // with a height of 70 and fails with 80.
        return height < width * 2;
    }

    /**
     * This method is quite rough, just used for filtering out the very bad ones.
     *
     * @param candidates list of barcode candidates
     * @param v1         0 - ignored
     * @param v2         0 - ignored
     * @return List of candidates that are near a line
     */
    public static List<BarcodeCandidate> filterNearLines(List<BarcodeCandidate> candidates, float v1, float v2) {
        // With both factors zero the caller's own list is returned, not a copy.
        if (v1 == 0 && v2 == 0)
            return candidates;
        List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            if (isNearLine(candidates.get(i), v1, v2))
                filtered.add(candidates.get(i));
        }
        return filtered;
    }

    public static List<BarcodeCandidate> filterLines(ByteBitmap bmp, List<BarcodeCandidate> candidates, float m, DecodeOptions a3) {
        // Uses the strict variant, so the second group is checked again by OrientationFilter.
        return filterLines(bmp, candidates, m, a3, true);
    }

    public static List<BarcodeCandidate> filterLines(ByteBitmap bmp, List<BarcodeCandidate> candidates, float m, DecodeOptions a3, boolean strict) {
        // A zero m or the preferSpeed option skips filtering and returns the input list itself.
        if (m == 0)
            return candidates;
        if (a3.preferSpeed)
            return candidates;
        // The options' decodeHints value is passed as the cancellation check the task polls.
        return new LineSplitFilter(candidates, bmp, m, strict, a3.decodeHints).collect();
    }

    /**
     * Keeps roughly rectangular candidates whose orientation matches the image content.
     */
    public static List<BarcodeCandidate> filterLinesStrict(ByteBitmap bmp, List<BarcodeCandidate> candidates, DecodeOptions params) {
        // When speed is preferred the caller's list is returned as is.
        if (params.preferSpeed)
            return candidates;

        // strict is true, so rectangular candidates are then passed through OrientationFilter.
        return new ParallelLineFilter(candidates, bmp, true, params.decodeHints).collect();

    }

    private static boolean matchesOrientation(BarcodeCandidate candidate, float v1) {
        // The corners are ordered around the quad so the area is of its outline; candidates under
        // 200 square units are rejected at once.
        if (GeometryUtil.area(new Quad(candidate.leftEdge.start, candidate.leftEdge.end, candidate.rightEdge.end, candidate.rightEdge.start)) < 200)
            return false;


        // The first scan result's direction must lie within about 51.4 degrees of the candidate
        // angle turned by a quarter turn (Math.PI / 2). The candidate needs at least one result,
        // or get(0) throws.
        if (GeometryUtil.angleDifference(candidate.angle + 1.5707963267948966, new Direction(candidate.results.get(0).startPoint, candidate.results.get(0).endPoint).getAngle()) > 0.8975979010256552)
            return false;
        // Projects all four corners onto a line through the left edge start at the candidate
        // angle, giving the candidate's extent along that direction.
        FloatLine line = GeometryUtil.projectExtent(GeometryUtil.lineAtAngle(candidate.angle, candidate.leftEdge.start), new IntPoint[]{candidate.leftEdge.start, candidate.leftEdge.end, candidate.rightEdge.start, candidate.rightEdge.end});

        // The extent must reach v1 times endX. With v1 4 and endX 10, a projected length of 40 or
        // more passes.
        return v1 * candidate.endX <= GeometryUtil.lineLength(line);
    }

    public static List<BarcodeCandidate> filterByConfidence(List<BarcodeCandidate> candidates, float c) {
        List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            BarcodeCandidate candidate = candidates.get(i);
            // Keeps candidates whose width is at least c; the bound is inclusive.
            if (c <= candidate.width)
                filtered.add(candidate);
        }
        return filtered;
    }

    public static boolean passesSingleScan(BarcodeCandidate candidate, ByteBitmap data, boolean strict, int s, int s2) {
        float max = 150;
        // The scan range is s times endX capped at 150, minus one. With s 3 and endX 20 it is
        // min(60, 150) - 1 = 59.
        float range = MathHelper.min(s * candidate.endX, max) - 1;
        int step = StepCalculator.computeStep(40, candidate);
        // The offset is s2 times endX plus one, so s2 2 with endX 20 gives 41. The 0.74 ratio and
        // the computed step are passed on to EdgeMatcher.isRatioMatch.
        return EdgeMatcher.isRatioMatch(candidate, data, strict, s2 * candidate.endX + 1, range, 0.74F, step);
    }

    public static boolean passesRangeScan(BarcodeCandidate candidate, ByteBitmap data, boolean strict, int s, int e, int s2) {
        float max = 150;
        // Start and end positions are each capped at 150. With endX 40, s 2 and e 5 they become 80
        // and 150.
        float startPos = MathHelper.min(s * candidate.endX, max);
        float endPos = MathHelper.min(e * candidate.endX, max);
        int step = StepCalculator.computeStep(40, candidate);
        return EdgeMatcher.isEdgeMatch(candidate, data, strict, s2 * candidate.endX + 1, startPos, endPos, step);
    }

    public static boolean passesGradientScan(BarcodeCandidate candidate, ByteBitmap data, boolean strict, int s, int e, int s2) {
        float max = 150;
        float startPos = MathHelper.min(s * candidate.endX, max);
        float endPos = MathHelper.min(e * candidate.endX, max);
        int step = StepCalculator.computeStep(40, candidate);
        // Uses the same capped positions and offset as passesRangeScan, but through
        // EdgeMatcher.isCenterMatch.
        return EdgeMatcher.isCenterMatch(candidate, data, strict, s2 * candidate.endX + 1, startPos, endPos, step);
    }

    /**
     * Single direction barcode scan
     *
     * @param candidates List of barcode regions
     * @param data       Image data
     * @param type       Scan mode; 0 returns the candidates unchanged
     * @return List of barcode regions matched the scan
     */
    public static List<BarcodeCandidate> scanRegions(List<BarcodeCandidate> candidates, ByteBitmap data,
                                                     int type, int scanWidth, int scanHeight, BoolCheck cancels) {
        // Calls the cancellation check before the task is built and again after its results are
        // collected.
        cancels.test(true);

        // startIndex and direction are fixed at 0, so ScanTask takes its default branch,
        // passesSingleScan, with an offset of one pixel. scanHeight is carried but not read on
        // that branch.
        ScanTask task = new ScanTask(candidates, data, scanWidth, scanHeight, 0, type, 0, cancels);
        List<BarcodeCandidate> results = task.collect();

        cancels.test(true);
        return results;
    }

    /**
     * Barcode scan with range of lines provided as parameter
     *
     * @param candidates      List of barcode regions
     * @param data            Image data
     * @param searchDepth     Scan mode; 0 returns the candidates unchanged
     * @param searchDirection Scan variant
     * @return List of barcode regions matched the scan
     */
    public static List<BarcodeCandidate> scanRegions(List<BarcodeCandidate> candidates, ByteBitmap data, int scanStart, int scanEnd,
                                                     int scanWidth, int searchDepth, int searchDirection, BoolCheck cancels) {
        cancels.test(true);

        // The arguments shift into ScanTask's slots: scanStart becomes its scanWidth, scanEnd its
        // scanHeight, and scanWidth its startIndex. searchDepth becomes the mode and
        // searchDirection the direction.
        ScanTask task = new ScanTask(candidates, data, scanStart, scanEnd, scanWidth, searchDepth, searchDirection, cancels);
        List<BarcodeCandidate> results = task.collect();

        cancels.test(true);
        return results;
    }

    /**
     * Barcode scan with a zero start offset
     *
     * @param candidates List of barcode regions
     * @param data       Image data to perform scan
     * @return List of barcode regions matched the scan
     */
    public static List<BarcodeCandidate> scanRegions(List<BarcodeCandidate> candidates, ByteBitmap data, int scanWidth,
                                                     int scanHeight, int searchDepth, int searchDirection, BoolCheck cancels) {
        // The 0 lands in the startIndex slot, so every scan offset becomes 0 * endX + 1 = 1.
        return scanRegions(candidates, data, scanWidth, scanHeight, 0, searchDepth, searchDirection, cancels);
    }

    public static List<BarcodeCandidate> limitByScore(List<BarcodeCandidate> candidates, DecodeOptions a2) {

        // Cap on kept candidates: 150 by default, 200 in LOW quality mode and 35 in HIGH; other
        // modes keep 150.
        int max = 150;
        switch (a2.qualityMode) {
            case LOW:
                max = 200;
                break;
            case HIGH:
                max = 35;
                break;
        }

        // Lists smaller than the cap are returned unsorted. A list exactly at the cap is still
        // sorted, and the clear below then removes nothing.
        if (max > candidates.size())
            return candidates;

        Comparator<BarcodeCandidate> comparator = new Comparator<BarcodeCandidate>() {
            public int compare(BarcodeCandidate o1, BarcodeCandidate o2) {
                // Sorts in descending order of quad area times width, so the largest and most
                // confident candidates come first.
                return -MathHelper.signum(computeAreaScore(o1) * o1.width - computeAreaScore(o2) * o2.width);
            }
        };
        // Sorts the caller's list in place rather than a copy.
        candidates.sort(comparator);

        // Truncates the caller's list in place. For example, 50 candidates in HIGH mode keep the
        // 35 with the highest score.
        candidates.subList(max, candidates.size()).clear();
        return candidates;
    }

    /**
     * Removes candidates whose line size is at least 10 and whose confidence is above 0.9.
     *
     * @param candidates all barcode candidates
     * @param a2         decode options; nothing is removed when speed is preferred
     * @return filtered candidates
     */
    public static List<BarcodeCandidate> removeLargeConfident(List<BarcodeCandidate> candidates, DecodeOptions a2) {
        if (a2.preferSpeed)
            return candidates;

        List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
        final float sizeLimit = 10;
        for (int i = 0; i < candidates.size(); i++) {
            // Both conditions are needed to drop a candidate: an endX of 9.5 or a width of exactly
            // 0.9 keeps it.
            if (!(candidates.get(i).endX >= sizeLimit) || !(candidates.get(i).width > 0.9))
                filtered.add(candidates.get(i));
        }
        return filtered;
    }

    private static double computeAreaScore(BarcodeCandidate o1) {
        // The corner order traces the outline once, so the area is of the quad rather than a
        // crossed shape.
        return GeometryUtil.area(new Quad(o1.leftEdge.start, o1.rightEdge.start, o1.rightEdge.end, o1.leftEdge.end));
    }

    /**
     * Check if enough quiet zone around barcode
     */
    public static boolean hasQuietZone(ScanResult2 scan, List<RunLengthUtils.Run> runs, boolean checkZebraScan, float scanSizeFactor, float minFactor) {
        // A spanCount of 0 skips the test and reports a quiet zone. Otherwise spanCount is used as
        // a position in runs.
        if (scan.spanCount != 0) {
            // The pixel budget uses only the horizontal span between the scan's start and end
            // points. A span of 100 over endIndex 50 with factor 10 gives 20 pixels.
            float spaceBeforePX = (float) MathHelper.abs(scan.startPoint.getX() - scan.endPoint.getX()) / scan.endIndex * scanSizeFactor;
            int nBlackInWhite = 0;
            int nWhiteInWhite = 0;

            // Without the zebra flag, runs are walked backward from spanCount - 1. With it, they
            // are walked forward from spanCount + 1, skipping run spanCount itself. Either walk
            // stops once the summed lengths reach the budget, so the last run may overshoot it.
            if (!checkZebraScan)
                for (int i = scan.spanCount - 1; 0 <= i; --i) {
                    if (spaceBeforePX <= nBlackInWhite + nWhiteInWhite)
                        break;

                    // Only the low byte of a run value is tested; runs whose low byte is zero add
                    // to nWhiteInWhite, all others to nBlackInWhite.
                    if (0 == (runs.get(i).value & 0xff))
                        nWhiteInWhite += runs.get(i).length;
                    else
                        nBlackInWhite += runs.get(i).length;
                }
            else
                for (int j = scan.spanCount + 1; j < runs.size(); ++j) {
                    if (spaceBeforePX <= nBlackInWhite + nWhiteInWhite)
                        break;
                    if (0 == (runs.get(j).value & 0xff))
                        nWhiteInWhite += runs.get(j).length;
                    else
                        nBlackInWhite += runs.get(j).length;
                }

            // If no run was summed, for example at the edge of the list, the scan passes.
            if (0 < nBlackInWhite + nWhiteInWhite) {
                double quietZoneRatio = 0;
                // Complete scans measure the share of zero-valued run length; incomplete scans
                // measure the share of the other runs.
                if (scan.complete)
                    quietZoneRatio = (float) nWhiteInWhite / (nBlackInWhite + nWhiteInWhite);
                else {
                    quietZoneRatio = (float) nBlackInWhite / (nBlackInWhite + nWhiteInWhite);
                }
                // For example, 15 zero-valued pixels and 5 others on a complete scan give 0.75,
                // which fails a minFactor of 0.8.
                if (quietZoneRatio < minFactor) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Filter scan results by the phase of their value
     *
     * @param data       Scan results
     * @param n          Value whose phase is kept
     * @param maxLineGap Period of the phase
     * @return Filtered list of results
     */
    public static List<ScanResult2> filterByPhase(List<ScanResult2> data, int n, int maxLineGap) {
        List<ScanResult2> filtered = new ArrayList<ScanResult2>();

        // For example, n 5 with maxLineGap 4 keeps values 1, 5 and 9. A maxLineGap of 0 throws
        // ArithmeticException. Java's % keeps the sign of n, so n -1 with gap 4 gives -3 and
        // matches no non-negative value.
        int index = n % maxLineGap;
        for (int i = 0; i < data.size(); i++) {
            ScanResult2 res = data.get(i);
            // A negative position yields a negative remainder, so it can only match a negative
            // index.
            if (index == res.position % maxLineGap)
                filtered.add(res);
        }
        return filtered;
    }

    /**
     * Remove all barcode duplicates with the same key, decode type
     * and end points of their scans.
     *
     * @param barcodeCandidates barcode candidates
     * @return set of unique barcode candidates
     */
    public static List<BarcodeCandidate> removeDuplicates(List<BarcodeCandidate> barcodeCandidates) {
        List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
        // Candidates are grouped by length, so only candidates of equal length are ever compared.
        Map<Integer, List<BarcodeCandidate>> duplicateMap = new HashMap<Integer, List<BarcodeCandidate>>();
        for (int i = 0; i < barcodeCandidates.size(); i++) {
            BarcodeCandidate c = barcodeCandidates.get(i);
            // The first occurrence is kept and later matches are dropped, so the input order of
            // the kept candidates is preserved.
            if (!isDuplicate(duplicateMap, c)) {
                filtered.add(c);
                List<BarcodeCandidate> src = duplicateMap.get(c.length);
                if (src == null) {
                    src = new ArrayList<BarcodeCandidate>();
                    duplicateMap.put(c.length, src);
                }
                src.add(c);
            }
        }
        return filtered;
    }

    protected static boolean isDuplicate(Map<Integer, List<BarcodeCandidate>> src, BarcodeCandidate c) {
        List<BarcodeCandidate> duplicate = src.get(c.length);
        if (duplicate == null)
            return false;

        for (int j = 0; j < duplicate.size(); j++) {
            BarcodeCandidate dup = duplicate.get(j);
            // A match needs equal decode type, length and result count, plus the same set of scan
            // end points.
            if (dup.decodeType == c.decodeType && dup.length == c.length && dup.results.size() == c.results.size() && haveSameCorners(dup.results, c.results))
                return true;
        }
        return false;
    }

    /**
     * Both result lists are sorted in place, which reorders the results stored on the candidates
     * themselves.
     */
    private static boolean haveSameCorners(List<ScanResult2> first, List<ScanResult2> last) {
        if (first.size() != last.size())
            return false;

        // Orders results by end point x, then y, so equal sets of end points line up index by
        // index whatever their original order.
        Comparator<ScanResult2> comparator = new Comparator<ScanResult2>() {
            public int compare(ScanResult2 l, ScanResult2 r) {
                if (l.endPoint.getX() != r.endPoint.getX())
                    return MathHelper.signum(l.endPoint.getX() - r.endPoint.getX());
                return MathHelper.signum(l.endPoint.getY() - r.endPoint.getY());
            }
        };
        first.sort(comparator);
        // A raw Comparator with the same x-then-y ordering, applied to the second list.
        last.sort(new Comparator() {
            public int compareEndpoints(ScanResult2 l, ScanResult2 r) {
                if (l.endPoint.getX() != r.endPoint.getX())
                    return MathHelper.signum(l.endPoint.getX() - r.endPoint.getX());
                return MathHelper.signum(l.endPoint.getY() - r.endPoint.getY());
            }

            public int compare(Object o1, Object o2) {
                return compareEndpoints((ScanResult2) o1, (ScanResult2) o2);
            }
        });

        for (int j = 0; j < first.size(); j++) {
            // Only end points are compared; start points may differ and still count as the same
            // corners.
            if (first.get(j).endPoint.getX() != last.get(j).endPoint.getX() || first.get(j).endPoint.getY() != last.get(j).endPoint.getY())
                return false;
        }
        return true;
    }


    public static List<ScanResult2> filterByIntervals(List<ScanResult2> results, float ratio, float scanWidth, float minRatioLine, float maxRatioLine, float minWidth, float maxWidth) {
        // The window is the ratio band clamped between minWidth and maxWidth from scanWidth. With
        // width 200, ratios 0.8 and 1.2, minWidth 5 and maxWidth 30 it becomes 170 to 230. With
        // width 100 the ratios alone give 80 to 120.
        return filterByRatioWindow(results, ratio, MathHelper.max(MathHelper.min(scanWidth * minRatioLine, scanWidth - minWidth), scanWidth - maxWidth), MathHelper.min(MathHelper.max(scanWidth * maxRatioLine, scanWidth + minWidth), scanWidth + maxWidth));
    }

    /**
     * Filter scan items by width band around the scan width
     *
     * @param matches Scan results
     * @param scanWidth Expected width
     * @return Filtered list of results
     */
    public static List<ScanResult2> filterByBand(List<ScanResult2> matches, float scanWidth, float ratioMin, float ratioMax) {
        // The band always covers at least scanWidth - 2 to scanWidth + 3. With width 10 and ratios
        // 0.9 and 1.1 it is 8 to 13.
        return filterByWidthRange(matches, MathHelper.min(scanWidth * ratioMin, scanWidth - 2), MathHelper.max(scanWidth * ratioMax, scanWidth + 3));
    }

    public static List<ScanResult2> filterByRatioWindow(List<ScanResult2> v, float s, float low, float high) {
        List<ScanResult2> of = new ArrayList<ScanResult2>();
        for (int i = 0; i < v.size(); i++) {
            ScanResult2 g = v.get(i);
            // Scales the confidence/endIndex ratio by s. Both bounds are inclusive, and a NaN
            // ratio passes because both negated comparisons are true.
            float r1 = g.confidence / g.endIndex * s;
            if (!(r1 < low) && !(high < r1))
                of.add(g);
        }
        return of;
    }

    public static List<ScanResult2> filterByWidthRange(List<ScanResult2> of, float low, float high) {
        List<ScanResult2> f4 = new ArrayList<ScanResult2>();
        for (int i = 0; i < of.size(); i++) {
            ScanResult2 r = of.get(i);
            // Tests the confidence field itself against the inclusive range.
            if (!(r.confidence < low) && !(high < r.confidence))
                f4.add(r);
        }
        return f4;
    }

    /**
     * Checks the angle between first and other barcode candidates.
     *
     * @param first         Model barcode
     * @param others        List of barcode candidates to angle check
     * @param minSideLength Minimum side width in pixels
     * @return List of barcode candidates with angle under 45 degrees
     */
    static List<BarcodeCandidate> groupByAngle(BarcodeCandidate first, List<BarcodeCandidate> others, double minSideLength) {

        double modelAngle;
        // The model direction comes from the right edge when that edge is longer than
        // minSideLength; a shorter edge is unreliable, so the stored angle is used instead.
        if (GeometryUtil.distance(first.rightEdge.start, first.rightEdge.end) > minSideLength)
            modelAngle = new Direction(first.rightEdge.start, first.rightEdge.end).getAngle();
        else
            modelAngle = first.angle;
        List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < others.size(); i++) {
            double otherAngle;
            // Each other candidate gets its direction by the same rule as the model.
            if (GeometryUtil.distance(others.get(i).rightEdge.start, others.get(i).rightEdge.end) > minSideLength)
                otherAngle = new Direction(others.get(i).rightEdge.start, others.get(i).rightEdge.end).getAngle();
            else
                otherAngle = others.get(i).angle;
            // The difference must be strictly below Math.PI / 4.
            if (GeometryUtil.angleDifference(otherAngle, modelAngle) < 0.7853981633974483)
                filtered.add(others.get(i));
        }
        return filtered;
    }

    /**
     * Removes small, highly confident candidates with at most three scans.
     */
    static List<BarcodeCandidate> removeThinRegions(List<BarcodeCandidate> candidates) {
        final float barcodeMinHeight = 1;
        List<BarcodeCandidate> filtered = new ArrayList<BarcodeCandidate>();
        for (int i = 0; i < candidates.size(); i++) {
            // A candidate is dropped only when endX is at most 1, width is at least 0.9 and it has
            // three or fewer results; a fourth result keeps it.
            if (!(candidates.get(i).endX <= barcodeMinHeight) || !(candidates.get(i).width >= 0.9) || candidates.get(i).results.size() > 3)
                filtered.add(candidates.get(i));
        }
        return filtered;
    }


    /**
     * For every candidate task runs a scan in parallel.
     */
    protected static class ScanTask implements ItemTask {
        protected List<BarcodeCandidate> regions;
        protected ByteBitmap context;
        /**
         * mode 0 skips scanning, mode 2 scans strictly, and mode 1 (WHITE_OR_GRADIENT) tries
         * strict, then relaxed. direction 1 selects the range scan, 2 the gradient scan, and any
         * other value the single scan.
         */
        protected int scanWidth, scanHeight, startIndex, mode = 0, direction = 0;
        protected BoolCheck cancellation;
        /**
         * Replaced on each collect and filled by execute calls under the work item lock.
         */
        public List<BarcodeCandidate> results = new ArrayList<BarcodeCandidate>();

        public ScanTask(List<BarcodeCandidate> candidates, ByteBitmap context, int scanWidth, int scanHeight, int startIndex, int mode, int direction, BoolCheck cancels) {
            // Copies the candidate references, so later edits to the caller's list do not change
            // what is scanned.
            this.regions = new ArrayList<BarcodeCandidate>();
            this.regions.addAll(candidates);

            this.context = context;
            this.scanWidth = scanWidth;
            this.scanHeight = scanHeight;
            this.startIndex = startIndex;
            this.mode = mode;
            this.direction = direction;
            this.cancellation = cancels;
        }

        public List<BarcodeCandidate> collect() {
            cancellation.test(true);
            results = new ArrayList<BarcodeCandidate>();
            // An empty input gives a fresh empty list, even in mode 0.
            if (regions.size() <= 0)
                return results;

            // Mode 0 returns the internal copy of all candidates, unscanned.
            if (mode == 0)
                return regions;
            int n = regionCount();
            // Work is sized by regionCount(); the survivors come back through results, which
            // execute fills.
            ParallelRunner.defaultRunner.runWithLimit(n, this);

            cancellation.test(true);
            return results;
        }

        protected int regionCount() {
            return regions.size();
        }

        // for each thread do own run over the list of source candidates
        @Override
        public void execute(WorkItem workItem) {
            // Any nonzero mode other than 1 and 2 runs a single non-strict pass.
            boolean strict = mode == 2;
            final boolean bothSides = mode == BarcodeFilter.WhiteMode.WHITE_OR_GRADIENT;
            List<BarcodeCandidate> items = new ArrayList<BarcodeCandidate>();
            // Each work item takes every count-th candidate starting at its own index, so the
            // items cover the list without overlap.
            for (int i = workItem.index; i < regions.size(); i += workItem.count) {
                // On cancellation this item returns without merging, and its local survivors are
                // discarded.
                if (cancellation.test(true)) {
                    return;
                }
                BarcodeCandidate candidate = regions.get(i);
                // Edges are computed on demand before any scan, and the candidate object itself is
                // updated.
                if (candidate.leftEdge == null)
                    BarcodeGrouper.computeEdges(candidate, context, 0);
                int step = 0;
                boolean valid;
                switch (direction) {
                    case 1:
                        // With bothSides the strict scan runs first, and the relaxed one only if
                        // it fails.
                        valid = bothSides ?
                                passesRangeScan(candidate, context, true, scanWidth, scanHeight, startIndex)
                                        || passesRangeScan(candidate, context, false, scanWidth, scanHeight, startIndex) :
                                passesRangeScan(candidate, context, strict, scanWidth, scanHeight, startIndex);
                        break;
                    case 2:
                        valid = bothSides ?
                                passesGradientScan(candidate, context, true, scanWidth, scanHeight, startIndex)
                                        || passesGradientScan(candidate, context, false, scanWidth, scanHeight, startIndex) :
                                passesGradientScan(candidate, context, strict, scanWidth, scanHeight, startIndex);
                        break;
                    default:
                        valid = bothSides ?
                                passesSingleScan(candidate, context, true, scanWidth, startIndex)
                                        || passesSingleScan(candidate, context, false, scanWidth, startIndex) :
                                passesSingleScan(candidate, context, strict, scanWidth, startIndex);
                }
                if (valid)
                    items.add(candidate);
            }
            if (cancellation.test(true)) {
                return;
            }
            // Survivors are gathered in a local list and merged once under the shared lock, so the
            // shared list is touched once per work item.
            synchronized (workItem.lock) {
                results.addAll(items);
            }
        }
    }

    /**
     * Filters out candidates which orientation significantly differs from barcode orientation.
     */
    private static class OrientationFilter implements ItemTask {
        private List<BarcodeCandidate> regions;
        private ByteBitmap context;
        private BoolCheck cancellation;
        private List<BarcodeCandidate> results;

        public OrientationFilter(List<BarcodeCandidate> source, ByteBitmap bmp, BoolCheck cancels) {
            this.regions = source;
            this.context = bmp;
            this.cancellation = cancels;
        }

        public final List<BarcodeCandidate> collect() {
            results = new ArrayList<BarcodeCandidate>();
            // Without a bitmap no candidate can be checked, so all are dropped.
            if (context == null)
                return results;
            // execute fills results, which is returned after the runner call.
            ParallelRunner.defaultRunner.runWithLimit(regions.size(), this);
            return results;
        }

        // for each thread do own run over the list of source candidates
        @Override
        public final void execute(WorkItem workItem) {
            List<BarcodeCandidate> items = new ArrayList<BarcodeCandidate>();
            // The cancellation check ends the walk early, but survivors found so far are still
            // merged.
            for (int i = workItem.index; i < regions.size() && !cancellation.test(false); i += workItem.count) {
                BarcodeCandidate candidate = regions.get(i);
                // The left and right borders are the corners projected onto lines at the candidate
                // angle through each edge start, so both span the full candidate.
                FloatLine leftBorder = GeometryUtil.projectExtent(GeometryUtil.lineAtAngle(candidate.angle,
                        candidate.leftEdge.start), new IntPoint[]{candidate.leftEdge.start, candidate.leftEdge.end, candidate.rightEdge.start, candidate.rightEdge.end});
                FloatLine rightBorder = GeometryUtil.projectExtent(GeometryUtil.lineAtAngle(candidate.angle,
                        candidate.rightEdge.start), new IntPoint[]{candidate.leftEdge.start, candidate.leftEdge.end, candidate.rightEdge.start, candidate.rightEdge.end});
                // Pairs points on the two borders, with 30 passed as the sampling argument; the
                // lines between the pairs are sampled below.
                List<Line> pairs = PathSampler.samplePairs(new Line(leftBorder), new Line(rightBorder), 30);
                if (pairs.size() > 0) {
                    // A four-bin histogram accumulates samples read from the bitmap along every
                    // Bresenham line.
                    float[] histogram = new float[4];
                    for (int j = 0; j < pairs.size(); ++j) {
                        List<IntPoint> line = LineSampler.bresenhamPoints(pairs.get(j).start, pairs.get(j).end);
                        AngleUtils.accumulateSamples(line, context, histogram);
                    }
                    // The dominant bin is turned into an angle and negated before it is compared
                    // with the candidate angle.
                    double angle = -AngleUtils.principalAngleDouble(AngleUtils.dominantAngle(histogram));
                    // Keeps candidates whose angle is within Math.PI / 10 (18 degrees) of the
                    // measured one; a candidate with no sample pairs is dropped.
                    if (GeometryUtil.angleDifference(candidate.angle, angle)
                            < 0.3141592653589793) {
                        items.add(candidate);
                    }
                }
            }
            synchronized (workItem.lock) {
                results.addAll(items);
            }
        }
    }

    /**
     * This filter check each barcode region for line conditions.
     * After that filters out barcode lines.
     */
    private static class ParallelLineFilter implements ItemTask {
        private List<BarcodeCandidate> regions;
        private ByteBitmap context;
        private boolean strict;
        /**
         * Collects the rectangular candidates, which collect() then either rechecks or copies into
         * results.
         */
        private List<BarcodeCandidate> isolated;
        private BoolCheck cancellation;
        private List<BarcodeCandidate> results;

        public ParallelLineFilter(List<BarcodeCandidate> src, ByteBitmap bmp, boolean strict, BoolCheck cancels) {
            this.regions = src;
            this.context = bmp;
            this.strict = strict;
            this.cancellation = cancels;
        }

        public final List<BarcodeCandidate> collect() {
            results = new ArrayList<BarcodeCandidate>();
            this.isolated = new ArrayList<BarcodeCandidate>();
            ParallelRunner.defaultRunner.runWithLimit(regions.size(), this);

            // In strict mode only rectangular candidates that also pass OrientationFilter are
            // kept.
            if (strict)
                results.addAll((new OrientationFilter(isolated, context, cancellation)).collect());
            else
                results.addAll(isolated);
            return results;
        }

        // for each thread do own run over the list of source candidates
        @Override
        public final void execute(WorkItem workItem) {
            ArrayList<BarcodeCandidate> regular = new ArrayList<BarcodeCandidate>();
            List<BarcodeCandidate> candidatesModified = new ArrayList<BarcodeCandidate>();
            for (int i = workItem.index; i < regions.size() && !cancellation.test(false); i += workItem.count) {
                BarcodeCandidate candidate = regions.get(i);
                if (candidate.leftEdge == null)
                    BarcodeGrouper.computeEdges(candidate, context, 0);
                // Missing edges are computed first because isRectangular reads all four edge
                // endpoints.
                if (isRectangular(candidate)) {
                    candidatesModified.add(candidate);
                }
            }
            // Both merges happen under the same lock, so concurrent work items do not interleave
            // their additions.
            synchronized (workItem.lock) {
                results.addAll(regular);
                isolated.addAll(candidatesModified);
            }
        }
    }

    /**
     * Candidates near a line are kept directly; the others are kept if their orientation matches.
     */
    private static class LineSplitFilter implements ItemTask {
        private List<BarcodeCandidate> regions;
        private ByteBitmap context;
        private float threshold;
        private boolean strict;
        /**
         * Holds candidates that failed isNearLine but passed matchesOrientation; collect() may
         * recheck them.
         */
        private List<BarcodeCandidate> nearLines;
        private BoolCheck cancellation;
        private List<BarcodeCandidate> results;

        public LineSplitFilter(List<BarcodeCandidate> src, ByteBitmap bmp, float threshold, boolean strict, BoolCheck cancels) {
            this.regions = src;
            this.context = bmp;
            this.strict = strict;
            this.threshold = threshold;
            this.cancellation = cancels;
        }

        public final List<BarcodeCandidate> collect() {
            results = new ArrayList<BarcodeCandidate>();
            this.nearLines = new ArrayList<BarcodeCandidate>();
            // execute puts near-line candidates straight into results, so they bypass the strict
            // recheck.
            ParallelRunner.defaultRunner.runWithLimit(regions.size(), this);

            // In strict mode only the orientation-matched group goes through OrientationFilter.
            if (strict)
                results.addAll((new OrientationFilter(nearLines, context, cancellation)).collect());
            else
                results.addAll(nearLines);
            return results;
        }

        // for each thread do own run over the list of source candidates
        @Override
        public final void execute(WorkItem workItem) {
            List<BarcodeCandidate> regular = new ArrayList<BarcodeCandidate>();
            List<BarcodeCandidate> candidatesModified = new ArrayList<BarcodeCandidate>();
            for (int i = workItem.index; i < regions.size() && !cancellation.test(false); i += workItem.count) {
                BarcodeCandidate candidate = regions.get(i);
                if (candidate.leftEdge == null)
                    BarcodeGrouper.computeEdges(candidate, context, 0);
                // With v2 set to 0 the required extent is threshold times endX.
                if (BarcodeFilter.isNearLine(candidate, threshold, 0)) {
                    regular.add(candidate);
                } else if (BarcodeFilter.matchesOrientation(candidate, threshold)) {
                    candidatesModified.add(candidate);
                }
            }
            // Both groups are merged under one lock so the shared lists are not updated
            // concurrently.
            synchronized (workItem.lock) {
                results.addAll(regular);
                nearLines.addAll(candidatesModified);
            }
        }
    }

    /**
     * Integer constants 0 to 4, registered with EnumBase under display names.
     */
    public static final class SearchDirection extends EnumBase {
        private SearchDirection() {
        }

        public static final int NONE = 0;
        public static final int ANY = 1;
        public static final int FORWARD = 2;
        public static final int BACKWARD = 3;
        public static final int BOTH = 4;

        static {
            register(new PlainInfo(SearchDirection.class, Integer.class) {
                {
                    addValue("None", NONE);
                    addValue("Any", ANY);
                    addValue("Forward", FORWARD);
                    addValue("Backward", BACKWARD);
                    addValue("Both", BOTH);
                }
            });
        }
    }

    /**
     * ScanTask compares its mode with WHITE_OR_GRADIENT (1) to try both strict and relaxed scans;
     * its strict flag is set by a mode value of 2.
     */
    static final class WhiteMode extends EnumBase {
        private WhiteMode() {
        }

        public static final int WHITE_STRICTLY = 0;
        public static final int WHITE_OR_GRADIENT = 1;
        public static final int WHITE_WITH_GRADIENT = 2;

        static {
            register(new PlainInfo(WhiteMode.class, Integer.class) {
                {
                    addValue("WhiteStrictly", WHITE_STRICTLY);
                    addValue("WhiteOrGradient", WHITE_OR_GRADIENT);
                    addValue("WhiteWithGradient", WHITE_WITH_GRADIENT);
                }
            });
        }
    }

    static class FilterSettings {
        /**
         * Minimum number of scan results isAcceptable needs for non-postal candidates.
         */
        public int minResultCount = 4;
    }
}
