package com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core;

import com.aspose.python.barcode.internal.arrays.CloseableIterator;
import com.aspose.python.barcode.internal.arrays.MathHelper;
import com.aspose.python.barcode.internal.collections2.HashDictionary;
import com.aspose.python.barcode.internal.collections2.KeyValuePair;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.util.Iterator;

/**
 * Provides the ability to find the palette index from the palette entries.
 */
public class PaletteMapper {

    /**
     * Initializes a new instance of the <see cref="PaletteMapper" /> class.
     *
     * @param entries The entries of original palette.
     */
    public PaletteMapper(int[] entries) {
        // Null or empty entries are rejected here, so the root node always holds at least one
        // entry.
        if (entries == null)
            throw new ArgumentNullException("entries");

        if (entries.length == 0)
            throw new ArgumentOutOfRangeException(
                    "entries",
                    "At least one palette entry should be specified.");

        tree = new ColorTree();
        tree.addAll(entries);
    }


    /**
     * The color tree.
     */
    private final ColorTree tree;


    /**
     * Finds the palette index from the palette entries.
     *
     * @param color The palette entry by which to search the index.
     * @return The index of the nearest palette entry.
     */
    public int nearestIndex(int color) {
        return tree.findNearest(color);
    }

    /**
     * Represents the color tree.
     */
    private static class ColorTree {
        /**
         * Initializes a new instance of the {@link ColorTree} class.
         */
        public ColorTree() {
            root = new OctreeNode();
        }

        /**
         * Adds the specified color values to the tree.
         *
         * @param entries The entries.
         */
        public void addAll(int[] entries) {
            for (int i = 0; i < entries.length; i++) {
                // Every entry is inserted from the root. A node at depth d holds all entries whose
                // red, green and blue share their top d bits with that node's path. The root holds
                // every entry, and each color is stored in nine nodes, depths 0 to 8.
                root.insert(entries[i], i, 0);
            }
        }

        /**
         * Finds the nearest color index from its values.
         *
         * @param colorArgb The color value.
         * @return The nearest color index.
         */
        public int findNearest(int colorArgb) {
            int c1 = (colorArgb >> 16) & 0xFF;
            int c2 = (colorArgb >> 8) & 0xFF;
            int c3 = (colorArgb) & 0xFF;

            // Candidates come only from the deepest node on the query color's bit path, so only
            // entries sharing that longest bit prefix are compared. A closer entry on another
            // branch is not considered.
            HashDictionary<Integer, Integer> values = root.collect(colorArgb, 0);

            // Distance is the sum of the absolute red, green and blue differences, with alpha
            // ignored, so it ranges from 0 to 765. The comparison is strict: a tie keeps the
            // earlier candidate, and minDiff starts above 765 so the first candidate is always taken.
            int minDiff = 255 * 3 + 1;
            int minIndex = -1;
            Iterator<KeyValuePair<Integer, Integer>> values2 = values.getEntryEnumerator();
            try {
                while (values2.hasNext()) {
                    KeyValuePair<Integer, Integer> pair = values2.next();

                    int diff = MathHelper.abs(c1 - ((pair.getValue() >> 16) & 0xFF)) +
                            MathHelper.abs(c2 - ((pair.getValue() >> 8) & 0xFF)) +
                            MathHelper.abs(c3 - ((pair.getValue()) & 0xFF));

                    if (diff < minDiff) {
                        minDiff = diff;
                        minIndex = pair.getKey();
                    }
                }
            } finally {
                // The enumerator is closed if it is closeable, even when the loop throws.
                if (NumberUtil.isInstanceOf(values2, CloseableIterator.class)) {
                    ((CloseableIterator) values2).close();
                }
            }

            return minIndex;
        }

        /**
         * The root node.
         */
        private final OctreeNode root;

        /**
         * Represents the Octree node.
         */
        private static class OctreeNode {
            /**
             * The bit masks.
             */
            private static final byte[] BIT_MASKS = {(byte) 0x80, 0x40, 0x20, 0x10, 0x8, 0x4, 0x2, 0x1};

            /**
             * The items (palette index and color).
             */
            private final HashDictionary<Integer, Integer> entries;

            /**
             * The children nodes.
             */
            private final OctreeNode[] children = new OctreeNode[8];

            /**
             * Initializes a new instance of the {@link OctreeNode} class.
             */
            public OctreeNode() {
                entries = new HashDictionary<Integer, Integer>();
            }

            /**
             * Inserts the specified entry to the tree.
             *
             * @param colorArgb The color.
             * @param index     The index.
             * @param level     The level.
             */
            public void insert(int colorArgb, int index, int level) {
                // Keyed by palette index, so duplicate colors are kept as separate entries.
                entries.add(index, colorArgb);

                // The eight levels consume bits 7 down to 0 of each component. Nodes at level 8
                // are leaves and get no children.
                if (level < 8) {
                    int childIndex = childIndex(colorArgb, level);

                    if (children[childIndex] == null) {
                        children[childIndex] = new OctreeNode();
                    }

                    children[childIndex].insert(colorArgb, index, level + 1);
                }
            }

            /**
             * Collects items from the specified entry recursively according to the color tree structure.
             *
             * @param colorArgb The entry.
             * @param level     The level to start collect.
             */
            public HashDictionary<Integer, Integer> collect(int colorArgb, int level) {
                HashDictionary<Integer, Integer> result = entries;
                // Stops at the first missing child and returns that node's own map, not a copy.
                if (level < 8) {
                    int childIndex = childIndex(colorArgb, level);

                    if (children[childIndex] != null) {
                        result = children[childIndex].collect(colorArgb, level + 1);
                    }
                }

                return result;
            }

            /**
             * Gets a bit set in each component of the argb value.
             *
             * @param colorArgb The color value.
             * @param level     The level to get the index.
             * @return The child index built from the level's bit of the red, green and blue components.
             */
            private static int childIndex(int colorArgb, int level) {
                // Red adds 4, green 2 and blue 1 when the level's bit is set. For red 0xC0, green
                // 0x40, blue 0x80: level 0 (mask 0x80) gives 4+1 = 5, and level 1 (mask 0x40)
                // gives 4+2 = 6.
                return (
                        (((colorArgb >> 16) & (BIT_MASKS[level] & 0xFF)) == (BIT_MASKS[level] & 0xFF) ? 4 : 0) |
                                (((colorArgb >> 8) & (BIT_MASKS[level] & 0xFF)) == (BIT_MASKS[level] & 0xFF) ? 2 : 0) |
                                ((colorArgb & (BIT_MASKS[level] & 0xFF)) == (BIT_MASKS[level] & 0xFF) ? 1 : 0));
            }
        }

    }
}
