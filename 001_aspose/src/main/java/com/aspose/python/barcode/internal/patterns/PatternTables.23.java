package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Groups the size constants, a record comparator and a loader for codeword width patterns.
 */
public class PatternTables {
    /**
     * Every entry built in loadPatterns below passes SMALL_LIMIT as its second argument, so
     * changing this value changes all of them at once.
     */
    public static final int SMALL_LIMIT = 6;
    public static final int CLUSTER_EIGHT = 8;
    public static final int LARGE_LIMIT = 10;

    // Orders records by row count, then by data capacity.
    public static class EntryComparator implements Comparator {
        /**
         * The sort is ascending: the record with fewer rows comes first, and data capacity breaks
         * ties only when row counts are equal. A result of 0 means both fields match. A null
         * argument throws NullPointerException when its getter is called.
         */
        public int compareEntries(DimensionRecord e1, DimensionRecord e2) {
            // Compares with > and == rather than subtracting, so very large or negative row counts
            // cannot overflow and flip the sign of the result.
            int i = e1.getRows() > e2.getRows() ? 1 : e1.getRows() == e2.getRows() ? 0 : -1;
            if (i == 0) {
                i = e1.getDataCapacity() > e2.getDataCapacity() ? 1 : e1.getDataCapacity() == e2.getDataCapacity() ? 0 : -1;
            }
            return i;
        }

        @Override
        public int compare(Object o, Object o1) {
            // Comparator is used here without a type argument, so any argument that is not a
            // DimensionRecord fails at this cast with ClassCastException. Sort only collections
            // that hold DimensionRecord alone.
            return compareEntries((DimensionRecord) o, (DimensionRecord) o1);
        }
    }

    private static class PatternLoader {
        /**
         * Both fields start null and nothing here assigns them. table2 must be set before
         * loadPatterns runs, or the first add throws NullPointerException. loadPatterns never
         * reads or writes table.
         */
        public PatternTable table = null;
        public PatternTable table2 = null;

