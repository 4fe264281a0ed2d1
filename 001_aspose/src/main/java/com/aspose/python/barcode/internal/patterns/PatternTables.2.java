package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds the shared limits, the record ordering and the loader that fills the pattern tables.
 */
public class PatternTables {
     /**
      * These public static final ints are compile-time constants, so other classes copy the values
      * in when compiled. Changing one here needs those classes rebuilt too.
      */
     public static final int CLUSTER_EIGHT = 8;
    public static final int LEFT_INDICATOR = 21;
    public static final int LARGE_LIMIT = 10;
    public static final int SMALL_LIMIT = 6;

    // Orders records by row count, then by data capacity.
    public static class EntryComparator implements Comparator {
        /**
         * Uses > and == rather than subtraction, so very large or negative counts cannot overflow
         * into the wrong sign. The result is only ever -1, 0 or +1. A null record throws
         * NullPointerException when its getRows is called.
         */
        public int compareEntries(DimensionRecord lpszMSG, DimensionRecord lpszMSG1) {
            int rc = (lpszMSG).getRows() > (lpszMSG1).getRows() ? +1 : (lpszMSG).getRows() == (lpszMSG1)
                    .getRows() ? 0 : -1;
            // Data capacity is only consulted when the row counts are equal. Records that match on
            // both compare as 0, so their relative order is left to the sorting routine.
            if (rc == 0) {
                rc = (lpszMSG).getDataCapacity() > (lpszMSG1).getDataCapacity() ? +1 :
                        (lpszMSG).getDataCapacity() ==
                                (lpszMSG1).getDataCapacity() ? 0 : -1;
            }
            return rc;
        }

        /**
         * The raw Comparator hands over plain Objects. Anything that is not a DimensionRecord
         * fails the cast with ClassCastException, rather than being ordered.
         */
        @Override
        public int compare(Object obj, Object obj1) {
            return compareEntries((DimensionRecord) obj, (DimensionRecord) obj1);
        }
    }

    /**
     * All three tables start as null. cluster0 must be assigned before addPatterns runs, or the
     * first addEntry throws NullPointerException.
     */
    private static class PatternLoader {
        public PatternTable cluster0 = null;
        public PatternTable table = null;
        public PatternTable table2 = null;

