/*
 * Refines the corner and alignment estimates of a detected code against a grayscale bitmap,
 * through three public entry points that rewrite the points of a result object in place. Most
 * steps work the same way. They crop a region around an estimate and binarize it locally with
 * Sauvola thresholding. Then they look for dark-to-light transitions along sampled pixel lines and
 * intersect the edge lines they find to get a new point. Where pickNearer is used, a candidate
 * replaces the old point only if it lies within a few module sizes, so a failed search leaves the
 * previous estimate. Inside each entry point the order of steps matters, because later steps read
 * corners that earlier steps have just rewritten.
 */
package com.aspose.python.barcode.internal.detect3;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections3.ArrayHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.detector2.DetectionResult;
import com.aspose.python.barcode.internal.detector2.DetectorResult;
import com.aspose.python.barcode.internal.detector2.FinderSet;
import com.aspose.python.barcode.internal.detector2.PatternFinder;
import com.aspose.python.barcode.internal.detector2.ScanCandidate;
import com.aspose.python.barcode.internal.detector2.RmqrTables;
import com.aspose.python.barcode.internal.geometry2.Binarizer;
import com.aspose.python.barcode.internal.geometry2.BitmapUtils;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointBounds;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.geometry2.Thresholder2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.interpolation.Bounds;

import java.util.Arrays;

public class BarcodeDetector {
    /**
     * Must run refineCorners before refineInner, because refineInner reads the three alignment
     * corners that refineCorners may have just replaced.
     */
    public static void refineTriple(final FinderSet finders, final ByteBitmap bitmap) {
        refineCorners(finders, bitmap);
        refineInner(finders, bitmap);
    }

    /**
     * Rewrites topLeft, bottomRight, bottomLeft and topRight in that order. Each later step reads
     * the corners already updated, so reordering the calls changes every result after the first.
     */
    public static void refinePath(final DetectionResult result, final ByteBitmap bitmap) {
        final double edgeRatio = 0.65;
        final double spanRatio = 0.75;
        final double tolerance = 1.5;
        // Searches 7 module sizes around the image center, using topRight and bottomLeft as the
        // two edge directions. Both crossings must average at least spanRatio in score, and each
        // must reach edgeRatio.
        final FloatPoint corner = locateCorner(bitmap, result.image.transform.center, result.image, result.image.transform.center, result.topRight, result.bottomLeft, edgeRatio, spanRatio, 7);
        result.topLeft = pickNearer(result.image, result.topLeft, corner, tolerance);
        result.bottomRight = findTopCandidate(result, bitmap);
        final double moduleSize = PatternFinder.averageModuleSize(result.image);
        result.bottomLeft = findSideCandidate(result, bitmap, moduleSize);
        result.topRight = findCenterCandidate(result, bitmap, moduleSize);
    }

    /**
     * Takes one threshold from the whole current quad and reuses it for both anchor searches. The
     * run count passed on comes from the decoded version minus one.
     */
    public static void refineQuad(final DetectorResult detector, final ByteBitmap bitmap) {
        final byte threshold = readQuadCodeword(detector, bitmap);
        detector.bottomLeft = refineAnchor(detector.topLeft, detector.bottomLeft, detector.alignmentPoint, detector.topRight, bitmap, threshold, detector.bitMatrix, 0, 0.5, RmqrTables.versionRunCount(detector.versionInfo.version - 1));
        // Refining topRight passes the bottomLeft that was just rewritten, so the two anchor calls
        // are not independent.
        detector.topRight = refineAnchor(detector.topLeft, detector.topRight, detector.alignmentPoint, detector.bottomLeft, bitmap, threshold, detector.bitMatrix, 0, 0.5, RmqrTables.versionRunCount(detector.versionInfo.version - 1));
        final double moduleSize = PatternFinder.averageModuleSize(detector.bitMatrix);
        // Refines alignmentPoint only after both anchors move, so the intersected edge lines start
        // from the new corners.
        detector.alignmentPoint = refineMidpoint(detector.bottomLeft, detector.alignmentPoint, detector.topRight, detector.topLeft, bitmap, moduleSize, 0, 0, 0.25);
    }

    private static FloatPoint findCenterCandidate(final DetectionResult result, final ByteBitmap bitmap, final double moduleSize) {
        final double edgeRatio = 0.65;
        final double spanRatio = 0.75;
        final double tolerance = 1.5;
        result.topRight.copy();
        // Completes a parallelogram. One line runs through bottomRight along the axis of the box
        // built from topLeft and bottomLeft, and the other runs through topLeft parallel to
        // bottomLeft→bottomRight. Their intersection is the first estimate of the missing corner.
        FloatPoint center = GeometryUtil.intersect(GeometryUtil.lineAtAngle(PatternFinder.boxFromPoints(result.image, result.topLeft, result.bottomLeft).axisA.getAngle(), result.bottomRight), GeometryUtil.lineAtAngle(new Direction(result.bottomLeft, result.bottomRight).getAngle(), result.topLeft)).getPoint().copy();
        final FloatPoint mid = refineMidpoint(result.bottomRight, center, result.topLeft, result.bottomLeft, bitmap, moduleSize, 0, 8, 0.5);
        // Uses a wider tolerance of 3 module sizes here, because the parallelogram estimate can be
        // further off than the other corners.
        center = pickNearer(result.image, center, mid, 3.0);
        final FloatPoint anchor = pickAnchor(result, center, result.bottomLeft);
        final FloatPoint corner = locateCorner(bitmap, anchor, result.image, anchor.copy(), result.topLeft, result.bottomRight, edgeRatio, spanRatio, 3);
        return pickNearer(result.image, center, corner, tolerance);
    }

