package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds shared limits, a comparator over DimensionRecord values and a loader that fills pattern
 * tables.
 */
public class PatternTables
{
    /**
     * These limits are compile-time constants, so classes that read them get the values inlined
     * and must be recompiled if any of them changes.
     */
    public static final int SMALL_LIMIT = 6;
    
    public static final int  CLUSTER_EIGHT = 8;
    public static final int LARGE_LIMIT = 10;
    
    /**
     * Orders entries by row count, then by data capacity.
    */
    public static class EntryComparator implements Comparator
    {
        /**
         * Sorts in ascending order: fewer rows first, and among equal row counts the smaller data
         * capacity first. It returns only -1, 0 or 1. Both arguments must be non-null, because
         * getters are called on each without a check.
         */
        public int compareEntries(DimensionRecord e1, DimensionRecord e2)
        {
            // Comparing with > and == rather than subtracting keeps the sign right even when the
            // values are far apart, where a difference could overflow.
            int result = e1.getRows() > e2.getRows() ? 1 : (e1.getRows() == e2.getRows() ? 0 : -1);
    
            // Capacity only breaks ties on rows, so a record with more rows sorts after one with
            // fewer no matter how large its capacity is. For example, (rows 3, capacity 90)
            // precedes (rows 4, capacity 10).
            if (result == 0)
            {
                result = e1.getDataCapacity() > e2.getDataCapacity() ? 1 : (e1.getDataCapacity() == e2.getDataCapacity()
                        ? 0
                        : -1);
            }
    
            // Zero means equal rows and equal capacity. A stable sort such as Collections.sort
            // then keeps such records in their input order.
            return result;
        }

		@Override
		public int compare(Object o1, Object o2) {
			// The raw Comparator hands over plain Objects, so anything other than a
			// DimensionRecord makes this cast throw ClassCastException.
			return compareEntries((DimensionRecord)o1, (DimensionRecord)o2);
		}
    
    }
    
