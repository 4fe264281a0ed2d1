/*
 * Refines a four-corner Grid found around a barcode in a ByteBitmap; scoreSegment counts a pixel
 * as dark when its low byte is 0. The Grid's sideA and sideB are fitted edge segments that meet at
 * bottomLeft. updateCorners derives bottomLeft, topLeft and bottomRight from them, so any step
 * that changes a side must call it before those corners are read. Other steps do the following:
 * complete topRight as a parallelogram, measure moduleX and moduleY from dark runs, and push
 * corners outward. Still others grow sides through a SpatialIndex of ScanEdge segments, slide the
 * top and right edges onto light/dark borders, and finally hand the quad to BarcodeScanner.
 * Several steps edit the grid in place, traceEdges and shiftCorners work on a copy, and many
 * return null to reject a grid.
 */
package com.aspose.python.barcode.internal.linescan;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.datamatrix.ScanOptions;
import com.aspose.python.barcode.internal.geometry2.Candidate2;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.FloatCandidate;
import com.aspose.python.barcode.internal.geometry2.FloatLine;
import com.aspose.python.barcode.internal.geometry2.FloatQuad;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.geometry2.PointPair;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.am.Geometry;
import com.aspose.python.barcode.internal.spatial.SpatialIndex;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Holds no state; every method is static and works only on the Grid and bitmap passed in.
 */
class CornerDetector {

    /**
     * Returns null for a null grid or when the two construction lines in intersectCorner do not
     * meet; otherwise the same grid with topRight replaced.
     */
    public static Grid computeFourthCorner(Grid grid) {
        if (grid == null) {
            return null;
        } else {
            return intersectCorner(grid);
        }
    }

    /**
     * Replaces each side with the chord lying nearest its own points, then rederives topLeft,
     * bottomLeft and bottomRight; topRight is left as it was. Expects a non-null grid whose sides
     * have points.
     */
    public static Grid refineCorners(Grid grid) {
        grid.sideA = pickNearestCandidate(grid.sideA);
        grid.sideB = pickNearestCandidate(grid.sideB);
        updateCorners(grid);
        return grid;
    }

    /**
     * Defaults: a chord and its outer parallel line must each reach a 0.65 share, each share
     * counts at most 0.95 toward the score, and the parallel sits 1.8 pixels away.
     */
    public static void alignModules(Grid grid, ByteBitmap buffer) {
        alignModules(grid, buffer, 0.65D, 0.95D, 1.8D);
    }

    /**
     * Each side's chords are judged against a point on the opposite edge. sideA, the left edge,
     * uses the midpoint of the right edge; sideB, the bottom edge, uses the midpoint of the top
     * edge.
     */
    public static void alignModules(Grid grid, ByteBitmap pixels, double minFillRatio, double maxEdgeRatio, double searchWidth) {
        FloatPoint quadrantEdge = ParityCalc.midpoint(grid.topRight, grid.bottomRight);
        grid.sideA = selectBestCandidate(grid.sideA, quadrantEdge, pixels, minFillRatio, maxEdgeRatio, searchWidth);
        FloatPoint regionMidpoint = ParityCalc.midpoint(grid.topLeft, grid.topRight);
        grid.sideB = selectBestCandidate(grid.sideB, regionMidpoint, pixels, minFillRatio, maxEdgeRatio, searchWidth);
        // Both sides may have changed, so the derived corners are recomputed; topRight is not.
        updateCorners(grid);
    }

    /**
     * Defaults: a line with 14% light pixels ends the run, leading lines that are not solid are
     * skipped, and at most 20 samples along the edge are tried.
     */
    public static Grid refineEdges(Grid grid, ByteBitmap buffer) {
        if (grid == null) {
            return null;
        } else {
            return estimateModuleSizes(grid, buffer, 0.14D, true, 20);
        }
    }

    /**
     * Runs measureSpan twice with the corners rotated. quad1 walks the top edge with lines
     * parallel to the left side, giving moduleX. quad2 puts the left edge in the top-edge role,
     * with lines parallel to the bottom edge, giving moduleY. Either value is -1 when its run
     * reaches the last sample.
     */
    public static Grid estimateModuleSizes(Grid grid, ByteBitmap buffer, double thresholdRatio, boolean earlyExit, int maxSamples) {
        FloatQuad quad1 = new FloatQuad(grid.topLeft, grid.topRight, grid.bottomRight, grid.bottomLeft);
        double moduleSizeX = measureSpan(buffer, quad1, thresholdRatio, earlyExit, maxSamples);
        FloatQuad quad2 = new FloatQuad(grid.bottomLeft, grid.topLeft, grid.topRight, grid.bottomRight);
        double moduleSizeY = measureSpan(buffer, quad2, thresholdRatio, earlyExit, maxSamples);
        grid.moduleX = moduleSizeX;
        grid.moduleY = moduleSizeY;
        return grid;
    }

    /**
     * Defaults: search 4 module sizes past each corner, capped at 10 pixels. Stop after
     * round(module size / 2) consecutive failed probes, kept between 1 and 3.
     */
    public static Grid scanEdges(Grid grid, ByteBitmap buffer, ScanOptions options) {
        if (grid == null) {
            return null;
        } else {
            return adjustSides(grid, buffer, options, 4.0D, 10.0D, 0.5D, 3);
        }
    }

