/*
 * Finds candidate three-marker barcode triangles among detected marker states and works out their
 * four alignment corners. detectBarcodeTriangles is the entry point. It calls detectTriangles,
 * which picks the strongest markers and passes them to buildTriangles; buildTriangles enumerates
 * clockwise triples, refines each marker's axes, rejects implausible geometry and scores each
 * triple by timing-pattern hits. refineAll then computes the corners of each surviving triangle
 * and moves the bottom-right corner toward a nearby edge. Marker transforms are changed in place
 * along the way, a one-element int array carries the running module-count estimate, and
 * flags.helper.test(true) is called between stages.
 */
package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.barcoderecognition.BarcodeQualityMode;
import com.aspose.python.barcode.internal.arrays.AsyncComparer;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.detector2.PatternFinder.AlignmentPattern;
import com.aspose.python.barcode.internal.detector2.PatternFinder.Grid;
import com.aspose.python.barcode.internal.detector2.PatternFinder.Lines;
import com.aspose.python.barcode.internal.detector2.PatternFinder.SizeTriple;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.RunLengthUtils.Run;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.detect3.BarcodeDetector;
import com.aspose.python.barcode.internal.detect3.BarcodeLocator;
import com.aspose.python.barcode.internal.detect3.DetectionState;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

/**
 * Holds only static helpers, so all working state lives in the DetectionState and FinderSet
 * objects passed in, and several of those are changed in place.
 */
class MarkerLocator
{

    /**
     * Builds a box for each of the two markers along the line joining their centers and returns
     * the mean of the two box widths; isValidCandidate divides the center distance by it to get
     * the distance in marker widths.
     */
    protected static float averageSideScore(DetectionState head, DetectionState tail)
    {
        float tail2 = 0.0f;

        Grid primary = PatternFinder.boxFromPoints(head, head.transform.center, tail.transform.center);

        Grid cross = PatternFinder.boxFromPoints(tail, head.transform.center, tail.transform.center);

        return (float)(primary.width + cross.width) / 2f;
    }

    /**
     * Returns the angle between the marker box's axisA, built along start to finish, and the
     * direction start to finish itself; it is small when the marker's own axis lines up with that
     * triangle side.
     */
    protected static float pointDistanceScore(DetectionState reference, FloatPoint start, FloatPoint finish)
    {
        Grid box;
        box = PatternFinder.boxFromPoints(reference, start, finish);
        Direction direction = new Direction(start, finish);
        return (float)GeometryUtil.angleBetween(box.axisA, direction);
    }

    /**
     * Returns the worst of four misalignments: the side to the second center and the side to the
     * third center, each checked against both of its end markers; starting from zero keeps the
     * result at least zero.
     */
    protected static float triangleScore(DetectionState first, DetectionState second, DetectionState third)
    {
        float distances = 0.0f;
        distances = MathHelper.<Float>max(distances, pointDistanceScore(first, first.transform.center, second.transform.center));
        distances = MathHelper.<Float>max(distances, pointDistanceScore(second, first.transform.center, second.transform.center));
        distances = MathHelper.<Float>max(distances, pointDistanceScore(first, first.transform.center, third.transform.center));
        distances = MathHelper.<Float>max(distances, pointDistanceScore(third, first.transform.center, third.transform.center));

        return distances;
    }

    protected static boolean isValidCandidate(FinderSet finder, QualityThresholds limits)
    {
        // The three corners are read by role (topLeft, topRight, bottomLeft), and every test below
        // depends on that order.
        DetectionState first = finder.topLeft;
        DetectionState second = finder.topRight;
        DetectionState third = finder.bottomLeft;

        // Short circuit: if any 2 finder pattern centers are collinear
        if (!GeometryUtil.isNonDegenerate(first.transform.center, second.transform.center, third.transform.center))
        {
            return false;
        }

        // Short circuit: if the largest to smallest marker side ratio exceeds the threshold
        double[] ratios = new double[]{first.transform.width, first.transform.height, third.transform.width, third.transform.height, second.transform.width, second.transform.height};
        // Sorting the six marker side lengths puts the smallest first and the largest last; for
        // example sides 10 and 25 give 2.5, above 2.3, so the triple is rejected, and a zero
        // smallest side with a positive largest one gives infinity and is also rejected.
        Arrays.sort(ratios);
        double primary = ratios[0];
        double secondary = ratios[5];
        final double RatioThreshold = 2.3d;
        if (secondary / primary > RatioThreshold)
        {
            return false;
        }

        // skew is how far the corner angle at the top-left center is from a right angle; for
        // example an angle of 1.3 radians gives a skew of about 0.27.
        double diagonal = GeometryUtil.angleAt(first.transform.center, second.transform.center, third.transform.center);
        double skew = MathHelper.abs(Math.PI / 2.0 - diagonal);

        // Second support center
        final float Scale = 1.0f;
        // width is the mean marker width along the top side, and steep is one plus the center
        // distance along that side, so steep / width is roughly the side length counted in marker
        // widths.
        float width = averageSideScore(first, second);
        float steep = Scale + (float)GeometryUtil.distance(first.transform.center, second.transform.center);

        // Third support center
        float height = averageSideScore(first, third);
        float hypo = Scale + (float)GeometryUtil.distance(first.transform.center, third.transform.center);
        float hypoCat = Scale + (float)GeometryUtil.distance(second.transform.center, third.transform.center);

        // Each leg must be no longer than maxSideRatio marker widths; for example a leg of 2000
        // pixels with markers 8 wide gives 250, above 197, and the triple is rejected.
        if (steep / width > limits.maxSideRatio)
        {
            return false;
        }
        if (hypo / height > limits.maxSideRatio)
        {
            return false;
        }

        // Multiplying both leg ratios by the same edge cancels out in skewRatio, which compares
        // the two legs in marker units; for example 20 and 25 give |20 - 25| / 25 = 0.2.
        float edge = MathHelper.<Float>max(width, height);
        width = steep / width;
        height = hypo / height;

        width *= edge;
        height *= edge;

        float skewRatio = MathHelper.<Float>abs(width - height) / MathHelper.<Float>max(width, height);

        // The hypotenuse expected from the two legs by Pythagoras is compared with the measured
        // top-right to bottom-left distance; for example legs 30 and 40 expect 50, and a measured
        // 45 gives a cornerRatio of 0.1.
        hypo = (float)MathHelper.sqrt(steep * steep + hypo * hypo);
        float cornerRatio = MathHelper.<Float>abs(hypo - hypoCat) / MathHelper.<Float>max(hypo, hypoCat);

        float triangleRatio = triangleScore(first, second, third);

        // All four measures are computed before any of them is tested, and each is checked against
        // its own limit for the quality mode: skew against sideRatioLimit, skewRatio against
        // skewLimit, cornerRatio against cornerLimit and the triangle misalignment against
        // angleTolerance.
        if (limits.sideRatioLimit < skew)
        {
            return false;
        }
        if (limits.skewLimit < skewRatio)
        {
            return false;
        }

        if (limits.cornerLimit < cornerRatio)
        {
            return false;
        }
        if (limits.angleTolerance < triangleRatio)
        {
            return false;
        }
        return true;
    }