    private static FloatPoint findSideCandidate(final DetectionResult result, final ByteBitmap bitmap, final double moduleSize) {
        final double spanRatio = 0.75;
        final double tolerance = 1.5;
        // Lowers the per-crossing edge threshold from 0.65 to 0.5 when the format code is 9, which
        // makes the corner search accept weaker edges for that format.
        final double edgeRatio = (RmqrTables.formatCode(result.formatInfo.version) == 9) ? 0.5 : 0.65;
        final FloatPoint start = result.bottomLeft.copy();
        final FloatPoint mid = refineMidpoint(result.topLeft, start, result.bottomRight, result.topRight, bitmap, moduleSize, 0, 8, 0.5);
        // Keeps the original bottomLeft unless the refined midpoint lies within 1.5 module sizes
        // of it.
        final FloatPoint center = pickNearer(result.image, start, mid, tolerance);
        final FloatPoint anchor = pickAnchor(result, center, result.topRight);
        final FloatPoint corner = locateCorner(bitmap, anchor, result.image, anchor, result.bottomRight, result.topLeft, edgeRatio, spanRatio, 3);
        return pickNearer(result.image, center, corner, tolerance);
    }

    /**
     * Looks for an alignment-like pattern beyond bottomRight along the topLeft→bottomRight
     * direction. Without one, a copy of the current bottomRight is returned unchanged.
     */
    private static FloatPoint findTopCandidate(final DetectionResult result, final ByteBitmap bitmap) {
        final double edgeRatio = 0.65;
        final double spanRatio = 0.75;
        final double tolerance = 1.5;
        FloatPoint fallback = result.bottomRight.copy();
        PatternFinder.AlignmentPattern pattern = findNearestEdge(result.topLeft, result.bottomRight, result.image.transform, bitmap, 10, 2.5f);
        if (pattern == null) {
            return fallback;
        }
        double angle = GeometryUtil.averageAngle(result.image.transform.axisA.getAngle(), result.image.transform.axisB.getAngle());
        final double baseAngle = new Direction(result.topLeft, result.bottomRight).getAngle();
        // Of the mean grid axis and the axis turned a quarter turn, keeps whichever is angularly
        // closer to the topLeft→bottomRight direction.
        if (GeometryUtil.angularDistance(angle, baseAngle) > GeometryUtil.angularDistance(angle + 1.5707963267948966, baseAngle)) {
            angle += 1.5707963267948966;
        }
        // Folds the angle by half a turn so it is never above π/2. Lines are undirected, so both
        // angles describe the same line.
        if (angle > 1.5707963267948966) {
            angle -= 3.141592653589793;
        }
        // The step is 2.5 times the module diagonal. For example, a 4×4 module gives sqrt(10²+10²)
        // ≈ 14.1 pixels, measured from the pattern center and oriented with respect to topLeft.
        FloatPoint p2 = GeometryUtil.moveAlongAngle(angle, (float)MathHelper.sqrt(MathHelper.pow(result.image.transform.width * 2.5, 2.0) + MathHelper.pow(result.image.transform.height * 2.5, 2.0)), pattern.center, result.topLeft, false);
        final FloatPoint p4 = locateCorner(bitmap, pattern.center, result.image, pattern.center, result.bottomLeft, result.topRight, edgeRatio, spanRatio, 5);
        // Prefers the traced corner p4 when it lies within 1.5 module sizes of the stepped point
        // p2; otherwise p2 is the result.
        fallback = pickNearer(result.image, p2, p4, tolerance);
        return fallback;
    }

    /**
     * Steps from point1 toward a search center for locateCorner. Unlike findNearestEdge, it adds
     * the quarter turn when the unrotated axis is the closer one to the topLeft→center direction,
     * so it ends on the axis farther from that direction.
     */
    private static FloatPoint pickAnchor(final DetectionResult result, final FloatPoint point1, final FloatPoint point2) {
        double angle = GeometryUtil.averageAngle(result.image.transform.axisA.getAngle(), result.image.transform.axisB.getAngle());
        final double baseAngle = new Direction(result.topLeft, result.image.transform.center).getAngle();
        if ((GeometryUtil.angularDistance(angle, baseAngle) < GeometryUtil.angularDistance(angle + 1.5707963267948966, baseAngle))) {
            angle += 1.5707963267948966;
        }
        if (angle > 1.5707963267948966) {
            angle -= 3.141592653589793;
        }
        // The distance has a law-of-cosines form built from 1.5 module widths and heights. When
        // the angle is 0, the cosine term vanishes: w = h = 4 gives sqrt(36+36) ≈ 8.49 pixels.
        return GeometryUtil.moveAlongAngle(angle, (float)MathHelper.sqrt(MathHelper.pow(result.image.transform.width * 1.5, 2.0) + MathHelper.pow(result.image.transform.height * 1.5, 2.0) - 2.0 * MathHelper.cos(angle + 1.5707963267948966) * result.image.transform.width * result.image.transform.height), point1, point2, true);
    }