    /**
     * Handles symbol pattern data population.
    */
    private static class PatternLoader
    {
        public PatternTable table = null;
        /**
         * Must be set before populateTable runs. That method adds to this field with no null
         * check, so a null here fails with NullPointerException on the first add.
         */
        public PatternTable table2 = null;
    
    
        // Registers the patterns with ids 100 to 199 in the second table.
        private void populateTable() {
            // Every entry passes 6 as the second argument and an array of eight values, each from
            // 1 to 6, that sum to 17. For id 100 that is 1+1+1+3+2+3+5+1 = 17. A row that breaks
            // this shape differs from every other row here. Ids are added in ascending order with
            // no gaps, so each entry's insertion position within this method equals its id minus
            // 100.
            this.table2.add(new PatternEntry(100, 6, new int[] { 1, 1, 1, 3, 2, 3, 5, 1 }));
            this.table2.add(new PatternEntry(101, 6, new int[] { 5, 1, 1, 3, 3, 1, 1, 2 }));
            this.table2.add(new PatternEntry(102, 6, new int[] { 1, 1, 1, 3, 3, 1, 6, 1 }));
            this.table2.add(new PatternEntry(103, 6, new int[] { 5, 1, 1, 3, 3, 2, 1, 1 }));
            this.table2.add(new PatternEntry(104, 6, new int[] { 4, 1, 1, 3, 4, 1, 1, 2 }));
            this.table2.add(new PatternEntry(105, 6, new int[] { 4, 1, 1, 3, 4, 2, 1, 1 }));
            this.table2.add(new PatternEntry(106, 6, new int[] { 3, 1, 1, 3, 5, 1, 1, 2 }));
            this.table2.add(new PatternEntry(107, 6, new int[] { 3, 1, 1, 3, 5, 2, 1, 1 }));
            this.table2.add(new PatternEntry(108, 6, new int[] { 2, 1, 1, 3, 6, 1, 1, 2 }));
            this.table2.add(new PatternEntry(109, 6, new int[] { 2, 1, 1, 3, 6, 2, 1, 1 }));
            this.table2.add(new PatternEntry(110, 6, new int[] { 1, 1, 1, 4, 1, 1, 4, 4 }));
            this.table2.add(new PatternEntry(111, 6, new int[] { 2, 1, 1, 4, 1, 1, 5, 2 }));
            this.table2.add(new PatternEntry(112, 6, new int[] { 1, 1, 1, 4, 1, 2, 4, 3 }));
            this.table2.add(new PatternEntry(113, 6, new int[] { 2, 1, 1, 4, 1, 2, 5, 1 }));
            this.table2.add(new PatternEntry(114, 6, new int[] { 1, 1, 1, 4, 1, 3, 4, 2 }));
            this.table2.add(new PatternEntry(115, 6, new int[] { 1, 1, 1, 4, 1, 4, 4, 1 }));
            this.table2.add(new PatternEntry(116, 6, new int[] { 6, 1, 1, 4, 2, 1, 1, 1 }));
            this.table2.add(new PatternEntry(117, 6, new int[] { 1, 1, 1, 4, 2, 1, 5, 2 }));
            this.table2.add(new PatternEntry(118, 6, new int[] { 1, 1, 1, 4, 2, 2, 5, 1 }));
            this.table2.add(new PatternEntry(119, 6, new int[] { 5, 1, 1, 4, 3, 1, 1, 1 }));
            this.table2.add(new PatternEntry(120, 6, new int[] { 4, 1, 1, 4, 4, 1, 1, 1 }));
            this.table2.add(new PatternEntry(121, 6, new int[] { 3, 1, 1, 4, 5, 1, 1, 1 }));
            this.table2.add(new PatternEntry(122, 6, new int[] { 1, 1, 1, 5, 1, 1, 4, 3 }));
            this.table2.add(new PatternEntry(123, 6, new int[] { 2, 1, 1, 5, 1, 1, 5, 1 }));
            this.table2.add(new PatternEntry(124, 6, new int[] { 1, 1, 1, 5, 1, 2, 4, 2 }));
            this.table2.add(new PatternEntry(125, 6, new int[] { 1, 1, 1, 5, 1, 3, 4, 1 }));
            this.table2.add(new PatternEntry(126, 6, new int[] { 1, 1, 1, 5, 2, 1, 5, 1 }));
            this.table2.add(new PatternEntry(127, 6, new int[] { 1, 1, 1, 6, 1, 1, 4, 2 }));
            this.table2.add(new PatternEntry(128, 6, new int[] { 1, 1, 1, 6, 1, 2, 4, 1 }));
            this.table2.add(new PatternEntry(129, 6, new int[] { 1, 2, 1, 1, 1, 1, 4, 6 }));
            this.table2.add(new PatternEntry(130, 6, new int[] { 2, 2, 1, 1, 1, 1, 5, 4 }));
            this.table2.add(new PatternEntry(131, 6, new int[] { 3, 2, 1, 1, 1, 1, 6, 2 }));
            this.table2.add(new PatternEntry(132, 6, new int[] { 1, 2, 1, 1, 1, 2, 4, 5 }));
            this.table2.add(new PatternEntry(133, 6, new int[] { 2, 2, 1, 1, 1, 2, 5, 3 }));
            this.table2.add(new PatternEntry(134, 6, new int[] { 3, 2, 1, 1, 1, 2, 6, 1 }));
            this.table2.add(new PatternEntry(135, 6, new int[] { 1, 2, 1, 1, 1, 3, 4, 4 }));
            this.table2.add(new PatternEntry(136, 6, new int[] { 2, 2, 1, 1, 1, 3, 5, 2 }));
            this.table2.add(new PatternEntry(137, 6, new int[] { 1, 2, 1, 1, 1, 4, 4, 3 }));
            this.table2.add(new PatternEntry(138, 6, new int[] { 2, 2, 1, 1, 1, 4, 5, 1 }));
            this.table2.add(new PatternEntry(139, 6, new int[] { 1, 2, 1, 1, 1, 5, 4, 2 }));
            this.table2.add(new PatternEntry(140, 6, new int[] { 6, 2, 1, 1, 2, 1, 1, 3 }));
            this.table2.add(new PatternEntry(141, 6, new int[] { 1, 2, 1, 1, 2, 1, 5, 4 }));
            this.table2.add(new PatternEntry(142, 6, new int[] { 2, 2, 1, 1, 2, 1, 6, 2 }));
            this.table2.add(new PatternEntry(143, 6, new int[] { 6, 2, 1, 1, 2, 2, 1, 2 }));
            this.table2.add(new PatternEntry(144, 6, new int[] { 1, 2, 1, 1, 2, 2, 5, 3 }));
            this.table2.add(new PatternEntry(145, 6, new int[] { 2, 2, 1, 1, 2, 2, 6, 1 }));
            this.table2.add(new PatternEntry(146, 6, new int[] { 6, 2, 1, 1, 2, 3, 1, 1 }));
            this.table2.add(new PatternEntry(147, 6, new int[] { 1, 2, 1, 1, 2, 3, 5, 2 }));
            this.table2.add(new PatternEntry(148, 6, new int[] { 1, 2, 1, 1, 2, 4, 5, 1 }));
            this.table2.add(new PatternEntry(149, 6, new int[] { 5, 2, 1, 1, 3, 1, 1, 3 }));
            this.table2.add(new PatternEntry(150, 6, new int[] { 6, 2, 1, 1, 3, 1, 2, 1 }));
            this.table2.add(new PatternEntry(151, 6, new int[] { 1, 2, 1, 1, 3, 1, 6, 2 }));
            this.table2.add(new PatternEntry(152, 6, new int[] { 5, 2, 1, 1, 3, 2, 1, 2 }));
            this.table2.add(new PatternEntry(153, 6, new int[] { 1, 2, 1, 1, 3, 2, 6, 1 }));
            this.table2.add(new PatternEntry(154, 6, new int[] { 5, 2, 1, 1, 3, 3, 1, 1 }));
            this.table2.add(new PatternEntry(155, 6, new int[] { 4, 2, 1, 1, 4, 1, 1, 3 }));
            this.table2.add(new PatternEntry(156, 6, new int[] { 5, 2, 1, 1, 4, 1, 2, 1 }));
            this.table2.add(new PatternEntry(157, 6, new int[] { 4, 2, 1, 1, 4, 2, 1, 2 }));
            this.table2.add(new PatternEntry(158, 6, new int[] { 4, 2, 1, 1, 4, 3, 1, 1 }));
            this.table2.add(new PatternEntry(159, 6, new int[] { 3, 2, 1, 1, 5, 1, 1, 3 }));
            this.table2.add(new PatternEntry(160, 6, new int[] { 4, 2, 1, 1, 5, 1, 2, 1 }));
            this.table2.add(new PatternEntry(161, 6, new int[] { 3, 2, 1, 1, 5, 2, 1, 2 }));
            this.table2.add(new PatternEntry(162, 6, new int[] { 3, 2, 1, 1, 5, 3, 1, 1 }));
            this.table2.add(new PatternEntry(163, 6, new int[] { 2, 2, 1, 1, 6, 1, 1, 3 }));
            this.table2.add(new PatternEntry(164, 6, new int[] { 3, 2, 1, 1, 6, 1, 2, 1 }));
            this.table2.add(new PatternEntry(165, 6, new int[] { 2, 2, 1, 1, 6, 2, 1, 2 }));
            this.table2.add(new PatternEntry(166, 6, new int[] { 2, 2, 1, 1, 6, 3, 1, 1 }));
            this.table2.add(new PatternEntry(167, 6, new int[] { 2, 1, 2, 1, 1, 1, 4, 5 }));
            this.table2.add(new PatternEntry(168, 6, new int[] { 3, 1, 2, 1, 1, 1, 5, 3 }));
            this.table2.add(new PatternEntry(169, 6, new int[] { 4, 1, 2, 1, 1, 1, 6, 1 }));
            this.table2.add(new PatternEntry(170, 6, new int[] { 1, 1, 2, 1, 1, 2, 3, 6 }));
            this.table2.add(new PatternEntry(171, 6, new int[] { 2, 1, 2, 1, 1, 2, 4, 4 }));
            this.table2.add(new PatternEntry(172, 6, new int[] { 3, 1, 2, 1, 1, 2, 5, 2 }));
            this.table2.add(new PatternEntry(173, 6, new int[] { 1, 1, 2, 1, 1, 3, 3, 5 }));
            this.table2.add(new PatternEntry(174, 6, new int[] { 2, 1, 2, 1, 1, 3, 4, 3 }));
            this.table2.add(new PatternEntry(175, 6, new int[] { 3, 1, 2, 1, 1, 3, 5, 1 }));
            this.table2.add(new PatternEntry(176, 6, new int[] { 1, 1, 2, 1, 1, 4, 3, 4 }));
            this.table2.add(new PatternEntry(177, 6, new int[] { 2, 1, 2, 1, 1, 4, 4, 2 }));
            this.table2.add(new PatternEntry(178, 6, new int[] { 1, 1, 2, 1, 1, 5, 3, 3 }));
            this.table2.add(new PatternEntry(179, 6, new int[] { 2, 1, 2, 1, 1, 5, 4, 1 }));
            this.table2.add(new PatternEntry(180, 6, new int[] { 1, 1, 2, 1, 1, 6, 3, 2 }));
            this.table2.add(new PatternEntry(181, 6, new int[] { 1, 2, 1, 2, 1, 1, 4, 5 }));
            this.table2.add(new PatternEntry(182, 6, new int[] { 2, 2, 1, 2, 1, 1, 5, 3 }));
            this.table2.add(new PatternEntry(183, 6, new int[] { 3, 2, 1, 2, 1, 1, 6, 1 }));
            this.table2.add(new PatternEntry(184, 6, new int[] { 1, 1, 2, 1, 2, 1, 4, 5 }));
            this.table2.add(new PatternEntry(185, 6, new int[] { 1, 2, 1, 2, 1, 2, 4, 4 }));
            this.table2.add(new PatternEntry(186, 6, new int[] { 2, 2, 1, 2, 1, 2, 5, 2 }));
            this.table2.add(new PatternEntry(187, 6, new int[] { 1, 1, 2, 1, 2, 2, 4, 4 }));
            this.table2.add(new PatternEntry(188, 6, new int[] { 2, 1, 2, 1, 2, 2, 5, 2 }));
            this.table2.add(new PatternEntry(189, 6, new int[] { 2, 2, 1, 2, 1, 3, 5, 1 }));
            this.table2.add(new PatternEntry(190, 6, new int[] { 1, 1, 2, 1, 2, 3, 4, 3 }));
            this.table2.add(new PatternEntry(191, 6, new int[] { 1, 2, 1, 2, 1, 4, 4, 2 }));
            this.table2.add(new PatternEntry(192, 6, new int[] { 1, 1, 2, 1, 2, 4, 4, 2 }));
            this.table2.add(new PatternEntry(193, 6, new int[] { 1, 2, 1, 2, 1, 5, 4, 1 }));
            this.table2.add(new PatternEntry(194, 6, new int[] { 1, 1, 2, 1, 2, 5, 4, 1 }));
            this.table2.add(new PatternEntry(195, 6, new int[] { 6, 2, 1, 2, 2, 1, 1, 2 }));
            this.table2.add(new PatternEntry(196, 6, new int[] { 1, 2, 1, 2, 2, 1, 5, 3 }));
            this.table2.add(new PatternEntry(197, 6, new int[] { 2, 2, 1, 2, 2, 1, 6, 1 }));
            this.table2.add(new PatternEntry(198, 6, new int[] { 6, 1, 2, 1, 3, 1, 1, 2 }));
            this.table2.add(new PatternEntry(199, 6, new int[] { 6, 2, 1, 2, 2, 2, 1, 1 }));
    
        }
    
        
    }
}
