package com.aspose.python.barcode.internal.patterns;

/**
 * Holds the bar width pattern tables as static state, so every caller in the process shares the
 * same tables.
 */
public class PatternTables {

    /**
     * These three are compile-time constants, so other classes copy their values in when compiled;
     * changing one means recompiling every class that reads it.
     */
    public static final int LEFT_INDICATOR = 21;

    public static final int SMALL_LIMIT = 6;

    public static final int LARGE_LIMIT = 10;

    /**
     * Created once when the class loads and never reassigned, so the same holder is shared by
     * every use of this class.
     */
    private static final PatternHolder CLUSTER_GROUPS = new PatternHolder();

    /**
     * Fills the pattern tables. Both table fields start as null, and the caller must assign them
     * before any load method runs, or the first add call throws a NullPointerException.
     */
    private static class PatternLoader {
        /**
         * Receives every entry added for values 400 to 499. Entries are added in ascending order
         * of value, one call per value.
         */
        public PatternTable primaryTable = null;
        public PatternTable secondaryTable = null;

        // Registers the bar width patterns with values 400 to 499 in the primary table.
        private void loadPatterns400To499() {
            // Each entry has eight widths that add up to 17, and each width is between 1 and 6;
            // for example, 4+3+1+2+1+1+4+1 = 17. Every row here keeps that total, so an edited row
            // should keep it too. All rows in this range pass 0 as the second argument. The values
            // run from 400 to 499 without gaps, so dropping or repeating a line breaks that
            // sequence.
            primaryTable.add(new PatternEntry(400, 0, new int[]{4, 3, 1, 2, 1, 1, 4, 1}));
            primaryTable.add(new PatternEntry(401, 0, new int[]{2, 2, 2, 1, 2, 1, 2, 5}));
            primaryTable.add(new PatternEntry(402, 0, new int[]{2, 3, 1, 2, 1, 2, 2, 4}));
            primaryTable.add(new PatternEntry(403, 0, new int[]{3, 3, 1, 2, 1, 2, 3, 2}));
            primaryTable.add(new PatternEntry(404, 0, new int[]{1, 2, 2, 1, 2, 2, 1, 6}));
            primaryTable.add(new PatternEntry(405, 0, new int[]{1, 3, 1, 2, 1, 3, 1, 5}));
            primaryTable.add(new PatternEntry(406, 0, new int[]{3, 2, 2, 1, 2, 2, 3, 2}));
            primaryTable.add(new PatternEntry(407, 0, new int[]{3, 3, 1, 2, 1, 3, 3, 1}));
            primaryTable.add(new PatternEntry(408, 0, new int[]{1, 2, 2, 1, 2, 3, 1, 5}));
            primaryTable.add(new PatternEntry(409, 0, new int[]{2, 2, 2, 1, 2, 3, 2, 3}));
            primaryTable.add(new PatternEntry(410, 0, new int[]{2, 3, 1, 2, 1, 4, 2, 2}));
            primaryTable.add(new PatternEntry(411, 0, new int[]{1, 2, 2, 1, 2, 4, 1, 4}));
            primaryTable.add(new PatternEntry(412, 0, new int[]{1, 3, 1, 2, 1, 5, 1, 3}));
            primaryTable.add(new PatternEntry(413, 0, new int[]{1, 2, 2, 1, 2, 5, 1, 3}));
            primaryTable.add(new PatternEntry(414, 0, new int[]{1, 3, 1, 2, 2, 1, 2, 5}));
            primaryTable.add(new PatternEntry(415, 0, new int[]{2, 3, 1, 2, 2, 1, 3, 3}));
            primaryTable.add(new PatternEntry(416, 0, new int[]{3, 3, 1, 2, 2, 1, 4, 1}));
            primaryTable.add(new PatternEntry(417, 0, new int[]{1, 2, 2, 1, 3, 1, 2, 5}));
            primaryTable.add(new PatternEntry(418, 0, new int[]{1, 3, 1, 2, 2, 2, 2, 4}));
            primaryTable.add(new PatternEntry(419, 0, new int[]{3, 2, 2, 1, 3, 1, 4, 1}));
            primaryTable.add(new PatternEntry(420, 0, new int[]{1, 2, 2, 1, 3, 2, 2, 4}));
            primaryTable.add(new PatternEntry(421, 0, new int[]{2, 2, 2, 1, 3, 2, 3, 2}));
            primaryTable.add(new PatternEntry(422, 0, new int[]{2, 3, 1, 2, 2, 3, 3, 1}));
            primaryTable.add(new PatternEntry(423, 0, new int[]{1, 2, 2, 1, 3, 3, 2, 3}));
            primaryTable.add(new PatternEntry(424, 0, new int[]{1, 3, 1, 2, 2, 4, 2, 2}));
            primaryTable.add(new PatternEntry(425, 0, new int[]{1, 2, 2, 1, 3, 4, 2, 2}));
            primaryTable.add(new PatternEntry(426, 0, new int[]{1, 3, 1, 2, 3, 1, 3, 3}));
            primaryTable.add(new PatternEntry(427, 0, new int[]{2, 3, 1, 2, 3, 1, 4, 1}));
            primaryTable.add(new PatternEntry(428, 0, new int[]{1, 2, 2, 1, 4, 1, 3, 3}));
            primaryTable.add(new PatternEntry(429, 0, new int[]{1, 3, 1, 2, 3, 2, 3, 2}));
            primaryTable.add(new PatternEntry(430, 0, new int[]{1, 2, 2, 1, 4, 2, 3, 2}));
            primaryTable.add(new PatternEntry(431, 0, new int[]{1, 3, 1, 2, 3, 3, 3, 1}));
            primaryTable.add(new PatternEntry(432, 0, new int[]{1, 3, 1, 2, 4, 1, 4, 1}));
            primaryTable.add(new PatternEntry(433, 0, new int[]{1, 2, 2, 1, 5, 1, 4, 1}));
            primaryTable.add(new PatternEntry(434, 0, new int[]{3, 1, 3, 1, 1, 1, 1, 6}));
            primaryTable.add(new PatternEntry(435, 0, new int[]{4, 1, 3, 1, 1, 1, 2, 4}));
            primaryTable.add(new PatternEntry(436, 0, new int[]{5, 1, 3, 1, 1, 1, 3, 2}));
            primaryTable.add(new PatternEntry(437, 0, new int[]{3, 1, 3, 1, 1, 2, 1, 5}));
            primaryTable.add(new PatternEntry(438, 0, new int[]{4, 1, 3, 1, 1, 2, 2, 3}));
            primaryTable.add(new PatternEntry(439, 0, new int[]{5, 1, 3, 1, 1, 2, 3, 1}));
            primaryTable.add(new PatternEntry(440, 0, new int[]{3, 1, 3, 1, 1, 3, 1, 4}));
            primaryTable.add(new PatternEntry(441, 0, new int[]{4, 1, 3, 1, 1, 3, 2, 2}));
            primaryTable.add(new PatternEntry(442, 0, new int[]{3, 1, 3, 1, 1, 4, 1, 3}));
            primaryTable.add(new PatternEntry(443, 0, new int[]{4, 1, 3, 1, 1, 4, 2, 1}));
            primaryTable.add(new PatternEntry(444, 0, new int[]{3, 1, 3, 1, 1, 5, 1, 2}));
            primaryTable.add(new PatternEntry(445, 0, new int[]{2, 2, 2, 2, 1, 1, 1, 6}));
            primaryTable.add(new PatternEntry(446, 0, new int[]{3, 2, 2, 2, 1, 1, 2, 4}));
            primaryTable.add(new PatternEntry(447, 0, new int[]{4, 2, 2, 2, 1, 1, 3, 2}));
            primaryTable.add(new PatternEntry(448, 0, new int[]{2, 1, 3, 1, 2, 1, 1, 6}));
            primaryTable.add(new PatternEntry(449, 0, new int[]{2, 2, 2, 2, 1, 2, 1, 5}));
            primaryTable.add(new PatternEntry(450, 0, new int[]{4, 1, 3, 1, 2, 1, 3, 2}));
            primaryTable.add(new PatternEntry(451, 0, new int[]{4, 2, 2, 2, 1, 2, 3, 1}));
            primaryTable.add(new PatternEntry(452, 0, new int[]{2, 1, 3, 1, 2, 2, 1, 5}));
            primaryTable.add(new PatternEntry(453, 0, new int[]{3, 1, 3, 1, 2, 2, 2, 3}));
            primaryTable.add(new PatternEntry(454, 0, new int[]{4, 1, 3, 1, 2, 2, 3, 1}));
            primaryTable.add(new PatternEntry(455, 0, new int[]{2, 1, 3, 1, 2, 3, 1, 4}));
            primaryTable.add(new PatternEntry(456, 0, new int[]{2, 2, 2, 2, 1, 4, 1, 3}));
            primaryTable.add(new PatternEntry(457, 0, new int[]{3, 2, 2, 2, 1, 4, 2, 1}));
            primaryTable.add(new PatternEntry(458, 0, new int[]{2, 1, 3, 1, 2, 4, 1, 3}));
            primaryTable.add(new PatternEntry(459, 0, new int[]{3, 1, 3, 1, 2, 4, 2, 1}));
            primaryTable.add(new PatternEntry(460, 0, new int[]{2, 2, 2, 2, 1, 6, 1, 1}));
            primaryTable.add(new PatternEntry(461, 0, new int[]{1, 3, 1, 3, 1, 1, 1, 6}));
            primaryTable.add(new PatternEntry(462, 0, new int[]{2, 3, 1, 3, 1, 1, 2, 4}));
            primaryTable.add(new PatternEntry(463, 0, new int[]{3, 3, 1, 3, 1, 1, 3, 2}));
            primaryTable.add(new PatternEntry(464, 0, new int[]{1, 2, 2, 2, 2, 1, 1, 6}));
            primaryTable.add(new PatternEntry(465, 0, new int[]{1, 3, 1, 3, 1, 2, 1, 5}));
            primaryTable.add(new PatternEntry(466, 0, new int[]{2, 3, 1, 3, 1, 2, 2, 3}));
            primaryTable.add(new PatternEntry(467, 0, new int[]{3, 3, 1, 3, 1, 2, 3, 1}));
            primaryTable.add(new PatternEntry(468, 0, new int[]{1, 1, 3, 1, 3, 1, 1, 6}));
            primaryTable.add(new PatternEntry(469, 0, new int[]{1, 2, 2, 2, 2, 2, 1, 5}));
            primaryTable.add(new PatternEntry(470, 0, new int[]{2, 2, 2, 2, 2, 2, 2, 3}));
            primaryTable.add(new PatternEntry(471, 0, new int[]{3, 2, 2, 2, 2, 2, 3, 1}));
            primaryTable.add(new PatternEntry(472, 0, new int[]{1, 1, 3, 1, 3, 2, 1, 5}));
            primaryTable.add(new PatternEntry(473, 0, new int[]{2, 1, 3, 1, 3, 2, 2, 3}));
            primaryTable.add(new PatternEntry(474, 0, new int[]{3, 1, 3, 1, 3, 2, 3, 1}));
            primaryTable.add(new PatternEntry(475, 0, new int[]{2, 3, 1, 3, 1, 4, 2, 1}));
            primaryTable.add(new PatternEntry(476, 0, new int[]{1, 1, 3, 1, 3, 3, 1, 4}));
            primaryTable.add(new PatternEntry(477, 0, new int[]{1, 2, 2, 2, 2, 4, 1, 3}));
            primaryTable.add(new PatternEntry(478, 0, new int[]{2, 2, 2, 2, 2, 4, 2, 1}));
            primaryTable.add(new PatternEntry(479, 0, new int[]{1, 1, 3, 1, 3, 4, 1, 3}));
            primaryTable.add(new PatternEntry(480, 0, new int[]{1, 3, 1, 3, 1, 6, 1, 1}));
            primaryTable.add(new PatternEntry(481, 0, new int[]{1, 3, 1, 3, 2, 1, 2, 4}));
            primaryTable.add(new PatternEntry(482, 0, new int[]{2, 3, 1, 3, 2, 1, 3, 2}));
            primaryTable.add(new PatternEntry(483, 0, new int[]{1, 2, 2, 2, 3, 1, 2, 4}));
            primaryTable.add(new PatternEntry(484, 0, new int[]{1, 3, 1, 3, 2, 2, 2, 3}));
            primaryTable.add(new PatternEntry(485, 0, new int[]{2, 3, 1, 3, 2, 2, 3, 1}));
            primaryTable.add(new PatternEntry(486, 0, new int[]{1, 1, 3, 1, 4, 1, 2, 4}));
            primaryTable.add(new PatternEntry(487, 0, new int[]{1, 2, 2, 2, 3, 2, 2, 3}));
            primaryTable.add(new PatternEntry(488, 0, new int[]{2, 2, 2, 2, 3, 2, 3, 1}));
            primaryTable.add(new PatternEntry(489, 0, new int[]{1, 1, 3, 1, 4, 2, 2, 3}));
            primaryTable.add(new PatternEntry(490, 0, new int[]{2, 1, 3, 1, 4, 2, 3, 1}));
            primaryTable.add(new PatternEntry(491, 0, new int[]{1, 3, 1, 3, 2, 4, 2, 1}));
            primaryTable.add(new PatternEntry(492, 0, new int[]{1, 2, 2, 2, 3, 4, 2, 1}));
            primaryTable.add(new PatternEntry(493, 0, new int[]{1, 3, 1, 3, 3, 1, 3, 2}));
            primaryTable.add(new PatternEntry(494, 0, new int[]{1, 2, 2, 2, 4, 1, 3, 2}));
            primaryTable.add(new PatternEntry(495, 0, new int[]{1, 3, 1, 3, 3, 2, 3, 1}));
            primaryTable.add(new PatternEntry(496, 0, new int[]{1, 1, 3, 1, 5, 1, 3, 2}));
            primaryTable.add(new PatternEntry(497, 0, new int[]{1, 2, 2, 2, 4, 2, 3, 1}));
            primaryTable.add(new PatternEntry(498, 0, new int[]{3, 1, 3, 2, 1, 1, 1, 5}));
            // This is the last value in the range. The method adds exactly 100 entries, from 400
            // through 499, each once.
            primaryTable.add(new PatternEntry(499, 0, new int[]{4, 1, 3, 2, 1, 1, 2, 3}));
        }
    }

}
