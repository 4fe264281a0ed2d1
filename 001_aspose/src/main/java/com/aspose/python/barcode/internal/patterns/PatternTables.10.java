package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds fixed pattern data, a comparator for DimensionRecords and shared numeric limits.
 */
public class PatternTables
{
    public static final int SMALL_LIMIT = 6;
    public static final int CLUSTER_EIGHT = 8;
    public static final int LARGE_LIMIT = 10;

    /**
     * Orders DimensionRecords ascending by rows, then by data capacity.
     */
    public static class EntryComparator implements Comparator
    {

        public int compareEntries(DimensionRecord entryA, DimensionRecord entryB)
        {
            // Uses explicit comparisons rather than subtraction, so large or negative values
            // cannot overflow into a wrong sign.
            int compare = (entryA.getRows() > entryB.getRows() ? 1 : (entryA.getRows() == entryB.getRows() ? 0 : -1));
            // Rows decide first; data capacity only breaks ties. Entries equal in both compare as
            // 0, so a sort keeps their relative order only if it is stable.
            if (compare == 0)
            {
                compare = (entryA.getDataCapacity() > entryB.getDataCapacity()
                    ? 1
                    : (entryA.getDataCapacity() == entryB.getDataCapacity() ? 0 : -1));
            }
            return compare;
        }


        @Override
        public int compare(Object o1, Object o2)
        {
            // Raw Comparator entry point. Any argument that is not a DimensionRecord throws
            // ClassCastException, and a null argument fails with NullPointerException when its
            // rows are read.
            return compareEntries((DimensionRecord) o1, (DimensionRecord) o2);
        }

    }

    /**
     * Builds the pattern table. The add methods write into the table field and must only run after
     * initialize has created it.
     */
    private static class PatternLoader
    {
        public PatternTable table = null;
        public PatternTable table2 = null;

        // Creates the pattern table and fills it block by block.
        private void initialize()
        {
            // A fresh table replaces any earlier one, so calling initialize again rebuilds the
            // contents instead of appending duplicates.
            table = new PatternTable();
            // The blocks run in a fixed order, so entries are added in the order the blocks and
            // their rows appear. Reordering these calls changes the insertion order of the table.
            addSymbolPatterns();
            addSymbolPatterns2();
            addSymbolPatterns3();
            addSymbolPatterns4();
            addSymbolPatterns5();
            addSymbolPatterns6();
            addSymbolPatterns7();
            addSymbolPatterns8();
            addSymbolPatterns9();
            addSymbolPatterns10();
        }

