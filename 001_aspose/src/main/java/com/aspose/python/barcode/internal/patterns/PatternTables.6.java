package com.aspose.python.barcode.internal.patterns;

/**
 * Holds a few fixed limits, one shared entry table built during class initialization, and a loader
 * that fills pattern tables with hard-coded width rows.
 */
public class PatternTables
{
    /**
     * Assigned exactly once, in the static block, so every user of this class shares the same
     * instance.
     */
    private static final CodewordEntryTable ENTRY_TABLE;
    /**
     * These three ints are compile-time constants, so Java copies their values into any class that
     * reads them. Changing one means recompiling those callers too. Reading them also does not
     * trigger the static block below.
     */
    public static final int LEFT_INDICATOR = 21;
    public static final int SMALL_LIMIT = 6;
    public static final int LARGE_LIMIT = 10;

    /**
     * Both tables start as null and nothing in this class assigns them. The caller must set
     * cluster0 before populateCluster runs, or the first add call throws a NullPointerException.
     * Table is not touched by populateCluster.
     */
    private static class PatternLoader {
        /**
         * Stays null until assigned from outside this loader. Every row below is added to whatever
         * this field refers to when populateCluster is called.
         */
        public PatternTable cluster0 = null;
        public PatternTable table = null;

        // Adds the entries 500 to 599, each with eight widths, to the first table.
        private void populateCluster() {
            // Every width row here has exactly eight values that add up to 17, for example
            // 5+1+3+2+1+1+3+1 = 17 and 2+4+1+1+1+1+2+5 = 17. An edited or added row should keep
            // both the count and the total. The second constructor argument is 0 in every row of
            // this method.
            this.cluster0.add(new PatternEntry(500, 0, new int[] { 5, 1, 3, 2, 1, 1, 3, 1}));
            // Rows run in ascending id order, one id per row with no gaps or repeats, so the 100
            // calls cover 500 through 599 exactly once each. New or moved rows should keep that
            // sequence so no id is lost or doubled.
            this.cluster0.add(new PatternEntry(501, 0, new int[] { 3, 1, 3, 2, 1, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(502, 0, new int[] { 4, 1, 3, 2, 1, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(503, 0, new int[] { 3, 1, 3, 2, 1, 3, 1, 3}));
            this.cluster0.add(new PatternEntry(504, 0, new int[] { 4, 1, 3, 2, 1, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(505, 0, new int[] { 3, 1, 3, 2, 1, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(506, 0, new int[] { 3, 1, 3, 2, 1, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(507, 0, new int[] { 2, 2, 2, 3, 1, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(508, 0, new int[] { 3, 2, 2, 3, 1, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(509, 0, new int[] { 4, 2, 2, 3, 1, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(510, 0, new int[] { 2, 1, 3, 2, 2, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(511, 0, new int[] { 2, 2, 2, 3, 1, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(512, 0, new int[] { 4, 1, 3, 2, 2, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(513, 0, new int[] { 2, 1, 3, 2, 2, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(514, 0, new int[] { 3, 1, 3, 2, 2, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(515, 0, new int[] { 3, 2, 2, 3, 1, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(516, 0, new int[] { 2, 1, 3, 2, 2, 3, 1, 3}));
            this.cluster0.add(new PatternEntry(517, 0, new int[] { 2, 2, 2, 3, 1, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(518, 0, new int[] { 2, 1, 3, 2, 2, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(519, 0, new int[] { 2, 2, 2, 3, 1, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(520, 0, new int[] { 2, 1, 3, 2, 2, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(521, 0, new int[] { 1, 3, 1, 4, 1, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(522, 0, new int[] { 2, 3, 1, 4, 1, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(523, 0, new int[] { 3, 3, 1, 4, 1, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(524, 0, new int[] { 1, 2, 2, 3, 2, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(525, 0, new int[] { 1, 3, 1, 4, 1, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(526, 0, new int[] { 2, 3, 1, 4, 1, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(527, 0, new int[] { 1, 1, 3, 2, 3, 1, 1, 5}));
            this.cluster0.add(new PatternEntry(528, 0, new int[] { 1, 2, 2, 3, 2, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(529, 0, new int[] { 2, 2, 2, 3, 2, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(530, 0, new int[] { 2, 3, 1, 4, 1, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(531, 0, new int[] { 1, 1, 3, 2, 3, 2, 1, 4}));
            this.cluster0.add(new PatternEntry(532, 0, new int[] { 2, 1, 3, 2, 3, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(533, 0, new int[] { 1, 3, 1, 4, 1, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(534, 0, new int[] { 1, 1, 3, 2, 3, 3, 1, 3}));
            this.cluster0.add(new PatternEntry(535, 0, new int[] { 1, 2, 2, 3, 2, 4, 1, 2}));
            this.cluster0.add(new PatternEntry(536, 0, new int[] { 1, 3, 1, 4, 1, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(537, 0, new int[] { 1, 2, 2, 3, 2, 5, 1, 1}));
            this.cluster0.add(new PatternEntry(538, 0, new int[] { 1, 3, 1, 4, 2, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(539, 0, new int[] { 2, 3, 1, 4, 2, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(540, 0, new int[] { 1, 2, 2, 3, 3, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(541, 0, new int[] { 1, 3, 1, 4, 2, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(542, 0, new int[] { 1, 1, 3, 2, 4, 1, 2, 3}));
            this.cluster0.add(new PatternEntry(543, 0, new int[] { 1, 2, 2, 3, 3, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(544, 0, new int[] { 1, 3, 1, 4, 2, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(545, 0, new int[] { 1, 1, 3, 2, 4, 2, 2, 2}));
            this.cluster0.add(new PatternEntry(546, 0, new int[] { 1, 2, 2, 3, 3, 3, 2, 1}));
            this.cluster0.add(new PatternEntry(547, 0, new int[] { 1, 3, 1, 4, 3, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(548, 0, new int[] { 1, 1, 3, 2, 5, 1, 3, 1}));
            this.cluster0.add(new PatternEntry(549, 0, new int[] { 3, 1, 3, 3, 1, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(550, 0, new int[] { 4, 1, 3, 3, 1, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(551, 0, new int[] { 3, 1, 3, 3, 1, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(552, 0, new int[] { 4, 1, 3, 3, 1, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(553, 0, new int[] { 3, 1, 3, 3, 1, 3, 1, 2}));
            this.cluster0.add(new PatternEntry(554, 0, new int[] { 3, 1, 3, 3, 1, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(555, 0, new int[] { 2, 2, 2, 4, 1, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(556, 0, new int[] { 3, 2, 2, 4, 1, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(557, 0, new int[] { 2, 1, 3, 3, 2, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(558, 0, new int[] { 2, 2, 2, 4, 1, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(559, 0, new int[] { 3, 2, 2, 4, 1, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(560, 0, new int[] { 2, 1, 3, 3, 2, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(561, 0, new int[] { 3, 1, 3, 3, 2, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(562, 0, new int[] { 2, 1, 3, 3, 2, 3, 1, 2}));
            this.cluster0.add(new PatternEntry(563, 0, new int[] { 2, 2, 2, 4, 1, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(564, 0, new int[] { 2, 1, 3, 3, 2, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(565, 0, new int[] { 1, 3, 1, 5, 1, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(566, 0, new int[] { 2, 3, 1, 5, 1, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(567, 0, new int[] { 1, 2, 2, 4, 2, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(568, 0, new int[] { 1, 3, 1, 5, 1, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(569, 0, new int[] { 2, 3, 1, 5, 1, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(570, 0, new int[] { 1, 1, 3, 3, 3, 1, 1, 4}));
            this.cluster0.add(new PatternEntry(571, 0, new int[] { 1, 2, 2, 4, 2, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(572, 0, new int[] { 2, 2, 2, 4, 2, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(573, 0, new int[] { 1, 1, 3, 3, 3, 2, 1, 3}));
            this.cluster0.add(new PatternEntry(574, 0, new int[] { 2, 1, 3, 3, 3, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(575, 0, new int[] { 1, 3, 1, 5, 1, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(576, 0, new int[] { 1, 1, 3, 3, 3, 3, 1, 2}));
            this.cluster0.add(new PatternEntry(577, 0, new int[] { 1, 2, 2, 4, 2, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(578, 0, new int[] { 1, 1, 3, 3, 3, 4, 1, 1}));
            this.cluster0.add(new PatternEntry(579, 0, new int[] { 1, 2, 2, 4, 3, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(580, 0, new int[] { 1, 1, 3, 3, 4, 1, 2, 2}));
            this.cluster0.add(new PatternEntry(581, 0, new int[] { 1, 1, 3, 3, 4, 2, 2, 1}));
            this.cluster0.add(new PatternEntry(582, 0, new int[] { 4, 1, 3, 4, 1, 1, 2, 1}));
            this.cluster0.add(new PatternEntry(583, 0, new int[] { 3, 1, 3, 4, 1, 3, 1, 1}));
            this.cluster0.add(new PatternEntry(584, 0, new int[] { 3, 2, 2, 5, 1, 1, 2, 1}));
            this.cluster0.add(new PatternEntry(585, 0, new int[] { 2, 2, 2, 5, 1, 2, 1, 2}));
            this.cluster0.add(new PatternEntry(586, 0, new int[] { 2, 2, 2, 5, 1, 3, 1, 1}));
            this.cluster0.add(new PatternEntry(587, 0, new int[] { 1, 3, 1, 6, 1, 1, 1, 3}));
            this.cluster0.add(new PatternEntry(588, 0, new int[] { 1, 2, 2, 5, 2, 1, 1, 3}));
            this.cluster0.add(new PatternEntry(589, 0, new int[] { 1, 1, 3, 4, 3, 1, 1, 3}));
            this.cluster0.add(new PatternEntry(590, 0, new int[] { 1, 3, 1, 6, 1, 3, 1, 1}));
            this.cluster0.add(new PatternEntry(591, 0, new int[] { 1, 2, 2, 5, 2, 3, 1, 1}));
            // From 592 onward the rows begin with a second width of 4. The eight-value, sum-of-17
            // rule still holds, for example 1+4+1+1+1+2+1+6 = 17.
            this.cluster0.add(new PatternEntry(592, 0, new int[] { 2, 4, 1, 1, 1, 1, 2, 5}));
            this.cluster0.add(new PatternEntry(593, 0, new int[] { 1, 4, 1, 1, 1, 2, 1, 6}));
            this.cluster0.add(new PatternEntry(594, 0, new int[] { 2, 4, 1, 1, 1, 2, 2, 4}));
            this.cluster0.add(new PatternEntry(595, 0, new int[] { 1, 4, 1, 1, 1, 3, 1, 5}));
            this.cluster0.add(new PatternEntry(596, 0, new int[] { 2, 4, 1, 1, 1, 3, 2, 3}));
            this.cluster0.add(new PatternEntry(597, 0, new int[] { 3, 4, 1, 1, 1, 3, 3, 1}));
            this.cluster0.add(new PatternEntry(598, 0, new int[] { 1, 4, 1, 1, 1, 4, 1, 4}));
            // Last row of the range. Nothing after it is added to cluster0, so an id above 599
            // would need its own row.
            this.cluster0.add(new PatternEntry(599, 0, new int[] { 2, 4, 1, 1, 1, 4, 2, 2}));
        }
    }

    static {
        // Runs once, when the class is first initialized. Reading only the int constants above
        // does not trigger it.
        ENTRY_TABLE = new CodewordEntryTable();
    }
}
