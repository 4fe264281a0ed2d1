/*
 * Finds compact, roughly square symbols in a byte mask and returns each one's position and rounded
 * size. detect works on a ByteBitmap built from the input mask. When hintThin is set it first
 * drops small blobs. It then collects blobs and keeps those with at least 5 points. DetectWorker
 * spreads those blobs over parallel work items. Each item flood-fills from the blob's boundary
 * into a bitMatrix shared by all items, picks plateaus no smaller than their neighbours as seeds,
 * and grows one point group per seed. createSymbols keeps the groups that pass size, aspect and
 * fill tests. The token is tested before each stage.
 */
package com.aspose.python.barcode.internal.detect4;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.blob.BlobExtractor;
import com.aspose.python.barcode.internal.blob.BlobPoints;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap2;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.structures.PriorityQueue;
import com.aspose.python.barcode.internal.geometry.MutablePoint;
import com.aspose.python.barcode.internal.geometry.Region;
import com.aspose.python.barcode.internal.geometry2.FloodFill;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.tuples.Pair;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.List;

public class BarcodeDetector {
    /**
     * Runs the whole pipeline. The blob list, the shared matrices and the group list are each
     * built by one stage and consumed by the next, so the stages must run in this order.
     */
    public static GenericList2<SymbolSpec> detect(ByteBitmap srcMask, boolean hintThin, BoolCheck token) {
        token.test(false);
        ByteBitmap mask = new ByteBitmap(srcMask);
        if (hintThin) {
            token.test(false);
            mask = BlobExtractor.removeSmallBlobs(mask, 5, token);
        }
        // Blobs with fewer than 5 points are discarded before any per-blob work.
        GenericList2<BlobPoints> blobs = filterBySize(BlobExtractor.collectBlobs(mask, (byte) 0, token), 5);
        token.test(false);
        GenericList2<GenericList2<MutablePoint>> allGroups = new DetectWorker(mask, blobs, token).detectAll();
        token.test(false);
        return createSymbols(allGroups, token);
    }

    /**
     * Keeps blobs in their original order. For example, with a minimum of 5, blobs of 3, 5 and 8
     * points leave the 5- and 8-point blobs.
     */
    private static GenericList2<BlobPoints> filterBySize(List<BlobPoints> blobs, int minPointsPerBlob) {
        GenericList2<BlobPoints> filteredBlobs = new GenericList2<>();
        for (BlobPoints blob : blobs) {
            if (blob.points.size() >= minPointsPerBlob) {
                filteredBlobs.add3(blob);
            }
        }
        return filteredBlobs;
    }

    /**
     * Grows every group at once from the queued seeds. Each dequeued point looks at its four
     * in-bounds neighbours in bitMatrix. A value of 1 adds the neighbour to the point's group as
     * an end point. A larger value also re-queues it, with that value as priority. Setting a
     * claimed pixel to 0 means the first group to reach it keeps it. This also lets the queue
     * drain.
     */
    private static void growRegions(ByteBitmap srcMask, GenericList2<GenericList2<MutablePoint>> groups, PriorityQueue<Pair<MutablePoint, Integer>> points, ByteBitmap2 bitMatrix, BoolCheck token) {
        // 4-connected neighbour offsets
        int[] x_offsets = {-1, 1, 0, 0};
        int[] y_offsets = {0, 0, -1, 1};
        while (points.getCount() > 0) {
            token.test(false);
            Pair<MutablePoint, Integer> pointPair = points.dequeue();
            MutablePoint p = pointPair.first;
            // The group index travels with each queued point so that claimed neighbours go into
            // the right list.
            int idx = pointPair.second;
            for (int i = 0; i < x_offsets.length; i++) {
                // Get the neighbor on this side of the pixel
                MutablePoint np = new MutablePoint((short) (p.x + x_offsets[i]), (short) (p.y + y_offsets[i]));
                if (np.x >= 0 && np.y >= 0 && np.x < srcMask.width && np.y < srcMask.height) {
                    byte pixel = bitMatrix.get(np.x, np.y);
                    if (pixel == 1) {
                        // Value 1: the pixel joins this group without spreading further
                        groups.getAt(idx).add3(np);
                        bitMatrix.set(np.x, np.y, (byte) 0);
                    } else if (pixel > 0) {
                        // Larger values: the pixel joins this group and is queued to keep growing
                        points.enqueue(new Pair<>(np.copy(), idx), pixel);
                        groups.getAt(idx).add3(np);
                        bitMatrix.set(np.x, np.y, (byte) 0);
                    }
                }
            }
        }
    }