    /**
     * Rejects the grid when either module size exceeds options.contrast or one is more than
     * options.sampleFactor times the other. Otherwise it tries to push topLeft farther along the
     * left edge and bottomRight farther along the bottom edge. Each corner is kept when no farther
     * pixel passes.
     */
    public static Grid adjustSides(Grid grid, ByteBitmap buffer, ScanOptions options, double ratioMin, double ratioMax, double ratioStep, int minWindowLimit) {
        if (grid == null) {
            return null;
        }

        if (!(grid.moduleY > options.contrast) && !(grid.moduleX > options.contrast)) {
            if (!(grid.moduleY / grid.moduleX > options.sampleFactor) && !(grid.moduleX / grid.moduleY > options.sampleFactor)) {
                // an unknown module size (-1) falls back to 3
                double moduleX = grid.moduleX == -1.0D ? 3.0D : MathHelper.max(1.0D, grid.moduleX);
                double moduleY = grid.moduleY == -1.0D ? 3.0D : MathHelper.max(1.0D, grid.moduleY);

                // Search length past topLeft comes from moduleY and is never under 2. Example:
                // moduleY 2 gives round(8)=8 pixels, and moduleY 3 gives 12, which ratioMax caps
                // to 10.
                double upperLimit = MathHelper.min(MathHelper.max(2, (int) Math.round(moduleY * ratioMin)), ratioMax);
                // Allowed consecutive failures. Example: moduleY 2 gives round(1.0)=1, and moduleY
                // 5 gives round(2.5)=3 because Math.round rounds half up; the result is capped at
                // 3.
                int windowY = MathHelper.min(MathHelper.max(1, (int) Math.round(moduleY * ratioStep)), minWindowLimit);

                FloatLine scanLine1 = new FloatLine(grid.bottomLeft, grid.topLeft);
                // Walks past topLeft along the left edge, probing across by about moduleX, with
                // topRight orienting each probe.
                PointPair corner1 = locateCorner(scanLine1, buffer, grid.topRight, moduleX, upperLimit, windowY);

                if (null != corner1) {
                    grid.topLeft = corner1.getPoint().copy();
                }

                double lowerLimit = MathHelper.min(MathHelper.max(2, (int) Math.round(moduleX * ratioMin)), ratioMax);
                int windowX = MathHelper.min(MathHelper.max(1, (int) Math.round(moduleX * ratioStep)), minWindowLimit);

                FloatLine scanLine2 = new FloatLine(grid.bottomLeft, grid.bottomRight);
                // Does the same for bottomRight along the bottom edge, with the roles of moduleX
                // and moduleY swapped.
                PointPair corner2 = locateCorner(scanLine2, buffer, grid.topRight, moduleY, lowerLimit, windowX);

                if (null != corner2) {
                    grid.bottomRight = corner2.getPoint().copy();
                }

                return grid;
            }
            return null;
        }
        return null;
    }

    /**
     * narrowRegion uses gap weights of 3.5 and 0.8 module sizes, otherwise 3.0 and 0.4. Both allow
     * a 22.5-degree turn (given in radians), segments about 3 pixels long and growth of at least 2
     * per step.
     */
    public static Grid traceOutline(Grid grid, SpatialIndex<ScanEdge> index, boolean narrowRegion) {
        if (grid == null) {
            return null;
        }

        if (narrowRegion) {
            return traceEdges(grid, index, 3.5D, 0.8D, 0.39269908169872414D, 3.0D, 2.0D);
        }
        return traceEdges(grid, index, 3.0D, 0.4D, 0.39269908169872414D, 3.0D, 2.0D);
    }

    /**
     * Works on a copy so the caller's grid is unchanged when null is returned. Grows sideA from
     * bottomLeft past topLeft and sideB from bottomLeft past bottomRight, then rederives the
     * corners.
     */
    public static Grid traceEdges(Grid grid, SpatialIndex<ScanEdge> index, double upperWeight, double lowerWeight, double maxAngle, double minLength, double minExtension) {
        Grid target = new Grid(grid);
        double gapA = 20.0D;
        double gapB = 15.0D;
        double avgModuleSize = MathHelper.max(target.moduleX, target.moduleY);

        // The larger module size sets the gaps: gapA ends in 15..20 and gapB in 1..15. Example:
        // size 5 with weights 3.0 and 0.4 gives gapA max(15,15)=15 and gapB round(2.0)=2. When
        // both sizes are -1, the defaults 20 and 15 stay.
        if (avgModuleSize != -1.0D) {
            gapA = MathHelper.min(MathHelper.max(15, (int) Math.round(avgModuleSize * upperWeight)), gapA);
            gapB = MathHelper.min(MathHelper.max(1, (int) Math.round(avgModuleSize * lowerWeight)), gapB);
        }

        // gapA limits how far from the current end a new segment may start; gapB limits how far
        // its ends may stray from the edge line.
        target.sideA = expandRegion(target.sideA, target.topLeft, target.bottomLeft, index, gapA, gapB, maxAngle, minLength, minExtension);
        target.sideB = expandRegion(target.sideB, target.bottomRight, target.bottomLeft, index, gapA, gapB, maxAngle, minLength, minExtension);
        updateCorners(target);

        // nothing moved: report no improvement
        if (FloatPoint.equalPoints(target.topLeft, grid.topLeft) && FloatPoint.equalPoints(target.bottomLeft, grid.bottomLeft) && FloatPoint.equalPoints(target.bottomRight, grid.bottomRight)) {
            return null;
        } else {
            return target;
        }
    }

