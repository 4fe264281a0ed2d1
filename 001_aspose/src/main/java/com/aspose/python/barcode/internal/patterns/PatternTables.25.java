package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Shared constants plus the comparator and table loader that feed the pattern tables; all members
 * are static, so nothing here needs an instance.
 */
public class PatternTables{

    public static final int SMALL_LIMIT = 6;

    public static final int CLUSTER_EIGHT = 8;

    public static final int LARGE_LIMIT = 10;

    // Orders records by row count first, then by data capacity.
    public static class EntryComparator implements Comparator {

        /**
         * Returns only -1, 0 or 1. Rows decide first, and capacity is consulted only on a row tie;
         * for example, rows 3 vs 5 gives -1 whatever the capacities, while rows 4 vs 4 with
         * capacities 10 vs 7 gives 1.
         */
        public int compareEntries(DimensionRecord first, DimensionRecord second) {
            // Compares with relational operators instead of subtracting, so very large or negative
            // values cannot overflow into a wrong sign.
            int ret = first.getRows() > second.getRows() ? 1 : (first.getRows() == second.getRows() ? 0 : -1);
            // Records equal in both rows and capacity compare as 0, so a sort keeps them in
            // whatever relative order the sort itself preserves.
            if (ret == 0) {
                ret = first.getDataCapacity() > second.getDataCapacity() ? 1 : (first.getDataCapacity() == second.getDataCapacity() ? 0 : -1);
            }
            return ret;
        }

        /**
         * Raw Comparator bridge. Anything that is not a DimensionRecord throws ClassCastException,
         * and a null argument throws NullPointerException when its rows are read.
         */
        @Override
        public int compare(Object firstObj, Object secondObj) {
            return compareEntries((DimensionRecord) firstObj, (DimensionRecord) secondObj);
        }
    }

    /**
     * Holds the targets that loadEntries fills; the fields start null and must be assigned before
     * loading.
     */
    private static class PatternLoader {

        public PatternTable table = null;

        /**
         * Must be set before loadEntries runs; while it is still null, the first addEntry call
         * throws NullPointerException.
         */
        public PatternTable table2 = null;

