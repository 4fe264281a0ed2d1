/*
 * Colour quantization tree: insert walks a byte path from the root, creating nodes so that each
 * full path ends at a leaf holding a running sum and count of the colours added there, and the
 * root records each such leaf in its pixels collection. reduce folds the parent with the fewest
 * added colours, among those whose children are all leaves, into a single leaf, or moves one child
 * into a sibling when folding would undershoot the target. It repeats until the root tracks no
 * more leaves than requested or no parent qualifies. nearestColor and findLeafColor read colours
 * back as a leaf's integer average. insert and reduce throw InvalidOperationException on a
 * non-root node, and a node's children array is null exactly when the node is a leaf.
 */
package com.aspose.python.barcode.internal.quantize;

import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.containers.RegionStats;
import com.aspose.python.barcode.internal.exceptions.InvalidOperationException;

import java.util.Iterator;

/**
 * insert and reduce read maxColors, reduceOnInsert and reducible from the root; child nodes are
 * built with maxColors 0 and reduceOnInsert false, and copy the root's reducible flag.
 */
class KdTree
{
    /**
     * Element-wise sum into a new array sized by lft, so rgt must be at least as long; {1,2,3}
     * plus {10,20,30} gives {11,22,33} and neither input is modified.
     */
    public final int[] addVectors(
            int[] lft, int[] rgt)
    {
        int[] result = new int[lft.length];
        for (int index = 0; index < result.length; index++)
        {
            result[index] = lft[index] + rgt[index];
        }
        return result;
    }

    /**
     * Integer division truncates each component, so {100,51,7} divided by 2 gives {50,25,3}; a
     * zero divisor throws ArithmeticException.
     */
    public final int[] divideVector(int[] lft, int rgt)
    {
        int[] result = new int[lft.length];
        for (int index = 0; index < lft.length; index++)
        {
            result[index] = lft[index] / rgt;
        }
        return result;
    }

    /**
     * Weighted squared difference using luma channel weights, so a may have at most three
     * components. Example: {255,0,0} against {0,0,0} gives 0.299 * 65025, about 19442. The float
     * weight is multiplied first, so the product is computed in float and does not overflow int.
     */
    public final float squaredDistance(int[] a, int[] b)
    {
        //weights of color channels
        float[] caliber = {(float) 0.299, (float) 0.587, (float) 0.114};
        float result = 0;
        for (int i = 0; i < a.length; i++)
        {
            result += caliber[i] * (a[i] - b[i]) * (a[i] - b[i]);
        }
        return result;
    }
    /// <summary>
    /// Array of subnode
    /// </summary>
    private KdTree[] children;
    public final KdTree[] getChildren(){
        return children;
    }
    private void setChildren(KdTree[] value){
        children = value;
    }

    /// <summary>
    /// Is subnode a leaf
    /// </summary>
    private boolean leaf;
    public final boolean isLeaf(){
        return leaf;
    }
    private void setLeaf(boolean value){
        leaf = value;
    }

    /// <summary>
    /// Is subnode a root
    /// </summary>
    private boolean root;
    public final boolean isRoot(){
        return root;
    }
    private void setRoot(boolean value){
        root = value;
    }

    /// <summary>
    /// Sum of found/merged colors
    /// </summary>
    private int[] sum;
    public final int[] getSum(){
        return sum;
    }
    private void setSum(int[] value){
        sum = value;
    }

    /// <summary>
    /// Count of found/merged colors
    /// </summary>
    private int count;
    public final int getCount(){
        return count;
    }
    private void setCount(int value){
        count = value;
    }

    /// <summary>
    /// Leaf nodes collected by root
    /// </summary>
    private RegionStats<KdTree> pixels;
    /**
     * On the root this holds the current leaves that reduce counts against its target and
     * nearestColor scans; insert and reduce use only the root's collection.
     */
    public final RegionStats<KdTree> getPixels()
    {
        return pixels;
    }
    private void setPixels(RegionStats<KdTree> value){
        pixels = value;
    }

    /// <summary>
    /// Parent of node
    /// </summary>
    private KdTree parent;
    public final KdTree getParent(){
        return parent;
    }
    private void setParent(KdTree value){
        parent = value;
    }

    /// <summary>
    /// Max colors count
    /// </summary>
    private final int maxColors;

    /// <summary>
    /// Reduce tree on insert
    /// </summary>
    private final boolean reduceOnInsert;

    /// <summary>
    /// Is node reducible
    /// </summary>
    private final boolean reducible;

    /**
     * Only non-leaf nodes get a children array, sized by measurements, the number of values a
     * single path step can take.
     */
    private KdTree(
            boolean root,
            boolean isLeaf,
            int measurements,
            int maxColors,
            boolean reduceOnInsert,
            boolean reducible,
            KdTree parent)
    {
        if (!isLeaf)
        {
            this.setChildren(new KdTree[measurements]);
        }
        this.setPixels(new RegionStats<KdTree>());
        this.setRoot(root);
        this.setLeaf(isLeaf);
        this.setParent(parent);
        this.maxColors = maxColors;
        this.reduceOnInsert = reduceOnInsert;
        this.reducible = reducible;
    }