    /**
     * Forces both module sizes to the larger of the two, then moves the top and right edges onto
     * light/dark borders with shiftCorners. A null from any pass rejects the grid.
     */
    public static Grid detectSides(ByteBitmap buffer, Grid grid, ScanOptions options) {
        if (grid == null) {
            return null;
        }

        grid.moduleY = MathHelper.max(grid.moduleY, grid.moduleX);
        grid.moduleX = MathHelper.max(grid.moduleY, grid.moduleX);
        if (options.relaxed) {
            // Only the top and right edges are measured. Example: a longest side of 600 makes the
            // loop run passes capped at 100 and 250, since 625 is not under 300.
            double longestSide = MathHelper.max(GeometryUtil.distance(grid.topLeft, grid.topRight), GeometryUtil.distance(grid.bottomRight, grid.topRight));

            // shift with growing search distances before the final unbounded pass
            for (double step = 100.0D; step < longestSide / 2.0D; step *= 2.5D) {
                grid = shiftCorners(grid, buffer, step);
                if (grid == null) {
                    return null;
                }
            }
        }

        // A negative distance lets findBestIntersection search the whole edge length and return
        // the dark line of the chosen pair rather than the light one.
        Grid shifted = shiftCorners(grid, buffer, -1.0D);

        if (shifted == null) {
            return null;
        }
        return shifted;
    }

    /**
     * Hands the quad and moduleY to BarcodeScanner.locateCandidate. On success it stores the
     * returned geometry and takes its scales as the new module sizes; otherwise it rejects the
     * grid.
     */
    public static Grid sampleModules(ByteBitmap buffer, Grid grid, ScanOptions options, int fillThreshold) {
        if (grid == null) {
            return null;
        }

        Geometry geometry = BarcodeScanner.locateCandidate(buffer, grid.getQuad(), grid.moduleY, grid.moduleY, options, fillThreshold);

        if (geometry == null) {
            return null;
        }

        grid.geometry = geometry;
        grid.moduleY = geometry.scaleY;
        grid.moduleX = geometry.scaleX;

        return grid;
    }

    /**
     * Finds a new line from the bottom side toward topRight (horizontalEdge) and one from the left
     * side toward topRight (verticalEdge). topRight becomes their crossing, and bottomRight and
     * topLeft become where they cut the bottom and left side lines. Marking the copy refined
     * narrows the scan margins on later passes.
     */
    private static Grid shiftCorners(Grid grid, ByteBitmap buffer, double distance) {
        Grid newGrid = new Grid(grid);
        Direction horizontalEdge = findBestIntersection(buffer, grid.bottomLeft, grid.bottomRight, grid.topRight, newGrid.refined, grid.moduleY, grid.moduleX, distance);

        if (horizontalEdge == null) {
            return null;
        }

        Direction verticalEdge = findBestIntersection(buffer, grid.bottomLeft, grid.topLeft, grid.topRight, newGrid.refined, grid.moduleX, grid.moduleY, distance);

        if (verticalEdge == null) {
            return null;
        }

        PointPair intersection = GeometryUtil.intersectLines(horizontalEdge, verticalEdge);

        if (intersection == null) {
            return null;
        }

        newGrid.bottomRight = GeometryUtil.intersectLines(new Direction(grid.bottomLeft, grid.bottomRight), horizontalEdge).getPoint();
        newGrid.topLeft = GeometryUtil.intersectLines(new Direction(grid.bottomLeft, grid.topLeft), verticalEdge).getPoint();
        newGrid.topRight = intersection.getPoint().copy();
        newGrid.refined = true;

        return newGrid;
    }