        /**
         * Adds indices 0 through 99 in ascending order, all with the same second argument of 3.
         * Keep the indices consecutive and unique when inserting or removing rows.
         */
        private void addSymbolPatterns()
        {
            // Each width array has eight elements, each between 1 and 6, summing to 17. For
            // example, 5+1+1+1+1+1+2+5 = 17 here, and 3+1+1+2+3+4+2+1 = 17 for index 99. An edited
            // row whose total is not 17 breaks that pattern.
            table.addEntry(new PatternEntry(0, 3, new int[]{5, 1, 1, 1, 1, 1, 2, 5}));
            table.addEntry(new PatternEntry(1, 3, new int[]{6, 1, 1, 1, 1, 1, 3, 3}));
            table.addEntry(new PatternEntry(2, 3, new int[]{4, 1, 1, 1, 1, 2, 1, 6}));
            table.addEntry(new PatternEntry(3, 3, new int[]{5, 1, 1, 1, 1, 2, 2, 4}));
            table.addEntry(new PatternEntry(4, 3, new int[]{6, 1, 1, 1, 1, 2, 3, 2}));
            table.addEntry(new PatternEntry(5, 3, new int[]{4, 1, 1, 1, 1, 3, 1, 5}));
            table.addEntry(new PatternEntry(6, 3, new int[]{5, 1, 1, 1, 1, 3, 2, 3}));
            table.addEntry(new PatternEntry(7, 3, new int[]{6, 1, 1, 1, 1, 3, 3, 1}));
            table.addEntry(new PatternEntry(8, 3, new int[]{4, 1, 1, 1, 1, 4, 1, 4}));
            table.addEntry(new PatternEntry(9, 3, new int[]{5, 1, 1, 1, 1, 4, 2, 2}));
            table.addEntry(new PatternEntry(10, 3, new int[]{4, 1, 1, 1, 1, 5, 1, 3}));
            table.addEntry(new PatternEntry(11, 3, new int[]{5, 1, 1, 1, 1, 5, 2, 1}));
            table.addEntry(new PatternEntry(12, 3, new int[]{4, 1, 1, 1, 1, 6, 1, 2}));
            table.addEntry(new PatternEntry(13, 3, new int[]{4, 1, 1, 1, 2, 1, 2, 5}));
            table.addEntry(new PatternEntry(14, 3, new int[]{5, 1, 1, 1, 2, 1, 3, 3}));
            table.addEntry(new PatternEntry(15, 3, new int[]{6, 1, 1, 1, 2, 1, 4, 1}));
            table.addEntry(new PatternEntry(16, 3, new int[]{3, 1, 1, 1, 2, 2, 1, 6}));
            table.addEntry(new PatternEntry(17, 3, new int[]{4, 1, 1, 1, 2, 2, 2, 4}));
            table.addEntry(new PatternEntry(18, 3, new int[]{5, 1, 1, 1, 2, 2, 3, 2}));
            table.addEntry(new PatternEntry(19, 3, new int[]{3, 1, 1, 1, 2, 3, 1, 5}));
            table.addEntry(new PatternEntry(20, 3, new int[]{4, 1, 1, 1, 2, 3, 2, 3}));
            table.addEntry(new PatternEntry(21, 3, new int[]{5, 1, 1, 1, 2, 3, 3, 1}));
            table.addEntry(new PatternEntry(22, 3, new int[]{3, 1, 1, 1, 2, 4, 1, 4}));
            table.addEntry(new PatternEntry(23, 3, new int[]{4, 1, 1, 1, 2, 4, 2, 2}));
            table.addEntry(new PatternEntry(24, 3, new int[]{3, 1, 1, 1, 2, 5, 1, 3}));
            table.addEntry(new PatternEntry(25, 3, new int[]{4, 1, 1, 1, 2, 5, 2, 1}));
            table.addEntry(new PatternEntry(26, 3, new int[]{3, 1, 1, 1, 2, 6, 1, 2}));
            table.addEntry(new PatternEntry(27, 3, new int[]{3, 1, 1, 1, 3, 1, 2, 5}));
            table.addEntry(new PatternEntry(28, 3, new int[]{4, 1, 1, 1, 3, 1, 3, 3}));
            table.addEntry(new PatternEntry(29, 3, new int[]{5, 1, 1, 1, 3, 1, 4, 1}));
            table.addEntry(new PatternEntry(30, 3, new int[]{2, 1, 1, 1, 3, 2, 1, 6}));
            table.addEntry(new PatternEntry(31, 3, new int[]{3, 1, 1, 1, 3, 2, 2, 4}));
            table.addEntry(new PatternEntry(32, 3, new int[]{4, 1, 1, 1, 3, 2, 3, 2}));
            table.addEntry(new PatternEntry(33, 3, new int[]{2, 1, 1, 1, 3, 3, 1, 5}));
            table.addEntry(new PatternEntry(34, 3, new int[]{3, 1, 1, 1, 3, 3, 2, 3}));
            table.addEntry(new PatternEntry(35, 3, new int[]{4, 1, 1, 1, 3, 3, 3, 1}));
            table.addEntry(new PatternEntry(36, 3, new int[]{2, 1, 1, 1, 3, 4, 1, 4}));
            table.addEntry(new PatternEntry(37, 3, new int[]{3, 1, 1, 1, 3, 4, 2, 2}));
            table.addEntry(new PatternEntry(38, 3, new int[]{2, 1, 1, 1, 3, 5, 1, 3}));
            table.addEntry(new PatternEntry(39, 3, new int[]{3, 1, 1, 1, 3, 5, 2, 1}));
            table.addEntry(new PatternEntry(40, 3, new int[]{2, 1, 1, 1, 3, 6, 1, 2}));
            table.addEntry(new PatternEntry(41, 3, new int[]{2, 1, 1, 1, 4, 1, 2, 5}));
            table.addEntry(new PatternEntry(42, 3, new int[]{3, 1, 1, 1, 4, 1, 3, 3}));
            table.addEntry(new PatternEntry(43, 3, new int[]{4, 1, 1, 1, 4, 1, 4, 1}));
            table.addEntry(new PatternEntry(44, 3, new int[]{1, 1, 1, 1, 4, 2, 1, 6}));
            table.addEntry(new PatternEntry(45, 3, new int[]{2, 1, 1, 1, 4, 2, 2, 4}));
            table.addEntry(new PatternEntry(46, 3, new int[]{3, 1, 1, 1, 4, 2, 3, 2}));
            table.addEntry(new PatternEntry(47, 3, new int[]{1, 1, 1, 1, 4, 3, 1, 5}));
            table.addEntry(new PatternEntry(48, 3, new int[]{2, 1, 1, 1, 4, 3, 2, 3}));
            table.addEntry(new PatternEntry(49, 3, new int[]{3, 1, 1, 1, 4, 3, 3, 1}));
            table.addEntry(new PatternEntry(50, 3, new int[]{1, 1, 1, 1, 4, 4, 1, 4}));
            table.addEntry(new PatternEntry(51, 3, new int[]{2, 1, 1, 1, 4, 4, 2, 2}));
            table.addEntry(new PatternEntry(52, 3, new int[]{1, 1, 1, 1, 4, 5, 1, 3}));
            table.addEntry(new PatternEntry(53, 3, new int[]{2, 1, 1, 1, 4, 5, 2, 1}));
            table.addEntry(new PatternEntry(54, 3, new int[]{1, 1, 1, 1, 5, 1, 2, 5}));
            table.addEntry(new PatternEntry(55, 3, new int[]{2, 1, 1, 1, 5, 1, 3, 3}));
            table.addEntry(new PatternEntry(56, 3, new int[]{3, 1, 1, 1, 5, 1, 4, 1}));
            table.addEntry(new PatternEntry(57, 3, new int[]{1, 1, 1, 1, 5, 2, 2, 4}));
            table.addEntry(new PatternEntry(58, 3, new int[]{2, 1, 1, 1, 5, 2, 3, 2}));
            table.addEntry(new PatternEntry(59, 3, new int[]{1, 1, 1, 1, 5, 3, 2, 3}));
            table.addEntry(new PatternEntry(60, 3, new int[]{2, 1, 1, 1, 5, 3, 3, 1}));
            table.addEntry(new PatternEntry(61, 3, new int[]{1, 1, 1, 1, 5, 4, 2, 2}));
            table.addEntry(new PatternEntry(62, 3, new int[]{1, 1, 1, 1, 6, 1, 3, 3}));
            table.addEntry(new PatternEntry(63, 3, new int[]{2, 1, 1, 1, 6, 1, 4, 1}));
            table.addEntry(new PatternEntry(64, 3, new int[]{1, 1, 1, 1, 6, 2, 3, 2}));
            table.addEntry(new PatternEntry(65, 3, new int[]{1, 1, 1, 1, 6, 3, 3, 1}));
            table.addEntry(new PatternEntry(66, 3, new int[]{4, 1, 1, 2, 1, 1, 1, 6}));
            table.addEntry(new PatternEntry(67, 3, new int[]{5, 1, 1, 2, 1, 1, 2, 4}));
            table.addEntry(new PatternEntry(68, 3, new int[]{6, 1, 1, 2, 1, 1, 3, 2}));
            table.addEntry(new PatternEntry(69, 3, new int[]{4, 1, 1, 2, 1, 2, 1, 5}));
            table.addEntry(new PatternEntry(70, 3, new int[]{5, 1, 1, 2, 1, 2, 2, 3}));
            table.addEntry(new PatternEntry(71, 3, new int[]{6, 1, 1, 2, 1, 2, 3, 1}));
            table.addEntry(new PatternEntry(72, 3, new int[]{4, 1, 1, 2, 1, 3, 1, 4}));
            table.addEntry(new PatternEntry(73, 3, new int[]{5, 1, 1, 2, 1, 3, 2, 2}));
            table.addEntry(new PatternEntry(74, 3, new int[]{4, 1, 1, 2, 1, 4, 1, 3}));
            table.addEntry(new PatternEntry(75, 3, new int[]{5, 1, 1, 2, 1, 4, 2, 1}));
            table.addEntry(new PatternEntry(76, 3, new int[]{4, 1, 1, 2, 1, 5, 1, 2}));
            table.addEntry(new PatternEntry(77, 3, new int[]{4, 1, 1, 2, 1, 6, 1, 1}));
            table.addEntry(new PatternEntry(78, 3, new int[]{3, 1, 1, 2, 2, 1, 1, 6}));
            table.addEntry(new PatternEntry(79, 3, new int[]{4, 1, 1, 2, 2, 1, 2, 4}));
            table.addEntry(new PatternEntry(80, 3, new int[]{5, 1, 1, 2, 2, 1, 3, 2}));
            table.addEntry(new PatternEntry(81, 3, new int[]{3, 1, 1, 2, 2, 2, 1, 5}));
            table.addEntry(new PatternEntry(82, 3, new int[]{4, 1, 1, 2, 2, 2, 2, 3}));
            table.addEntry(new PatternEntry(83, 3, new int[]{5, 1, 1, 2, 2, 2, 3, 1}));
            table.addEntry(new PatternEntry(84, 3, new int[]{3, 1, 1, 2, 2, 3, 1, 4}));
            table.addEntry(new PatternEntry(85, 3, new int[]{4, 1, 1, 2, 2, 3, 2, 2}));
            table.addEntry(new PatternEntry(86, 3, new int[]{3, 1, 1, 2, 2, 4, 1, 3}));
            table.addEntry(new PatternEntry(87, 3, new int[]{4, 1, 1, 2, 2, 4, 2, 1}));
            table.addEntry(new PatternEntry(88, 3, new int[]{3, 1, 1, 2, 2, 5, 1, 2}));
            table.addEntry(new PatternEntry(89, 3, new int[]{3, 1, 1, 2, 2, 6, 1, 1}));
            table.addEntry(new PatternEntry(90, 3, new int[]{2, 1, 1, 2, 3, 1, 1, 6}));
            table.addEntry(new PatternEntry(91, 3, new int[]{3, 1, 1, 2, 3, 1, 2, 4}));
            table.addEntry(new PatternEntry(92, 3, new int[]{4, 1, 1, 2, 3, 1, 3, 2}));
            table.addEntry(new PatternEntry(93, 3, new int[]{2, 1, 1, 2, 3, 2, 1, 5}));
            table.addEntry(new PatternEntry(94, 3, new int[]{3, 1, 1, 2, 3, 2, 2, 3}));
            table.addEntry(new PatternEntry(95, 3, new int[]{4, 1, 1, 2, 3, 2, 3, 1}));
            table.addEntry(new PatternEntry(96, 3, new int[]{2, 1, 1, 2, 3, 3, 1, 4}));
            table.addEntry(new PatternEntry(97, 3, new int[]{3, 1, 1, 2, 3, 3, 2, 2}));
            table.addEntry(new PatternEntry(98, 3, new int[]{2, 1, 1, 2, 3, 4, 1, 3}));
            table.addEntry(new PatternEntry(99, 3, new int[]{3, 1, 1, 2, 3, 4, 2, 1}));
        }

    }

}