    /// <summary>
    /// Create K-d tree
    /// </summary>
    /// <param name="measurements">Count of maesuremets used in coordination system.</param>
    /// <param name="maxColors">Max colors.</param>
    /// <param name="reduceOnInsert">Reduce on insert or on reduce phase.</param>
    /// <param name="reducible">Is reducible.</param>
    /// <returns>Root node.</returns>
    public static KdTree create(
            int measurements,
            int maxColors,
            boolean reduceOnInsert,
            boolean reducible)
    {
        // The root starts as a non-leaf with no parent and is the only node created with root set,
        // so it alone accepts insert and reduce.
        return new KdTree(true, false, measurements, maxColors, reduceOnInsert, reducible, null);
    }
    /// <summary>
    /// Add color to node
    /// </summary>
    /// <param name="color">Color to add.</param>
    public final void addColor(int[] color)
    {
        if (!this.isLeaf())
        {
            throw new InvalidOperationException("Only leafs can contain data");
        }
        // The first colour's array becomes the sum itself; later additions go through addVectors,
        // which allocates a new array, so the caller's array is not changed by them.
        if (this.getSum() == null)
        {
            this.setSum(color);
            this.setCount(1);
        }
        else
        {
            this.setSum(addVectors(this.getSum(), color));
            this.setCount(this.getCount() + 1);
        }
    }

    /// <summary>
    /// Insert color to tree
    /// </summary>
    /// <param name="path">Path to add to.</param>
    /// <param name="color">Color to add.</param>
    public final void insert(byte[] path, int[] color)
    {
        if (!this.isRoot())
        {
            throw new InvalidOperationException("Insertion can be applied only to root node");
        }
        KdTree curNode = this;
        // The walk stops early at a node without children, which is a leaf, including a parent
        // that reduce has already merged, so later colours along that path pool into the merged
        // leaf. Path bytes are masked with 0xFF so values 128..255 index as unsigned.
        for (int index = 0; index < path.length && (curNode.getChildren() != null); index++)
        {
            if (curNode.getChildren()[path[index] & 0xFF] == null)
            {
                // measurements is read from the root's array, so every internal node gets the same
                // branching factor; a new node is a leaf only at the final path step, such as the
                // third step of a 3-byte path.
                int measurements = this.getChildren().length;
                curNode.getChildren()[path[index] & 0xFF] = new KdTree(false, index == path.length - 1, measurements, 0, false, this.reducible, curNode);
            }
            curNode = curNode.getChildren()[path[index] & 0xFF];
        }
        curNode.addColor(color);
        // Recorded on the root so reduce and nearestColor can reach every leaf without walking the
        // tree.
        this.getPixels().addItem(curNode);
        // With reduceOnInsert and a positive maxColors the tree is trimmed as soon as the leaf
        // count passes maxColors, keeping it near that size while building; maxColors 0 turns this
        // off.
        if (this.reduceOnInsert && this.maxColors > 0 && this.maxColors < this.getPixels().count())
        {
            this.reduce(this.maxColors);
        }
    }