    /**
     * Builds two rows of sample points across the line start→end: referencePath around end, and
     * scanPath around endCorner. endCorner lies maxDistance from end on the line to
     * referenceCorner. Each pair of samples gives a candidate line, and neighbouring pairs (i, j)
     * and (i+1, j+1) give two adjacent lines. The best pair has a light first line and a darker
     * second one.
     */
    private static Direction findBestIntersection(ByteBitmap buffer, FloatPoint start, FloatPoint end, FloatPoint referenceCorner, boolean tightFit, double primarySpacing, double secondarySpacing, double searchDistance) {
        Direction baseDirection = new Direction(end, referenceCorner);
        double distanceToEnd = GeometryUtil.distance(referenceCorner, end);
        // Example: primarySpacing 4 and a 200-pixel edge give max(32, 100)=100. A searchDistance
        // of 250 still limits the search to 100 pixels, while 60 limits it to 60.
        double alternateDistance = MathHelper.max(primarySpacing * 8.0D, distanceToEnd / 2.0D);
        double maxDistance;
        if (searchDistance > 0.0D) {
            maxDistance = MathHelper.min(alternateDistance, searchDistance);
        } else {
            maxDistance = distanceToEnd;
        }

        Direction scanDirection = new Direction(start, end);
        List<IntPoint> referencePath = sampleAlongLine(start, end, secondarySpacing, scanDirection, 0.2F, 0.3F, 10);

        FloatPoint endCorner = GeometryUtil.pointAlong(baseDirection, maxDistance, end, referenceCorner, true);
        // Before the first shift, the scan row reaches 3.2 module sizes on each side of the edge;
        // once refined, only 0.8.
        float margin = tightFit ? 0.8F : 3.2F;

        List<IntPoint> scanPath = sampleAlongLine(start, endCorner, secondarySpacing, scanDirection, margin, margin, 21);

        int bestRefIndex = -1;
        int bestScanIndex = -1;
        double bestTotalScore = 0.0D;

        // look for a pair of lines: a light one followed by a dark one
        for (int refIndex = 0; refIndex < referencePath.size() - 1; refIndex++) {
            for (int scanIndex = 0; scanIndex < scanPath.size() - 1; scanIndex++) {
                // complementScore is the light share of line i and advanceScore the dark share of
                // line i+1. A pair counts only when these reach 0.8 and 0.2, and light is weighted
                // 1.5 times. Example: 0.9 light then 0.6 dark scores 1.35+0.6=1.95.
                double complementScore = 1.0D - scoreSegment(buffer, referencePath.get(refIndex), scanPath.get(scanIndex));

                if (!(complementScore < 0.8D)) {
                    double advanceScore = scoreSegment(buffer, referencePath.get(refIndex + 1), scanPath.get(scanIndex + 1));

                    if (!(advanceScore < 0.2D) && complementScore * 1.5D + advanceScore > bestTotalScore) {
                        bestTotalScore = complementScore * 1.5D + advanceScore;
                        bestRefIndex = refIndex;
                        bestScanIndex = scanIndex;
                    }
                }
            }
        }

        if (bestRefIndex != -1 && bestScanIndex != -1) {
            // The increments stay in range because both loops stop one short of the list ends.
            if (searchDistance < 0.0D) {
                bestRefIndex++;
                bestScanIndex++;
            }

            return new Direction(referencePath.get(bestRefIndex), scanPath.get(bestScanIndex));
        }
        // No pair passed the thresholds, so the caller rejects the grid.
        return null;
    }

    /**
     * Returns the dark fraction, 0 to 1, of the Bresenham pixels from first to last.
     */
    private static double scoreSegment(ByteBitmap buffer, IntPoint first, IntPoint last) {
        List<IntPoint> pixelsOnSegment = LineSampler.bresenhamPoints(first, last);

        int darkCount = 0;
        for (int x = 0; x < pixelsOnSegment.size(); x++) {
            IntPoint p = pixelsOnSegment.get(x);
            // A point past the image's edge lies in the light margin around it.
            if (p.getX() >= 0 && p.getY() >= 0 && p.getX() < buffer.width && p.getY() < buffer.height
                    && (buffer.getValue(p.getX(), p.getY()) & 255) == 0) {
                darkCount++;
            }
        }

        return darkCount * 1.0D / pixelsOnSegment.size();
    }

    /**
     * Returns about targetCount+1 pixels spread evenly over a Bresenham line around end. The line
     * reaches innerMargin and outerMargin module sizes (at least 2 pixels each) to its two sides
     * along guide.
     */
    private static List<IntPoint> sampleAlongLine(FloatPoint origin, FloatPoint end, double moduleSize, Direction guide, float innerMargin, float outerMargin, int targetCount) {
        // A negative module size, such as the -1 used for unknown, falls back to 5.
        if (moduleSize < 0.0D) {
            moduleSize = 5.0D;
        }

        FloatPoint innerPoint = GeometryUtil.pointAlong(guide, MathHelper.max(innerMargin * moduleSize, 2.0D), end, origin, false);
        FloatPoint outerPoint = GeometryUtil.pointAlong(guide, MathHelper.max(outerMargin * moduleSize, 2.0D), end, origin, true);

        List<IntPoint> linePixels = LineSampler.bresenhamPoints(GeometryUtil.roundPoint(innerPoint), GeometryUtil.roundPoint(outerPoint));

        // Example: 25 line pixels and targetCount 10 give step 2.5 and indices 0,2,5,...,22; index
        // 25 is out of range and ends the loop, then pixel 24 is appended, for 11 samples. Lines
        // shorter than targetCount use every pixel.
        double step = (double) linePixels.size() / targetCount;

        if (step < 1.0D) {
            step = 1.0D;
        }

        List<IntPoint> samples = new ArrayList<IntPoint>();

        for (int i = 0; i <= targetCount; i++) {
            int pixelIndex = (int) Math.floor(step * i);

            if (pixelIndex >= linePixels.size()) {
                break;
            }

            samples.add(linePixels.get(pixelIndex).copy());
        }

        // make sure the far end of the line is always sampled
        if (0 < samples.size()) {
            samples.get(samples.size() - 1).copy();

            if (IntPoint.notEqualPoints(samples.get(samples.size() - 1), linePixels.get(linePixels.size() - 1))) {
                samples.add(linePixels.get(linePixels.size() - 1).copy());
            }
        }

        return samples;
    }

