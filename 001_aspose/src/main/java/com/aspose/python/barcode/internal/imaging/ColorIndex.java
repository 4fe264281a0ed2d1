package com.aspose.python.barcode.internal.imaging;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * Class for color searching in color palette. The class addresses color search task with a color space tree which is built when the index is created. At the color finding stage only single tree branches gets traversed and color comparison happens only against a few colors in a current leaf.
 */
class ColorIndex
{
    /**
     * Color space tree.
     */
    private final ColorTree tree;

    /**
     * Initializes color index.
     */
    public ColorIndex(final int[] entries)
    {
        if (entries == null)
            throw new ArgumentNullException("entries");

        // An empty palette is rejected, which guarantees the root, and so every search, has at
        // least one candidate.
        if (entries.length == 0)
            throw new ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");

        this.tree = new ColorTree();
        this.tree.build(entries);
    }

    /**
     * Performs a nearest color search procedure over the palette entries.
     *
     * @param value Color in a packed 32-bit integer ARGB format.
     * @return Index of the nearest palette entry.
     */
    public final int nearestIndex(final int value)
    {
        return this.tree.search(value);
    }

    /**
     * Class containing color space tree. The tree contains references to colors of entire colorspace and deals with them while traversing across levels.
     */
    private static class ColorTree
    {
        /**
         * Root of color tree.
         */
        private final ColorTreeNode root;

        /**
         * Initializes colors tree.
         */
        public ColorTree()
        {
            this.root = new ColorTreeNode();
        }

        /**
         * Builds color tree.
         */
        public final void build(final int[] entries)
        {
            for (int i = 0; i < entries.length; i++)
            {
                // Each entry is stored in the root and in every node along its path, so a node
                // holds all entries beneath it.
                this.root.insert(entries[i], i, 0);
            }
        }

        /**
         * Performs a color search procedure.
         *
         * @param color Color in a packed 32-bit integer ARGB format.
         * @return Index of the nearest entry, or -1 if none is closer than the initial distance limit.
         */
        public final int search(final int color)
        {
            // Alpha is ignored; only RGB takes part in the distance.
            final int red = color >> 16 & 0xFF;
            final int green = color >> 8 & 0xFF;
            final int blue = color & 0xFF;
            // Candidates come only from the deepest existing node on the color's path, so the
            // result can miss the global nearest. For example, with palette {0x7F7F7F, 0xFFFFFF},
            // a query of 0x808080 descends into the white branch and returns white (distance 381),
            // not 0x7F7F7F (distance 3).
            HashDictionary<Integer, Integer> suggestions = this.root.lookup(color, 0);

            // 1024 exceeds the largest possible distance of 3*255 = 765, so the first candidate
            // always wins. Because the candidate set is never empty, -1 is never returned.
            int min = 256 * 4;
            int idx = -1;
            Iterator i = suggestions.getEntryEnumerator();
            try
            {
                while (i.hasNext())
                {
                    KeyValuePair<Integer, Integer> entry = (KeyValuePair<Integer, Integer>) i.next();

                    final int dist = MathHelper.abs(red - (entry.getValue() >> 16 & 0xFF)) + MathHelper.abs(green - (entry.getValue() >> 8 & 0xFF)) + MathHelper.abs(blue - (entry.getValue() & 0xFF));

                    // Strict comparison: on a tie, the candidate enumerated first is kept.
                    if (dist < min)
                    {
                        min = dist;
                        idx = entry.getKey();
                    }
                }
            }
            finally
            {
                // The iterator is released even if the comparison throws.
                if (NumberUtil.isInstance(i, CloseableIterator.class))
                    ((CloseableIterator) i).close();
            }

            return idx;
        }

        /**
         * Represents color-space tree node.
         */
        private static class ColorTreeNode
        {
            /**
             * Color mask constants.
             */
            private static final byte[] masks = {(byte) 0x80, 0x40, 0x20, 0x10, 0x08, 0x04, 0x02, 0x01};

            /**
             * Stored entries.
             */
            private final HashDictionary<Integer, Integer> entries;

            /**
             * Holding direct child nodes.
             */
            private final ColorTreeNode[] children;

            /**
             * Initializes tree node.
             */
            public ColorTreeNode()
            {
                this.entries = new HashDictionary<Integer, Integer>();
                this.children = new ColorTreeNode[8];
            }

            /**
             * Inserts new color entry into this node and its descendants along the color's path.
             *
             * @param color Color in a packed 32-bit integer ARGB format.
             * @param index Palette entry index.
             * @param level Tree level of this node.
             */
            public final void insert(final int color, final int index, final int level)
            {
                // Entries are keyed by palette index, so duplicate colors are each kept under
                // their own index.
                this.entries.add(index, color);

                // Eight levels consume all eight bits of each channel, so a level-8 node holds
                // only entries with identical RGB.
                if (level < 8)
                {
                    final int node = childIndex(color, level);

                    if (this.children[node] == null)
                        this.children[node] = new ColorTreeNode();

                    this.children[node].insert(color, index, level + 1);
                }
            }

            /**
             * Follows the color's path down the tree and returns the entries of the deepest existing node.
             *
             * @param color Color in a packed 32-bit integer ARGB format.
             * @param level Tree level of this node.
             * @return Entries of the deepest existing node on the color's path.
             */
            public final HashDictionary<Integer, Integer> lookup(final int color, final int level)
            {
                HashDictionary<Integer, Integer> result = this.entries;

                if (level < 8)
                {
                    final int child = ColorTreeNode.childIndex(color, level);

                    if (this.children[child] != null)
                        result = this.children[child].lookup(color, level + 1);
                }

                return result;
            }

            /**
             * Detects which child of a particular node is referred by the radix.
             *
             * @param radix Color in a packed 32-bit integer ARGB format.
             * @param level Tree level.
             * @return Child index built from the red, green and blue bits at the level.
             */
            private static int childIndex(final int radix, final int level)
            {
                // The bit at this level from red, green and blue forms a 3-bit index. For
                // 0xC04010, level 0 (mask 0x80) gives 4, and level 1 (mask 0x40) gives 4|2 = 6.
                return ((radix >> 16 & (masks[level] & 0xFF)) == (masks[level] & 0xFF) ? 4 : 0) |
                        ((radix >> 8 & (masks[level] & 0xFF)) == (masks[level] & 0xFF) ? 2 : 0) |
                        ((radix & (masks[level] & 0xFF)) == (masks[level] & 0xFF) ? 1 : 0);
            }
        }
    }
}
