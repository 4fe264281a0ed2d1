/*
 * Groups scored block rectangles into merged regions. toClusterItems first turns each Block into a
 * ClusterItem whose category is the nearest of four directions to the block's score angle.
 * clusterItems then floods across the items, joining any two whose overlap is large enough
 * relative to the smaller one. Each connected group goes to a ClusterStrategy, which by default
 * merges the group into one bounding rectangle per direction category. The visited flag on each
 * ClusterNode is the only state shared between the passes, and it is reset only by wrapping fresh
 * nodes.
 */
package com.aspose.python.barcode.internal.grouping;

import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.geometry2.AngleUtils;
import com.aspose.python.barcode.internal.geometry2.GeometryUtil;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.spatial.Boundable;
import com.aspose.python.barcode.internal.spatial.IndexedList;
import com.aspose.python.barcode.internal.spatial.SpatialIndex2;
import com.aspose.python.barcode.internal.threshold.Block;
import com.aspose.python.barcode.internal.timing.BoolCheck;

import java.util.ArrayList;
import java.util.List;

public class Clusters
{
    /**
     * Receives one connected group of items and returns the items that stand for it in the final
     * result.
     */
    interface ClusterStrategy
    {
        List<ClusterItem> cluster(List<ClusterItem> list);
    }

    protected static class CategoryClusterer implements ClusterStrategy
    {
        /**
         * Needs a non-empty list, because it seeds the bounds from element 0. The result takes the
         * first item's category and keeps the default index of 1. Width and height are computed as
         * right minus left plus 1: for left 2 and 4 with right 5 and 9, the union runs from 2 to 9
         * and is 8 wide.
         */
        protected ClusterItem unionBounds(List<ClusterItem> list)
        {
            ClusterItem item = new ClusterItem();
            item.category = list.get(0).category;
            int top = list.get(0).region.getTop();
            int left = list.get(0).region.getLeft();
            int right = list.get(0).region.getRight();
            int bottom = list.get(0).region.getBottom();

            for (int i = 0; i < list.size(); ++i)
            {
                IntRect r = list.get(i).region;
                top = MathHelper.min(top, r.getTop());
                left = MathHelper.min(left, r.getLeft());
                right = MathHelper.max(right, r.getRight());
                bottom = MathHelper.max(bottom, r.getBottom());
            }

            item.region = new IntRect(left, top, right - left + 1, bottom - top + 1);
            return item;
        }

        @Override
        public List<ClusterItem> cluster(List<ClusterItem> list)
        {
            // Uses one bucket per SplitDirection value, indexed by the category itself, so at most
            // four merged items come out, in category order.
            List<ClusterItem> bounds = new ArrayList<>();
            List<ClusterItem>[] items = new ArrayList[4];
            for (int i = 0; i < items.length; ++i)
                items[i] = new ArrayList<>();

            for (int i = 0; i < list.size(); ++i)
            {
                ClusterItem item = list.get(i);
                switch (item.category)
                {
                    case ClusterItem.SplitDirection.HORIZONTAL:
                        items[ClusterItem.SplitDirection.HORIZONTAL].add(item);
                        break;
                    case ClusterItem.SplitDirection.VERTICAL:
                        items[ClusterItem.SplitDirection.VERTICAL].add(item);
                        break;
                    case ClusterItem.SplitDirection.DIAGONAL_PI4:
                        items[ClusterItem.SplitDirection.DIAGONAL_PI4].add(item);
                        break;
                    case ClusterItem.SplitDirection.DIAGONAL_3PI4:
                        items[ClusterItem.SplitDirection.DIAGONAL_3PI4].add(item);
                        break;
                    // Any category outside 0 to 3 is merged into bucket 0, together with the
                    // horizontal items.
                    default:
                        items[0].add(item);
                        break;
                }
            }

            // Empty buckets are skipped, because unionBounds cannot handle an empty list.
            for (int i = 0; i < items.length; ++i)
                if (0 < items[i].size())
                    bounds.add(unionBounds(items[i]));
            return bounds;
        }
    }

    /**
     * Wraps an item so the spatial index can query it by its region, and carries the visited mark
     * used during flooding.
     */
    protected static class ClusterNode implements Boundable
    {
        @Override
        public IntRect getBounds()
        {
            return item.region;
        }

        public ClusterItem item;
        /**
         * Set when the node is first taken into a group, so each node joins at most one group and
         * is queued at most once.
         */
        public boolean visited = false;

        public ClusterNode(ClusterItem item)
        {
            this.item = item;
        }

        public static List<ClusterNode> wrapNodes(List<ClusterItem> items)
        {
            List<ClusterNode> nodes = new ArrayList<>();
            for (int i = 0; i < items.size(); ++i)
                nodes.add(new ClusterNode(items.get(i)));
            return nodes;
        }

        public static List<ClusterItem> unwrapItems(List<ClusterNode> nodes)
        {
            List<ClusterItem> items = new ArrayList<>();
            for (int i = 0; i < nodes.size(); ++i)
                items.add(nodes.get(i).item);
            return items;
        }
    }