    /**
     * Mutates and returns the same grid, changing only topRight. bottomLeft, topLeft and
     * bottomRight must already be set.
     */
    protected static Grid intersectCorner(Grid grid) {
        FloatPoint.origin.copy();
        Direction leftSide = new Direction(grid.bottomLeft, grid.topLeft);

        // the fourth corner completes the parallelogram spanned by the two known sides
        PointPair corner = GeometryUtil.intersectLines(
                GeometryUtil.lineAtAngle(new Direction(grid.bottomLeft, grid.bottomRight).getAngle(), grid.topLeft),
                GeometryUtil.lineAtAngle(leftSide.getAngle(), grid.bottomRight));

        if (null == corner) {
            return null;
        }

        grid.topRight = corner.getPoint();
        return grid;
    }

    /**
     * Repeatedly extends the current segment, at its end farther from anchorPoint, with the best
     * nearby ScanEdge segment and merges it in. It stops when nothing qualifies, the best choice
     * repeats, or growth is under minExtension. Merged segments then go with the original side to
     * ParityCalc.refineRegion; if none were merged, the base candidate is returned as given.
     */
    protected static FloatCandidate expandRegion(FloatCandidate baseCandidate, FloatPoint referencePoint, FloatPoint anchorPoint, SpatialIndex<ScanEdge> spatialIndex, double searchRadius, double maxDeviation, double maxAngleThreshold, double minLength, double minExtension) {
        FloatCandidate currentBest = baseCandidate;
        // Used as a set of merged segments, so the same segment is never taken twice.
        HashDictionary<Candidate2, Candidate2> visitedCandidates = new HashDictionary<Candidate2, Candidate2>();

        while (true) {
            FloatPoint farPoint = ParityCalc.farEnd(anchorPoint, currentBest.segment);
            FloatPoint nearPoint = ParityCalc.nearEnd(anchorPoint, currentBest.segment);
            Direction edgeDirection = new Direction(nearPoint, farPoint);

            // The query radius is searchRadius+1 around the rounded far end; the exact distance
            // check against the unrounded end comes below.
            List<Candidate2> nearby = ScanEdge.uniqueEdges(spatialIndex.query(GeometryUtil.roundPoint(farPoint), searchRadius + 1.0D));
            List<Candidate2> accepted = new ArrayList<Candidate2>();

            for (int idx = 0; idx < nearby.size(); idx++) {
                Candidate2 candidate = nearby.get(idx);

                // Filters in order: length at least minLength-1, and the nearest end within
                // searchRadius of the current far end. Next, both ends within maxDeviation of the
                // edge line, and a turn of at most maxAngleThreshold against a point 50 pixels
                // along the edge. Last, no end closer to the anchor than the current far end, and
                // a far end within 0.1 radians of the edge seen from nearPoint.
                if (!(GeometryUtil.distance(candidate.segment.start, candidate.segment.end) + 1.0D < minLength)) {
                    IntPoint closeEnd = ParityCalc.nearEnd(GeometryUtil.roundPoint(farPoint), candidate.segment);

                    if (!(searchRadius < GeometryUtil.distance(farPoint, GeometryUtil.toFloatPoint(closeEnd)))) {
                        List endPoints = new ArrayList<>();
                        endPoints.add(candidate.segment.start);
                        endPoints.add(candidate.segment.end);

                        if (!(maxDeviation < MathHelper.max(GeometryUtil.distanceToLine(candidate.segment.start, edgeDirection), GeometryUtil.distanceToLine(candidate.segment.end, edgeDirection)))) {
                            IntPoint distantEnd = ParityCalc.farEnd(GeometryUtil.roundPoint(farPoint), candidate.segment);

                            if (!(maxAngleThreshold < GeometryUtil.angleAt(closeEnd, distantEnd, GeometryUtil.roundPoint(GeometryUtil.pointAlong(edgeDirection, 50.0D, GeometryUtil.toFloatPoint(closeEnd), anchorPoint, false))))
                                    && !(GeometryUtil.distance(anchorPoint, IntPoint.toFloatPoint(ParityCalc.nearEnd(GeometryUtil.roundPoint(anchorPoint), candidate.segment))) < GeometryUtil.distance(anchorPoint, farPoint))
                                    && !(0.1D < GeometryUtil.angleAt(nearPoint, farPoint, IntPoint.toFloatPoint(distantEnd)))) {
                                accepted.add(candidate);
                            }
                        }
                    }
                }
            }

            if (accepted.size() <= 0) {
                break;
            }

            // Score is the segment's length plus the anchor's distance to its far end. Example: a
            // 10-pixel segment ending 80 away scores 90 and beats a 20-pixel one ending 60 away,
            // which scores 80.
            Candidate2 best = accepted.get(0);
            double highestScore = 0.0D;

            for (int idx = 0; idx < accepted.size(); idx++) {
                Candidate2 candidate = accepted.get(idx);
                IntPoint distantEnd = ParityCalc.farEnd(GeometryUtil.roundPoint(anchorPoint), candidate.segment);
                double score = GeometryUtil.distance(candidate.segment.start, candidate.segment.end) + GeometryUtil.distance(anchorPoint, GeometryUtil.toFloatPoint(distantEnd));

                if (highestScore < score) {
                    best = candidate;
                    highestScore = score;
                }
            }

            if (visitedCandidates.containsKey(best)) {
                break;
            }

            // Example: with the current far end 50 from the anchor and minExtension 2, a best end
            // at 51.5 stops growth while 52 continues.
            IntPoint bestEnd = ParityCalc.farEnd(GeometryUtil.roundPoint(anchorPoint), best.segment);

            // stop once the edge no longer grows far enough
            if (GeometryUtil.distance(GeometryUtil.roundPoint(anchorPoint), bestEnd) - GeometryUtil.distance(anchorPoint, farPoint) < minExtension) {
                break;
            }

            visitedCandidates.set(best, best);
            // The merged segment's far end becomes the next search centre.
            currentBest = ParityCalc.mergeCandidate(currentBest, new FloatCandidate(best), true);
        }

        List<Candidate2> edgeCandidates = new ArrayList<Candidate2>();
        Iterator iterator = visitedCandidates.getKeys().iterator();

        while (iterator.hasNext()) {
            edgeCandidates.add((Candidate2) iterator.next());
        }

        if (edgeCandidates.size() > 0) {
            currentBest = ParityCalc.refineRegion(edgeCandidates, baseCandidate, currentBest, referencePoint, anchorPoint);
        }

        return currentBest;
    }