        // Adds the bar/space width patterns for values 600 to 699.
        private void loadEntries() {
            // Every entry in this block has exactly eight widths, each between 1 and 6, and the
            // widths always sum to 17. For 600, 1+2+3+4+1+3+2+1 = 17, and for 655, 1+2+4+1+1+1+1+6
            // = 17. Any edited row should keep that total and length. Values run 600 to 699 in
            // ascending order with no gaps or duplicates, and every entry passes the same second
            // argument of 6.
            table2.addEntry(new PatternEntry(600, 6, new int[] {1, 2, 3, 4, 1, 3, 2, 1}));

            table2.addEntry(new PatternEntry(601, 6, new int[] {1, 1, 4, 3, 2, 3, 2, 1}));

            table2.addEntry(new PatternEntry(602, 6, new int[] {1, 3, 2, 5, 1, 1, 3, 1}));

            table2.addEntry(new PatternEntry(603, 6, new int[] {1, 2, 3, 4, 2, 1, 3, 1}));

            table2.addEntry(new PatternEntry(604, 6, new int[] {1, 1, 4, 3, 3, 1, 3, 1}));

            table2.addEntry(new PatternEntry(605, 6, new int[] {1, 1, 4, 4, 1, 1, 1, 4}));

            table2.addEntry(new PatternEntry(606, 6, new int[] {2, 1, 4, 4, 1, 1, 2, 2}));

            table2.addEntry(new PatternEntry(607, 6, new int[] {1, 1, 4, 4, 1, 2, 1, 3}));

            table2.addEntry(new PatternEntry(608, 6, new int[] {2, 1, 4, 4, 1, 2, 2, 1}));

            table2.addEntry(new PatternEntry(609, 6, new int[] {1, 1, 4, 4, 1, 3, 1, 2}));

            table2.addEntry(new PatternEntry(610, 6, new int[] {1, 1, 4, 4, 1, 4, 1, 1}));

            table2.addEntry(new PatternEntry(611, 6, new int[] {1, 2, 3, 5, 1, 1, 2, 2}));

            table2.addEntry(new PatternEntry(612, 6, new int[] {1, 1, 4, 4, 2, 1, 2, 2}));

            table2.addEntry(new PatternEntry(613, 6, new int[] {1, 2, 3, 5, 1, 2, 2, 1}));

            table2.addEntry(new PatternEntry(614, 6, new int[] {1, 1, 4, 4, 2, 2, 2, 1}));

            table2.addEntry(new PatternEntry(615, 6, new int[] {1, 1, 4, 5, 1, 1, 1, 3}));

            table2.addEntry(new PatternEntry(616, 6, new int[] {2, 1, 4, 5, 1, 1, 2, 1}));

            table2.addEntry(new PatternEntry(617, 6, new int[] {1, 1, 4, 5, 1, 2, 1, 2}));

            table2.addEntry(new PatternEntry(618, 6, new int[] {1, 1, 4, 5, 1, 3, 1, 1}));

            table2.addEntry(new PatternEntry(619, 6, new int[] {1, 2, 3, 6, 1, 1, 2, 1}));

            table2.addEntry(new PatternEntry(620, 6, new int[] {1, 1, 4, 5, 2, 1, 2, 1}));

            table2.addEntry(new PatternEntry(621, 6, new int[] {1, 5, 1, 1, 1, 1, 4, 3}));

            table2.addEntry(new PatternEntry(622, 6, new int[] {2, 5, 1, 1, 1, 1, 5, 1}));

            table2.addEntry(new PatternEntry(623, 6, new int[] {1, 5, 1, 1, 1, 2, 4, 2}));

            table2.addEntry(new PatternEntry(624, 6, new int[] {1, 5, 1, 1, 1, 3, 4, 1}));

            table2.addEntry(new PatternEntry(625, 6, new int[] {1, 5, 1, 1, 2, 1, 5, 1}));

            table2.addEntry(new PatternEntry(626, 6, new int[] {1, 4, 2, 1, 1, 1, 3, 4}));

            table2.addEntry(new PatternEntry(627, 6, new int[] {2, 4, 2, 1, 1, 1, 4, 2}));

            table2.addEntry(new PatternEntry(628, 6, new int[] {1, 4, 2, 1, 1, 2, 3, 3}));

            table2.addEntry(new PatternEntry(629, 6, new int[] {2, 4, 2, 1, 1, 2, 4, 1}));

            table2.addEntry(new PatternEntry(630, 6, new int[] {1, 4, 2, 1, 1, 3, 3, 2}));

            table2.addEntry(new PatternEntry(631, 6, new int[] {1, 4, 2, 1, 1, 4, 3, 1}));

            table2.addEntry(new PatternEntry(632, 6, new int[] {1, 5, 1, 2, 1, 1, 4, 2}));

            table2.addEntry(new PatternEntry(633, 6, new int[] {1, 4, 2, 1, 2, 1, 4, 2}));

            table2.addEntry(new PatternEntry(634, 6, new int[] {1, 5, 1, 2, 1, 2, 4, 1}));

            table2.addEntry(new PatternEntry(635, 6, new int[] {1, 4, 2, 1, 2, 2, 4, 1}));

            table2.addEntry(new PatternEntry(636, 6, new int[] {1, 3, 3, 1, 1, 1, 2, 5}));

            table2.addEntry(new PatternEntry(637, 6, new int[] {2, 3, 3, 1, 1, 1, 3, 3}));

            table2.addEntry(new PatternEntry(638, 6, new int[] {3, 3, 3, 1, 1, 1, 4, 1}));

            table2.addEntry(new PatternEntry(639, 6, new int[] {1, 3, 3, 1, 1, 2, 2, 4}));

            table2.addEntry(new PatternEntry(640, 6, new int[] {2, 3, 3, 1, 1, 2, 3, 2}));

            table2.addEntry(new PatternEntry(641, 6, new int[] {1, 3, 3, 1, 1, 3, 2, 3}));

            table2.addEntry(new PatternEntry(642, 6, new int[] {2, 3, 3, 1, 1, 3, 3, 1}));

            table2.addEntry(new PatternEntry(643, 6, new int[] {1, 3, 3, 1, 1, 4, 2, 2}));

            table2.addEntry(new PatternEntry(644, 6, new int[] {1, 3, 3, 1, 1, 5, 2, 1}));

            table2.addEntry(new PatternEntry(645, 6, new int[] {1, 4, 2, 2, 1, 1, 3, 3}));

            table2.addEntry(new PatternEntry(646, 6, new int[] {2, 4, 2, 2, 1, 1, 4, 1}));

            table2.addEntry(new PatternEntry(647, 6, new int[] {1, 3, 3, 1, 2, 1, 3, 3}));

            table2.addEntry(new PatternEntry(648, 6, new int[] {1, 4, 2, 2, 1, 2, 3, 2}));

            table2.addEntry(new PatternEntry(649, 6, new int[] {1, 3, 3, 1, 2, 2, 3, 2}));

            table2.addEntry(new PatternEntry(650, 6, new int[] {1, 4, 2, 2, 1, 3, 3, 1}));

            table2.addEntry(new PatternEntry(651, 6, new int[] {1, 3, 3, 1, 2, 3, 3, 1}));

            table2.addEntry(new PatternEntry(652, 6, new int[] {1, 5, 1, 3, 1, 1, 4, 1}));

            table2.addEntry(new PatternEntry(653, 6, new int[] {1, 4, 2, 2, 2, 1, 4, 1}));

            table2.addEntry(new PatternEntry(654, 6, new int[] {1, 3, 3, 1, 3, 1, 4, 1}));

            table2.addEntry(new PatternEntry(655, 6, new int[] {1, 2, 4, 1, 1, 1, 1, 6}));

            table2.addEntry(new PatternEntry(656, 6, new int[] {2, 2, 4, 1, 1, 1, 2, 4}));

            table2.addEntry(new PatternEntry(657, 6, new int[] {3, 2, 4, 1, 1, 1, 3, 2}));

            table2.addEntry(new PatternEntry(658, 6, new int[] {1, 2, 4, 1, 1, 2, 1, 5}));

            table2.addEntry(new PatternEntry(659, 6, new int[] {2, 2, 4, 1, 1, 2, 2, 3}));

            table2.addEntry(new PatternEntry(660, 6, new int[] {3, 2, 4, 1, 1, 2, 3, 1}));

            table2.addEntry(new PatternEntry(661, 6, new int[] {1, 2, 4, 1, 1, 3, 1, 4}));

            table2.addEntry(new PatternEntry(662, 6, new int[] {2, 2, 4, 1, 1, 3, 2, 2}));

            table2.addEntry(new PatternEntry(663, 6, new int[] {1, 2, 4, 1, 1, 4, 1, 3}));

            table2.addEntry(new PatternEntry(664, 6, new int[] {2, 2, 4, 1, 1, 4, 2, 1}));

            table2.addEntry(new PatternEntry(665, 6, new int[] {1, 2, 4, 1, 1, 5, 1, 2}));

            table2.addEntry(new PatternEntry(666, 6, new int[] {1, 2, 4, 1, 1, 6, 1, 1}));

            table2.addEntry(new PatternEntry(667, 6, new int[] {1, 3, 3, 2, 1, 1, 2, 4}));

            table2.addEntry(new PatternEntry(668, 6, new int[] {2, 3, 3, 2, 1, 1, 3, 2}));

            table2.addEntry(new PatternEntry(669, 6, new int[] {1, 2, 4, 1, 2, 1, 2, 4}));

            table2.addEntry(new PatternEntry(670, 6, new int[] {1, 3, 3, 2, 1, 2, 2, 3}));

            table2.addEntry(new PatternEntry(671, 6, new int[] {2, 3, 3, 2, 1, 2, 3, 1}));

            table2.addEntry(new PatternEntry(672, 6, new int[] {1, 2, 4, 1, 2, 2, 2, 3}));

            table2.addEntry(new PatternEntry(673, 6, new int[] {2, 2, 4, 1, 2, 2, 3, 1}));

            table2.addEntry(new PatternEntry(674, 6, new int[] {1, 2, 4, 1, 2, 3, 2, 2}));

            table2.addEntry(new PatternEntry(675, 6, new int[] {1, 3, 3, 2, 1, 4, 2, 1}));

            table2.addEntry(new PatternEntry(676, 6, new int[] {1, 2, 4, 1, 2, 4, 2, 1}));

            table2.addEntry(new PatternEntry(677, 6, new int[] {1, 4, 2, 3, 1, 1, 3, 2}));

            table2.addEntry(new PatternEntry(678, 6, new int[] {1, 3, 3, 2, 2, 1, 3, 2}));

            table2.addEntry(new PatternEntry(679, 6, new int[] {1, 4, 2, 3, 1, 2, 3, 1}));

            table2.addEntry(new PatternEntry(680, 6, new int[] {1, 2, 4, 1, 3, 1, 3, 2}));

            table2.addEntry(new PatternEntry(681, 6, new int[] {1, 3, 3, 2, 2, 2, 3, 1}));

            table2.addEntry(new PatternEntry(682, 6, new int[] {1, 2, 4, 1, 3, 2, 3, 1}));

            table2.addEntry(new PatternEntry(683, 6, new int[] {2, 1, 5, 1, 1, 1, 1, 5}));

            table2.addEntry(new PatternEntry(684, 6, new int[] {3, 1, 5, 1, 1, 1, 2, 3}));

            table2.addEntry(new PatternEntry(685, 6, new int[] {4, 1, 5, 1, 1, 1, 3, 1}));

            table2.addEntry(new PatternEntry(686, 6, new int[] {2, 1, 5, 1, 1, 2, 1, 4}));

            table2.addEntry(new PatternEntry(687, 6, new int[] {3, 1, 5, 1, 1, 2, 2, 2}));

            table2.addEntry(new PatternEntry(688, 6, new int[] {2, 1, 5, 1, 1, 3, 1, 3}));

            table2.addEntry(new PatternEntry(689, 6, new int[] {3, 1, 5, 1, 1, 3, 2, 1}));

            table2.addEntry(new PatternEntry(690, 6, new int[] {2, 1, 5, 1, 1, 4, 1, 2}));

            table2.addEntry(new PatternEntry(691, 6, new int[] {2, 1, 5, 1, 1, 5, 1, 1}));

            table2.addEntry(new PatternEntry(692, 6, new int[] {1, 2, 4, 2, 1, 1, 1, 5}));

            table2.addEntry(new PatternEntry(693, 6, new int[] {2, 2, 4, 2, 1, 1, 2, 3}));

            table2.addEntry(new PatternEntry(694, 6, new int[] {3, 2, 4, 2, 1, 1, 3, 1}));

            table2.addEntry(new PatternEntry(695, 6, new int[] {1, 1, 5, 1, 2, 1, 1, 5}));

            table2.addEntry(new PatternEntry(696, 6, new int[] {1, 2, 4, 2, 1, 2, 1, 4}));

            table2.addEntry(new PatternEntry(697, 6, new int[] {2, 2, 4, 2, 1, 2, 2, 2}));

            table2.addEntry(new PatternEntry(698, 6, new int[] {1, 1, 5, 1, 2, 2, 1, 4}));

            table2.addEntry(new PatternEntry(699, 6, new int[] {2, 1, 5, 1, 2, 2, 2, 2}));
        }
    }
}