    /**
     * Queues one entry per group: its first point, tagged with the group index, with the bitMatrix
     * value there as priority. Every group must hold at least one point, because getAt(0) is read.
     */
    private static PriorityQueue<Pair<MutablePoint, Integer>> buildPriorityQueue(GenericList2<GenericList2<MutablePoint>> groups, ByteBitmap2 bitMatrix) {
        PriorityQueue<Pair<MutablePoint, Integer>> queue = new PriorityQueue<>(false, false);
        for (int i = 0; i < groups.size(); i++) {
            MutablePoint p = groups.getAt(i).getAt(0);
            byte distance = bitMatrix.get(p.x, p.y);
            queue.enqueue(new Pair<>(p.copy(), i), distance);
        }
        return queue;
    }

    /**
     * Writes 1 at every listed point, changing bitMatrix itself, and returns that same matrix.
     */
    public static ByteBitmap2 paintPoints(ByteBitmap2 bitMatrix, GenericList2<MutablePoint> points) {
        for (int i = 0; i < points.size(); i++) {
            bitMatrix.set(points.getAt(i).x, points.getAt(i).y, (byte) 1);
        }
        return bitMatrix;
    }

    /**
     * Accepts a group when its rounded average side lies within 4 to 40, neither side is more than
     * twice the other, and region.state is at least 40% of width times height. For example, width
     * 10 and height 8 give an average of 9, a ratio of 1.25, and require state of at least 32.
     */
    private static GenericList2<SymbolSpec> createSymbols(GenericList2<GenericList2<MutablePoint>> groups, BoolCheck token) {
        int minSize = 4;
        int maxSize = 40;
        double maxAxisDivergence = 2;
        double minFillRatio = 0.4;
        GenericList2<SymbolSpec> symbols = new GenericList2<>();
        for (int i = 0; i < groups.size(); i++) {
            token.test(false);
            Region region = BlobExtractor.computeBounds(groups.getAt(i));
            int width = region.minimum.getX() - region.size.getX();
            int height = region.padding.getY() - region.maximum.getY();
            // Rounds half to even, so an average of 8.5 becomes 8 and 9.5 becomes 10.
            double averageSize = MathHelper.roundHalfEven((width + height) * 1.0 / 2.0);
            int roundedSize = NumberUtil.castToInt(averageSize, 14);
            // If one side is 0 and the other is positive, the ratio is infinite and the group is
            // rejected. If both are 0, the ratio is NaN and passes, but the size of 0 fails the
            // minimum.
            if (roundedSize <= maxSize &&
                roundedSize >= minSize &&
                !(width * 1.0 / height > maxAxisDivergence) &&
                !(height * 1.0 / width > maxAxisDivergence) &&
                !(region.state < width * height * minFillRatio)) {
                // The location x and y fill the first two constructor slots and roundedSize the
                // third.
                symbols.add3(new SymbolSpec(region.location.getX(), region.location.getY(), roundedSize));
            }
        }
        return symbols;
    }

    // Flood-fills the area of equal values around (x, y); returns false if it touches a pixel marked 0xff.
    private static boolean floodCheck(ByteBitmap mask, ByteBitmap2 bitMatrix, short x, short y) {
        // The start pixel is tagged 0x80 so it is never pushed again.
        boolean output = true;
        WorkStack<MutablePoint> points = new WorkStack<>();
        points.push(new MutablePoint(x, y));
        mask.setValue(x, y, (byte) 0x80);
        // We check 8 neighbors here not 4 as in floodfill
        int[] x_offsets = {-1, 1, 0, 0, 1, 1, -1, -1};
        int[] y_offsets = {0, 0, -1, 1, 1, -1, 1, -1};
        // Keeps filling after a 0xff hit, so the whole equal-valued area ends up tagged 0x80 and
        // findCenters skips its other pixels.
        while (points.size() > 0) {
            MutablePoint p = points.pop().copy();
            for (int i = 0; i < x_offsets.length; i++) {
                // Get the neighbor on this side of the pixel
                MutablePoint np = new MutablePoint((short) (p.x + x_offsets[i]), (short) (p.y + y_offsets[i]));
                // Compares with the popped pixel's own value, so the fill stays on one connected
                // plateau of equal values.
                if (bitMatrix.get(p.x, p.y) == bitMatrix.get(np.x, np.y)) {
                    if ((mask.getValue(np.x, np.y) & 0xff) == 0) {
                        points.push(np.copy());
                        mask.setValue(np.x, np.y, (byte) 0x80);
                    } else if ((mask.getValue(np.x, np.y) & 0xff) == 0xff) {
                        output = false;
                    }
                }
            }
        }
        return output;
    }

