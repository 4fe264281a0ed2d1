package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Pattern table constants and helpers for building the pattern tables.
 */
public class PatternTables {

    public static final int SMALL_LIMIT = 6;

    public static final int CLUSTER_EIGHT = 8;

    public static final int LARGE_LIMIT = 10;

    /**
     * Comparator for the `DimensionRecord` class: orders by rows, then by data capacity.
     */
    public static class EntryComparator implements Comparator {
        /**
         * Ascending by row count, then by data capacity; returns 0 only when both values match.
         * Explicit comparisons are used instead of subtraction, so values far apart cannot
         * overflow an int and flip the sign.
         */
        public int compareEntries(DimensionRecord e1, DimensionRecord e2) {
            // Primary key: row count. A positive result puts e1 after e2.
            int i = (e1.getRows() > e2.getRows() ? 1 : (e1.getRows() == e2.getRows() ? 0 : -1));
            if (i != 0)
                return i;
            // Reached only on a row tie. Equal rows and equal capacity give 0, so a stable sort
            // keeps such records in their input order.
            return (e1.getDataCapacity() > e2.getDataCapacity() ? 1 : (e1.getDataCapacity() == e2.getDataCapacity() ? 0 : -1));
        }

        /**
         * The raw Comparator interface hands over plain Objects. Any argument that is not a
         * DimensionRecord fails the cast with a ClassCastException. A null argument fails with a
         * NullPointerException when its getters are called.
         */
        @Override
        public int compare(Object arg0, Object arg1) {
            return compareEntries((DimensionRecord) arg0, (DimensionRecord) arg1);
        }

    }

    /**
     * Utility class used to populate the pattern tables.
     */
    private static class PatternLoader {

        /**
         * The shown build steps assign only table2; this field stays null unless set elsewhere.
         */
        public PatternTable table = null;
        public PatternTable table2 = null;

        /**
         * Creates the table and fills it with all pattern entries.
         */
        private void build() {
            // This must run before the fill steps, because addAllPatterns calls addEntry on table2
            // and would throw NullPointerException on a null table. A repeated build call starts
            // from a fresh empty table instead of appending a second copy of entries 0 to 99.
            table2 = new PatternTable();
            // The fill steps run in this fixed order, so entries reach table2 in the sequence the
            // calls appear.
            addAllPatterns();
            addCodeTable();
            populate();
            loadPatterns();
            populateCodewords();
            loadEntries();
            loadPatterns2();
            addFirstGroup();
            addSecondGroup();
            populateTable();
        }