    /**
     * Reduces the angle with principalAngleDouble, then picks the direction with the smallest
     * angularDistance to it. The candidates are 0 for VERTICAL, plus or minus pi/2 for HORIZONTAL,
     * pi/4 for DIAGONAL_PI4 and -pi/4 for DIAGONAL_3PI4. The comparisons are strict, so on a tie
     * the candidate tested earlier wins.
     */
    static int directionIndex(double rad)
    {
        double angle = AngleUtils.principalAngleDouble(rad);
        int index = 0;
        double norm = 2 * Math.PI;

        double x = 0;
        double current = GeometryUtil.angularDistance(angle, x);
        // norm starts at 2*pi, so the first candidate takes over whenever its distance is below
        // that.
        if (current < norm)
        {
            norm = current;
            index = ClusterItem.SplitDirection.VERTICAL;
        }

        x = Math.PI / 2;
        // Horizontal is measured against both plus and minus pi/2, and the nearer one counts.
        current = MathHelper.min(GeometryUtil.angularDistance(angle, x),
                GeometryUtil.angularDistance(angle, -x));
        if (current < norm)
        {
            norm = current;
            index = ClusterItem.SplitDirection.HORIZONTAL;
        }

        x = Math.PI / 4;
        current = GeometryUtil.angularDistance(angle, x);
        if (current < norm)
        {
            norm = current;
            index = ClusterItem.SplitDirection.DIAGONAL_PI4;
        }

        x = -Math.PI / 4;
        current = GeometryUtil.angularDistance(angle, x);
        if (current < norm)
        {
            norm = current;
            index = ClusterItem.SplitDirection.DIAGONAL_3PI4;
        }

        return index;
    }

    /**
     * Reads each block's score as an angle in radians for directionIndex, and sets the index to 1
     * on every item.
     */
    public static List<ClusterItem> toClusterItems(List<Block> list)
    {
        List<ClusterItem> items = new ArrayList<>();
        for (int i = 0; i < list.size(); ++i)
            items.add(new ClusterItem(list.get(i).bounds, directionIndex(list.get(i).score), 1));
        return items;
    }

    /**
     * Uses a 0.3 overlap ratio: two items join when their intersection covers at least 30% of the
     * smaller item's area.
     */
    static List<ClusterItem> clusterItemsDefault(List<ClusterItem> list, BoolCheck cancel)
    {
        return clusterItems(list, new CategoryClusterer(), 0.3, cancel);
    }

    static List<ClusterItem> clusterItems(List<ClusterItem> list,
                                          ClusterStrategy clusterer, double maxRatio, BoolCheck cancel)
    {
        List<ClusterItem> result = new ArrayList<>();

        // Empty and single-item lists are returned as a new list without being clustered.
        if (list.size() <= 1)
        {
            result.addAll(list);
            return result;
        }

        List<ClusterNode> nodes = ClusterNode.wrapNodes(list);
        // Queries go through the index over the same node objects, so the visited flags set here
        // are also seen on query results.
        SpatialIndex2<ClusterNode> spatial = new IndexedList<>(nodes);

        for (int i = 0; i < nodes.size(); i++)
        {
            // Checked once per seed node; on cancellation the groups finished so far are returned.
            if (cancel.test(false))
                return result;

            ClusterNode node = nodes.get(i);
            if (node.visited) continue;

            // Flooding is breadth-first: every node newly reached in one round becomes a query
            // source in the next round, until a round reaches nothing new.
            node.visited = true;
            List<ClusterNode> item = new ArrayList<>();
            List<ClusterNode> newNodes = new ArrayList<>();
            List<ClusterNode> nodesToAdd = new ArrayList<>();
            item.add(node);
            nodesToAdd.add(node);

            for (; 0 < nodesToAdd.size(); )
            {
                for (int j = 0; j < nodesToAdd.size(); j++)
                {
                    ClusterNode nodeToAdd = nodesToAdd.get(j);
                    double area0 = nodeToAdd.item.region.getWidth() * nodeToAdd.item.region.getHeight();
                    // The index returns candidates; the real test is the intersection-area check
                    // below.
                    List<ClusterNode> found = spatial.query(nodeToAdd.item.region, 0);
                    for (int k = 0; k < found.size(); k++)
                    {
                        ClusterNode newNode = found.get(k);
                        if (newNode.visited) continue;

                        IntRect rect = IntRect.intersect(nodeToAdd.item.region, newNode.item.region);
                        double area1 = newNode.item.region.getWidth() * newNode.item.region.getHeight();
                        // Example with ratio 0.3: two 10x10 items overlapping in a 10x4 strip have
                        // an intersection of 40, which is not below 30, so they join; a 10x2 strip
                        // of 20 is below 30, so that pair is skipped.
                        if (rect.getWidth() * rect.getHeight() < MathHelper.min(area0, area1) * maxRatio) continue;

                        // Marked before the next round so that a node found from two sources is
                        // added only once.
                        newNode.visited = true;
                        newNodes.add(newNode);
                        item.add(newNode);
                    }
                }
                nodesToAdd = newNodes;
                newNodes = new ArrayList<>();
            }

            // Each group, including a lone seed, is passed to the strategy; its output is appended
            // to the result in seed order.
            if (0 < item.size())
                result.addAll(clusterer.cluster(ClusterNode.unwrapItems(item)));
        }
        return result;
    }
}
