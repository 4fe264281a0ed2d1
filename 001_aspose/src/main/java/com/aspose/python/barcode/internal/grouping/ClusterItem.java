/*
 * Holds one rectangle to be grouped, with a direction category and an index; Clusters builds these
 * from blocks, links overlapping ones and merges them per category. The nested SplitDirection
 * constants are both the category values and the bucket slots that the merge step uses.
 */
package com.aspose.python.barcode.internal.grouping;

import com.aspose.python.barcode.internal.arrays.EnumBase;
import com.aspose.python.barcode.internal.graphics.IntRect;

public class ClusterItem {

    public IntRect region = IntRect.EMPTY.copy();
    public int category = 0;
    /**
     * Defaults to 1, the same value that Clusters.toClusterItems passes for every item it builds.
     */
    public int index = 1;

    /**
     * Registers the four direction names with EnumBase under the values 0 to 3, which match the
     * int constants, so a category can be used directly as an array index.
     */
    public static final class SplitDirection extends EnumBase {
        public static final int HORIZONTAL = 0;
        public static final int VERTICAL = 1;
        public static final int DIAGONAL_PI4 = 2;
        public static final int DIAGONAL_3PI4 = 3;

        static {
            register(new PlainInfo(SplitDirection.class, Integer.class) {{
                addValue("saHorizontal", 0L);
                addValue("saVertical", 1L);
                addValue("saDiagonalPi4", 2L);
                addValue("saDiagonal3Pi4", 3L);
            }});
        }

        private SplitDirection() { }
    }

    public ClusterItem() { }
    public ClusterItem(IntRect region, int category, int index) {
        this.region = region.copy();
        this.category = category;
        this.index = index;
    }

    /**
     * Stores region.copy() rather than the source's rectangle, so later changes to item.region are
     * not made through this object.
     */
    public ClusterItem(ClusterItem item) {
        this.region = item.region.copy();
        this.category = item.category;
        this.index = item.index;
    }
}