    /**
     * Returns null when the search window falls outside the bitmap or no pattern is found.
     * Otherwise it returns the found pattern whose center is nearest the point projected ratio
     * module diagonals from point2.
     */
    public static PatternFinder.AlignmentPattern findNearestEdge(final FloatPoint point1, final FloatPoint point2, final PatternFinder.Grid grid, final ByteBitmap bitmap, final int count, final float ratio) {
        PatternFinder.AlignmentPattern result = null;
        final float length = (float)GeometryUtil.distance(point1, point2) + 1.0f;
        // Uses the module diagonal as the unit for both the offset from point2 and the half-size
        // of the search window.
        final float diagonal = (float)Math.sqrt(Math.pow(grid.width, 2.0) + Math.pow(grid.height, 2.0));
        double angle = GeometryUtil.averageAngle(grid.axisA.getAngle(), grid.axisB.getAngle());
        final double baseAngle = new Direction(point1, point2).getAngle();
        if (GeometryUtil.angularDistance(angle, baseAngle) > GeometryUtil.angularDistance(angle + 1.5707963267948966, baseAngle)) {
            angle += 1.5707963267948966;
        }
        if (angle > 1.5707963267948966) {
            angle -= 3.141592653589793;
        }
        final Direction direction = GeometryUtil.lineAtAngle(angle, point2);
        final FloatPoint near = GeometryUtil.projectPoint(direction, diagonal * ratio, point2, point1, true);
        final float step = diagonal * count;
        // Projects count diagonals from the near point in both senses. The box spanned by those
        // two points becomes the search rectangle.
        final FloatPoint far = GeometryUtil.projectPoint(direction, step, near, point1, true);
        final FloatPoint far2 = GeometryUtil.projectPoint(direction, step, near, point1, false);
        final IntRect rect = BitmapUtils.clipRect(bitmap, new PointBounds(Arrays.asList(GeometryUtil.toIntPoint(far), GeometryUtil.toIntPoint(far2))).toRect());
        if (rect.getWidth() <= 0 || rect.getHeight() <= 0) {
            return null;
        }
        final ByteBitmap cropped = BitmapUtils.crop(bitmap, rect);
        // The Sauvola window is about four times the module width plus height. For example, w = h
        // = 3 gives (int)(24 + 0.5) = 24 pixels.
        final int block = (int)((grid.width + grid.height) * 4.0 + 0.5);
        final ByteBitmap binary = Thresholder2.sauvolaBinarize(cropped, 0.05f, block);
        // Passes the crop origin so that pattern centers come back in full-bitmap coordinates and
        // can be compared with the near point.
        final GenericList2<PatternFinder.AlignmentPattern> patterns = PatternFinder.findAlignmentPatterns(new IntPoint(rect.getLeft(), rect.getTop()), binary, grid);
        if (0 < patterns.size()) {
            PatternFinder.AlignmentPattern best = patterns.get(0);
            double bestDistance = GeometryUtil.distance(best.center, near);
            for (int i = 0; i < patterns.size(); ++i) {
                final PatternFinder.AlignmentPattern candidate = patterns.get(i);
                final double distance = GeometryUtil.distance(candidate.center, near);
                if (distance < bestDistance) {
                    best = candidate;
                    bestDistance = distance;
                }
            }
            result = best;
        }
        return result;
    }

    /**
     * Steps from point1 away along the point2→point1 direction by scale×ratio. The limit is a
     * floor, so a tiny module size still moves at least limit pixels.
     */
    protected static FloatPoint projectPoint(final FloatPoint point1, final FloatPoint point2, final double ratio, final double scale, final double limit) {
        final double step = MathHelper.max(scale * ratio, limit);
        return GeometryUtil.projectPoint(new Direction(point2, point1), step, point1, point2, false);
    }

    /**
     * Returns the Bresenham pixels of a short segment at point1 along the point2→point1 direction,
     * ordered so that the first pixel is the endpoint nearer point2. The segment length is
     * max(scale×ratio, limit).
     */
    protected static GenericList2<IntPoint> sampleLine(final FloatPoint point1, final FloatPoint point2, final double ratio, final double scale, final double limit) {
        final GenericList2<IntPoint> result = new GenericList2<IntPoint>();
        final double step = MathHelper.max(scale * ratio, limit);
        final FloatLine line = GeometryUtil.segmentAlong(step, new Direction(point2, point1), point1);
        IntPoint start = new IntPoint();
        IntPoint end = new IntPoint();
        if (GeometryUtil.distance(line.start, point2) < GeometryUtil.distance(line.end, point2)) {
            start = GeometryUtil.toIntPoint(line.start);
            end = GeometryUtil.toIntPoint(line.end);
        } else {
            start = GeometryUtil.toIntPoint(line.end);
            end = GeometryUtil.toIntPoint(line.start);
        }
        return LineSampler.bresenhamPoints(start, end);
    }

