/*
 * Builds candidate sampling paths for a detected region, each a list of pixel points paired with
 * half of one grid dimension. The public entry gets row and column edge lines from ScanlineTracer,
 * intersects them into a grid and returns two complementary checkerboard selections of it. A
 * second builder lays the same checkerboard over a rectangle taken from a homography-mapped quad,
 * trying small variations of grid counts measured from vertex coordinate gaps.
 */
package com.aspose.python.barcode.internal.detector;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.ImageWarp.Homography;
import com.aspose.python.barcode.internal.geometry2.Direction;
import com.aspose.python.barcode.internal.geometry2.Quad;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.graphics.IntSize;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

class ScanPathBuilder {

    /**
     * Collects possible sampling paths for the region.
     */
    public static List<Pair<List<IntPoint>, Integer>> collectScanPaths(ByteBitmap grayscale, DetectionInfo candidate, Region area, BoolCheck checker) {
        List<Pair<List<IntPoint>, Integer>> results = new ArrayList<Pair<List<IntPoint>, Integer>>();
        checker.test(true);
        results.addAll(collectEdgePaths(grayscale, candidate, area, checker));
        return results;
    }

    // create evenly distributed paths over the quad of the symbol align pattern
    private static List<Pair<List<IntPoint>, Integer>> collectAlignedPaths(ByteBitmap image, Quad region, List<IntPoint> nativeVertices, Homography inversion, double moduleSize, BoolCheck checker) {
        List<Pair<List<IntPoint>, Integer>> result = new ArrayList<Pair<List<IntPoint>, Integer>>();
        // Vertices and the quad's top-left corner are mapped through the homography, but the grid
        // size below is measured on the unmapped quad.
        List<IntPoint> vertices = inversion.transformPixels(nativeVertices);
        IntPoint origin = inversion.transformPixel(region.topLeft);
        // Width is the top edge length and height the right edge length, each rounded
        // half-to-even.
        IntSize size = new IntSize((int) MathHelper.roundHalfEven(GeometryUtil.distance(region.topLeft, region.topRight)), (int) MathHelper.roundHalfEven(GeometryUtil.distance(region.topRight, region.bottomRight)));
        int[] xAligns_ref = new int[]{0};
        int[] yAligns_ref = new int[]{0};
        // measureSpans writes the Y-coordinate count to its third argument, so xAligns holds the
        // gap count of the Y values and yAligns that of the X values.
        measureSpans(vertices, moduleSize, xAligns_ref, yAligns_ref, checker);
        int xAligns = xAligns_ref[0];
        int yAligns = yAligns_ref[0];

        // variations of the measured grid size to try
        int[] deltas = new int[]{0, -1, 0, 1, 0, -1, 1, -1, 1, -2, 2, 0, 0, 1, 2, 1, 2, -1, -2, -1, -2};
        int[] deltas2 = new int[]{0, 0, -1, 0, 1, -1, 1, 1, -1, 0, 0, -2, 2, 2, 1, -2, -1, 2, 1, -2, -1};
        for (int i = 0; i < deltas.length; i++) {
            // A variant is kept only when both counts are at least 5 and exactly one is odd; e.g.
            // 6 and 7 keep offset (0,0), giving half-count 6/2 = 3 from the even one, but drop
            // (-1,0) since 5+7 is even.
            if (xAligns + deltas[i] >= 5 && yAligns + deltas2[i] >= 5 && (xAligns + deltas[i] + yAligns + deltas2[i]) % 2 != 0) {
                int averageModSize;
                if ((xAligns + deltas[i]) % 2 == 0)
                    averageModSize = (xAligns + deltas[i]) / 2;
                else
                    averageModSize = (yAligns + deltas2[i]) / 2;

                checker.test(true);
                // The x-based count becomes the row count and the y-based count the columns per
                // row.
                List<IntPoint> points = sampleGridPoints(size, xAligns + deltas[i], yAligns + deltas2[i], false, origin, checker);
                result.add(new Pair<List<IntPoint>, Integer>(points, averageModSize));

                checker.test(true);
                points = sampleGridPoints(size, xAligns + deltas[i], yAligns + deltas2[i], true, origin, checker);
                result.add(new Pair<List<IntPoint>, Integer>(points, averageModSize));
            }
        }
        return result;
    }