        /**
         * Adds the pattern entries 0 to 99.
         */
        private void addAllPatterns() {
            // Ids run from 0 to 99 without gaps and are added in ascending order, so the id of
            // each entry equals the number of entries added before it. Every entry in this group
            // takes SMALL_LIMIT as its second argument.
            table2.addEntry(new PatternEntry(0, SMALL_LIMIT, new int[]{2, 1, 1, 1, 1, 1, 5, 5}));
            table2.addEntry(new PatternEntry(1, SMALL_LIMIT, new int[]{3, 1, 1, 1, 1, 1, 6, 3}));
            table2.addEntry(new PatternEntry(2, SMALL_LIMIT, new int[]{1, 1, 1, 1, 1, 2, 4, 6}));
            table2.addEntry(new PatternEntry(3, SMALL_LIMIT, new int[]{2, 1, 1, 1, 1, 2, 5, 4}));
            table2.addEntry(new PatternEntry(4, SMALL_LIMIT, new int[]{3, 1, 1, 1, 1, 2, 6, 2}));
            table2.addEntry(new PatternEntry(5, SMALL_LIMIT, new int[]{1, 1, 1, 1, 1, 3, 4, 5}));
            table2.addEntry(new PatternEntry(6, SMALL_LIMIT, new int[]{2, 1, 1, 1, 1, 3, 5, 3}));
            table2.addEntry(new PatternEntry(7, SMALL_LIMIT, new int[]{3, 1, 1, 1, 1, 3, 6, 1}));
            table2.addEntry(new PatternEntry(8, SMALL_LIMIT, new int[]{1, 1, 1, 1, 1, 4, 4, 4}));
            table2.addEntry(new PatternEntry(9, SMALL_LIMIT, new int[]{2, 1, 1, 1, 1, 4, 5, 2}));
            table2.addEntry(new PatternEntry(10, SMALL_LIMIT, new int[]{1, 1, 1, 1, 1, 5, 4, 3}));
            // From here, rows whose first value is 6 or 5 end in small values such as 1, 1, 4.
            // These rows alternate with rows that start at 1 or 2, and the 17 total still holds
            // for each row.
            table2.addEntry(new PatternEntry(11, SMALL_LIMIT, new int[]{6, 1, 1, 1, 2, 1, 1, 4}));
            table2.addEntry(new PatternEntry(12, SMALL_LIMIT, new int[]{1, 1, 1, 1, 2, 1, 5, 5}));
            table2.addEntry(new PatternEntry(13, SMALL_LIMIT, new int[]{2, 1, 1, 1, 2, 1, 6, 3}));
            table2.addEntry(new PatternEntry(14, SMALL_LIMIT, new int[]{6, 1, 1, 1, 2, 2, 1, 3}));
            table2.addEntry(new PatternEntry(15, SMALL_LIMIT, new int[]{1, 1, 1, 1, 2, 2, 5, 4}));
            table2.addEntry(new PatternEntry(16, SMALL_LIMIT, new int[]{2, 1, 1, 1, 2, 2, 6, 2}));
            table2.addEntry(new PatternEntry(17, SMALL_LIMIT, new int[]{6, 1, 1, 1, 2, 3, 1, 2}));
            table2.addEntry(new PatternEntry(18, SMALL_LIMIT, new int[]{1, 1, 1, 1, 2, 3, 5, 3}));
            table2.addEntry(new PatternEntry(19, SMALL_LIMIT, new int[]{2, 1, 1, 1, 2, 3, 6, 1}));
            table2.addEntry(new PatternEntry(20, SMALL_LIMIT, new int[]{6, 1, 1, 1, 2, 4, 1, 1}));
            table2.addEntry(new PatternEntry(21, SMALL_LIMIT, new int[]{1, 1, 1, 1, 2, 4, 5, 2}));
            table2.addEntry(new PatternEntry(22, SMALL_LIMIT, new int[]{5, 1, 1, 1, 3, 1, 1, 4}));
            table2.addEntry(new PatternEntry(23, SMALL_LIMIT, new int[]{6, 1, 1, 1, 3, 1, 2, 2}));
            table2.addEntry(new PatternEntry(24, SMALL_LIMIT, new int[]{1, 1, 1, 1, 3, 1, 6, 3}));
            table2.addEntry(new PatternEntry(25, SMALL_LIMIT, new int[]{5, 1, 1, 1, 3, 2, 1, 3}));
            table2.addEntry(new PatternEntry(26, SMALL_LIMIT, new int[]{6, 1, 1, 1, 3, 2, 2, 1}));
            table2.addEntry(new PatternEntry(27, SMALL_LIMIT, new int[]{1, 1, 1, 1, 3, 2, 6, 2}));
            table2.addEntry(new PatternEntry(28, SMALL_LIMIT, new int[]{5, 1, 1, 1, 3, 3, 1, 2}));
            table2.addEntry(new PatternEntry(29, SMALL_LIMIT, new int[]{1, 1, 1, 1, 3, 3, 6, 1}));
            table2.addEntry(new PatternEntry(30, SMALL_LIMIT, new int[]{5, 1, 1, 1, 3, 4, 1, 1}));
            table2.addEntry(new PatternEntry(31, SMALL_LIMIT, new int[]{4, 1, 1, 1, 4, 1, 1, 4}));
            table2.addEntry(new PatternEntry(32, SMALL_LIMIT, new int[]{5, 1, 1, 1, 4, 1, 2, 2}));
            table2.addEntry(new PatternEntry(33, SMALL_LIMIT, new int[]{4, 1, 1, 1, 4, 2, 1, 3}));
            table2.addEntry(new PatternEntry(34, SMALL_LIMIT, new int[]{5, 1, 1, 1, 4, 2, 2, 1}));
            table2.addEntry(new PatternEntry(35, SMALL_LIMIT, new int[]{4, 1, 1, 1, 4, 3, 1, 2}));
            table2.addEntry(new PatternEntry(36, SMALL_LIMIT, new int[]{4, 1, 1, 1, 4, 4, 1, 1}));
            table2.addEntry(new PatternEntry(37, SMALL_LIMIT, new int[]{3, 1, 1, 1, 5, 1, 1, 4}));
            table2.addEntry(new PatternEntry(38, SMALL_LIMIT, new int[]{4, 1, 1, 1, 5, 1, 2, 2}));
            table2.addEntry(new PatternEntry(39, SMALL_LIMIT, new int[]{3, 1, 1, 1, 5, 2, 1, 3}));
            table2.addEntry(new PatternEntry(40, SMALL_LIMIT, new int[]{4, 1, 1, 1, 5, 2, 2, 1}));
            table2.addEntry(new PatternEntry(41, SMALL_LIMIT, new int[]{3, 1, 1, 1, 5, 3, 1, 2}));
            table2.addEntry(new PatternEntry(42, SMALL_LIMIT, new int[]{3, 1, 1, 1, 5, 4, 1, 1}));
            table2.addEntry(new PatternEntry(43, SMALL_LIMIT, new int[]{2, 1, 1, 1, 6, 1, 1, 4}));
            table2.addEntry(new PatternEntry(44, SMALL_LIMIT, new int[]{3, 1, 1, 1, 6, 1, 2, 2}));
            table2.addEntry(new PatternEntry(45, SMALL_LIMIT, new int[]{2, 1, 1, 1, 6, 2, 1, 3}));
            table2.addEntry(new PatternEntry(46, SMALL_LIMIT, new int[]{3, 1, 1, 1, 6, 2, 2, 1}));
            table2.addEntry(new PatternEntry(47, SMALL_LIMIT, new int[]{2, 1, 1, 1, 6, 3, 1, 2}));
            // At entry 48 the fourth value steps from 1 to 2, and at entry 86 it steps to 3.
            // Within each step the fifth value rises from 1 upward, which keeps the rows in a
            // predictable sequence for anyone checking an entry by hand.
            table2.addEntry(new PatternEntry(48, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 1, 4, 6}));
            table2.addEntry(new PatternEntry(49, SMALL_LIMIT, new int[]{2, 1, 1, 2, 1, 1, 5, 4}));
            table2.addEntry(new PatternEntry(50, SMALL_LIMIT, new int[]{3, 1, 1, 2, 1, 1, 6, 2}));
            table2.addEntry(new PatternEntry(51, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 2, 4, 5}));
            table2.addEntry(new PatternEntry(52, SMALL_LIMIT, new int[]{2, 1, 1, 2, 1, 2, 5, 3}));
            table2.addEntry(new PatternEntry(53, SMALL_LIMIT, new int[]{3, 1, 1, 2, 1, 2, 6, 1}));
            table2.addEntry(new PatternEntry(54, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 3, 4, 4}));
            table2.addEntry(new PatternEntry(55, SMALL_LIMIT, new int[]{2, 1, 1, 2, 1, 3, 5, 2}));
            table2.addEntry(new PatternEntry(56, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 4, 4, 3}));
            table2.addEntry(new PatternEntry(57, SMALL_LIMIT, new int[]{2, 1, 1, 2, 1, 4, 5, 1}));
            table2.addEntry(new PatternEntry(58, SMALL_LIMIT, new int[]{1, 1, 1, 2, 1, 5, 4, 2}));
            table2.addEntry(new PatternEntry(59, SMALL_LIMIT, new int[]{6, 1, 1, 2, 2, 1, 1, 3}));
            table2.addEntry(new PatternEntry(60, SMALL_LIMIT, new int[]{1, 1, 1, 2, 2, 1, 5, 4}));
            table2.addEntry(new PatternEntry(61, SMALL_LIMIT, new int[]{2, 1, 1, 2, 2, 1, 6, 2}));
            table2.addEntry(new PatternEntry(62, SMALL_LIMIT, new int[]{6, 1, 1, 2, 2, 2, 1, 2}));
            table2.addEntry(new PatternEntry(63, SMALL_LIMIT, new int[]{1, 1, 1, 2, 2, 2, 5, 3}));
            table2.addEntry(new PatternEntry(64, SMALL_LIMIT, new int[]{2, 1, 1, 2, 2, 2, 6, 1}));
            table2.addEntry(new PatternEntry(65, SMALL_LIMIT, new int[]{6, 1, 1, 2, 2, 3, 1, 1}));
            table2.addEntry(new PatternEntry(66, SMALL_LIMIT, new int[]{1, 1, 1, 2, 2, 3, 5, 2}));
            table2.addEntry(new PatternEntry(67, SMALL_LIMIT, new int[]{1, 1, 1, 2, 2, 4, 5, 1}));
            table2.addEntry(new PatternEntry(68, SMALL_LIMIT, new int[]{5, 1, 1, 2, 3, 1, 1, 3}));
            table2.addEntry(new PatternEntry(69, SMALL_LIMIT, new int[]{6, 1, 1, 2, 3, 1, 2, 1}));
            table2.addEntry(new PatternEntry(70, SMALL_LIMIT, new int[]{1, 1, 1, 2, 3, 1, 6, 2}));
            table2.addEntry(new PatternEntry(71, SMALL_LIMIT, new int[]{5, 1, 1, 2, 3, 2, 1, 2}));
            table2.addEntry(new PatternEntry(72, SMALL_LIMIT, new int[]{1, 1, 1, 2, 3, 2, 6, 1}));
            table2.addEntry(new PatternEntry(73, SMALL_LIMIT, new int[]{5, 1, 1, 2, 3, 3, 1, 1}));
            table2.addEntry(new PatternEntry(74, SMALL_LIMIT, new int[]{4, 1, 1, 2, 4, 1, 1, 3}));
            table2.addEntry(new PatternEntry(75, SMALL_LIMIT, new int[]{5, 1, 1, 2, 4, 1, 2, 1}));
            table2.addEntry(new PatternEntry(76, SMALL_LIMIT, new int[]{4, 1, 1, 2, 4, 2, 1, 2}));
            table2.addEntry(new PatternEntry(77, SMALL_LIMIT, new int[]{4, 1, 1, 2, 4, 3, 1, 1}));
            table2.addEntry(new PatternEntry(78, SMALL_LIMIT, new int[]{3, 1, 1, 2, 5, 1, 1, 3}));
            table2.addEntry(new PatternEntry(79, SMALL_LIMIT, new int[]{4, 1, 1, 2, 5, 1, 2, 1}));
            table2.addEntry(new PatternEntry(80, SMALL_LIMIT, new int[]{3, 1, 1, 2, 5, 2, 1, 2}));
            table2.addEntry(new PatternEntry(81, SMALL_LIMIT, new int[]{3, 1, 1, 2, 5, 3, 1, 1}));
            table2.addEntry(new PatternEntry(82, SMALL_LIMIT, new int[]{2, 1, 1, 2, 6, 1, 1, 3}));
            table2.addEntry(new PatternEntry(83, SMALL_LIMIT, new int[]{3, 1, 1, 2, 6, 1, 2, 1}));
            table2.addEntry(new PatternEntry(84, SMALL_LIMIT, new int[]{2, 1, 1, 2, 6, 2, 1, 2}));
            table2.addEntry(new PatternEntry(85, SMALL_LIMIT, new int[]{2, 1, 1, 2, 6, 3, 1, 1}));
            table2.addEntry(new PatternEntry(86, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 1, 4, 5}));
            table2.addEntry(new PatternEntry(87, SMALL_LIMIT, new int[]{2, 1, 1, 3, 1, 1, 5, 3}));
            table2.addEntry(new PatternEntry(88, SMALL_LIMIT, new int[]{3, 1, 1, 3, 1, 1, 6, 1}));
            table2.addEntry(new PatternEntry(89, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 2, 4, 4}));
            table2.addEntry(new PatternEntry(90, SMALL_LIMIT, new int[]{2, 1, 1, 3, 1, 2, 5, 2}));
            table2.addEntry(new PatternEntry(91, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 3, 4, 3}));
            table2.addEntry(new PatternEntry(92, SMALL_LIMIT, new int[]{2, 1, 1, 3, 1, 3, 5, 1}));
            table2.addEntry(new PatternEntry(93, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 4, 4, 2}));
            table2.addEntry(new PatternEntry(94, SMALL_LIMIT, new int[]{1, 1, 1, 3, 1, 5, 4, 1}));
            table2.addEntry(new PatternEntry(95, SMALL_LIMIT, new int[]{6, 1, 1, 3, 2, 1, 1, 2}));
            table2.addEntry(new PatternEntry(96, SMALL_LIMIT, new int[]{1, 1, 1, 3, 2, 1, 5, 3}));
            table2.addEntry(new PatternEntry(97, SMALL_LIMIT, new int[]{2, 1, 1, 3, 2, 1, 6, 1}));
            table2.addEntry(new PatternEntry(98, SMALL_LIMIT, new int[]{6, 1, 1, 3, 2, 2, 1, 1}));
            table2.addEntry(new PatternEntry(99, SMALL_LIMIT, new int[]{1, 1, 1, 3, 2, 2, 5, 2}));
        }
    }
}