    /**
     * Counts how many thresholded samples are zero on the part of start→end that lies at least
     * minLength from start. Returns null when that part yields one sample or fewer.
     */
    protected static ZeroStats measureSegment(final ByteBitmap bitmap, final byte threshold, final IntPoint start, final IntPoint end, final double minLength) {
        final ZeroStats stats = new ZeroStats();
        final GenericList2<IntPoint> points = LineSampler.bresenhamPoints(start, end);
        int index = 0;
        int i;
        // Stops at the first pixel at least minLength from start. If no pixel is that far, the
        // index ends on the last pixel and the sampled part shrinks to a single point.
        for (i = 0; i < points.size(); ++i) {
            index = i;
            if (minLength <= GeometryUtil.distance(start, points.getAt(i))) {
                break;
            }
        }
        final ByteBitmap line = LineSampler.sampleLine(bitmap, points.getAt(index), points.getAt(points.size() - 1), (byte)(-1));
        if (line.data.length <= 1) {
            return null;
        }
        final byte[] samples = Thresholder2.thresholdByValue(line, threshold).data;
        stats.total = samples.length;
        i = 0;
        for (int k = 0; k < samples.length; ++k) {
            if (0 == (samples[k] & 0xFF)) {
                ++i;
            }
        }
        stats.zeros = i;
        return stats;
    }

    /**
     * Returns true when the angle that GeometryUtil.angleAt gives for point2, point1 and a point
     * offset by (100,100) from point2 is at most a right angle. At exactly π/2 the result is still
     * true.
     */
    protected static boolean isSameDirection(final FloatPoint point1, final FloatPoint point2) {
        if (GeometryUtil.angleAt(point2, point1, new FloatPoint(point2.getX() + 100.0f, point2.getY() + 100.0f)) <= 1.5707963267948966) {
            return true;
        }
        return false;
    }

    /**
     * Builds a band image with one row per target point. Each row holds the pixels from start to
     * that point, reversed so they begin at the target end and cut to a common span. The band is
     * then binarized, and the zero pixels in each row are counted.
     */
    protected static ScanCounts sampleBandCounts(final ByteBitmap bitmap, final IntPoint start, final GenericList2<IntPoint> points, final double width) {
        final ScanCounts counts = new ScanCounts(points.size());
        if (points.size() == 0) {
            return counts;
        }
        // The common span is the length to the first target point minus width. If it is zero or
        // negative, all counts stay zero.
        final int span = (int)(LineSampler.lineSpan(start, points.getAt(0)) - width);
        if (span <= 0) {
            return counts;
        }
        final ByteBitmap band = new ByteBitmap(span, points.size(), (byte)(-1));
        for (int i = 0; i < points.size(); ++i) {
            final byte[] samples = LineSampler.sampleLine(bitmap, start, points.getAt(i), (byte)(-1)).data;
            ArrayHelper.reverse(samples);
            // Shorter rows copy only what they have. The rest of the row keeps the 0xFF fill the
            // band was created with, so it reads as light.
            if (span > samples.length) {
                System.arraycopy(samples, 0, band.data, i * span, samples.length);
            } else {
                System.arraycopy(samples, 0, band.data, i * span, span);
            }
        }
        // Uses a Sauvola window of half the row count. For example, 12 target points give a window
        // of 6.
        final ByteBitmap filtered = Thresholder2.sauvolaBinarize(band, 0.05f, points.size() / 2);
        for (int i = 0; i < filtered.height; ++i) {
            int blackCount = 0;
            for (int j = 0; j < filtered.width; ++j) {
                if (0 == (filtered.getValue(j, i) & 0xFF)) {
                    ++blackCount;
                }
            }
            counts.blackCounts[i] = blackCount;
            counts.widths[i] = span;
        }
        return counts;
    }

    /**
     * Scans consecutive band rows for the strongest dark-then-light transition. A row i qualifies
     * when row i-1 is more than 17% black and row i is more than 70% white, and the method returns
     * i-1. It returns -2 when nothing qualifies.
     */
    protected static int findBestBand(final ScanCounts counts, final boolean reversed) {
        int best = -1;
        double bestScore = 0.0;
        for (int i = 1; i < counts.blackCounts.length; ++i) {
            final double previousBlack = counts.blackCounts[i - 1] * 1.0 / counts.widths[i - 1];
            final double currentWhite = 1.0 - counts.blackCounts[i] * 1.0 / counts.widths[i];
            // With blackCounts [10,8,1] and widths 10, row 1 scores 1.0 black + 0.2 white and
            // fails the white test. Row 2 scores 0.8 + 0.9 = 1.7 and is taken, so the method
            // returns 1.
            if (currentWhite > 0.7 && previousBlack > 0.17 && previousBlack + currentWhite > bestScore) {
                bestScore = previousBlack + currentWhite;
                best = i;
            }
            // Stops early when a nearly empty row is followed by a nearly all-white one, since
            // only background lies further out. Rows of width zero give NaN ratios, which fail
            // every comparison.
            if (previousBlack <= 0.05 && currentWhite >= 0.95) {
                break;
            }
        }
        return best - 1;
    }