        /**
         * Appends exactly 100 entries with ids 100 through 199, one per call, in ascending order
         * and with no gaps. The second argument is 0 for all of them. Every width array holds
         * eight values, each between 1 and 6, and every array sums to the same total of 17. A new
         * or edited row that breaks the count, the range or the total would stand apart from every
         * other row here.
         */
        private void addPatterns() {
            // Worked total for this row: 2+1+1+4+1+1+2+5 = 17. The same holds for every row below,
            // for example 4+1+2+1+2+2+4+1 = 17 on id 199.
            cluster0.addEntry(new PatternEntry(100, 0, new int[]{2, 1, 1, 4, 1, 1, 2, 5}));
            cluster0.addEntry(new PatternEntry(101, 0, new int[]{3, 1, 1, 4, 1, 1, 3, 3}));
            cluster0.addEntry(new PatternEntry(102, 0, new int[]{4, 1, 1, 4, 1, 1, 4, 1}));
            cluster0.addEntry(new PatternEntry(103, 0, new int[]{1, 1, 1, 4, 1, 2, 1, 6}));
            cluster0.addEntry(new PatternEntry(104, 0, new int[]{2, 1, 1, 4, 1, 2, 2, 4}));
            cluster0.addEntry(new PatternEntry(105, 0, new int[]{3, 1, 1, 4, 1, 2, 3, 2}));
            cluster0.addEntry(new PatternEntry(106, 0, new int[]{1, 1, 1, 4, 1, 3, 1, 5}));
            cluster0.addEntry(new PatternEntry(107, 0, new int[]{2, 1, 1, 4, 1, 3, 2, 3}));
            cluster0.addEntry(new PatternEntry(108, 0, new int[]{3, 1, 1, 4, 1, 3, 3, 1}));
            cluster0.addEntry(new PatternEntry(109, 0, new int[]{1, 1, 1, 4, 1, 4, 1, 4}));
            cluster0.addEntry(new PatternEntry(110, 0, new int[]{2, 1, 1, 4, 1, 4, 2, 2}));
            cluster0.addEntry(new PatternEntry(111, 0, new int[]{1, 1, 1, 4, 1, 5, 1, 3}));
            cluster0.addEntry(new PatternEntry(112, 0, new int[]{2, 1, 1, 4, 1, 5, 2, 1}));
            cluster0.addEntry(new PatternEntry(113, 0, new int[]{1, 1, 1, 4, 2, 1, 2, 5}));
            cluster0.addEntry(new PatternEntry(114, 0, new int[]{2, 1, 1, 4, 2, 1, 3, 3}));
            cluster0.addEntry(new PatternEntry(115, 0, new int[]{3, 1, 1, 4, 2, 1, 4, 1}));
            cluster0.addEntry(new PatternEntry(116, 0, new int[]{1, 1, 1, 4, 2, 2, 2, 4}));
            cluster0.addEntry(new PatternEntry(117, 0, new int[]{2, 1, 1, 4, 2, 2, 3, 2}));
            cluster0.addEntry(new PatternEntry(118, 0, new int[]{1, 1, 1, 4, 2, 3, 2, 3}));
            cluster0.addEntry(new PatternEntry(119, 0, new int[]{2, 1, 1, 4, 2, 3, 3, 1}));
            cluster0.addEntry(new PatternEntry(120, 0, new int[]{1, 1, 1, 4, 2, 4, 2, 2}));
            cluster0.addEntry(new PatternEntry(121, 0, new int[]{1, 1, 1, 4, 2, 5, 2, 1}));
            cluster0.addEntry(new PatternEntry(122, 0, new int[]{2, 1, 1, 4, 3, 1, 4, 1}));
            cluster0.addEntry(new PatternEntry(123, 0, new int[]{1, 1, 1, 4, 3, 3, 3, 1}));
            cluster0.addEntry(new PatternEntry(124, 0, new int[]{1, 1, 1, 5, 1, 1, 1, 6}));
            cluster0.addEntry(new PatternEntry(125, 0, new int[]{2, 1, 1, 5, 1, 1, 2, 4}));
            cluster0.addEntry(new PatternEntry(126, 0, new int[]{3, 1, 1, 5, 1, 1, 3, 2}));
            cluster0.addEntry(new PatternEntry(127, 0, new int[]{1, 1, 1, 5, 1, 2, 1, 5}));
            cluster0.addEntry(new PatternEntry(128, 0, new int[]{2, 1, 1, 5, 1, 2, 2, 3}));
            cluster0.addEntry(new PatternEntry(129, 0, new int[]{3, 1, 1, 5, 1, 2, 3, 1}));
            cluster0.addEntry(new PatternEntry(130, 0, new int[]{1, 1, 1, 5, 1, 3, 1, 4}));
            cluster0.addEntry(new PatternEntry(131, 0, new int[]{2, 1, 1, 5, 1, 3, 2, 2}));
            cluster0.addEntry(new PatternEntry(132, 0, new int[]{1, 1, 1, 5, 1, 4, 1, 3}));
            cluster0.addEntry(new PatternEntry(133, 0, new int[]{2, 1, 1, 5, 1, 4, 2, 1}));
            cluster0.addEntry(new PatternEntry(134, 0, new int[]{1, 1, 1, 5, 1, 5, 1, 2}));
            cluster0.addEntry(new PatternEntry(135, 0, new int[]{1, 1, 1, 5, 2, 1, 2, 4}));
            cluster0.addEntry(new PatternEntry(136, 0, new int[]{1, 1, 1, 5, 2, 2, 2, 3}));
            cluster0.addEntry(new PatternEntry(137, 0, new int[]{1, 1, 1, 5, 2, 3, 2, 2}));
            cluster0.addEntry(new PatternEntry(138, 0, new int[]{1, 1, 1, 6, 1, 1, 1, 5}));
            cluster0.addEntry(new PatternEntry(139, 0, new int[]{3, 1, 1, 6, 1, 1, 3, 1}));
            cluster0.addEntry(new PatternEntry(140, 0, new int[]{2, 1, 1, 6, 1, 2, 2, 2}));
            cluster0.addEntry(new PatternEntry(141, 0, new int[]{2, 1, 1, 6, 1, 3, 2, 1}));
            cluster0.addEntry(new PatternEntry(142, 0, new int[]{1, 1, 1, 6, 1, 5, 1, 1}));
            cluster0.addEntry(new PatternEntry(143, 0, new int[]{3, 2, 1, 1, 1, 1, 3, 5}));
            cluster0.addEntry(new PatternEntry(144, 0, new int[]{4, 2, 1, 1, 1, 1, 4, 3}));
            cluster0.addEntry(new PatternEntry(145, 0, new int[]{5, 2, 1, 1, 1, 1, 5, 1}));
            cluster0.addEntry(new PatternEntry(146, 0, new int[]{2, 2, 1, 1, 1, 2, 2, 6}));
            cluster0.addEntry(new PatternEntry(147, 0, new int[]{3, 2, 1, 1, 1, 2, 3, 4}));
            cluster0.addEntry(new PatternEntry(148, 0, new int[]{4, 2, 1, 1, 1, 2, 4, 2}));
            cluster0.addEntry(new PatternEntry(149, 0, new int[]{2, 2, 1, 1, 1, 3, 2, 5}));
            cluster0.addEntry(new PatternEntry(150, 0, new int[]{3, 2, 1, 1, 1, 3, 3, 3}));
            cluster0.addEntry(new PatternEntry(151, 0, new int[]{4, 2, 1, 1, 1, 3, 4, 1}));
            cluster0.addEntry(new PatternEntry(152, 0, new int[]{1, 2, 1, 1, 1, 4, 1, 6}));
            cluster0.addEntry(new PatternEntry(153, 0, new int[]{2, 2, 1, 1, 1, 4, 2, 4}));
            cluster0.addEntry(new PatternEntry(154, 0, new int[]{1, 2, 1, 1, 1, 5, 1, 5}));
            cluster0.addEntry(new PatternEntry(155, 0, new int[]{2, 2, 1, 1, 2, 1, 3, 5}));
            cluster0.addEntry(new PatternEntry(156, 0, new int[]{3, 2, 1, 1, 2, 1, 4, 3}));
            cluster0.addEntry(new PatternEntry(157, 0, new int[]{4, 2, 1, 1, 2, 1, 5, 1}));
            cluster0.addEntry(new PatternEntry(158, 0, new int[]{1, 2, 1, 1, 2, 2, 2, 6}));
            cluster0.addEntry(new PatternEntry(159, 0, new int[]{2, 2, 1, 1, 2, 2, 3, 4}));
            cluster0.addEntry(new PatternEntry(160, 0, new int[]{3, 2, 1, 1, 2, 2, 4, 2}));
            cluster0.addEntry(new PatternEntry(161, 0, new int[]{1, 2, 1, 1, 2, 3, 2, 5}));
            cluster0.addEntry(new PatternEntry(162, 0, new int[]{2, 2, 1, 1, 2, 3, 3, 3}));
            cluster0.addEntry(new PatternEntry(163, 0, new int[]{1, 2, 1, 1, 2, 4, 2, 4}));
            cluster0.addEntry(new PatternEntry(164, 0, new int[]{1, 2, 1, 1, 2, 5, 2, 3}));
            cluster0.addEntry(new PatternEntry(165, 0, new int[]{1, 2, 1, 1, 3, 1, 3, 5}));
            cluster0.addEntry(new PatternEntry(166, 0, new int[]{2, 2, 1, 1, 3, 1, 4, 3}));
            cluster0.addEntry(new PatternEntry(167, 0, new int[]{3, 2, 1, 1, 3, 1, 5, 1}));
            cluster0.addEntry(new PatternEntry(168, 0, new int[]{1, 2, 1, 1, 3, 2, 3, 4}));
            cluster0.addEntry(new PatternEntry(169, 0, new int[]{2, 2, 1, 1, 3, 2, 4, 2}));
            cluster0.addEntry(new PatternEntry(170, 0, new int[]{1, 2, 1, 1, 3, 3, 3, 3}));
            cluster0.addEntry(new PatternEntry(171, 0, new int[]{1, 2, 1, 1, 3, 4, 3, 2}));
            cluster0.addEntry(new PatternEntry(172, 0, new int[]{1, 2, 1, 1, 4, 1, 4, 3}));
            cluster0.addEntry(new PatternEntry(173, 0, new int[]{2, 2, 1, 1, 4, 1, 5, 1}));
            cluster0.addEntry(new PatternEntry(174, 0, new int[]{1, 2, 1, 1, 4, 2, 4, 2}));
            cluster0.addEntry(new PatternEntry(175, 0, new int[]{1, 2, 1, 1, 5, 1, 5, 1}));
            cluster0.addEntry(new PatternEntry(176, 0, new int[]{3, 1, 2, 1, 1, 1, 2, 6}));
            cluster0.addEntry(new PatternEntry(177, 0, new int[]{4, 1, 2, 1, 1, 1, 3, 4}));
            cluster0.addEntry(new PatternEntry(178, 0, new int[]{5, 1, 2, 1, 1, 1, 4, 2}));
            cluster0.addEntry(new PatternEntry(179, 0, new int[]{3, 1, 2, 1, 1, 2, 2, 5}));
            cluster0.addEntry(new PatternEntry(180, 0, new int[]{4, 1, 2, 1, 1, 2, 3, 3}));
            cluster0.addEntry(new PatternEntry(181, 0, new int[]{5, 1, 2, 1, 1, 2, 4, 1}));
            cluster0.addEntry(new PatternEntry(182, 0, new int[]{2, 1, 2, 1, 1, 3, 1, 6}));
            cluster0.addEntry(new PatternEntry(183, 0, new int[]{3, 1, 2, 1, 1, 3, 2, 4}));
            cluster0.addEntry(new PatternEntry(184, 0, new int[]{4, 1, 2, 1, 1, 3, 3, 2}));
            cluster0.addEntry(new PatternEntry(185, 0, new int[]{2, 1, 2, 1, 1, 4, 1, 5}));
            cluster0.addEntry(new PatternEntry(186, 0, new int[]{3, 1, 2, 1, 1, 4, 2, 3}));
            cluster0.addEntry(new PatternEntry(187, 0, new int[]{4, 1, 2, 1, 1, 4, 3, 1}));
            cluster0.addEntry(new PatternEntry(188, 0, new int[]{2, 1, 2, 1, 1, 5, 1, 4}));
            cluster0.addEntry(new PatternEntry(189, 0, new int[]{3, 1, 2, 1, 1, 5, 2, 2}));
            cluster0.addEntry(new PatternEntry(190, 0, new int[]{2, 2, 1, 2, 1, 1, 2, 6}));
            cluster0.addEntry(new PatternEntry(191, 0, new int[]{3, 2, 1, 2, 1, 1, 3, 4}));
            cluster0.addEntry(new PatternEntry(192, 0, new int[]{4, 2, 1, 2, 1, 1, 4, 2}));
            cluster0.addEntry(new PatternEntry(193, 0, new int[]{2, 1, 2, 1, 2, 1, 2, 6}));
            cluster0.addEntry(new PatternEntry(194, 0, new int[]{2, 2, 1, 2, 1, 2, 2, 5}));
            cluster0.addEntry(new PatternEntry(195, 0, new int[]{3, 2, 1, 2, 1, 2, 3, 3}));
            cluster0.addEntry(new PatternEntry(196, 0, new int[]{4, 2, 1, 2, 1, 2, 4, 1}));
            cluster0.addEntry(new PatternEntry(197, 0, new int[]{2, 1, 2, 1, 2, 2, 2, 5}));
            cluster0.addEntry(new PatternEntry(198, 0, new int[]{3, 1, 2, 1, 2, 2, 3, 3}));
            cluster0.addEntry(new PatternEntry(199, 0, new int[]{4, 1, 2, 1, 2, 2, 4, 1}));
        }
    }

}