    /// <summary>
    /// Reduce tree to useful amount of colors
    /// </summary>
    /// <param name="colors">Useful amount of colors.</param>
    public final void reduce(int colors)
    {
        if (!this.isRoot())
        {
            throw new InvalidOperationException("Reduction can be applied only to root node");
        }

        int count;
        int childCount;
        int hint;
        KdTree candidate;
        // Each pass picks one parent whose children are all leaves and shrinks it; passes repeat
        // until the root tracks at most colors leaves or a branch returns.
        while (this.getPixels().count() > colors)
        {
            hint = Integer.MAX_VALUE;
            candidate = null;
            GenericList2<KdTree> sources = new GenericList2<KdTree>();
            Iterator<KdTree> enumerator0 = this.getPixels().getEnumerator();

            // Collects the distinct parents of the current leaves, the only nodes that can be
            // folded.
            while (enumerator0.hasNext())
            {
                KdTree current = enumerator0.next();
                if (!sources.contains(current.getParent()))
                {
                    sources.add3(current.getParent());
                }
            }

            Iterator<KdTree> enumerator = sources.getEnumerator();
            while (enumerator.hasNext())
            {
                KdTree source = enumerator.next();
                count = 0;
                // A parent with any internal child is skipped, so merges happen bottom-up and
                // never discard a subtree.
                for (KdTree node : source.getChildren())
                {
                    if (node != null && !node.isLeaf())
                    {
                        count++;
                        break;
                    }
                }
                if (count > 0)
                {
                    continue;
                }
                childCount = 0;
                for (KdTree node : source.getChildren())
                {
                    if (node != null)
                    {//homogenously reduce n children color
                        childCount += node.getCount();
                    }
                }
                // The parent with the smallest total of added colours wins, the first found on
                // ties; totals 12, 5, 5 pick the first 5.
                if (hint > childCount)
                {
                    hint = childCount;
                    candidate = source;
                }
            }

            // With no eligible parent, reduction stops even though the leaf count is still above
            // colors.
            if (candidate == null)
            {
                return;
            }

            //count number of children
            count = 0;
            for (KdTree node : candidate.getChildren())
            {
                if (node != null)
                {
                    count++;
                }
            }
            //estimate decrease of colors
            if (this.getPixels().count() + 1 - count >= colors)
            {
                GenericList2<int[]> colorSums = new GenericList2<int[]>();
                childCount = 0;
                for (KdTree child : candidate.getChildren())
                {
                    if (child != null)
                    {
                        colorSums.add3(child.getSum());
                        childCount += child.getCount();
                    }
                }

                //merge children
                int[] sum = colorSums.getAt(0);
                if (colorSums.size() > 1)
                {
                    for (int index = 1; index < colorSums.size(); index++)
                    {
                        sum = addVectors(sum, colorSums.getAt(index));
                    }
                }

                // Children are removed from the root's collection before their slots are cleared,
                // so no detached node stays in it.
                for (int index = 0; index < candidate.getChildren().length;index++)
                {
                    if (candidate.getChildren()[index] != null)
                    {
                        this.getPixels().removeItem(candidate.getChildren()[index]);
                        candidate.getChildren()[index] = null;
                    }
                }

                candidate.setSum(sum);
                candidate.setCount(childCount);
                // Clearing children and setting leaf keeps a childless node a leaf, so insert
                // stops here and addColor accepts it.
                candidate.setChildren((KdTree[])null);
                candidate.setLeaf(true);
                this.getPixels().addItem(candidate);
            }
            else if (!this.reducible)
            {
                // A non-reducible tree stops here rather than undershoot the target, leaving more
                // than colors leaves.
                return;
            }
            else
            {
                // This branch means the candidate has at least two children, since count() exceeds
                // colors and count() + 1 - count fell below it. The smallest child (first on ties)
                // is folded into the largest (last on ties), so the two indexes always differ and
                // exactly one leaf disappears per pass. Child counts 4, 9, 2 fold the 2 into the
                // 9, giving 11.
                int cand = Integer.MAX_VALUE;
                int idxBest = -1;
                int idxWorst = -1;
                int val = Integer.MIN_VALUE;
                for (int index = 0; index < candidate.getChildren().length; index++)
                {
                    if (candidate.getChildren()[index] != null)
                    {
                        if (cand > candidate.getChildren()[index].getCount())
                        {
                            idxBest = index;
                            cand = candidate.getChildren()[index].getCount();
                        }
                        if (val <= candidate.getChildren()[index].getCount())
                        {
                            val = candidate.getChildren()[index].getCount();
                            idxWorst = index;
                        }
                    }
                }
                candidate.getChildren()[idxWorst].setCount(candidate.getChildren()[idxWorst].getCount() + candidate.getChildren()[idxBest].getCount());
                candidate.getChildren()[idxWorst].setSum(addVectors(candidate.getChildren()[idxWorst].getSum(), candidate.getChildren()[idxBest].getSum()));
                this.getPixels().removeItem(candidate.getChildren()[idxBest]);
                candidate.getChildren()[idxBest] = null;
            }
        }
    }

    /// <summary>
    /// Find nearest leaf color to passed
    /// </summary>
    /// <param name="path">Path to find color.</param>
    /// <returns>Found color.</returns>
    public final int[] findLeafColor(int[] path)
    {
        // Walks int indexes without masking and returns the average of the first leaf met; null
        // when a slot on the path is empty or the path ends before any leaf. No root check is
        // made, so the walk can start from any node.
        KdTree curNode = this;
        for (int index = 0; index < path.length && (curNode.getChildren() != null); index++)
        {
            if (curNode.getChildren()[path[index]] == null)
            {
                return null;
            }
            curNode = curNode.getChildren()[path[index]];
            if (curNode.isLeaf())
            {
                return divideVector(curNode.getSum(), curNode.getCount());
            }
        }
        return null;
    }

    /// <summary>
    /// Get nearest color for passed color
    /// </summary>
    /// <param name="color">Color to find nearest.</param>
    /// <returns>Nearest color.</returns>
    public final int[] nearestColor(int[] color)
    {
        // Linear scan over every leaf the root tracks, using the weighted distance to each leaf's
        // truncated average; the first closest leaf wins ties, and null is returned when there are
        // no leaves.
        KdTree result = null;
        float hint = Float.MAX_VALUE;
        Iterator<KdTree> enumerator1 = this.getPixels().getEnumerator();
        while (enumerator1.hasNext())
        {
            KdTree current = enumerator1.next();
            int[] dived = divideVector(current.getSum(), current.getCount());
            float candidate = this.squaredDistance(color, dived);
            if (hint > candidate)
            {
                hint = candidate;
                result = current;
            }
        }

        if (result == null)
        {
            return null;
        }
        return divideVector(result.getSum(), result.getCount());
    }
}