        // Registers the bar/space width patterns for codewords 400 to 499.
        private void loadPatterns() {
            // Each array holds eight widths, each between 1 and 6, and every row sums to 17: for
            // 400, 2+1+3+2+1+3+3+2 = 17, and for 499, 1+2+3+1+1+6+2+1 = 17. A new or edited row
            // must keep both the count of eight and the total of 17 to match its neighbours.
            // Codewords are added in ascending order, one per value, with no gaps.
            table2.add(new PatternEntry(400, SMALL_LIMIT, new int[]{2, 1, 3, 2, 1, 3, 3, 2}));
            table2.add(new PatternEntry(401, SMALL_LIMIT, new int[]{1, 1, 3, 2, 1, 4, 2, 3}));
            table2.add(new PatternEntry(402, SMALL_LIMIT, new int[]{2, 1, 3, 2, 1, 4, 3, 1}));
            table2.add(new PatternEntry(403, SMALL_LIMIT, new int[]{1, 1, 3, 2, 1, 5, 2, 2}));
            table2.add(new PatternEntry(404, SMALL_LIMIT, new int[]{1, 1, 3, 2, 1, 6, 2, 1}));
            table2.add(new PatternEntry(405, SMALL_LIMIT, new int[]{1, 2, 2, 3, 1, 1, 3, 4}));
            table2.add(new PatternEntry(406, SMALL_LIMIT, new int[]{2, 2, 2, 3, 1, 1, 4, 2}));
            table2.add(new PatternEntry(407, SMALL_LIMIT, new int[]{1, 1, 3, 2, 2, 1, 3, 4}));
            table2.add(new PatternEntry(408, SMALL_LIMIT, new int[]{1, 2, 2, 3, 1, 2, 3, 3}));
            table2.add(new PatternEntry(409, SMALL_LIMIT, new int[]{2, 2, 2, 3, 1, 2, 4, 1}));
            table2.add(new PatternEntry(410, SMALL_LIMIT, new int[]{1, 1, 3, 2, 2, 2, 3, 3}));
            table2.add(new PatternEntry(411, SMALL_LIMIT, new int[]{2, 1, 3, 2, 2, 2, 4, 1}));
            table2.add(new PatternEntry(412, SMALL_LIMIT, new int[]{1, 1, 3, 2, 2, 3, 3, 2}));
            table2.add(new PatternEntry(413, SMALL_LIMIT, new int[]{1, 2, 2, 3, 1, 4, 3, 1}));
            table2.add(new PatternEntry(414, SMALL_LIMIT, new int[]{1, 1, 3, 2, 2, 4, 3, 1}));
            table2.add(new PatternEntry(415, SMALL_LIMIT, new int[]{1, 3, 1, 4, 1, 1, 4, 2}));
            table2.add(new PatternEntry(416, SMALL_LIMIT, new int[]{1, 2, 2, 3, 2, 1, 4, 2}));
            table2.add(new PatternEntry(417, SMALL_LIMIT, new int[]{1, 3, 1, 4, 1, 2, 4, 1}));
            table2.add(new PatternEntry(418, SMALL_LIMIT, new int[]{1, 1, 3, 2, 3, 1, 4, 2}));
            table2.add(new PatternEntry(419, SMALL_LIMIT, new int[]{1, 2, 2, 3, 2, 2, 4, 1}));
            table2.add(new PatternEntry(420, SMALL_LIMIT, new int[]{1, 1, 3, 2, 3, 2, 4, 1}));
            table2.add(new PatternEntry(421, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 1, 2, 5}));
            table2.add(new PatternEntry(422, SMALL_LIMIT, new int[]{2, 1, 3, 3, 1, 1, 3, 3}));
            table2.add(new PatternEntry(423, SMALL_LIMIT, new int[]{3, 1, 3, 3, 1, 1, 4, 1}));
            table2.add(new PatternEntry(424, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 2, 2, 4}));
            table2.add(new PatternEntry(425, SMALL_LIMIT, new int[]{2, 1, 3, 3, 1, 2, 3, 2}));
            table2.add(new PatternEntry(426, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 3, 2, 3}));
            table2.add(new PatternEntry(427, SMALL_LIMIT, new int[]{2, 1, 3, 3, 1, 3, 3, 1}));
            table2.add(new PatternEntry(428, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 4, 2, 2}));
            table2.add(new PatternEntry(429, SMALL_LIMIT, new int[]{1, 1, 3, 3, 1, 5, 2, 1}));
            table2.add(new PatternEntry(430, SMALL_LIMIT, new int[]{1, 2, 2, 4, 1, 1, 3, 3}));
            table2.add(new PatternEntry(431, SMALL_LIMIT, new int[]{2, 2, 2, 4, 1, 1, 4, 1}));
            table2.add(new PatternEntry(432, SMALL_LIMIT, new int[]{1, 1, 3, 3, 2, 1, 3, 3}));
            table2.add(new PatternEntry(433, SMALL_LIMIT, new int[]{1, 2, 2, 4, 1, 2, 3, 2}));
            table2.add(new PatternEntry(434, SMALL_LIMIT, new int[]{1, 1, 3, 3, 2, 2, 3, 2}));
            table2.add(new PatternEntry(435, SMALL_LIMIT, new int[]{1, 2, 2, 4, 1, 3, 3, 1}));
            table2.add(new PatternEntry(436, SMALL_LIMIT, new int[]{1, 1, 3, 3, 2, 3, 3, 1}));
            table2.add(new PatternEntry(437, SMALL_LIMIT, new int[]{1, 3, 1, 5, 1, 1, 4, 1}));
            table2.add(new PatternEntry(438, SMALL_LIMIT, new int[]{1, 2, 2, 4, 2, 1, 4, 1}));
            table2.add(new PatternEntry(439, SMALL_LIMIT, new int[]{1, 1, 3, 3, 3, 1, 4, 1}));
            table2.add(new PatternEntry(440, SMALL_LIMIT, new int[]{1, 1, 3, 4, 1, 1, 2, 4}));
            table2.add(new PatternEntry(441, SMALL_LIMIT, new int[]{2, 1, 3, 4, 1, 1, 3, 2}));
            table2.add(new PatternEntry(442, SMALL_LIMIT, new int[]{1, 1, 3, 4, 1, 2, 2, 3}));
            table2.add(new PatternEntry(443, SMALL_LIMIT, new int[]{2, 1, 3, 4, 1, 2, 3, 1}));
            table2.add(new PatternEntry(444, SMALL_LIMIT, new int[]{1, 1, 3, 4, 1, 3, 2, 2}));
            table2.add(new PatternEntry(445, SMALL_LIMIT, new int[]{1, 1, 3, 4, 1, 4, 2, 1}));
            table2.add(new PatternEntry(446, SMALL_LIMIT, new int[]{1, 2, 2, 5, 1, 1, 3, 2}));
            table2.add(new PatternEntry(447, SMALL_LIMIT, new int[]{1, 1, 3, 4, 2, 1, 3, 2}));
            table2.add(new PatternEntry(448, SMALL_LIMIT, new int[]{1, 2, 2, 5, 1, 2, 3, 1}));
            table2.add(new PatternEntry(449, SMALL_LIMIT, new int[]{1, 1, 3, 4, 2, 2, 3, 1}));
            table2.add(new PatternEntry(450, SMALL_LIMIT, new int[]{1, 1, 3, 5, 1, 1, 2, 3}));
            table2.add(new PatternEntry(451, SMALL_LIMIT, new int[]{2, 1, 3, 5, 1, 1, 3, 1}));
            table2.add(new PatternEntry(452, SMALL_LIMIT, new int[]{1, 1, 3, 5, 1, 2, 2, 2}));
            table2.add(new PatternEntry(453, SMALL_LIMIT, new int[]{1, 1, 3, 5, 1, 3, 2, 1}));
            table2.add(new PatternEntry(454, SMALL_LIMIT, new int[]{1, 2, 2, 6, 1, 1, 3, 1}));
            table2.add(new PatternEntry(455, SMALL_LIMIT, new int[]{1, 1, 3, 5, 2, 1, 3, 1}));
            table2.add(new PatternEntry(456, SMALL_LIMIT, new int[]{1, 1, 3, 6, 1, 1, 2, 2}));
            table2.add(new PatternEntry(457, SMALL_LIMIT, new int[]{1, 1, 3, 6, 1, 2, 2, 1}));
            table2.add(new PatternEntry(458, SMALL_LIMIT, new int[]{1, 4, 1, 1, 1, 1, 4, 4}));
            table2.add(new PatternEntry(459, SMALL_LIMIT, new int[]{2, 4, 1, 1, 1, 1, 5, 2}));
            table2.add(new PatternEntry(460, SMALL_LIMIT, new int[]{1, 4, 1, 1, 1, 2, 4, 3}));
            table2.add(new PatternEntry(461, SMALL_LIMIT, new int[]{2, 4, 1, 1, 1, 2, 5, 1}));
            table2.add(new PatternEntry(462, SMALL_LIMIT, new int[]{1, 4, 1, 1, 1, 3, 4, 2}));
            table2.add(new PatternEntry(463, SMALL_LIMIT, new int[]{1, 4, 1, 1, 1, 4, 4, 1}));
            table2.add(new PatternEntry(464, SMALL_LIMIT, new int[]{1, 4, 1, 1, 2, 1, 5, 2}));
            table2.add(new PatternEntry(465, SMALL_LIMIT, new int[]{1, 4, 1, 1, 2, 2, 5, 1}));
            table2.add(new PatternEntry(466, SMALL_LIMIT, new int[]{5, 4, 1, 1, 3, 1, 1, 1}));
            table2.add(new PatternEntry(467, SMALL_LIMIT, new int[]{4, 4, 1, 1, 4, 1, 1, 1}));
            table2.add(new PatternEntry(468, SMALL_LIMIT, new int[]{3, 4, 1, 1, 5, 1, 1, 1}));
            table2.add(new PatternEntry(469, SMALL_LIMIT, new int[]{2, 4, 1, 1, 6, 1, 1, 1}));
            table2.add(new PatternEntry(470, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 1, 3, 5}));
            table2.add(new PatternEntry(471, SMALL_LIMIT, new int[]{2, 3, 2, 1, 1, 1, 4, 3}));
            table2.add(new PatternEntry(472, SMALL_LIMIT, new int[]{3, 3, 2, 1, 1, 1, 5, 1}));
            table2.add(new PatternEntry(473, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 2, 3, 4}));
            table2.add(new PatternEntry(474, SMALL_LIMIT, new int[]{2, 3, 2, 1, 1, 2, 4, 2}));
            table2.add(new PatternEntry(475, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 3, 3, 3}));
            table2.add(new PatternEntry(476, SMALL_LIMIT, new int[]{2, 3, 2, 1, 1, 3, 4, 1}));
            table2.add(new PatternEntry(477, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 4, 3, 2}));
            table2.add(new PatternEntry(478, SMALL_LIMIT, new int[]{1, 3, 2, 1, 1, 5, 3, 1}));
            table2.add(new PatternEntry(479, SMALL_LIMIT, new int[]{1, 4, 1, 2, 1, 1, 4, 3}));
            table2.add(new PatternEntry(480, SMALL_LIMIT, new int[]{2, 4, 1, 2, 1, 1, 5, 1}));
            table2.add(new PatternEntry(481, SMALL_LIMIT, new int[]{1, 3, 2, 1, 2, 1, 4, 3}));
            table2.add(new PatternEntry(482, SMALL_LIMIT, new int[]{1, 4, 1, 2, 1, 2, 4, 2}));
            table2.add(new PatternEntry(483, SMALL_LIMIT, new int[]{1, 3, 2, 1, 2, 2, 4, 2}));
            table2.add(new PatternEntry(484, SMALL_LIMIT, new int[]{1, 4, 1, 2, 1, 3, 4, 1}));
            table2.add(new PatternEntry(485, SMALL_LIMIT, new int[]{1, 3, 2, 1, 2, 3, 4, 1}));
            table2.add(new PatternEntry(486, SMALL_LIMIT, new int[]{1, 4, 1, 2, 2, 1, 5, 1}));
            table2.add(new PatternEntry(487, SMALL_LIMIT, new int[]{1, 3, 2, 1, 3, 1, 5, 1}));
            table2.add(new PatternEntry(488, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 1, 2, 6}));
            table2.add(new PatternEntry(489, SMALL_LIMIT, new int[]{2, 2, 3, 1, 1, 1, 3, 4}));
            table2.add(new PatternEntry(490, SMALL_LIMIT, new int[]{3, 2, 3, 1, 1, 1, 4, 2}));
            table2.add(new PatternEntry(491, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 2, 2, 5}));
            table2.add(new PatternEntry(492, SMALL_LIMIT, new int[]{2, 2, 3, 1, 1, 2, 3, 3}));
            table2.add(new PatternEntry(493, SMALL_LIMIT, new int[]{3, 2, 3, 1, 1, 2, 4, 1}));
            table2.add(new PatternEntry(494, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 3, 2, 4}));
            table2.add(new PatternEntry(495, SMALL_LIMIT, new int[]{2, 2, 3, 1, 1, 3, 3, 2}));
            table2.add(new PatternEntry(496, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 4, 2, 3}));
            table2.add(new PatternEntry(497, SMALL_LIMIT, new int[]{2, 2, 3, 1, 1, 4, 3, 1}));
            table2.add(new PatternEntry(498, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 5, 2, 2}));
            table2.add(new PatternEntry(499, SMALL_LIMIT, new int[]{1, 2, 3, 1, 1, 6, 2, 1}));
        }
    }
}
