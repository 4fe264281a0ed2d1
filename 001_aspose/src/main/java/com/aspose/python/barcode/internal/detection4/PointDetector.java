/*
 * Finds candidate points in a symbol image and prepares them for line fitting. detectPoints scores
 * each pixel by how far a surrounding ring's mean exceeds a central box's mean, keeps local
 * maxima, takes about the 400 strongest, merges chains of nearby maxima into centroids, drops
 * those near symbol.transform and appends symbol.transform itself as the last point.
 * filterByDistance is also used by LineFitter to keep intersections near its start point.
 */
package com.aspose.python.barcode.internal.detection4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.FloatBitmap;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.IntegralImage2;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.maxicode.SymbolRegion;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class PointDetector {
    /**
     * Pairs a point with a flood-fill flag and exposes it through Locatable so PointGraph can look
     * nodes up by position.
     */
    private static class ClusterNode implements Locatable {
        public IntPoint point = new IntPoint();
        public boolean visited;

        @Override
        public final IntPoint getLocation() {
            return point.copy();
        }

    }

    private PointDetector() {
    }

    /**
     * The cluster size limit is the int value of symbolLow plus one; bigger clusters are dropped,
     * not merged.
     */
    public static List<IntPoint> detectPoints(SymbolRegion symbol, double symbolLow) {
        FloatBitmap ridge = computeRidgeMap(symbol.bits, symbolLow);
        ByteBitmap maxima = nonMaxSuppression(ridge);
        List<IntPoint> top = selectTopPoints(ridge, maxima, 400);
        top = removeDuplicates(top);
        List<IntPoint> clustered = clusterCentroids(top, NumberUtil.castToInt(Double.valueOf(symbolLow), 14) + 1, symbolLow);
        clustered = filterFarFrom(clustered, symbolLow, symbol.transform);
        clustered.add(symbol.transform.copy());
        return clustered;
    }

    /**
     * Keeps the points inside an axis-aligned box around start with half-widths symbolLow·w and
     * symbolLow·h, edges included: symbolLow 4, w 30, h 16 keep |dx| ≤ 120 and |dy| ≤ 64.
     */
    public static List<IntPoint> filterByDistance(List<IntPoint> points, double symbolLow, IntPoint start, double w, double h) {
        List<IntPoint> res = new ArrayList<>();
        double dw = symbolLow * w;
        double dh = symbolLow * h;
        for (int i = 0; i < points.size(); i++) {
            int difx = MathHelper.abs(points.get(i).getX() - start.getX());
            int dify = MathHelper.abs(points.get(i).getY() - start.getY());

            if (difx > dw || dify > dh) {
                continue;
            }

            res.add(points.get(i).copy());
        }

        return res;
    }

    /**
     * Drops points closer to transform than 6.5·symbolLow, converted to int before squaring:
     * symbolLow 4 gives 26, squared 676, so a point 20 across and 10 down (500) is dropped and one
     * exactly 26 away is kept.
     */
    private static List<IntPoint> filterFarFrom(List<IntPoint> points, double symbolLow, IntPoint transform) {
        List<IntPoint> filtered = new ArrayList<>();

        int minDistSquare = NumberUtil.castToInt(symbolLow * 6.5, 14);
        minDistSquare *= minDistSquare;

        for (int i = 0; i < points.size(); i++) {

            int dx = points.get(i).getX() - transform.getX();
            int dy = points.get(i).getY() - transform.getY();
            int distSquare = dx * dx + dy * dy;

            if (distSquare < minDistSquare) {
                continue;
            }
            filtered.add(points.get(i).copy());
        }
        return filtered;
    }

    /**
     * Sorts the given list in place by x, then y, so the caller sees it reordered; an empty list
     * gives an empty result.
     */
    private static List<IntPoint> removeDuplicates(List<IntPoint> top) {
        List<IntPoint> res = new ArrayList<>(top.size());
        if (top.size() == 0) {
            return res;
        }
        top.sort(new Comparator<IntPoint>() {
            @Override
            public int compare(IntPoint p0, IntPoint p1) {
                if (p0.getX() != p1.getX()) {
                    return p0.getX() - p1.getX();
                }

                return p0.getY() - p1.getY();
            }
        });

        res.add(top.get(0).copy());
        for (int i = 1; i < top.size(); i++) {

            if (top.get(i) == top.get(i - 1)) {
                continue;
            }

            res.add(top.get(i).copy());
        }
        return res;
    }

    /**
     * Links two points when PointGraph finds one within maxDist = 0.6·symbolLength of the other
     * and reduces each connected cluster to one point. Clusters over maxSize are discarded; single
     * points are kept as they are, larger clusters become their centroid converted with getPixel.
     */
    public static List<IntPoint> clusterCentroids(List<IntPoint> points, int maxSize, double symbolLength) {
        List<IntPoint> centroids = new ArrayList<>();

        double maxDist = symbolLength * 0.6;

        List<ClusterNode> nodes = new ArrayList<>(points.size());

        for (int i = 0; i < points.size(); i++) {
            ClusterNode node = new PointDetector.ClusterNode();
            // Nodes hold the caller's point objects, not copies made here.
            node.point = points.get(i);
            node.visited = false;
            nodes.add(node);
        }

        PointGraph<ClusterNode> graph = new PointGraph<>(nodes);

        for (int i = 0; i < nodes.size(); i++) {
            if (nodes.get(i).visited) {
                continue;
            }
            // Marking a node when pushed rather than popped keeps it from being pushed twice, so
            // each point joins exactly one cluster.
            nodes.get(i).visited = true;

            List<IntPoint> cluster = new ArrayList<>();
            WorkStack<ClusterNode> stack = new WorkStack<>();
            stack.push(nodes.get(i));
            while (stack.size() > 0) {
                ClusterNode current = stack.pop();
                cluster.add(current.point.copy());

                List<ClusterNode> neighbours = graph.query(current.point, maxDist);
                for (int j = 0; j < neighbours.size(); j++) {
                    if (neighbours.get(j).visited) {
                        continue;
                    }
                    neighbours.get(j).visited = true;
                    stack.push(neighbours.get(j));
                }
            }

            if (cluster.size() > maxSize) {
                continue;
            }
            if (cluster.size() > 1) {
                IntPoint centroid = GeometryUtil.centroid(cluster).getPixel();
                centroids.add(centroid);
            } else {
                centroids.add(cluster.get(0).copy());
            }
        }
        return centroids;
    }

    /**
     * For each pixel other than 255, stores how much the mean of the ring between the innerRadius
     * and inner2Radius boxes exceeds the mean of the outerRadius box, or zero; 255 pixels are left
     * unwritten. The max calls keep the radii strictly increasing: symbolLength 10 gives 5, 6 and
     * 8.
     */
    private static FloatBitmap computeRidgeMap(ByteBitmap bits, double symbolLength) {
        final double testOuter = 0.5;
        final double testInner = 0.55;
        final double testInner2 = 0.85;

        IntegralImage2 ii = new IntegralImage2(bits);
        int outerRadius = MathHelper.max(0, NumberUtil.castToInt(Double.valueOf(MathHelper.floor(testOuter * symbolLength)), 14));
        int innerRadius = MathHelper.max(outerRadius + 1, NumberUtil.castToInt(Double.valueOf(MathHelper.floor(testInner * symbolLength)), 14));
        int inner2Radius = MathHelper.max(innerRadius + 1, NumberUtil.castToInt(Double.valueOf(MathHelper.floor(testInner2 * symbolLength)), 14));
        FloatBitmap result = new FloatBitmap(bits.width, bits.height);

        for (int y = 0; y < bits.height; y++) {
            for (int x = 0; x < bits.width; x++) {
                int bit = bits.getValue(x, y) & 0xff;
                if (bit == 255) {
                    continue;
                }

                IntegralImage2.BoxSum outerBox = ii.boxStats(x, y, outerRadius);
                IntegralImage2.BoxSum ring1Box = ii.boxStats(x, y, innerRadius);
                IntegralImage2.BoxSum ring2Box = ii.boxStats(x, y, inner2Radius);

                double outerMean = outerBox.sum / outerBox.area;
                // A ring with no extra area falls back to the centre mean, giving zero.
                double ring1Mean = ring2Box.area > ring1Box.area ? (ring2Box.sum - ring1Box.sum) / (ring2Box.area - ring1Box.area) : outerMean;

                double ridgeValue = -(outerMean - ring1Mean);
                ridgeValue = MathHelper.max(0.0, ridgeValue);
                result.setValue(x, y, (float) ridgeValue);
            }
        }
        return result;
    }

    /**
     * Compares each interior pixel with its eight neighbours through flat-index offsets; the
     * one-pixel border is never written. A flat area is skipped, but plateau pixels beside a lower
     * pixel can all be marked.
     */
    private static ByteBitmap nonMaxSuppression(FloatBitmap Frame) {
        float[] values = Frame.values;
        ByteBitmap res = new ByteBitmap(Frame.width, Frame.height);
        byte[] resValues = res.data;
        int[] neighbourOffsets = {-1, 1, -Frame.width - 1, -Frame.width, -Frame.width + 1,
                Frame.width - 1, Frame.width, Frame.width + 1};

        for (int y = 1; y < Frame.height - 1; y++) {
            int index = y * Frame.width + 1;
            for (int x = 1; x < Frame.width - 1; x++, index++) {
                // kept only when no neighbour is higher and at least one is lower
                int count = 0;
                boolean dominated = false;
                float center = values[index];
                for (int offset : neighbourOffsets) {
                    float neighbour = values[index + offset];
                    if (center < neighbour) {
                        dominated = true;
                        break;
                    }
                    count += (center > neighbour) ? 1 : 0;
                }
                resValues[index] = (byte) ((!dominated && count != 0) ? 255 : 0);
            }
        }
        return res;
    }

    /**
     * Sorts the marked pixels' values ascending and takes the value count places from the top as
     * threshold, or the smallest when there are fewer; 1000 candidates with count 400 use index
     * 600. Ties can return more than count points. Needs at least one marked pixel, or get(0)
     * throws.
     */
    private static List<IntPoint> selectTopPoints(FloatBitmap maxima, ByteBitmap candidates, int count) {
        List<Float> candidatesSortedValues = new ArrayList<>();
        for (int i = 0; i < candidates.data.length; i++) {
            if ((candidates.data[i] & 0xff) == 255) {
                candidatesSortedValues.add(maxima.values[i]);
            }
        }

        candidatesSortedValues.sort((lhs, rhs) -> MathHelper.signum((float) lhs - (float) rhs));

        float threshold = candidatesSortedValues.get(clamp(candidatesSortedValues.size() - count, 0, candidatesSortedValues.size() - 1));

        List<IntPoint> result = new ArrayList<>();
        for (int i = 0; i < maxima.values.length; i++) {
            if ((candidates.data[i] & 0xff) != 255 || !(maxima.values[i] >= threshold)) {
                continue;
            }

            // Flat index i maps to x = i % width, y = i / width, the row-major layout both bitmaps
            // share.
            int x = i % maxima.width;
            int y = i / maxima.width;
            result.add(new IntPoint(x, y));
        }

        return result;
    }

    /**
     * The lower bound is checked first, so when max < min the result is min: clamp(−400, 0, −1) is
     * 0.
     */
    public static int clamp(int count, int min, int max) {
        if (count < min) {
            return min;
        }

        if (count > max) {
            return max;
        }

        return count;
    }
}
