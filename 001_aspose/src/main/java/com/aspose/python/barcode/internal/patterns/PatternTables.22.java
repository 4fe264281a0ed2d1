package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

public class PatternTables
{
    public static final int CLUSTER_EIGHT = 8;
    public static final int LARGE_LIMIT = 10;
    /**
     * Every entry that populate adds passes this as its second argument.
     */
    public static final int SMALL_LIMIT = 6;

    // Orders records by row count, then by data capacity.
    public static class EntryComparator implements Comparator
    {
        public int compareEntries(DimensionRecord d1, DimensionRecord d2)
        {
            // The ternaries compare instead of subtracting, so the result is always -1, 0 or 1 and
            // cannot overflow into the wrong sign for large counts. For example, 3 rows against 5
            // gives -1, so the record with fewer rows sorts first.
            int result = ((d1.getRows())>(d2.getRows())?1:(d1.getRows()==d2.getRows()?0:-1));
            // Capacity only breaks ties on row count. Records equal in both rows and capacity
            // compare as 0, so their relative order is left to the sort that uses this comparator.
            if (result == 0)
                result = ((d1.getDataCapacity())>(d2.getDataCapacity())?1:(d1.getDataCapacity()==d2.getDataCapacity()?0:-1));
            return result;
        }

        @Override
        public int compare(Object o, Object o1)
        {
            // The Comparator is raw, so these casts are checked only at run time. Any argument
            // that is not a DimensionRecord throws ClassCastException. A null argument passes the
            // cast but then throws NullPointerException on getRows.
            return compareEntries((DimensionRecord) o, (DimensionRecord) o1);
        }
    }

    private static class PatternLoader
    {
        public PatternTable table = null;
        public PatternTable table2 = null;