    /**
     * Builds the marker box along start to nudge, then makes two moves with extendAlongDirection,
     * passing the flag true: the first goes from the box center along axisA by three box widths,
     * with nudge as the reference point, and the second goes from that point along axisB by three
     * box heights, with third as the reference point.
     */
    protected static FloatPoint intersectCorner(DetectionState call, FloatPoint start, FloatPoint nudge, FloatPoint third)
    {
        final float Scale = 3.0f;

        FloatPoint intersection0 = new FloatPoint(0.0f, 0.0f);

        // Intersect the axes
        Grid primary = PatternFinder.boxFromPoints(call, start, nudge);
        intersection0 = GeometryUtil.extendAlongDirection(primary.axisA, Scale * (float)primary.width, primary.center, nudge, true);

        return GeometryUtil.extendAlongDirection(primary.axisB, Scale * (float)primary.height, intersection0, third, true);
    }

    /**
     * width is the expected run count before adjustment, and height is the expected run length. An
     * empty run list counts as not uniform.
     */
    protected static boolean isUniformRun(List<Run> rect0, float width, float height)
    {
        if (rect0.size() <= 0)
        {
            return false;
        }

        // Both extremes start from the first run, so a single-run list has equal minimum and
        // maximum.
        float maxR = rect0.get(0).length;
        float minR = rect0.get(0).length;
        float sum = 0f;

        for (int i = 0; i < rect0.size(); ++i)
        {
            Run run_ = rect0.get(i);
            sum += run_.length;

            if (maxR < run_.length)
            {
                maxR = run_.length;
            }
            if (run_.length < minR)
            {
                minR = run_.length;
            }
        }
        // avr is the mean run length, which is compared with height below.
        float avr = sum / (float)rect0.size();

        // The expected run count is the given count minus 12; for example 33 gives 21 expected
        // runs.
        width -= 12f;
        // Reject if the longest run is more than twice the expected run length
        if (2.0 * height < maxR)
        {
            return false;
        }
        // Run lengths pass when their mean is within 35% of height; for example a mean of 4.5
        // against 4 gives 0.125.
        float diffProportion = MathHelper.<Float>abs(avr - height) / height;
        float runsDiffProportion = MathHelper.<Float>abs((float)rect0.size() - width) / width;

        final double tolerance = 0.35;
        if (tolerance < diffProportion)
        {
            return false;
        }
        // A wrong run count is rejected only when it is off by more than 20% and also by more than
        // three runs. For example, with 21 expected runs, 17 runs are kept (off by 0.19) and 16
        // are rejected (off by 0.24). With 10 expected, 13 runs are kept because they are off by
        // only 3.
        final double toleranceForRuns = 0.2;
        // Reject if the run count deviates too much from the expected count
        if (toleranceForRuns < runsDiffProportion && 3f < MathHelper.<Float>abs((float)(rect0.size()) - width))
        {
            return false;
        }
        return true;
    }