    // Marks border pixels, pixels with value <= 1 and pixels below a 4-neighbour with 0xff.
    private static void thinRegion(ByteBitmap2 bitMatrix, ByteBitmap mask, BlobPoints region) {
        // Pixels left at 0 are interior pixels not smaller than any 4-neighbour. For example, a 3
        // with neighbours 3, 2, 2, 3 stays 0, while a 3 next to a 4 is marked.
        for (int p = 0; p < region.points.size(); p++) {
            short x = region.points.get(p).x;
            short y = region.points.get(p).y;
            // Handling edge pixels first also keeps the x-1, x+1, y-1 and y+1 reads below inside
            // the bitmap.
            if (x == 0 || y == 0 || x == mask.width - 1 || y == mask.height - 1) {
                mask.setValue(x, y, (byte) 0xff);
            } else if (bitMatrix.get(x, y) <= 1) {
                mask.setValue(x, y, (byte) 0xff);
            } else {
                if (bitMatrix.get(x, y) < bitMatrix.get(x - 1, y) ||
                    bitMatrix.get(x, y) < bitMatrix.get(x, y - 1) ||
                    bitMatrix.get(x, y) < bitMatrix.get(x + 1, y) ||
                    bitMatrix.get(x, y) < bitMatrix.get(x, y + 1)) {
                    mask.setValue(x, y, (byte) 0xff);
                }
            }
        }
    }

    /**
     * Returns one point per plateau that no 0xff pixel touches, that is, plateaus that are local
     * maxima. The mask here is the worker's visited map, shared across regions, so thinRegion must
     * run before the scan.
     */
    private static GenericList2<MutablePoint> findCenters(ByteBitmap2 bitMatrix, ByteBitmap mask, BlobPoints region, BoolCheck token) {
        token.test(false);
        thinRegion(bitMatrix, mask, region);
        GenericList2<MutablePoint> centers = new GenericList2<>();
        token.test(false);
        for (int p = 0; p < region.points.size(); p++) {
            short x = region.points.get(p).x;
            short y = region.points.get(p).y;
            // Pixels already marked by thinRegion or by an earlier floodCheck are skipped, so each
            // plateau is tested once.
            if ((mask.getValue(x, y) & 0xff) != 0) {
                continue;
            }
            token.test(false);
            boolean isCenter = floodCheck(mask, bitMatrix, x, y);
            if (isCenter)
                centers.add3(new MutablePoint(x, y).copy());
        }
        return centers;
    }

    /**
     * Paints the region's boundary pixels 1 in bitMatrix, then flood-fills from them with value 2.
     * This fills bitMatrix with the values that findCenters and growRegions later compare.
     * Boundary detection reads the source mask, not the visited map.
     */
    private static void refineRegion(ByteBitmap2 bitMatrix, ByteBitmap mask, BlobPoints region, BoolCheck token) {
        token.test(false);
        GenericList2<MutablePoint> boundaryPoints = findBoundaryPoints(mask, region);
        token.test(false);
        BarcodeDetector.paintPoints(bitMatrix, boundaryPoints);
        token.test(false);
        FloodFill.floodFillPoints(bitMatrix, boundaryPoints, (byte) 2, true, new GenericList2<MutablePoint>(), bitMatrix.getWidth() * bitMatrix.getHeight());
    }

