package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

public class PatternTables
{
    /**
     * These limits are plain public constants and nothing in this class reads them. Callers
     * elsewhere depend on the exact values, so changing one alters behaviour outside this file.
     */
    public final static int CLUSTER_EIGHT = 8;
    public final static int SMALL_LIMIT = 6;



    public final static int LARGE_LIMIT = 10;

    // Orders records by row count, then by data capacity.
    public static class EntryComparator
        implements Comparator
    {


        /**
         * Sorts ascending: fewer rows first, and among equal row counts, smaller data capacity
         * first. It returns 0 only when both row count and capacity match, so records that differ
         * in other fields compare as equal and keep their relative order in a stable sort. A null
         * argument fails with a NullPointerException on the first getRows call.
         */
        public int compareEntries(DimensionRecord s1, DimensionRecord s2)
        {
            int result;

            // The result is built from explicit comparisons rather than by subtracting the row
            // counts. Subtraction could overflow when the values are far apart and flip the sign,
            // e.g. Integer.MIN_VALUE - 1.
            result = s1.getRows() > s2.getRows() ? 1 : s1.getRows() == s2.getRows() ? 0: -1;
            if (result == 0)
                result = s1.getDataCapacity() > s2.getDataCapacity() ? 1 : s1.getDataCapacity() == s2.getDataCapacity() ? 0: -1;
            return result;
        }




        /**
         * Adapter for the raw Comparator interface. Anything that is not a DimensionRecord fails
         * here with a ClassCastException rather than being ordered.
         */
        @Override
        public int compare(Object param1, Object param2)
        {
            return compareEntries((DimensionRecord)(param1),(DimensionRecord)(param2));
        }
    }

    private static class PatternLoader
    {

        public PatternTable patternTable = null;
        /**
         * Both tables start as null and nothing in this class assigns them. addCodeTable
         * dereferences patternTable2 on its first line, so it throws a NullPointerException unless
         * the table is set before the call.
         */
        public PatternTable patternTable2 = null;