    /**
     * Walks the Bresenham pixels from scanLine.end to a point searchLimit+1 from it along the
     * line. It returns the last pixel whose perpendicular probe passes, or the rounded end itself
     * when none does, so the corner is never moved back along the line.
     */
    protected static PointPair locateCorner(FloatLine scanLine, ByteBitmap buffer, FloatPoint referencePoint, double moduleSize, double searchLimit, int failureThreshold) {
        Direction lineGuide = new Direction(scanLine.start, scanLine.end);
        FloatPoint lineEnd = GeometryUtil.pointAlong(lineGuide, searchLimit + 1.0D, scanLine.end, scanLine.start, false);

        List<IntPoint> linePixels = LineSampler.bresenhamPoints(GeometryUtil.roundPoint(scanLine.end), GeometryUtil.roundPoint(lineEnd));

        // Probe length is moduleSize-1 clamped to 1..4 pixels. Example: module 3 gives 2, module 8
        // gives 4, and module 1.5 gives 1.
        double probeLength = MathHelper.max(1.0D, MathHelper.min(4.0D, moduleSize - 1.0D));

        IntPoint lastGood = linePixels.get(0).copy();
        int stepCount = 0;

        // walk outwards until too many consecutive probes fail
        for (int idx = 0; idx < linePixels.size(); idx++) {
            IntPoint pixel = linePixels.get(idx).copy();

            Pair counts = ParityCalc.countLine(pixel, GeometryUtil.roundPoint(GeometryUtil.pointAlong(GeometryUtil.perpendicularThrough(lineGuide.getAngle(), pixel), probeLength, GeometryUtil.toFloatPoint(pixel), referencePoint, true)), buffer);

            int darkCount = ((Integer) counts.first).intValue();
            int lightCount = ((Integer) counts.second).intValue();
            int total = darkCount + lightCount;

            // A probe passes with at least 30% dark pixels and either more than 3 pixels counted
            // or fewer than 2 light ones. A pass resets the failure count, and failureThreshold
            // failures in a row end the walk. Example: 2 dark of 3 passes, and 1 dark of 4 fails.
            if (!((double) darkCount / total < 0.3D) && (total > 3 || 2 > lightCount)) {
                stepCount = 0;
                lastGood = pixel.copy();
            } else if (failureThreshold <= ++stepCount) {
                break;
            }
        }

        return new PointPair(lastGood);
    }