    /**
     * Gives each center its own single-point list, so a group's index equals its center's index
     * when buildPriorityQueue tags the seeds.
     */
    private static GenericList2<GenericList2<MutablePoint>> groupCenters(ByteBitmap2 bitMatrix, ByteBitmap mask, BlobPoints region, BoolCheck token) {
        GenericList2<GenericList2<MutablePoint>> groups = new GenericList2<>();
        GenericList2<MutablePoint> centers = findCenters(bitMatrix, mask, region, token);
        for (int i = 0; i < centers.size(); i++) {
            MutablePoint p = centers.getAt(i).copy();
            GenericList2<MutablePoint> c = new GenericList2<>();
            c.add3(p.copy());
            groups.add3(c);
        }
        return groups;
    }

    /**
     * A region pixel counts as boundary if it lies on the image edge or any 4-neighbour holds 0xff
     * in the mask.
     */
    private static GenericList2<MutablePoint> findBoundaryPoints(ByteBitmap mask, BlobPoints region) {
        GenericList2<MutablePoint> points = new GenericList2<>();
        for (int p = 0; p < region.points.size(); p++) {
            MutablePoint mp = region.points.get(p).copy();
            // Edge pixels are added here, which also keeps the neighbour reads in the next branch
            // inside the bitmap.
            if (mp.x == 0 || mp.y == 0 || mp.x == mask.width - 1 || mp.y == mask.height - 1) {
                points.add3(mp.copy());
            } else if ((((mask.getValue(mp.x - 1, mp.y) & 0xff) == 0xff)) ||
                       (((mask.getValue(mp.x + 1, mp.y) & 0xff) == 0xff)) ||
                       (((mask.getValue(mp.x, mp.y - 1) & 0xff) == 0xff)) ||
                       (((mask.getValue(mp.x, mp.y + 1) & 0xff) == 0xff))) {
                points.add3(mp.copy());
            }
        }
        return points;
    }

    /**
     * Holds the state shared by all work items. bitMatrix is built from the source by
     * FloodFill.toMask. visited is a fresh bitmap of the same size used for marking. results is
     * appended to under the work item's lock.
     */
    private static class DetectWorker implements ItemTask {
        private ByteBitmap2 bitMatrix;
        private ByteBitmap source;
        private BoolCheck token;
        private List<BlobPoints> regions;
        public GenericList2<GenericList2<MutablePoint>> results;
        private ByteBitmap visited;

        public DetectWorker(ByteBitmap source, List<BlobPoints> regions, BoolCheck token) {
            bitMatrix = FloodFill.toMask(source, (byte) 0);
            visited = new ByteBitmap(source.width, source.height);
            this.source = source;
            this.regions = regions;
            this.token = token;
        }

        /**
         * Replaces results, then runs one ItemTask pass over the region count and returns what the
         * items merged.
         */
        public GenericList2<GenericList2<MutablePoint>> detectAll() {
            this.results = new GenericList2<>();
            token.test(true);

            ParallelRunner.defaultRunner.runWithLimit(regions.size(), this);

            return this.results;
        }

        @Override
        public void execute(WorkItem workItem) {
            GenericList2<GenericList2<MutablePoint>> localResults = new GenericList2<>();
            // Strided split. With count 4, the item at index 1 handles regions 1, 5, 9 and so on,
            // so no region is handled twice.
            for (int i = workItem.index; i < regions.size(); i += workItem.count) {
                token.test(false);
                BarcodeDetector.refineRegion(bitMatrix, source, regions.get(i), token);
                token.test(false);
                GenericList2<GenericList2<MutablePoint>> centers = BarcodeDetector.groupCenters(bitMatrix, visited, regions.get(i), token);
                token.test(false);
                PriorityQueue<Pair<MutablePoint, Integer>> edges = BarcodeDetector.buildPriorityQueue(centers, bitMatrix);
                token.test(false);
                BarcodeDetector.growRegions(source, centers, edges, bitMatrix, token);
                // All groups grown for this region are added, including groups that never gained a
                // neighbour.
                localResults.addRange((Iterable) centers);
            }
            // Each item merges once under the lock. The order of groups across items follows the
            // order in which items reach it.
            synchronized (workItem.lock) {
                this.results.addRange(localResults);
            }
        }
    }
}
