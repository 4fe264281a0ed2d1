package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds the shared limits, the comparator that orders dimension records, and the loader that fills
 * pattern tables with fixed width rows.
 */
public class PatternTables {

    public static final int SMALL_LIMIT = 6;
    public static final int LARGE_LIMIT = 10;
    public static final int CLUSTER_EIGHT = 8;

    /**
     * Orders records by rows, then by data capacity.
     */
    public static class EntryComparator implements Comparator {
        /**
         * This is a raw Comparator, so the compiler checks no types. Both arguments must be
         * DimensionRecord or the casts throw ClassCastException, and a null argument fails when
         * its rows are read.
         */
        @Override
        public int compare(Object arg0, Object arg1) {
            DimensionRecord o1 = (DimensionRecord) arg0;
            DimensionRecord o2 = (DimensionRecord) arg1;
            int cmp = compareEntries(o1, o2);
            return cmp;
        }

        /**
         * Sorts ascending by rows, then ascending by data capacity. Two records with equal rows
         * and equal capacity compare as 0 even if they differ in other fields. A sorted set or map
         * built on this comparator therefore keeps only one of them, while a stable sort keeps
         * their input order.
         */
        public int compareEntries(DimensionRecord o1, DimensionRecord o2) {
            // Uses an explicit three-way comparison instead of subtraction, so large or negative
            // values cannot overflow and flip the sign. For example, rows 3 against 5 gives -1,
            // and rows 5 against 5 falls through to the capacity check.
            int c1 = o1.getRows() > o2.getRows() ? 1 : (o1.getRows() == o2.getRows() ? 0 : -1);
            if (c1 == 0) {
                // Only reached when rows tie. Capacity 12 against 8 gives 1, so the record with
                // more capacity sorts later.
                c1 = o1.getDataCapacity() > o2.getDataCapacity() ? 1 : (o1.getDataCapacity() == o2.getDataCapacity() ? 0 : -1);
            }
            // Always -1, 0 or 1, never a larger magnitude.
            return c1;
        }
    }

    /**
     * Helper class to load patterns
     */
    private static class PatternLoader {
        /**
         * Both tables start null and must be assigned before a load method uses them.
         * loadPatterns2 dereferences table2 on its first line and throws NullPointerException if
         * it is still null.
         */
        public PatternTable table = null;
        public PatternTable table2 = null;