    /**
     * Returns the sampled pixel where a dark module band ends. The value (-100,-100) means
     * failure, which callers detect by testing for x below -1.
     */
    protected static FloatPoint findModuleEdge(final ByteBitmap bitmap, final FloatPoint point1, final FloatPoint point2, final double ratio, final FloatPoint point3, final FloatPoint point4, final double scale, final double limit, final int count) {
        FloatPoint result = new FloatPoint(-100.0f, -100.0f);
        final boolean sameDirection = isSameDirection(point1, point2);
        // The fixed end of every band line lies scale×ratio beyond point1, pointing away from
        // point2.
        final FloatPoint projected = projectPoint(point1, point2, ratio, scale, 0.0);
        // The moving ends are pixels of a segment at point3 of length max(limit×ratio, 3), ordered
        // from the point4 side outward. Each one becomes a row of the band.
        final GenericList2<IntPoint> points = sampleLine(point3, point4, ratio, limit, 3.0);
        if (points.size() <= 1) {
            return result;
        }
        // Each band row is shortened by ratio×count pixels, so a count of zero keeps the full
        // length.
        final int index = findBestBand(sampleBandCounts(bitmap, GeometryUtil.toIntPoint(projected), points, ratio * count), sameDirection);
        if (0 <= index) {
            result = GeometryUtil.toFloatPoint(points.getAt(index));
        }
        return result;
    }

    protected static byte readFrameCodeword(final FinderSet finders, final ByteBitmap bitmap) {
        final FloatQuad quad = new FloatQuad(finders.alignmentTopLeft, finders.alignmentTopRight, finders.alignmentBottomRight, finders.alignmentBottomLeft);
        return Binarizer.quadThreshold(bitmap, new Quad(quad), 30);
    }

    /**
     * Derives a single byte threshold from the pixels of the quad formed by the current corners
     * and alignment point. The quad order is topLeft, topRight, alignmentPoint, bottomLeft.
     */
    protected static byte readQuadCodeword(final DetectorResult detector, final ByteBitmap bitmap) {
        final FloatQuad quad = new FloatQuad(detector.topLeft, detector.topRight, detector.alignmentPoint, detector.bottomLeft);
        return Binarizer.quadThreshold(bitmap, new Quad(quad), 30);
    }

    protected static byte readPathCodeword(final DetectionResult result, final ByteBitmap bitmap) {
        final FloatQuad quad = new FloatQuad(result.topLeft, result.topRight, result.bottomRight, result.bottomLeft);
        return Binarizer.quadThreshold(bitmap, new Quad(quad), 30);
    }

    /**
     * Gives the fraction of zero samples on the line start→end. An empty sample array divides zero
     * by zero and yields NaN.
     */
    protected static double zeroRatio(final ByteBitmap bitmap, final IntPoint start, final IntPoint end) {
        final byte[] samples = LineSampler.sampleLine(bitmap, start, end, (byte)(-1)).data;
        int zeros = 0;
        for (int i = 0; i < samples.length; ++i) {
            if (0 == (samples[i] & 0xFF)) {
                ++zeros;
            }
        }
        return (double)zeros / samples.length;
    }

    /**
     * Collects in-bitmap pixels across a segment of the given width at point1, running along
     * direction from the end nearer point2. The segment is extended by a tenth at each end, so an
     * edge just outside it is still sampled.
     */
    protected static GenericList2<IntPoint> collectSamples(final FloatPoint point1, final Direction direction, final double width, final FloatPoint point2, final ByteBitmap bitmap) {
        final GenericList2<IntPoint> samples = new GenericList2<IntPoint>();
        final FloatLine line = GeometryUtil.segmentAlong(width, direction, point1);
        FloatPoint first = line.start;
        FloatPoint second = line.end;
        // Swaps the ends only when end is strictly nearer point2. On a tie, start stays first.
        if (GeometryUtil.distance(line.end, point2) < GeometryUtil.distance(line.start, point2)) {
            first = line.end;
            second = line.start;
        }
        final float ratio = 0.1f;
        // extend the segment by a tenth on both ends
        final FloatPoint ext1 = new FloatPoint(first.getX() + (first.getX() - second.getX()) * ratio, first.getY() + (first.getY() - second.getY()) * ratio);
        // With first (10,0) and second (0,0), the extended ends are (11,0) and (-1,0). Pixels
        // outside the bitmap are then dropped.
        final FloatPoint ext2 = new FloatPoint(second.getX() - (first.getX() - second.getX()) * ratio, second.getY() - (first.getY() - second.getY()) * ratio);
        final GenericList2<IntPoint> range = LineSampler.bresenhamPoints(GeometryUtil.toIntPoint(ext1), GeometryUtil.toIntPoint(ext2));
        for (int i = 0; i < range.size(); ++i) {
            if (Bounds.contains(bitmap, range.getAt(i))) {
                samples.add3(range.getAt(i));
            }
        }
        return samples;
    }