    /**
     * Walks Bresenham samples along the quad's top edge and, through each sample, counts pixels on
     * a line parallel to the left side down to the bottom side. Returns the length of a run of
     * mostly dark lines, from its first line to the sample just past its last, or -1 when the run
     * reaches the last sample.
     */
    protected static double measureSpan(ByteBitmap buffer, FloatQuad quad, double thresholdRatio, boolean earlyExit, int maxSamples) {
        Direction leftSide = new Direction(quad.topLeft, quad.bottomLeft);
        Direction bottomSide = new Direction(quad.bottomLeft, quad.bottomRight);

        List<IntPoint> samples = LineSampler.bresenhamPoints(GeometryUtil.roundPoint(quad.topLeft), GeometryUtil.roundPoint(quad.topRight));

        // Only the first maxSamples pixels of the edge are considered.
        if (maxSamples < samples.size()) {
            samples = samples.subList(0, maxSamples);
        }

        int startIndex = 0;

        // skip leading samples until a mostly dark line is found
        if (earlyExit) {
            for (int i = 0; i < samples.size(); i++) {
                IntPoint sample = samples.get(i).copy();
                PointPair crossing = GeometryUtil.intersectLines(GeometryUtil.lineAtAngle(leftSide.getAngle(), sample), bottomSide);

                if (null != crossing) {
                    Pair counts = ParityCalc.countLine(sample, crossing.getPixel(), buffer);
                    double darkRatio = (double) ((Integer) counts.first).intValue()
                            / (((Integer) counts.first).intValue() + ((Integer) counts.second).intValue());

                    // startIndex follows each line that meets the bottom side, so if no line
                    // qualifies it ends on the last such sample.
                    startIndex = i;

                    if (0.95D <= darkRatio || ((Integer) counts.second).intValue() < 3) {
                        break;
                    }
                }
            }
        }

        int endIndex = startIndex;

        // The run continues while a line's light share stays below thresholdRatio; lines that miss
        // the bottom side are skipped without ending the run.
        for (int i = startIndex + 1; i < samples.size(); i++) {
            IntPoint sample = samples.get(i).copy();
            PointPair crossing = GeometryUtil.intersectLines(GeometryUtil.lineAtAngle(leftSide.getAngle(), sample), bottomSide);

            if (null != crossing) {
                Pair counts = ParityCalc.countLine(sample, crossing.getPixel(), buffer);

                if (thresholdRatio <= (double) ((Integer) counts.second).intValue()
                        / (((Integer) counts.first).intValue() + ((Integer) counts.second).intValue())) {
                    break;
                }

                endIndex = i;
            }
        }

        if (startIndex == samples.size() - 1 && endIndex == samples.size() - 1) {
            return -1.0D;
        }

        double span;
        if (samples.size() - 1 <= endIndex) {
            span = -1.0D;
        } else {
            span = GeometryUtil.distance(samples.get(startIndex), samples.get(endIndex + 1));
        }

        return span;
    }

    /**
     * The crossing of sideA and sideB becomes bottomLeft. Each side's end farther from it becomes
     * topLeft and bottomRight respectively, and topRight is untouched.
     */
    protected static void updateCorners(Grid grid) {
        grid.bottomLeft = GeometryUtil.intersectLines(new Direction(grid.sideA.segment.start, grid.sideA.segment.end), new Direction(grid.sideB.segment.start, grid.sideB.segment.end), grid.bottomLeft);
        grid.topLeft = ParityCalc.farEnd(grid.bottomLeft, grid.sideA.segment);
        grid.bottomRight = ParityCalc.farEnd(grid.bottomLeft, grid.sideB.segment);
    }

    /**
     * Snaps every chord from buildScanLines to the side's points and keeps the best-scoring one.
     * Only positive scores count, and the first of equal scores wins. Returns a copy of the
     * candidate, or a new one on the chosen chord with a copy of the points list.
     */
    protected static FloatCandidate selectBestCandidate(FloatCandidate candidate, FloatPoint referencePoint, ByteBitmap buffer, double threshold, double scale, double searchWidth) {
        List<FloatLine> scanLines = buildScanLines(candidate);

        if (scanLines.size() <= 0) {
            return new FloatCandidate(candidate);
        } else {
            FloatLine bestLine = null;
            double highestScore = 0.0D;

            for (int i = 0; i < scanLines.size(); i++) {
                FloatLine currentLine = ParityCalc.snapLine(scanLines.get(i), candidate.points);

                double candidateScore = scoreCandidate(currentLine, referencePoint, buffer, threshold, scale, searchWidth);

                if (highestScore < candidateScore) {
                    bestLine = currentLine;
                    highestScore = candidateScore;
                }
            }

            if (null == bestLine) {
                return new FloatCandidate(candidate);
            } else {
                return new FloatCandidate(bestLine, new ArrayList(candidate.points));
            }
        }
    }

    /**
     * Both shares must reach threshold, or the score is -1. Each share is capped at scale before
     * summing, so the best score is 2*scale. Example: 0.9 dark and 0.98 light with scale 0.95 give
     * 0.9+0.95=1.85.
     */
    protected static double scoreCandidate(FloatLine line, FloatPoint center, ByteBitmap buffer, double threshold, double scale, double width) {
        Direction dir = new Direction(line.start, line.end);

        // a parallel line shifted away from the center should be light
        FloatPoint outerStart = GeometryUtil.pointAlong(GeometryUtil.perpendicularAt(dir.getAngle(), line.start), width, line.start, center, false);

        FloatPoint outerEnd = GeometryUtil.pointAlong(GeometryUtil.perpendicularAt(dir.getAngle(), line.end), width, line.end, center, false);

        Pair innerCounts = ParityCalc.countLine(GeometryUtil.roundPoint(line.start), GeometryUtil.roundPoint(line.end), buffer);

        double innerRatio = (double) ((Integer) innerCounts.first).intValue()
                / (((Integer) innerCounts.first).intValue() + ((Integer) innerCounts.second).intValue());

        Pair outerCounts = ParityCalc.countLine(GeometryUtil.roundPoint(outerStart), GeometryUtil.roundPoint(outerEnd), buffer);

        double outerRatio = (double) ((Integer) outerCounts.second).intValue()
                / (((Integer) outerCounts.first).intValue() + ((Integer) outerCounts.second).intValue());

        if (!(innerRatio < threshold) && !(outerRatio < threshold)) {
            double innerContribution = MathHelper.min(scale, innerRatio);
            double outerContribution = MathHelper.min(scale, outerRatio);
            return innerContribution + outerContribution;
        } else {
            return -1.0D;
        }
    }