        /**
         * Adds the patterns 700 to 799 to the second table.
         */
        private void loadPatterns2() {
            // Every row here uses SMALL_LIMIT and eight widths that always total 17; for code 700
            // that is 2+2+4+2+1+3+2+1 = 17. An edited or added row should keep both the
            // eight-entry length and the total of 17 to match the rest of the block. Codes are
            // added in ascending order from 700 to 799, one call per code, with no gaps.
            table2.addPattern(new PatternEntry(700, SMALL_LIMIT, new int[]{2, 2, 4, 2, 1, 3, 2, 1}));
            table2.addPattern(new PatternEntry(701, SMALL_LIMIT, new int[]{1, 1, 5, 1, 2, 3, 1, 3}));
            table2.addPattern(new PatternEntry(702, SMALL_LIMIT, new int[]{1, 2, 4, 2, 1, 4, 1, 2}));
            table2.addPattern(new PatternEntry(703, SMALL_LIMIT, new int[]{1, 1, 5, 1, 2, 4, 1, 2}));
            table2.addPattern(new PatternEntry(704, SMALL_LIMIT, new int[]{1, 2, 4, 2, 1, 5, 1, 1}));
            table2.addPattern(new PatternEntry(705, SMALL_LIMIT, new int[]{1, 1, 5, 1, 2, 5, 1, 1}));
            table2.addPattern(new PatternEntry(706, SMALL_LIMIT, new int[]{1, 3, 3, 3, 1, 1, 2, 3}));
            table2.addPattern(new PatternEntry(707, SMALL_LIMIT, new int[]{2, 3, 3, 3, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(708, SMALL_LIMIT, new int[]{1, 2, 4, 2, 2, 1, 2, 3}));
            table2.addPattern(new PatternEntry(709, SMALL_LIMIT, new int[]{1, 3, 3, 3, 1, 2, 2, 2}));
            table2.addPattern(new PatternEntry(710, SMALL_LIMIT, new int[]{1, 1, 5, 1, 3, 1, 2, 3}));
            table2.addPattern(new PatternEntry(711, SMALL_LIMIT, new int[]{1, 2, 4, 2, 2, 2, 2, 2}));
            table2.addPattern(new PatternEntry(712, SMALL_LIMIT, new int[]{1, 3, 3, 3, 1, 3, 2, 1}));
            table2.addPattern(new PatternEntry(713, SMALL_LIMIT, new int[]{1, 1, 5, 1, 3, 2, 2, 2}));
            table2.addPattern(new PatternEntry(714, SMALL_LIMIT, new int[]{1, 2, 4, 2, 2, 3, 2, 1}));
            table2.addPattern(new PatternEntry(715, SMALL_LIMIT, new int[]{1, 1, 5, 1, 3, 3, 2, 1}));
            table2.addPattern(new PatternEntry(716, SMALL_LIMIT, new int[]{1, 4, 2, 4, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(717, SMALL_LIMIT, new int[]{1, 3, 3, 3, 2, 1, 3, 1}));
            table2.addPattern(new PatternEntry(718, SMALL_LIMIT, new int[]{1, 2, 4, 2, 3, 1, 3, 1}));
            table2.addPattern(new PatternEntry(719, SMALL_LIMIT, new int[]{1, 1, 5, 1, 4, 1, 3, 1}));
            table2.addPattern(new PatternEntry(720, SMALL_LIMIT, new int[]{2, 1, 5, 2, 1, 1, 1, 4}));
            table2.addPattern(new PatternEntry(721, SMALL_LIMIT, new int[]{3, 1, 5, 2, 1, 1, 2, 2}));
            table2.addPattern(new PatternEntry(722, SMALL_LIMIT, new int[]{2, 1, 5, 2, 1, 2, 1, 3}));
            table2.addPattern(new PatternEntry(723, SMALL_LIMIT, new int[]{3, 1, 5, 2, 1, 2, 2, 1}));
            table2.addPattern(new PatternEntry(724, SMALL_LIMIT, new int[]{2, 1, 5, 2, 1, 3, 1, 2}));
            table2.addPattern(new PatternEntry(725, SMALL_LIMIT, new int[]{2, 1, 5, 2, 1, 4, 1, 1}));
            table2.addPattern(new PatternEntry(726, SMALL_LIMIT, new int[]{1, 2, 4, 3, 1, 1, 1, 4}));
            table2.addPattern(new PatternEntry(727, SMALL_LIMIT, new int[]{2, 2, 4, 3, 1, 1, 2, 2}));
            table2.addPattern(new PatternEntry(728, SMALL_LIMIT, new int[]{1, 1, 5, 2, 2, 1, 1, 4}));
            table2.addPattern(new PatternEntry(729, SMALL_LIMIT, new int[]{1, 2, 4, 3, 1, 2, 1, 3}));
            table2.addPattern(new PatternEntry(730, SMALL_LIMIT, new int[]{2, 2, 4, 3, 1, 2, 2, 1}));
            table2.addPattern(new PatternEntry(731, SMALL_LIMIT, new int[]{1, 1, 5, 2, 2, 2, 1, 3}));
            table2.addPattern(new PatternEntry(732, SMALL_LIMIT, new int[]{2, 1, 5, 2, 2, 2, 2, 1}));
            table2.addPattern(new PatternEntry(733, SMALL_LIMIT, new int[]{1, 1, 5, 2, 2, 3, 1, 2}));
            table2.addPattern(new PatternEntry(734, SMALL_LIMIT, new int[]{1, 2, 4, 3, 1, 4, 1, 1}));
            table2.addPattern(new PatternEntry(735, SMALL_LIMIT, new int[]{1, 1, 5, 2, 2, 4, 1, 1}));
            table2.addPattern(new PatternEntry(736, SMALL_LIMIT, new int[]{1, 3, 3, 4, 1, 1, 2, 2}));
            table2.addPattern(new PatternEntry(737, SMALL_LIMIT, new int[]{1, 2, 4, 3, 2, 1, 2, 2}));
            table2.addPattern(new PatternEntry(738, SMALL_LIMIT, new int[]{1, 3, 3, 4, 1, 2, 2, 1}));
            table2.addPattern(new PatternEntry(739, SMALL_LIMIT, new int[]{1, 1, 5, 2, 3, 1, 2, 2}));
            table2.addPattern(new PatternEntry(740, SMALL_LIMIT, new int[]{1, 2, 4, 3, 2, 2, 2, 1}));
            table2.addPattern(new PatternEntry(741, SMALL_LIMIT, new int[]{1, 1, 5, 2, 3, 2, 2, 1}));
            table2.addPattern(new PatternEntry(742, SMALL_LIMIT, new int[]{2, 1, 5, 3, 1, 1, 1, 3}));
            table2.addPattern(new PatternEntry(743, SMALL_LIMIT, new int[]{3, 1, 5, 3, 1, 1, 2, 1}));
            table2.addPattern(new PatternEntry(744, SMALL_LIMIT, new int[]{2, 1, 5, 3, 1, 2, 1, 2}));
            table2.addPattern(new PatternEntry(745, SMALL_LIMIT, new int[]{2, 1, 5, 3, 1, 3, 1, 1}));
            table2.addPattern(new PatternEntry(746, SMALL_LIMIT, new int[]{1, 2, 4, 4, 1, 1, 1, 3}));
            table2.addPattern(new PatternEntry(747, SMALL_LIMIT, new int[]{2, 2, 4, 4, 1, 1, 2, 1}));
            table2.addPattern(new PatternEntry(748, SMALL_LIMIT, new int[]{1, 1, 5, 3, 2, 1, 1, 3}));
            table2.addPattern(new PatternEntry(749, SMALL_LIMIT, new int[]{1, 2, 4, 4, 1, 2, 1, 2}));
            table2.addPattern(new PatternEntry(750, SMALL_LIMIT, new int[]{1, 1, 5, 3, 2, 2, 1, 2}));
            table2.addPattern(new PatternEntry(751, SMALL_LIMIT, new int[]{1, 2, 4, 4, 1, 3, 1, 1}));
            table2.addPattern(new PatternEntry(752, SMALL_LIMIT, new int[]{1, 1, 5, 3, 2, 3, 1, 1}));
            table2.addPattern(new PatternEntry(753, SMALL_LIMIT, new int[]{1, 3, 3, 5, 1, 1, 2, 1}));
            table2.addPattern(new PatternEntry(754, SMALL_LIMIT, new int[]{1, 2, 4, 4, 2, 1, 2, 1}));
            table2.addPattern(new PatternEntry(755, SMALL_LIMIT, new int[]{1, 1, 5, 3, 3, 1, 2, 1}));
            table2.addPattern(new PatternEntry(756, SMALL_LIMIT, new int[]{2, 1, 5, 4, 1, 1, 1, 2}));
            table2.addPattern(new PatternEntry(757, SMALL_LIMIT, new int[]{2, 1, 5, 4, 1, 2, 1, 1}));
            table2.addPattern(new PatternEntry(758, SMALL_LIMIT, new int[]{1, 2, 4, 5, 1, 1, 1, 2}));
            table2.addPattern(new PatternEntry(759, SMALL_LIMIT, new int[]{1, 1, 5, 4, 2, 1, 1, 2}));
            table2.addPattern(new PatternEntry(760, SMALL_LIMIT, new int[]{1, 2, 4, 5, 1, 2, 1, 1}));
            table2.addPattern(new PatternEntry(761, SMALL_LIMIT, new int[]{1, 1, 5, 4, 2, 2, 1, 1}));
            // From this code on the second width rises to 6, 5, 4 or 3, and the others shrink to
            // keep the total at 17. For code 762 that is 1+6+1+1+1+1+4+2 = 17.
            table2.addPattern(new PatternEntry(762, SMALL_LIMIT, new int[]{1, 6, 1, 1, 1, 1, 4, 2}));
            table2.addPattern(new PatternEntry(763, SMALL_LIMIT, new int[]{1, 6, 1, 1, 1, 2, 4, 1}));
            table2.addPattern(new PatternEntry(764, SMALL_LIMIT, new int[]{1, 5, 2, 1, 1, 1, 3, 3}));
            table2.addPattern(new PatternEntry(765, SMALL_LIMIT, new int[]{2, 5, 2, 1, 1, 1, 4, 1}));
            table2.addPattern(new PatternEntry(766, SMALL_LIMIT, new int[]{1, 5, 2, 1, 1, 2, 3, 2}));
            table2.addPattern(new PatternEntry(767, SMALL_LIMIT, new int[]{1, 5, 2, 1, 1, 3, 3, 1}));
            table2.addPattern(new PatternEntry(768, SMALL_LIMIT, new int[]{1, 6, 1, 2, 1, 1, 4, 1}));
            table2.addPattern(new PatternEntry(769, SMALL_LIMIT, new int[]{1, 5, 2, 1, 2, 1, 4, 1}));
            table2.addPattern(new PatternEntry(770, SMALL_LIMIT, new int[]{1, 4, 3, 1, 1, 1, 2, 4}));
            table2.addPattern(new PatternEntry(771, SMALL_LIMIT, new int[]{2, 4, 3, 1, 1, 1, 3, 2}));
            table2.addPattern(new PatternEntry(772, SMALL_LIMIT, new int[]{1, 4, 3, 1, 1, 2, 2, 3}));
            table2.addPattern(new PatternEntry(773, SMALL_LIMIT, new int[]{2, 4, 3, 1, 1, 2, 3, 1}));
            table2.addPattern(new PatternEntry(774, SMALL_LIMIT, new int[]{1, 4, 3, 1, 1, 3, 2, 2}));
            table2.addPattern(new PatternEntry(775, SMALL_LIMIT, new int[]{1, 4, 3, 1, 1, 4, 2, 1}));
            table2.addPattern(new PatternEntry(776, SMALL_LIMIT, new int[]{1, 5, 2, 2, 1, 1, 3, 2}));
            table2.addPattern(new PatternEntry(777, SMALL_LIMIT, new int[]{1, 4, 3, 1, 2, 1, 3, 2}));
            table2.addPattern(new PatternEntry(778, SMALL_LIMIT, new int[]{1, 5, 2, 2, 1, 2, 3, 1}));
            table2.addPattern(new PatternEntry(779, SMALL_LIMIT, new int[]{1, 4, 3, 1, 2, 2, 3, 1}));
            table2.addPattern(new PatternEntry(780, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 1, 1, 5}));
            table2.addPattern(new PatternEntry(781, SMALL_LIMIT, new int[]{2, 3, 4, 1, 1, 1, 2, 3}));
            table2.addPattern(new PatternEntry(782, SMALL_LIMIT, new int[]{3, 3, 4, 1, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(783, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 2, 1, 4}));
            table2.addPattern(new PatternEntry(784, SMALL_LIMIT, new int[]{2, 3, 4, 1, 1, 2, 2, 2}));
            table2.addPattern(new PatternEntry(785, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 3, 1, 3}));
            table2.addPattern(new PatternEntry(786, SMALL_LIMIT, new int[]{2, 3, 4, 1, 1, 3, 2, 1}));
            table2.addPattern(new PatternEntry(787, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 4, 1, 2}));
            table2.addPattern(new PatternEntry(788, SMALL_LIMIT, new int[]{1, 3, 4, 1, 1, 5, 1, 1}));
            table2.addPattern(new PatternEntry(789, SMALL_LIMIT, new int[]{1, 4, 3, 2, 1, 1, 2, 3}));
            table2.addPattern(new PatternEntry(790, SMALL_LIMIT, new int[]{2, 4, 3, 2, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(791, SMALL_LIMIT, new int[]{1, 3, 4, 1, 2, 1, 2, 3}));
            table2.addPattern(new PatternEntry(792, SMALL_LIMIT, new int[]{2, 3, 4, 1, 2, 1, 3, 1}));
            table2.addPattern(new PatternEntry(793, SMALL_LIMIT, new int[]{1, 3, 4, 1, 2, 2, 2, 2}));
            table2.addPattern(new PatternEntry(794, SMALL_LIMIT, new int[]{1, 4, 3, 2, 1, 3, 2, 1}));
            table2.addPattern(new PatternEntry(795, SMALL_LIMIT, new int[]{1, 3, 4, 1, 2, 3, 2, 1}));
            table2.addPattern(new PatternEntry(796, SMALL_LIMIT, new int[]{1, 5, 2, 3, 1, 1, 3, 1}));
            table2.addPattern(new PatternEntry(797, SMALL_LIMIT, new int[]{1, 4, 3, 2, 2, 1, 3, 1}));
            table2.addPattern(new PatternEntry(798, SMALL_LIMIT, new int[]{1, 3, 4, 1, 3, 1, 3, 1}));
            // This is the last code in the range this method loads. A row for any later code falls
            // outside the 700 to 799 span stated for this method.
            table2.addPattern(new PatternEntry(799, SMALL_LIMIT, new int[]{2, 2, 5, 1, 1, 1, 1, 4}));
        }
    }
}