    /**
     * Returns true at the first uniform run list it finds; an empty outer list gives false.
     */
    protected static boolean anyUniformRun(List<List<Run>> data, float width, float height)
    {
        for (int i = 0; i < data.size(); ++i)
        {
            if (isUniformRun(data.get(i), width, height))
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns 0, 1 or 2, one for each side (top and left) whose scanned border strip holds a
     * uniform run list; buildTriangles stores the result as finder.rotation and ranks triangles by
     * it.
     */
    protected static int countTimingHits(FinderSet finder, ByteBitmap data)
    {
        int hits = 0;
        DetectionState first = finder.topLeft;
        DetectionState second = finder.topRight;
        DetectionState third = finder.bottomLeft;

        //
        // Here we use alignment corners to find vertical axes around
        // each modules
        //
        FloatPoint topLeft = intersectCorner(first, first.transform.center, second.transform.center, third.transform.center);
        // Each marker's corner is found from its own center, using the other two centers as the
        // reference points.
        FloatPoint topRight = intersectCorner(second, second.transform.center, first.transform.center, third.transform.center);
        FloatPoint bottomLeft = intersectCorner(third, third.transform.center, first.transform.center, second.transform.center);

        // Compute module sizes of side lines for each separate corner
        SizeTriple markerSize = PatternFinder.moduleSizes(first, second, third);

        // Compute height of the side
        Grid side = PatternFinder.boxFromPoints(first, first.transform.center, second.transform.center);
        // The band width for the scan is the height of the top-left box along each side, and each
        // border is scanned from the top-left corner toward the corner at the other end of that
        // side.
        List<List<Run>> horizontal = PatternFinder.scanBorders(topLeft, topRight, side.height, data);

        side = PatternFinder.boxFromPoints(first, first.transform.center, third.transform.center);
        List<List<Run>> vertical = PatternFinder.scanBorders(topLeft, bottomLeft, side.height, data);

        // The average module size is used as the expected run count and the per-direction module
        // size as the expected run length.
        boolean horizontalHit = anyUniformRun(horizontal, markerSize.average, markerSize.horizontal);
        boolean verticalHit = anyUniformRun(vertical, markerSize.average, markerSize.vertical);

        if (horizontalHit)
        {
            hits++;
        }
        if (verticalHit)
        {
            hits++;
        }
        return hits;
    }

    // Rough rectangle area spanned by the finder pattern centers
    protected static float estimateModuleArea(FinderSet finder)
    {
        // Adding one to each center distance keeps the area positive for coincident centers; for
        // example distances 99 and 49 give 100 * 50 = 5000.
        float widthRatio = 0.0f;
        float heightRatio = 0.0f;

        widthRatio = 1.0f + (float)GeometryUtil.distance(finder.topLeft.transform.center, finder.topRight.transform.center);
        heightRatio = 1.0f + (float)GeometryUtil.distance(finder.topLeft.transform.center, finder.bottomLeft.transform.center);
        return widthRatio * heightRatio;
    }

    // Determine aspect ratio of the 3 module markers
    protected static float aspectRatio(FinderSet finder)
    {
        // Divides the longer side by the shorter, so the result is at least 1; for example sides
        // 120 and 100 give 1.2.
        float top = (float)GeometryUtil.distance(finder.topLeft.transform.center, finder.topRight.transform.center);
        float right = (float)GeometryUtil.distance(finder.topLeft.transform.center, finder.bottomLeft.transform.center);

        return (top > right) ? (top / right) : (right / top);
    }

    /**
     * More timing hits wins; on a tie, the higher average marker scale wins, and equal averages
     * keep variantA, so in buildTriangles the earliest triangle wins full ties.
     */
    protected static FinderSet pickBetter(FinderSet variantA, FinderSet variantB)
    {

        if (variantA.rotation != variantB.rotation)
        {
            return (variantB.rotation < variantA.rotation) ? variantA : variantB;
        }
        return averageScore(variantA) >= averageScore(variantB) ? variantA : variantB;
    }

    /**
     * Mean of the three marker scales, used only to break ties in pickBetter.
     */
    private static float averageScore(FinderSet finder)
    {
        return (float)(finder.topLeft.scale + finder.bottomLeft.scale + finder.topRight.scale) / 3f;
    }

    /**
     * The top-left marker is checked against the two triangle sides directly. The other two
     * markers are checked against lines through their own centers at the angles of the top-left
     * box's axes. For the bottom-left marker these are swapped, so its axisA follows the top-left
     * axisB.
     */
    public static void refineEdges(FinderSet finder, boolean skipFine)
    {
        Grid lines = new Grid();
        lines.axisA = new Direction(finder.topLeft.transform.center, finder.topRight.transform.center);
        lines.axisB = new Direction(finder.topLeft.transform.center, finder.bottomLeft.transform.center);
        updateEdgeAngles(finder.topLeft, skipFine, lines);

        // info is built after the top-left update, so it sees any axes that update assigned to the
        // top-left marker.
        Grid info = PatternFinder.boxFromPoints(finder.topLeft, finder.topLeft.transform.center, finder.topRight.transform.center);

        Grid topRightLines = new Grid();
        topRightLines.axisA = com.aspose.python.barcode.internal.geometry2.GeometryUtil.lineAtAngle(info.axisA.getAngle(), finder.topRight.transform.center);
        topRightLines.axisB = com.aspose.python.barcode.internal.geometry2.GeometryUtil.lineAtAngle(info.axisB.getAngle(), finder.topRight.transform.center);
        updateEdgeAngles(finder.topRight, skipFine, topRightLines);

        Grid bottomLeftLines = new Grid();
        bottomLeftLines.axisA = com.aspose.python.barcode.internal.geometry2.GeometryUtil.lineAtAngle(info.axisB.getAngle(), finder.bottomLeft.transform.center);
        bottomLeftLines.axisB = com.aspose.python.barcode.internal.geometry2.GeometryUtil.lineAtAngle(info.axisA.getAngle(), finder.bottomLeft.transform.center);
        updateEdgeAngles(finder.bottomLeft, skipFine, bottomLeftLines);
    }

    /**
     * A marker that already has axes is left alone unless skipFine is set. With skipFine set, it
     * is still left alone if its axes are within tolerance of lines1. Otherwise it is re-fitted by
     * applyCorners, and a marker with no axes first gets horizontal and vertical axes through its
     * center.
     */
    private static void updateEdgeAngles(DetectionState target, boolean skipFine, Grid lines1)
    {
        // After this method, axisA is never null, which updateVertexEdge relies on later.
        if (target.transform.axisA != null && !skipFine)
        {
            return;
        }
        if (target.transform.axisA != null && anglesClose(target.transform, lines1))
        {
            return;
        }
        if (target.transform.axisA == null)
        {
            target.transform.axisA = GeometryUtil.lineAtAngle(0, target.transform.center);
            target.transform.axisB = GeometryUtil.lineAtAngle(Math.PI / 2.0, target.transform.center);
        }
        BarcodeLocator.applyCorners(target, lines1);
    }

    /**
     * For each stored axis, takes its smallest angle difference to either given line, then tests
     * the worse of the two against the tolerance.
     */
    private static boolean anglesClose(Grid lines0, Grid lines1)
    {
        // Check whether the stored axes already match the given lines
        final double tolerance = 0.3490658503988659;

        // Compute stored lines1 angle differences
        double edge0 = Math.min(GeometryUtil.angleDifference(lines0.axisA.getAngle(), lines1.axisA.getAngle()), GeometryUtil.angleDifference(lines0.axisA.getAngle(), lines1.axisB.getAngle()));
        double edge1 = Math.min(GeometryUtil.angleDifference(lines0.axisB.getAngle(), lines1.axisA.getAngle()), GeometryUtil.angleDifference(lines0.axisB.getAngle(), lines1.axisB.getAngle()));
        double error = Math.max(edge0, edge1);

        // Written as not-greater, so an error exactly equal to the tolerance, or a NaN error,
        // counts as close.
        return !(error > tolerance);
    }

    /**
     * Linear search by reference identity, not equals; returns null when the marker has no entry.
     */
    protected static VertexCount findEntry(com.aspose.python.barcode.internal.collections2.GenericList2<VertexCount> seq, DetectionState vertex)
    {
        for (int i = 0; i < seq.size(); ++i)
        {
            if (seq.getItem(i).vertex == vertex)
            {
                return seq.getItem(i);
            }
        }
        return null;
    }

    /**
     * Keeps one entry per marker, holding the highest vote it has received; a lower vote never
     * lowers the stored count.
     */
    protected static void recordVertex(com.aspose.python.barcode.internal.collections2.GenericList2<VertexCount> seq, DetectionState vertex, int votes)
    {
        VertexCount entry = findEntry(seq, vertex);
        if (null == entry)
        {
            seq.addItem(new VertexCount(vertex, votes));
        }
        else
        {
            entry.count = MathHelper.<Integer>max(votes, entry.count);
        }
    }

    /**
     * Despite the summing name, returns the largest count among the three markers' entries, or 0
     * when none of them has an entry.
     */
    protected static int sumEntryCounts(com.aspose.python.barcode.internal.collections2.GenericList2<VertexCount> seq, FinderSet finder)
    {
        int counts = 0;
        VertexCount firstEntry = findEntry(seq, finder.topLeft);
        // Compute max finder count (in case they differ)
        if (null != firstEntry)
        {
            counts = MathHelper.<Integer>max(counts, firstEntry.count);
        }

        firstEntry = findEntry(seq, finder.topRight);
        // Compute max finder count (in case they differ)
        if (null != firstEntry)
        {
            counts = MathHelper.<Integer>max(counts, firstEntry.count);
        }

        firstEntry = findEntry(seq, finder.bottomLeft);
        // Compute max finder count (in case they differ)
        if (null != firstEntry)
        {
            counts = MathHelper.<Integer>max(counts, firstEntry.count);
        }
        return counts;
    }

    /**
     * modCountOut is a one-element array that carries the module-count estimate in and out, and
     * passesModuleCheck updates it. The result keeps at most one triangle per starting marker, and
     * fewer after the two filters at the end.
     */
    protected static com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> buildTriangles(com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState> seq, ByteBitmap mY, DecodeOptions flags, int[] modCountOut)
    {
        com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> rawTris = new com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet>();
        // Thresholds are chosen once per call from the quality mode and shared by every candidate
        // triple.
        QualityThresholds limits = new QualityThresholds(flags.qualityMode);

        // For example, with 8 candidates skipFine is true in LOW mode (limit 10) but false in
        // other modes (limit 6).
        boolean skipFine = (flags.qualityMode == BarcodeQualityMode.LOW && seq.size() <= 10) || (flags.qualityMode != BarcodeQualityMode.LOW && seq.size() <= 6);

        // Exhaustive search over all triples of candidates (order of n^3);
        // for each point only the best triple is kept
        for (int i = 0; i < seq.size(); i++)
        {
            // Break in case of stall
            flags.helper.test(true);

            // Each marker in turn is tried as the top-left corner, and all ordered pairs of the
            // other markers are tried as top-right and bottom-left.
            DetectionState component00 = seq.getItem(i);
            com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> tris = new com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet>();
            for (int ai = 0; ai < seq.size(); ++ai)
            {
                flags.helper.test(true);
                DetectionState cmp0 = seq.getItem(ai);

                // Skip same points
                if (cmp0 == component00)
                {
                    continue;
                }

                // Bifurcate
                if (cmp0.inverted != component00.inverted)
                {
                    // Only markers with the same inverted flag can form one triangle.
                    continue;
                }
                // Next point
                for (int g = 0; g < seq.size(); g++)
                {
                    // The clockwise test below keeps just one of the two orderings of each pair,
                    // so each triangle appears once for a given top-left marker.
                    DetectionState cmp1 = seq.getItem(g);

                    // Skip same points
                    if ((cmp1 == component00) || (cmp1 == cmp0))
                    {
                        continue;
                    }

                    // Bifurcate
                    if (cmp1.inverted != component00.inverted)
                    {
                        continue;
                    }

                    // Top left, top right, bottom left turn clockwise; the swapped triple comes
                    // with the other order of cmp0 and cmp1
                    if (!GeometryUtil.isClockwise(component00.transform.center, cmp0.transform.center, cmp1.transform.center))
                    {
                        continue;
                    }

                    // Finder set initializer
                    FinderSet finder = new FinderSet(component00, cmp0, cmp1);

                    // Fine tune angle tracing of each potential finder pattern
                    // CAUTION: this potentially can change size ratio of some of the triples
                    refineEdges(finder, skipFine);

                    // Keep only geometrically plausible triples
                    if (!isValidCandidate(finder, limits))
                    {
                        continue;
                    }

                    // A triple whose three markers all reach searchStep in average module size is
                    // skipped here, after its estimate has been folded into modCountOut; only
                    // triples with a marker below searchStep go on to scoring.
                    if (passesModuleCheck(finder, flags.searchStep, modCountOut))
                    {
                        continue;
                    }

                    // rotation now holds the number of timing hits, from 0 to 2, and pickBetter
                    // and the filters below rank by it.
                    finder.rotation = countTimingHits(finder, mY);

                    tris.addItem(finder);
                }
            }
            if (tris.size() > 0)
            {
                // The triples found for this top-left marker are reduced to one by repeated
                // pickBetter.
                FinderSet bestFinder = tris.getItem(0);

                for (int a = 1; a < tris.size(); ++a)
                {
                    bestFinder = pickBetter(bestFinder, tris.getItem(a));
                }

                // Store finder inside sequence
                rawTris.addItem(bestFinder);
            }
        }

        // Remove out of layout and misaligned finder patterns
        if (rawTris.size() > 10)
        {
            // With more than 10 triangles, only those with timing hits on both sides are kept; for
            // example 12 triangles with 3 double hits leave 3.
            com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> tmp = rawTris;
            rawTris = new com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet>();
            Iterator<FinderSet> iterator = tmp.getIterator();
            while (iterator.hasNext())
            {
                FinderSet finder = iterator.next();
                if (2 <= finder.rotation)
                {
                    rawTris.add(finder);
                }
            }
        }

        // Every marker gets the highest rotation of any triangle that uses it.
        com.aspose.python.barcode.internal.collections2.GenericList2<VertexCount> vertices = new com.aspose.python.barcode.internal.collections2.GenericList2<VertexCount>();

        for (int index = 0; index < rawTris.size(); ++index)
        {
            flags.helper.test(true);
            FinderSet finder = rawTris.getItem(index);

            // The votes have to be recorded for all triangles before the filter below reads any of
            // them.
            recordVertex(vertices, finder.topLeft, finder.rotation);
            recordVertex(vertices, finder.topRight, finder.rotation);
            recordVertex(vertices, finder.bottomLeft, finder.rotation);
        }

        // Remove out of layout and misaligned finder patterns
        com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> tmp1 = rawTris;
        // A triangle survives only if none of its markers is used by a triangle with more timing
        // hits. Its own votes make count at least its rotation, so the test passes only on
        // equality. For example, a 1-hit triangle sharing a marker with a 2-hit triangle is
        // dropped.
        rawTris = new com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet>();

        for (int ai = 0; ai < tmp1.size(); ++ai)
        {
            FinderSet finder = tmp1.getItem(ai);

            int count = sumEntryCounts(vertices, finder);

            if (count <= finder.rotation)
            {
                rawTris.addItem(finder);
            }
        }
        return rawTris;
    }

    /**
     * Returns false as soon as any marker's average module size is below searchStep, and then
     * leaves result untouched.
     */
    private static boolean passesModuleCheck(FinderSet finder, float searchStep, int[] result)
    {
        double markerWidth = PatternFinder.averageModuleSize(finder.topLeft);
        if (markerWidth < searchStep)
        {
            return false;
        }

        markerWidth = PatternFinder.averageModuleSize(finder.topRight);
        if (markerWidth < searchStep)
        {
            return false;
        }
        markerWidth = PatternFinder.averageModuleSize(finder.bottomLeft);
        if (markerWidth < searchStep)
        {
            return false;
        }
        // The three updates run in order, and each one caps the estimate by the previous value
        // unless that value is still zero.
        result[0] = estimateModuleCount(finder.topLeft, searchStep, result[0]);
        result[0] = estimateModuleCount(finder.topRight, searchStep, result[0]);
        result[0] = estimateModuleCount(finder.bottomLeft, searchStep, result[0]);
        return true;
    }

    // Find octave closest to the expected one
    public static int estimateModuleCount(DetectionState state, float searchStep, int expModCount)
    {
        // iter ends at one past the largest divisor that keeps the marker width at or above half
        // of searchStep.
        int iter = 1;

        double markerWidth = PatternFinder.averageModuleSize(state);
        double result = markerWidth;
        float minWidth = searchStep / 2.0f;

        // This loop only moves iter past searchStep; the next loop continues the same steps down
        // to half of searchStep.
        while (result >= searchStep)
        {
            ++iter;
            result = markerWidth / (double)iter;
        }
        while (result >= minWidth)
        {
            ++iter;
            result = markerWidth / (double)iter;
        }
        // For example, width 10 and step 3 go through 5, 3.33, 2.5, 2, 1.67 and 1.43, so iter ends
        // at 7 and value is 6, since 10 / 6 is at least 1.5 and 10 / 7 is not. A width below half
        // the step gives 0.
        int value = iter - 1;

        // A zero expModCount means no estimate yet, so the new value is taken as it is; otherwise
        // the smaller of the two wins.
        if (expModCount == 0)
        {
            return value;
        }
        // In case metric module count estimation is above guess, constrain it
        return MathHelper.<Integer>min(value, expModCount);
    }

    /**
     * Selects the strongest markers, builds and filters triangles from them, then sets each
     * triangle's mirrorFlag and aligns each marker's axes with the triangle sides.
     */
    protected static com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> detectTriangles(List<DetectionState> mask, ByteBitmap frame, DecodeOptions flags, int[] expModCount)
    {
        com.aspose.barcode.barcoderecognition.BarcodeQualityMode qMode = flags.qualityMode;
        // Limiting the marker count matters here because buildTriangles tries every ordered triple
        // of the markers it receives.
        com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState> best = selectVertices(mask, qMode);
        com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> all = buildTriangles(best, frame, flags, expModCount);

        for (int i = 0; i < all.size(); i++)
        {
            // Break in case of stall
            flags.helper.test(true);
            FinderSet candidate = all.getItem(i);

            // Mirror state
            candidate.mirrorFlag = PatternFinder.isValidTriangle(candidate);

            // Align the axes of each vertex with the triangle sides
            flags.helper.test(true);
            // Runs after refineEdges in buildTriangles has given every marker an axisA, which
            // updateVertexEdge needs.
            updateTriangleEdges(candidate, flags.helper);

        }
        return all;

    }

    /**
     * Returns up to 100 markers that already have axes, followed by up to 10 (LOW mode) or 5
     * (other modes) markers without them.
     */
    private static com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState> selectVertices(List<DetectionState> mask, BarcodeQualityMode qMode)
    {
        com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState> best = new com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState>();
        com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState> traced = new com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState>();
        com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState> void_ = new com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState>();

        for (int i = 0; i < mask.size(); i++)
        {
            // A non-null axisA is what puts a marker in the list of markers that already have
            // axes.
            if (mask.get(i).transform.axisA != null)
            {
                traced.add(mask.get(i));

            }
            else
            {
                void_.add(mask.get(i));
            }
        }
        best.addAll(topVertices(traced, 100));
        best.addAll(topVertices(void_, (qMode == BarcodeQualityMode.LOW) ? 10 : 5));
        return best;
    }

    /**
     * Returns seq itself, unsorted, when it is within the limit. Otherwise it sorts seq in place
     * and copies its first limit items.
     */
    private static com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState> topVertices(com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState> seq, int limit)
    {
        if (seq.size() > limit)
        {
            com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState> tmp = new com.aspose.python.barcode.internal.collections2.GenericList2<DetectionState>();
            seq.sortWith(new AsyncComparer<DetectionState>()
            {

                @Override
                public int compare(DetectionState x, DetectionState y)
                {
                    // Orders markers from highest to lowest scale times average module size; for
                    // example scores 5, 9 and 2 sort as 9, 5, 2.
                    return MathHelper.signum((y.scale * PatternFinder.averageModuleSize(y)) - (x.scale * PatternFinder.averageModuleSize(x)));
                }
            });

            // The first limit items of the sorted seq are copied in order.
            for (int i = 0; i < limit; ++i)
            {
                tmp.add(seq.get(i));
            }
            return tmp;
        }

        return seq;
    }

    /**
     * Works like intersectCorner but uses 3.5 box sizes, passes the flag false, and takes the
     * given triangle axes instead of the box axes when mirrored is set.
     */
    protected static FloatPoint projectCorner(DetectionState element, FloatPoint start, FloatPoint nudge, FloatPoint edgePoint, Direction axisA, Direction axisB, boolean mirrored)
    {
        final float Scale = 3.5f;
        // Compute initial point
        // Here we use only part of the corner element so to not drift away too much during scanning process
        // Intersect the axes
        FloatPoint intersection0 = new FloatPoint(0.0f, 0.0f);
        // The box is built from the marker and the start to nudge side; when mirrored is not set,
        // its center, size and axes fix both moves.
        Grid primary = PatternFinder.boxFromPoints(element, start, nudge);
        intersection0 = GeometryUtil.extendAlongDirection(mirrored ? axisA : primary.axisA, Scale * (float)primary.width, primary.center, edgePoint, false);
        return GeometryUtil.extendAlongDirection(mirrored ? axisB : primary.axisB, Scale * (float)primary.height, intersection0, edgePoint, false);
    }

    // Compute expected x edge position by extrapolating x components
    protected static FloatPoint extrapolateCorner(DetectionState call, FloatPoint start, Direction axisA, Direction lines3, boolean mirrored)
    {
        // linesFor returns the marker's two lines, with the module width and height used below,
        // chosen for the given axes and mirror state.
        Lines call2 = PatternFinder.linesFor(call, axisA, lines3, mirrored);

        // Direction from the vertex center towards the target point
        Direction xAxis = new Direction(call.transform.center, start);

        final double unitLength = 100.0;
        // x and y are points 100 units along each of the marker's lines from its center, used only
        // to measure the angle between those lines.
        FloatPoint x = GeometryUtil.extendAlongDirection(call2.lineA, unitLength, call.transform.center, start, false);
        FloatPoint y = GeometryUtil.extendAlongDirection(call2.lineB, unitLength, call.transform.center, start, false);

        // The angle is taken at the center between the two probe points, and its supplement is
        // what goes to lawOfCosines.
        double angle_ = Math.PI - GeometryUtil.angleAt(call.transform.center, x, y);

        // The law of cosines combines 3.5 module widths, 3.5 module heights and that angle into
        // one distance, and the result is placed that far along the center-to-start direction.
        return GeometryUtil.extendAlongDirection(xAxis, GeometryUtil.lawOfCosines(call2.width * 3.5, call2.height * 3.5, angle_), call.transform.center, start, false);
    }

    /**
     * Replaces whichever of the marker's two axes is closer in angle to the direction start to
     * finish, so the other axis stays as it was.
     */
    protected static void updateVertexEdge(DetectionState call, FloatPoint start, FloatPoint finish, BoolCheck skipFine)
    {
        skipFine.test(true);

        Grid box = PatternFinder.boxFromPoints(call, start, finish);

        // The direction always points from start to finish, so each marker's new axis points
        // toward the marker at the other end of the side.
        Direction lines = new Direction(start, finish);

        box.axisA = lines;
        // Assign to proper edge
        if (GeometryUtil.angleBetween(call.transform.axisA, lines) < GeometryUtil.angleBetween(call.transform.axisB, lines))
        {
            call.transform.axisA = lines;
        }
        else
        {
            call.transform.axisB = lines;
        }
    }

    // Do fine trace for both
    protected static void updateTriangleEdges(FinderSet finder, BoolCheck skipFine)
    {
        // The top-left marker is updated with both sides, the second call comparing against axes
        // the first may just have changed; the other two markers are each updated with their side
        // back to the top-left.
        updateVertexEdge(finder.topLeft, finder.topLeft.transform.center, finder.topRight.transform.center, skipFine);
        updateVertexEdge(finder.topLeft, finder.topLeft.transform.center, finder.bottomLeft.transform.center, skipFine);

        updateVertexEdge(finder.topRight, finder.topRight.transform.center, finder.topLeft.transform.center, skipFine);
        updateVertexEdge(finder.bottomLeft, finder.bottomLeft.transform.center, finder.topLeft.transform.center, skipFine);
    }

    // Compute alignment corners of the finder
    protected static void computeCorners(FinderSet finder)
    {
        // The two sides from the top-left center define a parallelogram whose fourth vertex is the
        // corner below; for example centers (0,0), (100,0) and (0,100) give (100,0) plus (0,100),
        // that is (100,100).
        Direction axisA = new Direction(finder.topLeft.transform.center, finder.topRight.transform.center);
        Direction axisB = new Direction(finder.topLeft.transform.center, finder.bottomLeft.transform.center);

        // Compute intersection of those two
        FloatPoint corner = GeometryUtil.intersectLines(GeometryUtil.lineAtAngle(axisB.getAngle(), finder.topRight.transform.center), GeometryUtil.lineAtAngle(axisA.getAngle(), finder.bottomLeft.transform.center), FloatPoint.ORIGIN);
        //
        // Corners computation
        //

        // Top Left
        // Here we use only corner element so to not drift away too much during scanning process
        FloatPoint topLeft = projectCorner(finder.topLeft, finder.topLeft.transform.center, finder.topRight.transform.center, corner, axisA, axisB, finder.mirrorFlag);

        // Top Right
        FloatPoint topRight = extrapolateCorner(finder.topRight, finder.bottomLeft.transform.center, axisA, axisB, finder.mirrorFlag);

        // Bottom Left
        FloatPoint bottomLeft = extrapolateCorner(finder.bottomLeft, finder.topRight.transform.center, axisB, axisA, finder.mirrorFlag);

        // a and b are the lines through the top-right and bottom-left corners whose crossing gives
        // the bottom-right corner.
        Direction a;
        Direction b;

        // A mirrored triangle uses the triangle side angles; otherwise each marker's own box axisB
        // supplies the angle.
        if (finder.mirrorFlag)
        {
            a = GeometryUtil.lineAtAngle(axisB.getAngle(), topRight);
            b = GeometryUtil.lineAtAngle(axisA.getAngle(), bottomLeft);
        }
        else
        {
            Grid rt;
            Grid lb;
            // The two boxes are built along each marker's side to the top-left, so their axisB
            // runs across that side.
            rt = PatternFinder.boxFromPoints(finder.topRight, finder.topLeft.transform.center, finder.topRight.transform.center);
            lb = PatternFinder.boxFromPoints(finder.bottomLeft, finder.bottomLeft.transform.center, finder.topLeft.transform.center);
            Direction rtAxis = rt.axisB;
            Direction lbAxis = lb.axisB;
            a = GeometryUtil.lineAtAngle(rtAxis.getAngle(), topRight);
            b = GeometryUtil.lineAtAngle(lbAxis.getAngle(), bottomLeft);
        }

        // Bottom Right
        FloatPoint bottomRight = com.aspose.python.barcode.internal.geometry2.GeometryUtil.intersectLines(a, b, FloatPoint.ORIGIN);

        // Store corner data in the points
        finder.alignmentTopLeft = topLeft.copy();
        // The corners are stored as copies, not as references to the points computed here.
        finder.alignmentTopRight = topRight.copy();
        finder.alignmentBottomLeft = bottomLeft.copy();
        // The bottom-right corner is stored shifted by half a unit up and left, unlike the other
        // three corners.
        finder.alignmentBottomRight = new FloatPoint(bottomRight.getX() - 0.5f, bottomRight.getY() - 0.5f);
    }

    // Shifts bottom right alignment corner in proximity of a nearest edge
    protected static void refineCorner(FinderSet finder, ByteBitmap mY)
    {
        // modSize feeds the shift length below; the edge search itself does not use it.
        SizeTriple modSize = PatternFinder.moduleSizes(finder.topLeft, finder.topRight, finder.bottomLeft);

        // Find the nearest edge to the alignment corner
        AlignmentPattern edge = BarcodeDetector.findNearestEdge(finder.alignmentTopLeft, finder.alignmentBottomRight, finder.topLeft.transform, mY, 8, 6.5f);

        // When no edge is found, the bottom-right corner stays where computeCorners put it.
        if (edge != null)
        {
            // The new corner is placed a fixed distance from the edge center along the line from
            // the top-left center through it. The distance is the diagonal of 6.5 module sizes in
            // each direction; for example modules 2 by 2 give sqrt(169 + 169), about 18.4.
            Direction direction = new Direction(finder.topLeft.transform.center, edge.center);
            // Recompute alignment corner depending on a found edge point
            float length = (float)MathHelper.sqrt(MathHelper.pow(6.5f * modSize.horizontal, 2.0d) + MathHelper.pow(6.5f * modSize.vertical, 2.0d));

            // Shift alignment corner to new position
            finder.alignmentBottomRight = GeometryUtil.extendAlongDirection(direction, length, edge.center, finder.alignmentTopLeft, false);
        }
    }

    // Update corners for each triangle and update corner position of the edge closests to the
    // alignment corner point. Do this for best candidates
    public static void refineAll(com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> all, ByteBitmap mY, ByteBitmap mUV, BoolCheck skipFine)
    {
        // Compute the alignment corners trace of alignment module
        for (int i = 0; i < all.size(); i++)
        {
            // Each triangle is handled on its own: computeCorners must fill all four corners
            // before refineCorner reads the top-left and bottom-right ones.
            FinderSet finder = all.get(i);
            // Break in case of stall
            skipFine.test(true);

            // computeCorners reads mirrorFlag, which detectTriangles set earlier.
            computeCorners(finder);

            skipFine.test(true);

            // The bitmap is chosen by finder.mirrored, a field separate from the mirrorFlag that
            // detectTriangles sets.
            if (finder.mirrored)
            {
                // Refine corner position on the second bitmap
                refineCorner(finder, mUV);
            }
            else
            {
                // Refine corner position on the first bitmap
                refineCorner(finder, mY);
            }
        }
    }

    /**
     * expModCount is a one-element array that carries the module-count estimate into and out of
     * triangle building; the result keeps only triangles whose corners all stay at or below the
     * coordinate bound.
     */
    public static com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> detectBarcodeTriangles(List<DetectionState> mask, ByteBitmap mY, ByteBitmap mUV, DecodeOptions flags, int[] expModCount)
    {
        flags.helper.test(true);
        // detectTriangles must finish before refineAll, because refineAll reads the mirrorFlag and
        // marker axes that it sets.
        com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> triangles = detectTriangles(mask, mY, flags, expModCount);

        // Refine edges
        flags.helper.test(true);
        // refineAll fills in the alignment corners that the bound check below reads.
        MarkerLocator.refineAll(triangles, mY, mUV, flags.helper);
        flags.helper.test(true);

        // A new list is built, so the list returned by detectTriangles is not changed.
        com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet> final_triangles = new com.aspose.python.barcode.internal.collections2.GenericList2<FinderSet>();
        for (int i = 0; i < triangles.size(); i++)
        {
            // Any corner x or y above 10,000,000 drops the triangle; the check tests only this
            // upper bound.
            int border = 10000000;
            if ((triangles.getItem(i).alignmentBottomLeft.getX() > border) || (triangles.getItem(i).alignmentBottomLeft.getY() > border) || (triangles.getItem(i).alignmentTopRight.getX() > border) || (triangles.getItem(i).alignmentTopRight.getY() > border) || (triangles.getItem(i).alignmentTopLeft.getX() > border) || (triangles.getItem(i).alignmentTopLeft.getY() > border) || (triangles.getItem(i).alignmentBottomRight.getX() > border) || (triangles.getItem(i).alignmentBottomRight.getY() > border))
            {
                // Skip triangles with corners far outside the image
            }
            else
            {
                final_triangles.addItem(triangles.getItem(i));
            }
        }
        return final_triangles;
    }

    // Quality parameters depending on the quality mode
    protected static class QualityThresholds
    {
        /**
         * sideRatioLimit is compared with the corner angle's distance from a right angle,
         * skewLimit with the leg mismatch, cornerLimit with the hypotenuse mismatch and
         * angleTolerance with the worst marker misalignment.
         */
        public float sideRatioLimit, skewLimit, cornerLimit, angleTolerance;

        /**
         * maxSideRatio is set to 197 for every mode. Any mode other than LOW and HIGH takes the
         * default values, and a null mode makes the switch throw a NullPointerException.
         */
        public QualityThresholds(BarcodeQualityMode mode)
        { maxSideRatio = 197;
        switch(mode)
        {
        // LOW gives the loosest angle and hypotenuse limits, so more triples are kept.
        case LOW:
            sideRatioLimit = 0.84f;
            skewLimit = 0.085f;
            cornerLimit = 0.48f;
            angleTolerance = 0.20943952f;
            break;

        // HIGH gives the tightest angle and hypotenuse limits; angleTolerance is the same in all
        // three modes.
        case HIGH:
            sideRatioLimit = 0.22f;
            skewLimit = 0.082f;
            cornerLimit = 0.091f;
            angleTolerance = 0.20943952f;
            break;

        default:
            sideRatioLimit = 0.28f;
            skewLimit = 0.082f;
            cornerLimit = 0.14f;
            angleTolerance = 0.20943952f;
            break;

        }
        }

        /**
         * Largest allowed leg length, counted in mean marker widths with one added to the
         * distance, as isValidCandidate measures it.
         */
        public int maxSideRatio;
    }

    /**
     * Pairs a marker with the highest timing-hit count of any triangle that uses it;
     * buildTriangles matches entries by marker identity.
     */
    protected static class VertexCount
    {
        public DetectionState vertex = null;
        public int count = 0;

        public VertexCount(DetectionState vertexIn, int countIn)
        {
            vertex = vertexIn;
            count = countIn;
        }

    }
}