    /**
     * Chooses the chord whose line passes closest to any single point of the side, judged by that
     * point's absolute offset, then snaps it to the points. Offsets are taken on the toShortPoint
     * coordinates, and the first chord wins ties.
     */
    protected static FloatCandidate pickNearestCandidate(FloatCandidate candidate) {
        List<FloatLine> scanLines = buildScanLines(candidate);

        if (scanLines.size() <= 0) {
            return new FloatCandidate(candidate);
        } else {
            List points = new ArrayList<>(candidate.points.size());
            for (int index = 0; index < candidate.points.size(); index++) {
                points.add(candidate.points.get(index).toShortPoint().copy());
            }

            double lowestDistance = Integer.MAX_VALUE;
            FloatLine bestScanLine = scanLines.get(0);

            for (int scanIdx = 0; scanIdx < scanLines.size(); scanIdx++) {
                FloatLine currentScanLine = scanLines.get(scanIdx);

                double distance = java.util.Collections.min(offsets(points, new Direction(currentScanLine.start, currentScanLine.end)));

                if (distance < lowestDistance) {
                    lowestDistance = distance;
                    bestScanLine = currentScanLine;
                }
            }

            FloatLine snappedLine = ParityCalc.snapLine(bestScanLine, candidate.points);

            return new FloatCandidate(snappedLine, new ArrayList(candidate.points));
        }
    }

    /**
     * Always starts with the chord from the first to the last point, so the points must be
     * non-empty. When every point lies within 0.5 pixels of that chord, nothing more is added;
     * otherwise chords between points nearer the middle follow.
     */
    protected static List<FloatLine> buildScanLines(FloatCandidate candidate) {
        List<FloatLine> scanLines = new ArrayList<FloatLine>();

        FloatLine fullLine = new FloatLine(candidate.points.get(0).toFloatPoint(),
                candidate.points.get(candidate.points.size() - 1).toFloatPoint());

        scanLines.add(fullLine);

        Direction fullDirection = new Direction(fullLine.start, fullLine.end);

        List points = new ArrayList<>();

        for (int i = 0; i < candidate.points.size(); i++) {
            points.add(candidate.points.get(i).toFloatPoint().copy());
        }

        List<Double> projections = offsets(points, fullDirection);
        double extent = 0.0D;

        for (int i = 0; i < projections.size(); i++) {
            if (extent < projections.get(i)) {
                extent = projections.get(i);
            }
        }

        // a straight enough edge needs no further chords
        if (extent < 0.5D) {
            return scanLines;
        }

        // Example with 30 points: chords 2-27 and 4-25, then step 3 gives 3-26, 6-23, 9-20 and
        // 12-17, for 7 chords in all. A pair closer than 5 indices ends the list.
        if (candidate.points.size() >= 12) {
            scanLines.add(new FloatLine(candidate.points.get(2).toFloatPoint(), candidate.points.get(candidate.points.size() - 3).toFloatPoint()));
            scanLines.add(new FloatLine(candidate.points.get(4).toFloatPoint(), candidate.points.get(candidate.points.size() - 5).toFloatPoint()));

            int step = (int) MathHelper.floor(candidate.points.size() / 10.0D);

            if (step < 2) {
                step = 2;
            }

            for (int i = 1; i < 5; i++) {
                int fromIdx = step * i;
                int toIdx = candidate.points.size() - step * i - 1;

                if (toIdx - fromIdx < 5) {
                    return scanLines;
                }

                scanLines.add(new FloatLine(candidate.points.get(fromIdx).toFloatPoint(), candidate.points.get(toIdx).toFloatPoint()));
            }

            return scanLines;
        }

        // 8 to 11 points add only the chord from point 2 to the third-from-last; fewer than 8 keep
        // just the full chord.
        if (candidate.points.size() < 8) {
            return scanLines;
        }

        scanLines.add(new FloatLine(
                candidate.points.get(2).toFloatPoint(),
                candidate.points.get(candidate.points.size() - 3).toFloatPoint()));

        return scanLines;
    }

    /**
     * The distance of each point (IntPoint or FloatPoint) from the line.
     */
    private static List<Double> offsets(List points, Direction line) {
        // Taking the absolute value makes points on either side of the line count alike.
        List<Double> offsets = GeometryUtil.projectAll(points, line);
        for (int i = 0; i < offsets.size(); i++) {
            offsets.set(i, MathHelper.abs(offsets.get(i)));
        }
        return offsets;
    }
}