        /**
         * populate dereferences table2 without a null check, so table2 must be assigned a
         * PatternTable before this runs. Left at its null default, the first add throws
         * NullPointerException. Nothing here guards against a second call, which would pass every
         * id to add again.
         */
        private void populate()
        {
            // Every row has the same shape. Ids rise by one from 300 to 399, so the n-th call
            // counting from zero adds id 300 + n. Each array holds eight widths between 1 and 6
            // that sum to 17; for id 300 that is 1+3+1+1+1+4+4+2 = 17. An added or edited row that
            // breaks the count, the range or the sum no longer matches the rest of the table.
            table2.add(new PatternEntry(300, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 1, 4, 4, 2 }));
            table2.add(new PatternEntry(301, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 1, 5, 4, 1 }));
            table2.add(new PatternEntry(302, SMALL_LIMIT, new int[] { 6, 3, 1, 1, 2, 1, 1, 2 }));
            table2.add(new PatternEntry(303, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 2, 1, 5, 3 }));
            table2.add(new PatternEntry(304, SMALL_LIMIT, new int[] { 2, 3, 1, 1, 2, 1, 6, 1 }));
            table2.add(new PatternEntry(305, SMALL_LIMIT, new int[] { 6, 3, 1, 1, 2, 2, 1, 1 }));
            table2.add(new PatternEntry(306, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 2, 2, 5, 2 }));
            table2.add(new PatternEntry(307, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 2, 3, 5, 1 }));
            table2.add(new PatternEntry(308, SMALL_LIMIT, new int[] { 5, 3, 1, 1, 3, 1, 1, 2 }));
            table2.add(new PatternEntry(309, SMALL_LIMIT, new int[] { 1, 3, 1, 1, 3, 1, 6, 1 }));
            table2.add(new PatternEntry(310, SMALL_LIMIT, new int[] { 5, 3, 1, 1, 3, 2, 1, 1 }));
            table2.add(new PatternEntry(311, SMALL_LIMIT, new int[] { 4, 3, 1, 1, 4, 1, 1, 2 }));
            table2.add(new PatternEntry(312, SMALL_LIMIT, new int[] { 4, 3, 1, 1, 4, 2, 1, 1 }));
            table2.add(new PatternEntry(313, SMALL_LIMIT, new int[] { 3, 3, 1, 1, 5, 1, 1, 2 }));
            table2.add(new PatternEntry(314, SMALL_LIMIT, new int[] { 3, 3, 1, 1, 5, 2, 1, 1 }));
            table2.add(new PatternEntry(315, SMALL_LIMIT, new int[] { 2, 3, 1, 1, 6, 1, 1, 2 }));
            table2.add(new PatternEntry(316, SMALL_LIMIT, new int[] { 2, 3, 1, 1, 6, 2, 1, 1 }));
            table2.add(new PatternEntry(317, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 1, 3, 6 }));
            table2.add(new PatternEntry(318, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 1, 1, 4, 4 }));
            table2.add(new PatternEntry(319, SMALL_LIMIT, new int[] { 3, 2, 2, 1, 1, 1, 5, 2 }));
            table2.add(new PatternEntry(320, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 2, 3, 5 }));
            table2.add(new PatternEntry(321, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 1, 2, 4, 3 }));
            table2.add(new PatternEntry(322, SMALL_LIMIT, new int[] { 3, 2, 2, 1, 1, 2, 5, 1 }));
            table2.add(new PatternEntry(323, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 3, 3, 4 }));
            table2.add(new PatternEntry(324, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 1, 3, 4, 2 }));
            table2.add(new PatternEntry(325, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 4, 3, 3 }));
            table2.add(new PatternEntry(326, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 1, 4, 4, 1 }));
            table2.add(new PatternEntry(327, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 5, 3, 2 }));
            table2.add(new PatternEntry(328, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 1, 6, 3, 1 }));
            table2.add(new PatternEntry(329, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 1, 1, 4, 4 }));
            table2.add(new PatternEntry(330, SMALL_LIMIT, new int[] { 2, 3, 1, 2, 1, 1, 5, 2 }));
            table2.add(new PatternEntry(331, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 2, 1, 4, 4 }));
            table2.add(new PatternEntry(332, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 1, 2, 4, 3 }));
            table2.add(new PatternEntry(333, SMALL_LIMIT, new int[] { 2, 3, 1, 2, 1, 2, 5, 1 }));
            table2.add(new PatternEntry(334, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 2, 2, 4, 3 }));
            table2.add(new PatternEntry(335, SMALL_LIMIT, new int[] { 2, 2, 2, 1, 2, 2, 5, 1 }));
            table2.add(new PatternEntry(336, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 2, 3, 4, 2 }));
            table2.add(new PatternEntry(337, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 1, 4, 4, 1 }));
            table2.add(new PatternEntry(338, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 2, 4, 4, 1 }));
            table2.add(new PatternEntry(339, SMALL_LIMIT, new int[] { 6, 3, 1, 2, 2, 1, 1, 1 }));
            table2.add(new PatternEntry(340, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 2, 1, 5, 2 }));
            table2.add(new PatternEntry(341, SMALL_LIMIT, new int[] { 6, 2, 2, 1, 3, 1, 1, 1 }));
            table2.add(new PatternEntry(342, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 3, 1, 5, 2 }));
            table2.add(new PatternEntry(343, SMALL_LIMIT, new int[] { 1, 3, 1, 2, 2, 2, 5, 1 }));
            table2.add(new PatternEntry(344, SMALL_LIMIT, new int[] { 1, 2, 2, 1, 3, 2, 5, 1 }));
            table2.add(new PatternEntry(345, SMALL_LIMIT, new int[] { 5, 3, 1, 2, 3, 1, 1, 1 }));
            table2.add(new PatternEntry(346, SMALL_LIMIT, new int[] { 5, 2, 2, 1, 4, 1, 1, 1 }));
            table2.add(new PatternEntry(347, SMALL_LIMIT, new int[] { 4, 3, 1, 2, 4, 1, 1, 1 }));
            table2.add(new PatternEntry(348, SMALL_LIMIT, new int[] { 4, 2, 2, 1, 5, 1, 1, 1 }));
            table2.add(new PatternEntry(349, SMALL_LIMIT, new int[] { 3, 3, 1, 2, 5, 1, 1, 1 }));
            table2.add(new PatternEntry(350, SMALL_LIMIT, new int[] { 3, 2, 2, 1, 6, 1, 1, 1 }));
            table2.add(new PatternEntry(351, SMALL_LIMIT, new int[] { 2, 3, 1, 2, 6, 1, 1, 1 }));
            table2.add(new PatternEntry(352, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 1, 3, 5 }));
            table2.add(new PatternEntry(353, SMALL_LIMIT, new int[] { 3, 1, 3, 1, 1, 1, 4, 3 }));
            table2.add(new PatternEntry(354, SMALL_LIMIT, new int[] { 4, 1, 3, 1, 1, 1, 5, 1 }));
            table2.add(new PatternEntry(355, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 2, 2, 6 }));
            table2.add(new PatternEntry(356, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 2, 3, 4 }));
            table2.add(new PatternEntry(357, SMALL_LIMIT, new int[] { 3, 1, 3, 1, 1, 2, 4, 2 }));
            table2.add(new PatternEntry(358, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 3, 2, 5 }));
            table2.add(new PatternEntry(359, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 3, 3, 3 }));
            table2.add(new PatternEntry(360, SMALL_LIMIT, new int[] { 3, 1, 3, 1, 1, 3, 4, 1 }));
            table2.add(new PatternEntry(361, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 4, 2, 4 }));
            table2.add(new PatternEntry(362, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 4, 3, 2 }));
            table2.add(new PatternEntry(363, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 5, 2, 3 }));
            table2.add(new PatternEntry(364, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 1, 5, 3, 1 }));
            table2.add(new PatternEntry(365, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 1, 6, 2, 2 }));
            table2.add(new PatternEntry(366, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 1, 1, 3, 5 }));
            table2.add(new PatternEntry(367, SMALL_LIMIT, new int[] { 2, 2, 2, 2, 1, 1, 4, 3 }));
            table2.add(new PatternEntry(368, SMALL_LIMIT, new int[] { 3, 2, 2, 2, 1, 1, 5, 1 }));
            table2.add(new PatternEntry(369, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 1, 3, 5 }));
            table2.add(new PatternEntry(370, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 1, 2, 3, 4 }));
            table2.add(new PatternEntry(371, SMALL_LIMIT, new int[] { 2, 2, 2, 2, 1, 2, 4, 2 }));
            table2.add(new PatternEntry(372, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 2, 3, 4 }));
            table2.add(new PatternEntry(373, SMALL_LIMIT, new int[] { 2, 1, 3, 1, 2, 2, 4, 2 }));
            table2.add(new PatternEntry(374, SMALL_LIMIT, new int[] { 2, 2, 2, 2, 1, 3, 4, 1 }));
            table2.add(new PatternEntry(375, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 3, 3, 3 }));
            table2.add(new PatternEntry(376, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 1, 4, 3, 2 }));
            table2.add(new PatternEntry(377, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 4, 3, 2 }));
            table2.add(new PatternEntry(378, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 1, 5, 3, 1 }));
            table2.add(new PatternEntry(379, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 2, 5, 3, 1 }));
            table2.add(new PatternEntry(380, SMALL_LIMIT, new int[] { 1, 3, 1, 3, 1, 1, 4, 3 }));
            table2.add(new PatternEntry(381, SMALL_LIMIT, new int[] { 2, 3, 1, 3, 1, 1, 5, 1 }));
            table2.add(new PatternEntry(382, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 2, 1, 4, 3 }));
            table2.add(new PatternEntry(383, SMALL_LIMIT, new int[] { 1, 3, 1, 3, 1, 2, 4, 2 }));
            table2.add(new PatternEntry(384, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 3, 1, 4, 3 }));
            table2.add(new PatternEntry(385, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 2, 2, 4, 2 }));
            table2.add(new PatternEntry(386, SMALL_LIMIT, new int[] { 1, 3, 1, 3, 1, 3, 4, 1 }));
            table2.add(new PatternEntry(387, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 3, 2, 4, 2 }));
            table2.add(new PatternEntry(388, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 2, 3, 4, 1 }));
            table2.add(new PatternEntry(389, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 3, 3, 4, 1 }));
            table2.add(new PatternEntry(390, SMALL_LIMIT, new int[] { 1, 3, 1, 3, 2, 1, 5, 1 }));
            table2.add(new PatternEntry(391, SMALL_LIMIT, new int[] { 1, 2, 2, 2, 3, 1, 5, 1 }));
            table2.add(new PatternEntry(392, SMALL_LIMIT, new int[] { 1, 1, 3, 1, 4, 1, 5, 1 }));
            table2.add(new PatternEntry(393, SMALL_LIMIT, new int[] { 1, 1, 3, 2, 1, 1, 2, 6 }));
            table2.add(new PatternEntry(394, SMALL_LIMIT, new int[] { 2, 1, 3, 2, 1, 1, 3, 4 }));
            table2.add(new PatternEntry(395, SMALL_LIMIT, new int[] { 3, 1, 3, 2, 1, 1, 4, 2 }));
            table2.add(new PatternEntry(396, SMALL_LIMIT, new int[] { 1, 1, 3, 2, 1, 2, 2, 5 }));
            table2.add(new PatternEntry(397, SMALL_LIMIT, new int[] { 2, 1, 3, 2, 1, 2, 3, 3 }));
            table2.add(new PatternEntry(398, SMALL_LIMIT, new int[] { 3, 1, 3, 2, 1, 2, 4, 1 }));
            table2.add(new PatternEntry(399, SMALL_LIMIT, new int[] { 1, 1, 3, 2, 1, 3, 2, 4 }));

        }
    }
}