        // Registers the entries 200 to 299 in the second table.
        private void addCodeTable()
        {
            // Every entry in this block has eight values from 1 to 6 that add up to 17, e.g.
            // 1+1+2+1+3+1+5+3 = 17 for entry 200. The second argument is 6 throughout. An edited
            // or added row that breaks either pattern would stand out from the rest of the table.
            patternTable2.addEntry(new PatternEntry(200, 6, new int[]{1, 1, 2, 1, 3, 1, 5, 3 }));
            patternTable2.addEntry(new PatternEntry(201, 6, new int[]{1, 2, 1, 2, 2, 2, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(202, 6, new int[]{6, 1, 2, 1, 3, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(203, 6, new int[]{1, 1, 2, 1, 3, 2, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(204, 6, new int[]{1, 2, 1, 2, 2, 3, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(205, 6, new int[]{1, 1, 2, 1, 3, 3, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(206, 6, new int[]{5, 2, 1, 2, 3, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(207, 6, new int[]{1, 2, 1, 2, 3, 1, 6, 1 }));
            patternTable2.addEntry(new PatternEntry(208, 6, new int[]{5, 1, 2, 1, 4, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(209, 6, new int[]{5, 2, 1, 2, 3, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(210, 6, new int[]{1, 1, 2, 1, 4, 1, 6, 1 }));
            patternTable2.addEntry(new PatternEntry(211, 6, new int[]{5, 1, 2, 1, 4, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(212, 6, new int[]{4, 2, 1, 2, 4, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(213, 6, new int[]{4, 1, 2, 1, 5, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(214, 6, new int[]{4, 2, 1, 2, 4, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(215, 6, new int[]{4, 1, 2, 1, 5, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(216, 6, new int[]{3, 2, 1, 2, 5, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(217, 6, new int[]{3, 1, 2, 1, 6, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(218, 6, new int[]{3, 2, 1, 2, 5, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(219, 6, new int[]{3, 1, 2, 1, 6, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(220, 6, new int[]{2, 2, 1, 2, 6, 1, 1, 2 }));
            patternTable2.addEntry(new PatternEntry(221, 6, new int[]{2, 2, 1, 2, 6, 2, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(222, 6, new int[]{1, 1, 2, 2, 1, 1, 3, 6 }));
            patternTable2.addEntry(new PatternEntry(223, 6, new int[]{2, 1, 2, 2, 1, 1, 4, 4 }));
            patternTable2.addEntry(new PatternEntry(224, 6, new int[]{3, 1, 2, 2, 1, 1, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(225, 6, new int[]{1, 1, 2, 2, 1, 2, 3, 5 }));
            patternTable2.addEntry(new PatternEntry(226, 6, new int[]{2, 1, 2, 2, 1, 2, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(227, 6, new int[]{3, 1, 2, 2, 1, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(228, 6, new int[]{1, 1, 2, 2, 1, 3, 3, 4 }));
            patternTable2.addEntry(new PatternEntry(229, 6, new int[]{2, 1, 2, 2, 1, 3, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(230, 6, new int[]{1, 1, 2, 2, 1, 4, 3, 3 }));
            patternTable2.addEntry(new PatternEntry(231, 6, new int[]{2, 1, 2, 2, 1, 4, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(232, 6, new int[]{1, 1, 2, 2, 1, 5, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(233, 6, new int[]{1, 1, 2, 2, 1, 6, 3, 1 }));
            patternTable2.addEntry(new PatternEntry(234, 6, new int[]{1, 2, 1, 3, 1, 1, 4, 4 }));
            patternTable2.addEntry(new PatternEntry(235, 6, new int[]{2, 2, 1, 3, 1, 1, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(236, 6, new int[]{1, 1, 2, 2, 2, 1, 4, 4 }));
            patternTable2.addEntry(new PatternEntry(237, 6, new int[]{1, 2, 1, 3, 1, 2, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(238, 6, new int[]{2, 2, 1, 3, 1, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(239, 6, new int[]{1, 1, 2, 2, 2, 2, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(240, 6, new int[]{2, 1, 2, 2, 2, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(241, 6, new int[]{1, 1, 2, 2, 2, 3, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(242, 6, new int[]{1, 2, 1, 3, 1, 4, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(243, 6, new int[]{1, 1, 2, 2, 2, 4, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(244, 6, new int[]{6, 2, 1, 3, 2, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(245, 6, new int[]{1, 2, 1, 3, 2, 1, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(246, 6, new int[]{6, 1, 2, 2, 3, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(247, 6, new int[]{1, 1, 2, 2, 3, 1, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(248, 6, new int[]{1, 2, 1, 3, 2, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(249, 6, new int[]{1, 1, 2, 2, 3, 2, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(250, 6, new int[]{5, 2, 1, 3, 3, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(251, 6, new int[]{5, 1, 2, 2, 4, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(252, 6, new int[]{4, 2, 1, 3, 4, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(253, 6, new int[]{4, 1, 2, 2, 5, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(254, 6, new int[]{3, 2, 1, 3, 5, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(255, 6, new int[]{3, 1, 2, 2, 6, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(256, 6, new int[]{2, 2, 1, 3, 6, 1, 1, 1 }));
            patternTable2.addEntry(new PatternEntry(257, 6, new int[]{1, 1, 2, 3, 1, 1, 3, 5 }));
            patternTable2.addEntry(new PatternEntry(258, 6, new int[]{2, 1, 2, 3, 1, 1, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(259, 6, new int[]{3, 1, 2, 3, 1, 1, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(260, 6, new int[]{1, 1, 2, 3, 1, 2, 3, 4 }));
            patternTable2.addEntry(new PatternEntry(261, 6, new int[]{2, 1, 2, 3, 1, 2, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(262, 6, new int[]{1, 1, 2, 3, 1, 3, 3, 3 }));
            patternTable2.addEntry(new PatternEntry(263, 6, new int[]{2, 1, 2, 3, 1, 3, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(264, 6, new int[]{1, 1, 2, 3, 1, 4, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(265, 6, new int[]{1, 1, 2, 3, 1, 5, 3, 1 }));
            patternTable2.addEntry(new PatternEntry(266, 6, new int[]{1, 2, 1, 4, 1, 1, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(267, 6, new int[]{2, 2, 1, 4, 1, 1, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(268, 6, new int[]{1, 1, 2, 3, 2, 1, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(269, 6, new int[]{1, 2, 1, 4, 1, 2, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(270, 6, new int[]{1, 1, 2, 3, 2, 2, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(271, 6, new int[]{1, 2, 1, 4, 1, 3, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(272, 6, new int[]{1, 1, 2, 3, 2, 3, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(273, 6, new int[]{1, 2, 1, 4, 2, 1, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(274, 6, new int[]{1, 1, 2, 3, 3, 1, 5, 1 }));
            patternTable2.addEntry(new PatternEntry(275, 6, new int[]{1, 1, 2, 4, 1, 1, 3, 4 }));
            patternTable2.addEntry(new PatternEntry(276, 6, new int[]{2, 1, 2, 4, 1, 1, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(277, 6, new int[]{1, 1, 2, 4, 1, 2, 3, 3 }));
            patternTable2.addEntry(new PatternEntry(278, 6, new int[]{2, 1, 2, 4, 1, 2, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(279, 6, new int[]{1, 1, 2, 4, 1, 3, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(280, 6, new int[]{1, 1, 2, 4, 1, 4, 3, 1 }));
            patternTable2.addEntry(new PatternEntry(281, 6, new int[]{1, 2, 1, 5, 1, 1, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(282, 6, new int[]{1, 1, 2, 4, 2, 1, 4, 2 }));
            patternTable2.addEntry(new PatternEntry(283, 6, new int[]{1, 2, 1, 5, 1, 2, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(284, 6, new int[]{1, 1, 2, 4, 2, 2, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(285, 6, new int[]{1, 1, 2, 5, 1, 1, 3, 3 }));
            patternTable2.addEntry(new PatternEntry(286, 6, new int[]{2, 1, 2, 5, 1, 1, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(287, 6, new int[]{1, 1, 2, 5, 1, 2, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(288, 6, new int[]{1, 1, 2, 5, 1, 3, 3, 1 }));
            patternTable2.addEntry(new PatternEntry(289, 6, new int[]{1, 2, 1, 6, 1, 1, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(290, 6, new int[]{1, 1, 2, 5, 2, 1, 4, 1 }));
            patternTable2.addEntry(new PatternEntry(291, 6, new int[]{1, 1, 2, 6, 1, 1, 3, 2 }));
            patternTable2.addEntry(new PatternEntry(292, 6, new int[]{1, 1, 2, 6, 1, 2, 3, 1 }));
            patternTable2.addEntry(new PatternEntry(293, 6, new int[]{1, 3, 1, 1, 1, 1, 4, 5 }));
            patternTable2.addEntry(new PatternEntry(294, 6, new int[]{2, 3, 1, 1, 1, 1, 5, 3 }));
            patternTable2.addEntry(new PatternEntry(295, 6, new int[]{3, 3, 1, 1, 1, 1, 6, 1 }));
            patternTable2.addEntry(new PatternEntry(296, 6, new int[]{1, 3, 1, 1, 1, 2, 4, 4 }));
            patternTable2.addEntry(new PatternEntry(297, 6, new int[]{2, 3, 1, 1, 1, 2, 5, 2 }));
            patternTable2.addEntry(new PatternEntry(298, 6, new int[]{1, 3, 1, 1, 1, 3, 4, 3 }));
            patternTable2.addEntry(new PatternEntry(299, 6, new int[]{2, 3, 1, 1, 1, 3, 5, 1 }));
        }
    }

}