    /**
     * Tests every pair of sample pixels taken across two ends of a grid edge and keeps the pair
     * whose line is most clearly dark while its neighbour one step further is light. The result is
     * that edge line in bitmap coordinates, or null.
     */
    protected static Candidate findCrossing(final ByteBitmap bitmap, final FloatPoint point1, final PatternFinder.Grid grid, final FloatPoint point2, final FloatPoint point3, final double threshold, final double minRatio, final IntPoint origin, final int count) {
        // Moves the inputs into the coordinates of the cropped bitmap, because all sampling below
        // reads the crop.
        final FloatPoint p4 = new FloatPoint(point1.getX() - origin.getX(), point1.getY() - origin.getY());
        final FloatPoint p5 = new FloatPoint(point2.getX() - origin.getX(), point2.getY() - origin.getY());
        final FloatPoint p6 = new FloatPoint(point3.getX() - origin.getX(), point3.getY() - origin.getY());
        final double width = grid.width;
        final double height = grid.height;
        final Direction axis = grid.axisA;
        final FloatPoint center = GeometryUtil.projectPoint(axis, width * count / 2.0, p4, p6, false);
        final FloatLine line = GeometryUtil.segmentAlong(height * (count - 1) / 2.0, grid.axisB, center);
        // The sampling width is the module width plus one, clamped to 2..7. For example, width 3
        // gives 4, width 10 gives 7, and width 0.5 gives 2.
        final double spread = MathHelper.min(7.0, MathHelper.max(2.0, width + 1.0));
        final GenericList2<IntPoint> samplesA = collectSamples(line.start, axis, spread, p6, bitmap);
        final GenericList2<IntPoint> samplesB = collectSamples(line.end, axis, spread, p6, bitmap);
        final boolean sameDirection = isSameDirection(p5, p4);
        final GenericList2<Candidate> candidates = new GenericList2<Candidate>();
        // Both loops stop one short of the end, because each pair is compared with the pair one
        // step on. Fewer than two samples on either side produces no candidates.
        for (int i1 = 0; i1 < samplesA.size() - 1; ++i1) {
            for (int i2 = 0; i2 < samplesB.size() - 1; ++i2) {
                final double ratioA = zeroRatio(bitmap, samplesA.getAt(i1), samplesB.getAt(i2));
                final double ratioB = 1.0 - zeroRatio(bitmap, samplesA.getAt(i1 + 1), samplesB.getAt(i2 + 1));
                // ratioA is the zero fraction of the current line and ratioB the non-zero fraction
                // of the shifted line. Both must reach the threshold, and the score is their mean.
                if (!(ratioA < threshold) && !(ratioB < threshold)) {
                    if (sameDirection) {
                        candidates.add3(new Candidate(samplesA.getAt(i1 + 1), samplesB.getAt(i2 + 1), (ratioA + ratioB) / 2.0));
                    }
                    else {
                        candidates.add3(new Candidate(samplesA.getAt(i1), samplesB.getAt(i2), (ratioA + ratioB) / 2.0));
                    }
                }
            }
        }
        if (candidates.size() <= 0) {
            return null;
        }
        Candidate best = candidates.getAt(0);
        // Strict comparison keeps the earliest of several equally scored candidates.
        for (int i1 = 0; i1 < candidates.size(); ++i1) {
            if (best.score < candidates.getAt(i1).score) {
                best = candidates.getAt(i1);
            }
        }
        // Snaps any score above minRatio to 1.0. This changes the chosen list entry before the
        // coordinates are shifted back by the crop origin.
        if (minRatio < best.score) {
            best.score = 1.0;
        }
        return new Candidate(new IntPoint(best.start.getX() + origin.getX(), best.start.getY() + origin.getY()), new IntPoint(best.end.getX() + origin.getX(), best.end.getY() + origin.getY()), best.score);
    }

    /**
     * Finds a corner as the intersection of two edge lines traced across the grid toward point3
     * and toward point4 in a crop around point1. It returns (-10000,-10000) when either edge is
     * missing, the average score is below scale, or the lines do not intersect.
     */
    protected static FloatPoint locateCorner(final ByteBitmap bitmap, final FloatPoint point1, final DetectionState state, final FloatPoint point2, final FloatPoint point3, final FloatPoint point4, final double ratio, final double scale, final int count) {
        FloatPoint result = new FloatPoint(-10000.0f, -10000.0f);
        final PatternFinder.Grid grid = PatternFinder.boxFromPoints(state, point2, point3);
        // The crop covers the grid box scaled about point1 by count+2. A clip of zero width throws
        // IllegalArgumentException; a zero height is not checked.
        final IntRect bounds = BitmapUtils.clipRect(bitmap, computeBounds(grid, point1, count));
        if (bounds.getWidth() == 0) {
            throw new IllegalArgumentException();
        }
        final ByteBitmap crop = Thresholder2.sauvolaBinarize(BitmapUtils.crop(bitmap, bounds));
        final Candidate c1 = findCrossing(crop, point2, grid, point2, point3, ratio, 0.9, bounds.getLocation(), count);
        // The second crossing uses the flipped grid, so its edge runs along the other axis. Each
        // crossing must reach ratio on its own, and together they must average at least scale.
        final Candidate c2 = findCrossing(crop, point2, grid.flip(), point2, point4, ratio, 0.9, bounds.getLocation(), count);
        if (null != c1 && null != c2) {
            if ((c1.score + c2.score) / 2.0 < scale) {
                return result;
            }
            final PointPair pair = GeometryUtil.intersect(new Direction(c1.start, c1.end), new Direction(c2.start, c2.end));
            if (null != pair) {
                result = pair.getPoint();
            }
            return result;
        }
        return result;
    }