    // retrieves opposite pair of boundary edges of the region and generates a sequence grid of scanlines between them
    private static List<Pair<List<IntPoint>, Integer>> collectEdgePaths(ByteBitmap strip, DetectionInfo source, Region area, BoolCheck checker) {
        List<Pair<List<IntPoint>, Integer>> result = new ArrayList<Pair<List<IntPoint>, Integer>>();

        Pair<List<Direction>, List<Direction>> edges = ScanlineTracer.traceEdges(strip, area, 0, source.getRegion(), checker, true);

        if (edges == null) {
            return result;
        }
        int averageModSize = 0;
        checker.test(true);
        // The array acts as an output parameter; its starting value is never read, since
        // sampleBoundaryPoints sets it in both branches.
        int[] averageModSize_ref = new int[]{averageModSize};
        // The first call may reverse edges.first and edges.second in place, so the second call
        // receives them already ordered.
        List<IntPoint> path = sampleBoundaryPoints(edges.first, edges.second, averageModSize_ref, false, checker);
        averageModSize = averageModSize_ref[0];
        result.add(new Pair<List<IntPoint>, Integer>(path, averageModSize));

        checker.test(true);
        averageModSize_ref = new int[]{averageModSize};
        path = sampleBoundaryPoints(edges.first, edges.second, averageModSize_ref, true, checker);
        averageModSize = averageModSize_ref[0];
        result.add(new Pair<List<IntPoint>, Integer>(path, averageModSize));

        return result;
    }

    /**
     * Collects the Y and X coordinates separately and counts module-sized gaps in each.
     */
    private static void measureSpans(List<IntPoint> vertices, double moduleSize, int[] yAligns, int[] xAligns, BoolCheck checker) {
        List<Integer> yPos = new ArrayList<Integer>(vertices.size());
        List<Integer> xPos = new ArrayList<Integer>(vertices.size());
        for (IntPoint point : vertices) {
            yPos.add(point.getY());
            xPos.add(point.getX());
        }

        checker.test(true);
        yAligns[0] = countGaps(yPos, moduleSize);

        checker.test(true);
        xAligns[0] = countGaps(xPos, moduleSize);
    }

    /**
     * Sorts in place and sums successive differences into a running span; a span in [moduleSize,
     * 1.6*moduleSize) counts one, a longer one counts two, then it restarts. A leftover span below
     * moduleSize is dropped and fewer than two values give 0. E.g. moduleSize 10, values
     * 0,3,12,20,40: spans 3, 12 (one), 8, 28 (two), total 3.
     */
    private static int countGaps(List<Integer> coords, double moduleSize) {
        Collections.sort(coords);
        int currentDelta = 0;
        int alignCount = 0;
        for (int i = 1; i < coords.size(); i++) {
            currentDelta += coords.get(i) - coords.get(i - 1);

            if (currentDelta >= moduleSize && currentDelta < moduleSize * 1.6) {
                currentDelta = 0;
                alignCount++;
            }

            // The first check resets the span when it fires, so this one only sees spans it
            // skipped; with moduleSize 0 or less it fires every step, adding 2 each time.
            if (currentDelta >= moduleSize * 1.6) {
                currentDelta = 0;
                alignCount += 2;
            }
        }
        return alignCount;
    }

