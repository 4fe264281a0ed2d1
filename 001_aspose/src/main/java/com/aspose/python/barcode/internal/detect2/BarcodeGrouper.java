/*
 * Groups line scans of a stacked barcode into symbol candidates in three passes, all driven by
 * groupBarcodes. First ClusterGrouper, with the stricter distance factor, turns raw ScanResults
 * into DecodeResults through CandidateBuilder. LineGrouper then chains those whose symbolIndex
 * values lie within two steps of each other on a 52-step cycle and whose first scans sit close to
 * a right angle to each other, and Assembler keeps only groups whose line count and span fit their
 * averaged sizes. The kept results go through ZebraMerger with LinearGrouper, and
 * ThresholdGrouper, with the looser factor, builds the final candidates. LineGrouper and Assembler
 * split their work across ParallelRunner workers and merge per-worker lists under the WorkItem
 * lock.
 */
package com.aspose.python.barcode.internal.detect2;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.WorkStack;
import com.aspose.python.barcode.internal.filter2.RecognitionSettings;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.geometry2.Line;
import com.aspose.python.barcode.internal.geometry2.LineSampler;
import com.aspose.python.barcode.internal.graphics.IntPoint;
import com.aspose.python.barcode.internal.spatial.Locatable;
import com.aspose.python.barcode.internal.spatial.PointGraph;
import com.aspose.python.barcode.internal.layout.RssDecoder;
import com.aspose.python.barcode.internal.parallel.ItemTask;
import com.aspose.python.barcode.internal.parallel.ParallelRunner;
import com.aspose.python.barcode.internal.parallel.WorkItem;
import com.aspose.python.barcode.internal.scan.AbstractTransform;
import com.aspose.python.barcode.internal.scan.CandidateBuilder;
import com.aspose.python.barcode.internal.scan.DecodeResult;
import com.aspose.python.barcode.internal.scan.DefaultGroupingStrategy;
import com.aspose.python.barcode.internal.scan.ElementGrouper;
import com.aspose.python.barcode.internal.scan.GroupingStrategy;
import com.aspose.python.barcode.internal.scan.ResultBuilder;
import com.aspose.python.barcode.internal.scan.ScanResult;
import com.aspose.python.barcode.internal.scan.TransformStrategy;
import com.aspose.python.barcode.internal.scan.ZebraMerger;
import com.aspose.python.barcode.internal.timing.BoolCheck;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class BarcodeGrouper {
    /**
     * Each pass consumes the previous pass's output, so the steps cannot be reordered.
     * settings.context is passed to every strategy, and settings.xDimension becomes the scale of
     * both parameter sets.
     */
    public static List<DecodeResult> groupBarcodes(ByteBitmap bitmap, List<ScanResult> list, RecognitionSettings settings) {
        float f = settings.xDimension;

        BoolCheck bool = settings.context;

        List<DecodeResult> candidates = CandidateBuilder.buildCandidates(list, new ClusterGrouper(bool, new StrictParams(f)),
                bitmap, false, false);

        // LineGrouper flattens DecodeResults back into ScanResult groups, which Assembler checks
        // again and rebuilds as DecodeResults.
        List<List<ScanResult>> strictGroups = new LineGrouper().group(candidates);
        List<DecodeResult> symbols = new Assembler(strictGroups, bitmap).run();

        TransformStrategy strategy = new LinearGrouper(bool);
        // The binarizer is configured before expandGroups runs, since the strategy is used inside
        // that call.
        strategy.getBinarizer().test(true);

        // ZebraMerger.expandGroups turns the assembled symbols back into ScanResults, with
        // LinearGrouper as its strategy.
        List<ScanResult> pairs = ZebraMerger.expandGroups(symbols, strategy, bitmap);

        GroupingStrategy coarseStrategy = new ThresholdGrouper(bool, new LooseParams(f));
        coarseStrategy.getBinarizer().test(true);

        // Unlike the first CandidateBuilder call, this one passes true for both flags.
        return CandidateBuilder.buildCandidates(pairs, coarseStrategy, bitmap, true, true);
    }

    /**
     * Final-pass parameters: a factor of 0.8 raises the line count derived from the average size,
     * compared with the 0.5 of StrictParams, before ThresholdGrouper clamps it.
     */
    static class LooseParams extends GroupParams {
        public LooseParams(float f) {
            super(f);
            distanceFactor = 0.8;
        }
    }

    /**
     * Used by ClusterGrouper in the first pass; with factor 0.5 an average size of 7 requires
     * ceil(3.5) = 4 lines.
     */
    static class StrictParams extends GroupParams {
        public StrictParams(float f) {
            super(f);
            distanceFactor = 0.5;
        }
    }

    /**
     * Shared base of both parameter sets. The constructor fills the inherited GroupingOptions
     * fields with fixed values and stores the given value as scale, while minGroupSize and
     * maxGroupSize bound the line count ThresholdGrouper requires.
     */
    static class GroupParams extends ElementGrouper.GroupingOptions {
        public int minGroupSize = 2;
        public int maxGroupSize = 8;
        public float scale = 2f;
        public double distanceFactor = 1;

        public GroupParams(float scale) {
            scaleFactor = 3f;
            minSize = 3f;
            maxSize = 6f;
            minOverlap = 0.1f;
            maxGap = 3f;
            alignAngle = 3f;

            this.scale = scale;
        }

        /**
         * Copies the inherited options through the superclass, then the group-size bounds and
         * distanceFactor, which both createResult methods read from groupConfig.
         */
        public GroupParams(GroupParams groupParams) {
            super(groupParams);
            minGroupSize = groupParams.minGroupSize;
            maxGroupSize = groupParams.maxGroupSize;
            distanceFactor = groupParams.distanceFactor;
        }

        /**
         * Returns a plain GroupParams even for LooseParams or StrictParams; the carried-over
         * distanceFactor keeps their behaviour.
         */
        @Override
        public ElementGrouper.GroupingOptions copy() {
            return new GroupParams(this);
        }
    }

    /**
     * First-pass strategy. groupSimple partitions scans by flag, startIndex and exact direction,
     * groupWithFilter joins scans by proximity, and createResult accepts a group only when its
     * size fits the average of angle divided by columnIndex.
     */
    static class ClusterGrouper extends DefaultGroupingStrategy {
        /**
         * Wraps a ScanResult for PointGraph queries. visited marks nodes already placed in a
         * cluster, so every scan ends up in exactly one cluster.
         */
        private static class Node2 implements Locatable {
            public ScanResult region;
            public boolean visited;

            public Node2(ScanResult region) {
                this.region = region;
                visited = false;
            }

            @Override
            public final IntPoint getLocation() {
                return region.center.copy();
            }
        }

        public ClusterGrouper(BoolCheck bool, GroupParams groupParams) {
            super(bool, groupParams);
        }

        public ClusterGrouper(ClusterGrouper clusterGrouper) {
            super(clusterGrouper);
        }

        @Override
        public List<List<ScanResult>> groupWithFilter(List<ScanResult> list) {
            List<List<ScanResult>> clusters = new ArrayList<>();

            if (list.size() == 0) {
                return clusters;
            }

            List<Node2> nodes = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                nodes.add(new Node2(list.get(i)));
            }

            PointGraph pointGraph = new PointGraph(nodes);

            for (int i = 0; i < nodes.size(); i++) {
                if (!nodes.get(i).visited) {
                    WorkStack stack = new WorkStack();
                    List<Node2> cluster = new ArrayList<>();

                    nodes.get(i).visited = true;

                    cluster.add(nodes.get(i));
                    stack.push(nodes.get(i));

                    while (stack.size() > 0) {
                        Node2 node = (Node2) stack.pop();
                        
                        int j = node.region.startIndex;
                        // The search radius scales with each popped scan: angle 40 over
                        // columnIndex 8 gives 2.5 * 5 = 12.5 around its center.
                        double searchRange = 2.5 * (node.region.angle * 1.0 / node.region.columnIndex);

                        expandCluster(pointGraph, node.region, searchRange, cluster, stack);
                    }

                    addCluster(clusters, cluster);
                }
            }

            return clusters;
        }

        /**
         * The checks are asymmetric because the angle ratio and the right-angle test are measured
         * from the popped scan, so B may accept C while C would not accept B.
         */
        private void expandCluster(PointGraph<Node2> pointGraph, ScanResult scanResult, double range, List<Node2> list, WorkStack<Node2> stack) {
            double threshold1 = 0.46199891964555784;

            List<Node2> neighbours = pointGraph.query(scanResult.center.copy(), range);

            for (int i = 0; i < neighbours.size(); i++) {
                if (neighbours.get(i).visited || neighbours.get(i).region == scanResult) {
                    continue;
                }

                ScanResult other = neighbours.get(i).region;

                double diff = MathHelper.abs(scanResult.angle - other.angle);
                // The tolerance is 20% of this scan's angle. With 40, a neighbour at 47 (7/40 =
                // 0.175) passes, and one at 49 (9/40 = 0.225) is skipped.
                if (diff / scanResult.angle > 0.2) {
                    continue;
                }

                // angleAt of this scan's center, its end point and the neighbour's center must
                // differ from π/2 by no more than threshold1.
                double angle = GeometryUtil.angleDifference(GeometryUtil.angleAt(scanResult.center, scanResult.endPoint, other.center), 1.5707963267948966);

                if (angle > threshold1) {
                    continue;
                }

                // Nodes are marked visited when accepted, not when popped, so a node is never
                // pushed twice.
                neighbours.get(i).visited = true;
                list.add(neighbours.get(i));
                stack.push(neighbours.get(i));
            }
        }

        private void addCluster(List<List<ScanResult>> list, List<Node2> cluster) {
            if (cluster.size() == 0) {
                return;
            }

            list.add(new ArrayList<>());

            for (int i = 0; i < cluster.size(); i++) {
                list.get(list.size() - 1).add(cluster.get(i).region);
            }
        }

        @Override
        public DecodeResult createResult(List<ScanResult> list, ByteBitmap bitmap) {
            double averageSize = 0;
            for (int i = 0; i < list.size(); i++) {
                averageSize += list.get(i).angle * 1.0 / list.get(i).columnIndex;
            }

            averageSize = averageSize / list.size();

            double threshold = MathHelper.ceiling(averageSize * NumberUtil.safeCast(groupConfig, GroupParams.class).distanceFactor);

            threshold = MathHelper.max(threshold, 2);

            if (list.size() < threshold) {
                return null;
            }
            
            if (averageSize * 10 < list.size()) {
                return null;
            }

            DecodeResult result = ResultBuilder.buildResult(list);

            // The refine distance is twice the average size, clamped to 5..12: an average of 2
            // gives 5, 4 gives 8, and 7 gives 12. ThresholdGrouper and Assembler use the same
            // clamp.
            ResultBuilder.refineByDistance(result, MathHelper.min(MathHelper.max(averageSize * 2, 5), 12), 0, 3);

            return result;
        }

        @Override
        public GroupingStrategy copy() {
            return new ClusterGrouper(this);
        }

        @Override
        public List<List<ScanResult>> groupSimple(List<ScanResult> list) {
            List<List<ScanResult>> byFlag = ElementGrouper.splitByFlag(list);
            List<List<ScanResult>> byKey = new ArrayList<>();

            for (int i = 0; i < byFlag.size(); i++) {
                byKey.addAll(groupByKey(byFlag.get(i)));
            }

            List<List<ScanResult>> byDirection = new ArrayList<>();

            for (int i = 0; i < byKey.size(); i++) {
                byDirection.addAll(groupByDirection(byKey.get(i)));
            }

            return byDirection;
        }

        /**
         * Buckets by startIndex. Members keep input order within a bucket, but bucket order
         * follows HashMap iteration, not first appearance.
         */
        public static List<List<ScanResult>> groupByKey(List<ScanResult> list) {
            Map<Integer, List<ScanResult>> map = new HashMap<>();

            List<List<ScanResult>> groups = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                ScanResult scanResult = list.get(i);

                List<ScanResult> group = new ArrayList<>();

                if (!map.containsKey(scanResult.startIndex)) {
                    group = new ArrayList<>();
                    map.put(scanResult.startIndex, group);
                } else {
                    group = map.get(scanResult.startIndex);
                }

                group.add(scanResult);
            }

            groups.addAll(map.values());

            return groups;
        }

        /**
         * Each scan joins the first group whose first member's start-to-end vector is exactly
         * parallel (cross product 0) and not opposite (dot product ≥ 0). A scan with (2,4) joins a
         * group led by (1,2), while (-1,-2) starts a new group. A zero vector, on either side,
         * passes both tests.
         */
        public static List<List<ScanResult>> groupByDirection(List<ScanResult> list) {
            List<List<ScanResult>> groups = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                ScanResult scanResult = list.get(i);

                IntPoint point = new IntPoint(scanResult.endPoint.getX() - scanResult.startPoint.getX(), scanResult.endPoint.getY() - scanResult.startPoint.getY());

                boolean joined = false;
                for (int j = 0; j < groups.size(); j++) {
                    IntPoint point2 = new IntPoint(groups.get(j).get(0).endPoint.getX() - groups.get(j).get(0).startPoint.getX(), groups.get(j).get(0).endPoint.getY() - groups.get(j).get(0).startPoint.getY());

                    if ((point.getX() * point2.getY() - point.getY() * point2.getX()) == 0) {
                        if (point.getX() * point2.getX() + point.getY() * point2.getY() >= 0) {
                            groups.get(j).add(scanResult);
                            joined = true;
                            break;
                        }
                    }
                }

                if (!joined) {
                    List<ScanResult> group = new ArrayList<>();
                    group.add(scanResult);
                    groups.add(group);
                }
            }

            return groups;
        }
    }

    /**
     * Second-pass grouper over DecodeResults. groupAll partitions them, execute flood-fills each
     * partition in parallel, and every accepted cluster is flattened into its members'
     * ScanResults.
     */
    static class LineGrouper implements ItemTask {
        private static class Item implements Locatable {
            public DecodeResult item;
            public boolean visited;

            public Item(DecodeResult item) {
                this.item = item;
                visited = false;
            }

            @Override
            public final IntPoint getLocation() {
                return item.location.copy();
            }
        }

        /**
         * Shared with the workers during group. clusters is only read by execute, and groups is
         * appended to under the WorkItem lock. Both are reset per call, so one instance must not
         * run two group calls at once.
         */
        private List<List<DecodeResult>> clusters;
        private List<List<ScanResult>> groups;

        public final List<List<ScanResult>> group(List<DecodeResult> list) {
            groups = new ArrayList<>();

            clusters = groupAll(list);

            ParallelRunner.defaultRunner.runWithLimit(clusters.size(), this);

            return groups;
        }

        /**
         * The same flood-fill step as ClusterGrouper's, but on DecodeResults. Width must be within
         * 20% of this result's width, and the geometry is measured on the first ScanResult of
         * each, which must exist. A neighbour farther than results[0].angle / 2.5 must also pass
         * the tighter threshold2; with angle 50, neighbours more than 20 away are held to it.
         */
        private void expandCluster(PointGraph<Item> pointGraph, DecodeResult decodeResult, double range, int i, List<Item> list, WorkStack<Item> stack) {
            double threshold1 = 0.46199891964555784;
            double threshold2 = 0.3306939635357677;

            List<Item> neighbours = pointGraph.query(decodeResult.location, range);

            for (int j = 0; j < neighbours.size(); j++) {
                if (neighbours.get(j).visited || neighbours.get(j).item == decodeResult) {
                    continue;
                }

                DecodeResult item = neighbours.get(j).item;

                double diff = MathHelper.abs(decodeResult.width - item.width);
                if (diff / decodeResult.width > 0.2) {
                    continue;
                }

                double angle1 = GeometryUtil.angleDifference(GeometryUtil.angleAt(decodeResult.results.get(0).center, decodeResult.results.get(0).endPoint, item.results.get(0).center), 1.5707963267948966);
                double distance = GeometryUtil.distance(decodeResult.results.get(0).center, item.results.get(0).center);

                if (angle1 > threshold1) {
                    continue;
                }

                if (distance > decodeResult.results.get(0).angle / 2.5 && angle1 > threshold2) {
                    continue;
                }

                neighbours.get(j).visited = true;
                list.add(neighbours.get(j));
                stack.push(neighbours.get(j));
            }
        }

        /**
         * Concatenates the ScanResults of every DecodeResult in the cluster into one group, in the
         * order the items joined.
         */
        private void addCluster(List<List<ScanResult>> list, List<Item> cluster) {
            if (cluster.size() == 0) {
                return;
            }

            list.add(new ArrayList<>());

            for (int i = 0; i < cluster.size(); i++) {
                list.get(list.size() - 1).addAll(cluster.get(i).item.results);
            }
        }

        /**
         * Each stage splits every part of the previous one, so a final group shares the valid
         * flag, the side of the 1000 symbolIndex boundary and an exact first-scan direction.
         */
        public final List<List<DecodeResult>> groupAll(List<DecodeResult> list) {
            List<List<DecodeResult>> byFlag = splitByFlag(list);
            List<List<DecodeResult>> byLength = new ArrayList<>();

            for (int i = 0; i < byFlag.size(); i++) {
                byLength.addAll(splitByLength(byFlag.get(i)));
            }

            List<List<DecodeResult>> byDirection = new ArrayList<>();

            for (int i = 0; i < byLength.size(); i++) {
                byDirection.addAll(groupCollinear(byLength.get(i)));
            }

            return byDirection;
        }

        /**
         * Valid results come first, and an empty half is omitted, so the result has zero, one or
         * two lists.
         */
        public static List<List<DecodeResult>> splitByFlag(List<DecodeResult> list) {
            List<DecodeResult> validResults = new ArrayList<>();
            List<DecodeResult> invalidResults = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                DecodeResult decodeResult = list.get(i);

                if (decodeResult.valid) {
                    validResults.add(decodeResult);
                } else {
                    invalidResults.add(decodeResult);
                }
            }

            List<List<DecodeResult>> halves = new ArrayList<>();

            if (validResults.size() > 0) {
                halves.add(validResults);
            }

            if (invalidResults.size() > 0) {
                halves.add(invalidResults);
            }

            return halves;
        }

        /**
         * Splits at symbolIndex 1000, the value MicroPdfTable.PDF_OFFSET adds to second-group
         * pattern values. execute relies on every cluster lying on one side of it.
         */
        public static List<List<DecodeResult>> splitByLength(List<DecodeResult> list) {
            List<DecodeResult> lowIndex = new ArrayList<>();
            List<DecodeResult> highIndex = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                DecodeResult decodeResult = list.get(i);

                if (decodeResult.symbolIndex < 1000) {
                    lowIndex.add(decodeResult);
                } else {
                    highIndex.add(decodeResult);
                }
            }

            List<List<DecodeResult>> halves = new ArrayList<>();

            if (lowIndex.size() > 0) {
                halves.add(lowIndex);
            }

            if (highIndex.size() > 0) {
                halves.add(highIndex);
            }

            return halves;
        }

        /**
         * The same rule as ClusterGrouper.groupByDirection, using each result's first ScanResult.
         */
        public static List<List<DecodeResult>> groupCollinear(List<DecodeResult> list) {
            List<List<DecodeResult>> collinearGroups = new ArrayList<>();

            for (int i = 0; i < list.size(); i++) {
                DecodeResult decodeResult = list.get(i);

                IntPoint point = new IntPoint(decodeResult.results.get(0).endPoint.getX() - decodeResult.results.get(0).startPoint.getX(), decodeResult.results.get(0).endPoint.getY() - decodeResult.results.get(0).startPoint.getY());

                boolean joined = false;
                for (int j = 0; j < collinearGroups.size(); j++) {
                    IntPoint point2 = new IntPoint(collinearGroups.get(j).get(0).results.get(0).endPoint.getX() - collinearGroups.get(j).get(0).results.get(0).startPoint.getX(), collinearGroups.get(j).get(0).results.get(0).endPoint.getY() - collinearGroups.get(j).get(0).results.get(0).startPoint.getY());

                    if ((point.getX() * point2.getY() - point.getY() * point2.getX()) == 0) {
                        if (point.getX() * point2.getX() + point.getY() * point2.getY() >= 0) {
                            collinearGroups.get(j).add(decodeResult);
                            joined = true;
                            break;
                        }
                    }
                }

                if (!joined) {
                    List<DecodeResult> group = new ArrayList<>();
                    group.add(decodeResult);
                    collinearGroups.add(group);
                }
            }

            return collinearGroups;
        }

        /**
         * Buckets items by symbolIndex and builds one PointGraph per key, so execute can search
         * the neighbours of one specific key. The one-element arrays serve as out-parameters for
         * tryGetValue.
         */
        private HashDictionary<Integer, PointGraph<Item>> indexByKey(List<Item> list) {
            HashDictionary<Integer, List<Item>> hashDictionary = new HashDictionary<>();

            for (int i = 0; i < list.size(); i++) {
                List<Item> bucket = null;

                boolean needAdd = false;

                int key = list.get(i).item.symbolIndex;

                List<Item>[] listArray = new List[] { bucket };

                if (!(hashDictionary.tryGetValue(key, listArray))) {
                    needAdd = true;
                }

                bucket = listArray[0];

                if (needAdd) {
                    bucket = new ArrayList<>();

                    hashDictionary.set(key, bucket);
                }

                bucket.add(list.get(i));
            }

            HashDictionary<Integer, PointGraph<Item>> graphsByKey = new HashDictionary<>();

            Iterator iter = hashDictionary.getKeys().iterator();
            while (iter.hasNext()) {
                int key = ((Integer) (iter.next())).intValue();
                graphsByKey.add(key, new PointGraph(hashDictionary.get(key)));
            }

            return graphsByKey;
        }

        @Override
        public final void execute(WorkItem workItem) {
            List<List<ScanResult>> list = new ArrayList<>();

            for (int i = workItem.index; i < clusters.size(); i += workItem.count) {
                List<DecodeResult> cluster = clusters.get(i);

                if (cluster.size() == 0) {
                    continue;
                }


                List<Item> items = new ArrayList<>();

                for (int j = 0; j < cluster.size(); j++) {
                    items.add(new Item(cluster.get(j)));
                }

                HashDictionary<Integer, PointGraph<Item>> hashDictionary = indexByKey(items);

                int offset = 2;

                int threshold = 1000;
                // splitByLength keeps every item of a cluster on one side of 1000, so the first
                // item's symbolIndex picks the base for the whole cluster.
                int offset2 = cluster.get(0).symbolIndex < threshold ? 0 : threshold;

                for (int j = 0; j < items.size(); j++) {
                    if (items.get(j).visited) {
                        continue;
                    }


                    WorkStack stack = new WorkStack();
                    List<Item> group = new ArrayList<>();

                    items.get(j).visited = true;

                    group.add(items.get(j));
                    stack.push(items.get(j));

                    while (stack.size() > 0) {
                        Item item = (Item) stack.pop();
                        int k = item.item.symbolIndex;

                        double height = item.item.height;

                        // Visits keys k-2 to k+2 on the 52-key cycle, including k itself. For k =
                        // 1 in the low half, l = -2 gives (1 - 0 - 1 - 2 + 52) % 52 + 1 = 51. For
                        // k = 1001, l = -1 gives 1052. Keys in base+1..base+52 stay in that range.
                        for (int l = -offset; l <= offset; l++) {
                            // The radius grows with key distance: a height of 10 gives 25 for the
                            // same key, 50 at one step and 75 at two steps.
                            double searchRange = 2.5 * (1 + MathHelper.abs(l)) * height;

                            // neighbouring key, wrapped around the 52-key cycle within the same half
                            int n = (k - offset2 - 1 + l + 52) % 52 + 1 + offset2;

                            PointGraph<Item> pointGraph = null;
                            boolean needFind = false;

                            PointGraph<Item>[] graphs = new PointGraph[] { pointGraph };

                            // Keys with no items in this cluster are skipped.
                            if (!hashDictionary.tryGetValue(n, graphs)) {
                                needFind = true;
                            }

                            pointGraph = graphs[0];

                            if (!needFind) {
                                expandCluster(pointGraph, item.item, searchRange, n, group, stack);
                            }
                        }
                    }

                    addCluster(list, group);
                }
            }

            // The lock guards the shared groups list, and building the local list first keeps the
            // locked section to one addAll.
            synchronized (workItem.lock) {
                groups.addAll(list);
            }
        }
    }

    /**
     * Final-pass strategy. It relies on DefaultGroupingStrategy for grouping and overrides
     * createResult, which measures size from scan endpoints and clamps the required line count to
     * the GroupParams bounds.
     */
    static class ThresholdGrouper extends DefaultGroupingStrategy {
        public ThresholdGrouper(BoolCheck bool, GroupParams groupParams) {
            super(bool, groupParams);
        }

        public ThresholdGrouper(ThresholdGrouper thresholdGrouper) {
            super(thresholdGrouper);
        }

        @Override
        public DecodeResult createResult(List<ScanResult> list, ByteBitmap bitmap) {
            GroupParams groupParams = NumberUtil.safeCast(groupConfig, GroupParams.class);

            double averageSize = averageModuleSize(list, 1);

            double threshold = MathHelper.ceiling(averageSize * groupParams.distanceFactor);

            threshold = NumberUtil.roundNumber(Double.valueOf(threshold), 14);

            threshold = MathHelper.min(threshold, groupParams.maxGroupSize);

            threshold = MathHelper.max(threshold, groupParams.minGroupSize);

            if (list.size() < threshold) {
                return null;
            }

            DecodeResult result = ResultBuilder.buildResult(list);
            ResultBuilder.refineByDistance(result, MathHelper.min(MathHelper.max(averageSize * 2, 5), 12), 0, 3);

            return result;
        }

        /**
         * The mean of start-to-end distance over columnIndex per scan, or defaultVal for an empty
         * list. A scan 60 long with columnIndex 5 contributes 12.
         */
        protected final double averageModuleSize(List<ScanResult> list, double defaultVal) {
            if (list.size() <= 0) {
                return defaultVal;
            }

            double averageSize = 0;
            for (int i = 0; i < list.size(); i++) {
                averageSize += GeometryUtil.distance(list.get(i).startPoint, list.get(i).endPoint) / list.get(i).columnIndex;
            }

            averageSize = averageSize / list.size();

            return averageSize;
        }

        @Override
        public GroupingStrategy copy() {
            return new ThresholdGrouper(this);
        }
    }

    /**
     * The transform ZebraMerger uses in the third pass. refineLines keeps the lines as given, and
     * scanLines decodes them with an ExtendedScanner whose GridScanner is built from the
     * DecodeResult at hand, using this strategy's binarizer.
     */
    static class LinearGrouper extends AbstractTransform {
        public LinearGrouper(BoolCheck bool) {
            super(bool);
        }

        public LinearGrouper(LinearGrouper linearGrouper) {
            super(linearGrouper);
        }

        @Override
        public List<ScanResult> refineLines(List<ScanResult> list, DecodeResult decodeResult) {
            return list;
        }

        @Override
        public List<ScanResult> scanLines(ByteBitmap bitmap, List<Line> list, DecodeResult decodeResult) {
            GridScanner gridScanner = new GridScanner(decodeResult);

            ExtendedScanner extendedScanner = new ExtendedScanner(bitmap, list, gridScanner, 1, new int[] { 1 }, binarizer);
            return extendedScanner.decodeAll();
        }

        @Override
        public TransformStrategy copy() {
            return new LinearGrouper(this);
        }
    }

    /**
     * Turns each ScanResult group from LineGrouper into a DecodeResult in parallel, dropping the
     * groups buildBarcode rejects. result collects the survivors from all workers.
     */
    public static class Assembler implements ItemTask {
        protected List<List<ScanResult>> groups;
        protected ByteBitmap context;
        protected List<DecodeResult> result;

        public Assembler(List<List<ScanResult>> list, ByteBitmap byteBitmap) {
            result = new ArrayList<>();

            groups = list;
            context = byteBitmap;
        }

        public final List<DecodeResult> run() {
            // With no groups, no workers are started and the empty list is returned.
            if (groups.size() <= 0) {
                return result;
            }

            ParallelRunner.defaultRunner.runWithLimit(groups.size(), this);

            return result;
        }

        @Override
        public void execute(WorkItem workItem) {
            List<DecodeResult> list = new ArrayList<>();

            for (int i = workItem.index; i < groups.size(); i += workItem.count) {
                DecodeResult result = buildBarcode(groups.get(i), context);

                if (null != result) {
                    list.add(result);
                }
            }

            synchronized (workItem.lock) {
                result.addAll(list);
            }
        }

        /**
         * Applies four rejections in order, then builds and refines the result. For example, an
         * average size of 6 and a gap of 4 need a span of at least ceil(6 * 4 * 0.5) = 12. A span
         * of 30 passes, and then max(ceil(3), 30 * 0.4) = 12 lines are needed.
         */
        public final DecodeResult buildBarcode(List<ScanResult> list, ByteBitmap bitmap) {
            int gap = RssDecoder.gapFromSymbols(list).third.intValue();

            if (gap == 1) {
                return null;
            }

            double averageSize = 0;
            for (int i = 0; i < list.size(); i++) {
                averageSize += list.get(i).angle * 1.0 / list.get(i).columnIndex;
            }

            averageSize = averageSize / list.size();

            double threshold = MathHelper.ceiling(averageSize * gap * 0.5);
            threshold = NumberUtil.round(threshold, 14);

            double scanSize = measureSpan(list);

            if (scanSize < threshold) {
                return null;
            }

            // The line count must cover both half the average size and 40% of the measured span,
            // so sparse groups spread over a long span are dropped.
            threshold = MathHelper.max(MathHelper.ceiling(averageSize * 0.5), scanSize * 0.4);
            threshold = NumberUtil.round(threshold, 14);

            if (list.size() < threshold) {
                return null;
            }

            // Small average sizes (under 2) also need at least 6 lines.
            if (averageSize < 2 && list.size() < 6) {
                return null;
            }

            DecodeResult decodeResult = ResultBuilder.buildResult(list);

            ResultBuilder.refineByDistance(decodeResult, MathHelper.min(MathHelper.max(averageSize * 2, 5), 12), 0, 3);

            return decodeResult;
        }

        /**
         * Requires a non-empty list. The first scan decides the axis: when it is horizontal (equal
         * Y at both ends), the start points with the smallest and largest Y are compared;
         * otherwise those with the smallest and largest X. Ties keep the first one found. Starts
         * (10,5), (12,20), (11,35) on horizontal scans give the distance from (10,5) to (11,35),
         * about 30.02.
         */
        private double measureSpan(List<ScanResult> list) {
            IntPoint point = list.get(0).startPoint;
            IntPoint point2 = list.get(0).endPoint;
            boolean horizontal = point.getY() == point2.getY();

            IntPoint minPoint = new IntPoint(Integer.MAX_VALUE, Integer.MAX_VALUE);
            IntPoint maxPoint = new IntPoint(-1, -1);

            if (horizontal) {
                for (int i = 0; i < list.size(); i++) {
                    if (minPoint.getY() > list.get(i).startPoint.getY()) {
                        minPoint = list.get(i).startPoint.copy();
                    }

                    if (maxPoint.getY() < list.get(i).startPoint.getY()) {
                        maxPoint = list.get(i).startPoint.copy();
                    }
                }
            } else {
                for (int i = 0; i < list.size(); i++) {
                    if (minPoint.getX() > list.get(i).startPoint.getX()) {
                        minPoint = list.get(i).startPoint.copy();
                    }

                    if (maxPoint.getX() < list.get(i).startPoint.getX()) {
                        maxPoint = list.get(i).startPoint.copy();
                    }
                }
            }

            return GeometryUtil.distance(minPoint, maxPoint);
        }
    }
}