    private static IntRect computeBounds(final PatternFinder.Grid grid, final FloatPoint point, final int count) {
        // Rounds each corner of the scaled box by adding 0.5 and truncating. The right and bottom
        // edges are exclusive, so one is added to keep the farthest pixel: x corners 10.4 and 20.6
        // give left 10, right 22 and width 12.
        final FloatQuad quad = PatternFinder.scaleBoxAbout(grid, point, count + 2);
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxX = Integer.MIN_VALUE;
        for (int k = 0; k < quad.cornerCount(); ++k) {
            minY = MathHelper.min(minY, (int)(quad.getCorner(k).getY() + 0.5f));
            maxY = MathHelper.max(maxY, (int)(quad.getCorner(k).getY() + 0.5f));
            minX = MathHelper.min(minX, (int)(quad.getCorner(k).getX() + 0.5f));
            maxX = MathHelper.max(maxX, (int)(quad.getCorner(k).getX() + 0.5f));
        }
        return IntRect.fromLTRB(minX, minY, maxX + 1, maxY + 1).copy();
    }

    /**
     * Moves point2 to where the line from point1 through a module edge meets the line through a
     * run-based edge point along the grid's second axis. If the module-edge search fails, point2
     * itself stands in for the edge.
     */
    protected static FloatPoint refineAnchor(final FloatPoint point1, final FloatPoint point2, final FloatPoint point3, final FloatPoint point4, final ByteBitmap bitmap, final byte threshold, final DetectionState state, final int count, final double ratio, final int count2) {
        final PatternFinder.Grid grid = PatternFinder.boxFromPoints(state, point1, point2);
        final double moduleSize = PatternFinder.averageModuleSize(state);
        // Passes the module size as the step ratio and ratio as the scale, so the fixed band end
        // sits ratio module sizes beyond point1. The sample segment is at least one module long
        // (minimum 3 pixels).
        FloatPoint edge = findModuleEdge(bitmap, point1, point4, moduleSize, point2, point3, ratio, 1.0, count);
        if (edge.getX() < -1.0f) {
            edge = point2;
        }
        final FloatPoint edgePoint = findEdgePoint(bitmap, state, grid, point1, point2, threshold, count2);
        return GeometryUtil.intersectLines(new Direction(point1, edge), GeometryUtil.lineAtAngle(grid.axisB.getAngle(), edgePoint), point2);
    }

    /**
     * Intersects two lines from point1 and point3 through module edges found near point2, with
     * point4 as the reference both scans step away from. Either failed edge falls back to a copy
     * of point2.
     */
    protected static FloatPoint refineMidpoint(final FloatPoint point1, final FloatPoint point2, final FloatPoint point3, final FloatPoint point4, final ByteBitmap bitmap, final double ratio, final int count, final int count2, final double scale) {
        FloatPoint edge1 = findModuleEdge(bitmap, point1, point4, ratio, point2, point3, scale, 2.0, count);
        if (edge1.getX() < -1.0f) {
            edge1 = point2.copy();
        }
        FloatPoint edge2 = findModuleEdge(bitmap, point3, point4, ratio, point2, point1, scale, 2.0, count2);
        if (edge2.getX() < -1.0f) {
            edge2 = point2.copy();
        }
        return GeometryUtil.intersectLines(new Direction(point1, edge1), new Direction(point3, edge2), point2);
    }

    /**
     * Traces the outer corner of each finder within 7 module sizes of its center. That corner
     * replaces the stored alignment corner only within 1.5 of that finder's own module sizes.
     */
    protected static void refineCorners(final FinderSet finders, final ByteBitmap bitmap) {
        final double edgeRatio = 0.65;
        final double spanRatio = 0.75;
        final double tolerance = 1.5;
        final FloatPoint topLeftCorner = locateCorner(bitmap, finders.topLeft.transform.center, finders.topLeft, finders.topLeft.transform.center, finders.topRight.transform.center, finders.bottomLeft.transform.center, edgeRatio, spanRatio, 7);
        finders.alignmentTopLeft = pickNearer(finders.topLeft, finders.alignmentTopLeft, topLeftCorner, tolerance);
        // The topRight and bottomLeft searches both use the current alignmentBottomRight as their
        // second direction, so they depend on it being roughly right.
        final FloatPoint topRightCorner = locateCorner(bitmap, finders.topRight.transform.center, finders.topRight, finders.topRight.transform.center, finders.topLeft.transform.center, finders.alignmentBottomRight, edgeRatio, spanRatio, 7);
        finders.alignmentTopRight = pickNearer(finders.topRight, finders.alignmentTopRight, topRightCorner, tolerance);
        final FloatPoint bottomLeftCorner = locateCorner(bitmap, finders.bottomLeft.transform.center, finders.bottomLeft, finders.bottomLeft.transform.center, finders.topLeft.transform.center, finders.alignmentBottomRight, edgeRatio, spanRatio, 7);
        finders.alignmentBottomLeft = pickNearer(finders.bottomLeft, finders.alignmentBottomLeft, bottomLeftCorner, tolerance);
    }