    /**
     * Grid points are rounded and then offset by origin; column spacing is width/(samples-1) and
     * row spacing height/(lines-1), so the outer points fall on the region borders and both counts
     * must exceed 1.
     */
    private static List<IntPoint> sampleGridPoints(IntSize region, int lines, int samples, boolean inverse, IntPoint origin, BoolCheck checker) {
        float cellX = region.getWidth() * 1f / (samples - 1);
        float cellY = region.getHeight() * 1f / (lines - 1);

        List<IntPoint> result = new ArrayList<IntPoint>();

        // E.g. 4 rows, 5 columns over 80x60 give steps of 20; the normal pass keeps (0,0),(0,40)
        // in column 0 and (20,20),(20,60) in column 1, ten points in all, and the inverse pass
        // returns the other ten from the last column back.
        if (lines % 2 == 0) {
            checker.test(true);
            // для четного количества линий чередуем их в интервалы двра и просто отправляем на сэмплирование в места пересечения между ними
            if (inverse == false) {
                for (int x = 0; x < samples; x++) {
                    for (int y = 0; y < lines; y++) {
                        IntPoint currentPoint = GeometryUtil.roundPoint(new FloatPoint(cellX * x, cellY * y));
                        currentPoint.add(origin);
                        // 0,0  0,2
                        // 1,1  1,3
                        if (x % 2 == 0 && y % 2 == 0)
                            result.add(currentPoint);
                        if (x % 2 == 1 && y % 2 == 1)
                            result.add(currentPoint);
                    }
                }
            } else {
                for (int x = samples - 1; x >= 0; x--) {
                    for (int y = lines - 1; y >= 0; y--) {
                        IntPoint currentPoint = GeometryUtil.roundPoint(new FloatPoint(cellX * x, cellY * y));
                        currentPoint.add(origin);
                        // 0,1  0,3
                        // 1,0  1,2
                        if (x % 2 == 0 && y % 2 == 1)
                            result.add(currentPoint);
                        if (x % 2 == 1 && y % 2 == 0)
                            result.add(currentPoint);
                    }
                }
            }
        } else {
            // для нечетного количества линий лучше построить сэмплирующую сетку чередуя линии по шаблону
            // 0 1
            // 1
            // 0 1
            // вертикальными линиями, сэмплинг примерно в этом же порядке
            if (inverse == false) {
                // Odd row counts are walked row by row from the bottom row, columns left to right;
                // the inverse pass starts at the top row with columns right to left.
                for (int y = lines - 1; y >= 0; y--) {
                    checker.test(true);
                    for (int x = 0; x < samples; x++) {
                        IntPoint currentPoint = GeometryUtil.roundPoint(new FloatPoint(cellX * x, cellY * y));
                        currentPoint.add(origin);
                        // 0,0  0,1 0,0
                        // 1,1  1,3
                        if (x % 2 == 0 && y % 2 == 0)
                            result.add(currentPoint);
                        if (x % 2 == 1 && y % 2 == 1)
                            result.add(currentPoint);
                    }
                }
            } else {
                for (int y = 0; y < lines; y++) {
                    checker.test(true);
                    for (int x = samples - 1; x >= 0; x--) {
                        IntPoint currentPoint = GeometryUtil.roundPoint(new FloatPoint(cellX * x, cellY * y));
                        currentPoint.add(origin);
                        // 0,1  0,3  0,1
                        // 1,0  1,2
                        if (x % 2 == 0 && y % 2 == 1)
                            result.add(currentPoint);
                        if (x % 2 == 1 && y % 2 == 0)
                            result.add(currentPoint);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Same checkerboard as sampleGridPoints, but each point is the intersection of a row line from
     * left and a column line from top. Both lists must be non-empty, since their first and last
     * elements are read.
     */
    private static List<IntPoint> sampleBoundaryPoints(List<Direction> left, List<Direction> top, int[] averageModSize, boolean inverse, BoolCheck checker) {
        List<IntPoint> results = new ArrayList<IntPoint>();

        // check lines for normal orientation: 0,0 is closer to the beginning of list
        if (GeometryUtil.distanceToLine(new IntPoint(0, 0), left.get(0)) > GeometryUtil.distanceToLine(new IntPoint(0, 0), left.get(left.size() - 1)))
            java.util.Collections.reverse(left);

        if (GeometryUtil.distanceToLine(new IntPoint(0, 0), top.get(0)) > GeometryUtil.distanceToLine(new IntPoint(0, 0), top.get(top.size() - 1)))
            java.util.Collections.reverse(top);

        if (left.size() % 2 == 0) {
            checker.test(true);
            // число строк четно
            averageModSize[0] = left.size() / 2;
            if (inverse == false) {
                for (int x = 0; x < top.size(); x++) {
                    for (int y = 0; y < left.size(); y++) {
                        IntPoint currentPoint = GeometryUtil.intersect(left.get(y), top.get(x)).toIntPoint();
                        // 0,0  0,2
                        // 1,1  1,3
                        if (x % 2 == 0 && y % 2 == 0)
                            results.add(currentPoint);
                        if (x % 2 == 1 && y % 2 == 1)
                            results.add(currentPoint);
                    }
                }
            } else {
                // Keeping the opposite parity in reverse order means the two passes together cover
                // each intersection once.
                for (int x = top.size() - 1; x >= 0; x--) {
                    for (int y = left.size() - 1; y >= 0; y--) {
                        IntPoint currentPoint = GeometryUtil.intersect(left.get(y), top.get(x)).toIntPoint();
                        // 0,1  0,3
                        // 1,0  1,2
                        if (x % 2 == 0 && y % 2 == 1)
                            results.add(currentPoint);
                        if (x % 2 == 1 && y % 2 == 0)
                            results.add(currentPoint);
                    }
                }
            }
        } else {
            // With an odd row count the column-line count is halved instead, rounding down; e.g. 4
            // columns give 2.
            averageModSize[0] = top.size() / 2;
            // число строк нечетно
            if (inverse == false) {
                for (int y = left.size() - 1; y >= 0; y--) {
                    checker.test(true);
                    for (int x = 0; x < top.size(); x++) {
                        IntPoint currentPoint = GeometryUtil.intersect(left.get(y), top.get(x)).toIntPoint();
                        // 0,0  0,1 0,0
                        // 1,1  1,3
                        if (x % 2 == 0 && y % 2 == 0)
                            results.add(currentPoint);
                        if (x % 2 == 1 && y % 2 == 1)
                            results.add(currentPoint);
                    }
                }
            } else {
                for (int y = 0; y < left.size(); y++) {
                    checker.test(true);
                    for (int x = top.size() - 1; x >= 0; x--) {
                        IntPoint currentPoint = GeometryUtil.intersect(left.get(y), top.get(x)).toIntPoint();
                        // 0,1  0,3  0,1
                        // 1,0  1,2
                        if (x % 2 == 0 && y % 2 == 1)
                            results.add(currentPoint);
                        if (x % 2 == 1 && y % 2 == 0)
                            results.add(currentPoint);
                    }
                }
            }
        }

        return results;
    }


}