    protected static void refineInner(final FinderSet finders, final ByteBitmap bitmap) {
        final FloatPoint p1 = finders.alignmentBottomLeft;
        final FloatPoint p2 = finders.alignmentTopLeft;
        final FloatPoint p3 = finders.alignmentTopRight;
        // Uses the mean module size of the topRight and bottomLeft finders, because the fourth
        // corner lies between them.
        final double moduleSize = (PatternFinder.averageModuleSize(finders.topRight) + PatternFinder.averageModuleSize(finders.bottomLeft)) / 2.0;
        // Shortens every band row by 8×0.25 = 2 pixels before the black pixels are counted.
        final FloatPoint refined = refineMidpoint(p1, finders.alignmentBottomRight, p3, p2, bitmap, moduleSize, 8, 8, 0.25);
        finders.alignmentBottomRight = refined;
    }

    /**
     * Scans along the first grid axis from a corner of a box of six module sizes, for the start of
     * run number count (zero-based). Returns a copy of point2 when nothing is found.
     */
    private static FloatPoint findEdgePoint(final ByteBitmap bitmap, final DetectionState state, final PatternFinder.Grid grid, final FloatPoint point1, final FloatPoint point2, final byte threshold, final int count) {
        final PatternFinder.Corners corners = PatternFinder.orderCorners(point1, PatternFinder.quadOfScaled(state, 6.0));
        FloatPoint start = new FloatPoint();
        // Starts from the corner nearer point2, and the bottomLeft corner wins a tie.
        if (GeometryUtil.distance(corners.bottomLeft, point2) > GeometryUtil.distance(corners.topRight, point2)) {
            start = corners.topRight.copy();
        } else {
            start = corners.bottomLeft.copy();
        }
        // The scan length covers count+2 module widths plus 10%. For example, count 3 and width 4
        // give 5×4×1.1 = 22 pixels.
        final FloatPoint end = GeometryUtil.projectPoint(grid.axisA, (count + 2) * grid.width * 1.1, start, point1, false);
        final ScanCandidate candidate = ScanCandidate.detect(new FloatLine(start, end), bitmap, threshold, true, count, -1.0, PatternFinder.averageModuleSize(state));
        if (candidate == null) {
            return point2.copy();
        }
        FloatPoint result = IntPoint.toFloatPoint(LineSampler.pointAlong(candidate.range.start, candidate.range.end, candidate.allRuns.get(count).start));
        // Treats a result exactly at the origin as a failed scan and falls back to point2.
        if (FloatPoint.equalPoints(result, FloatPoint.origin)) {
            result = point2.copy();
        }
        return result;
    }

    /**
     * Returns a copy of point2 when it lies within tolerance module sizes of point1; otherwise it
     * returns a copy of point1. For example, a module size of 4 and tolerance 1.5 accept up to 6
     * pixels.
     */
    protected static FloatPoint pickNearer(final DetectionState state, final FloatPoint point1, final FloatPoint point2, final double tolerance) {
        FloatPoint result = point1.copy();
        final double moduleSize = PatternFinder.averageModuleSize(state);
        if (GeometryUtil.distance(point1, point2) <= moduleSize * tolerance) {
            result = point2.copy();
        }
        return result;
    }

    /**
     * Holds the size of a thresholded sample run and how many of its samples were zero, as filled
     * by measureSegment.
     */
    protected static class ZeroStats {
        public int total;
        public int zeros;

        public ZeroStats() {
            this.total = 0;
            this.zeros = 0;
        }
    }

    /**
     * An edge line proposed by findCrossing, stored as two pixel ends with the mean of its dark
     * and light fractions.
     */
    protected static class Candidate {
        public IntPoint start;
        public IntPoint end;
        public double score;

        public Candidate(final IntPoint startPoint, final IntPoint endPoint, final double score) {
            this.start = new IntPoint();
            this.end = new IntPoint();
            // Copies both ends, so later changes to the caller's points do not move the candidate.
            this.start = startPoint.copy();
            this.end = endPoint.copy();
            this.score = score;
        }
    }

    /**
     * Per-row results of sampleBandCounts. The widths entries hold the common span, and the
     * blackCounts entries hold zero pixels after binarization, indexed alike.
     */
    protected static class ScanCounts {
        public int[] widths;
        public int[] blackCounts;

        /**
         * Leaves both arrays null, so findBestBand cannot take a value built this way.
         */
        public ScanCounts() {
            this.widths = null;
            this.blackCounts = null;
        }

        public ScanCounts(final int size) {
            this.widths = null;
            this.blackCounts = null;
            this.widths = new int[size];
            this.blackCounts = new int[size];
        }
    }
}
