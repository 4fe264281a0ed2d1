package com.aspose.python.barcode.internal.patterns;

/**
 * A class to store patterns for the different possible character encodings.
 */
public class PatternTables {


    /**
     * These are compile-time constants, so other classes copy their values in when compiled.
     * Changing one means recompiling every class that reads it.
     */
    public static final int LEFT_INDICATOR = 21;

    public static final int SMALL_LIMIT = 6;

    public static final int LARGE_LIMIT = 10;

    /**
     * Both fields are public and nothing here assigns them, so they stay null until code outside
     * this class sets them.
     */
    private static class PatternLoader {

        /**
         * fillCluster2 calls cluster0.add on every line, so cluster0 must be assigned before that
         * call or the first add throws a NullPointerException. The method never reads or writes
         * table.
         */
        public PatternTable cluster0;
        public PatternTable table;

        // Registers the bar/space width patterns for values 200 to 299.
        private void fillCluster2() {
            // Each entry gets a value, then 0, then eight widths. In every row of this method the
            // eight widths add up to 17, and each width is between 1 and 6. For example, 200 gives
            // 1+1+2+1+2+3+1+6 = 17 and 299 gives 2+2+1+4+1+2+2+3 = 17. A new or edited row that
            // breaks either rule no longer matches the rest of the table.
            cluster0.add(new PatternEntry(200, 0, new int[]{1, 1, 2, 1, 2, 3, 1, 6}));
            cluster0.add(new PatternEntry(201, 0, new int[]{1, 2, 1, 2, 1, 4, 1, 5}));

            cluster0.add(new PatternEntry(202, 0, new int[]{2, 2, 1, 2, 1, 4, 2, 3}));
            cluster0.add(new PatternEntry(203, 0, new int[]{3, 2, 1, 2, 1, 4, 3, 1}));

            cluster0.add(new PatternEntry(204, 0, new int[]{1, 1, 2, 1, 2, 4, 1, 5}));
            cluster0.add(new PatternEntry(205, 0, new int[]{2, 1, 2, 1, 2, 4, 2, 3}));

            cluster0.add(new PatternEntry(206, 0, new int[]{1, 1, 2, 1, 2, 5, 1, 4}));
            cluster0.add(new PatternEntry(207, 0, new int[]{1, 2, 1, 2, 2, 1, 2, 6}));

            cluster0.add(new PatternEntry(208, 0, new int[]{2, 2, 1, 2, 2, 1, 3, 4}));
            cluster0.add(new PatternEntry(209, 0, new int[]{3, 2, 1, 2, 2, 1, 4, 2}));

            cluster0.add(new PatternEntry(210, 0, new int[]{1, 1, 2, 1, 3, 1, 2, 6}));
            cluster0.add(new PatternEntry(211, 0, new int[]{1, 2, 1, 2, 2, 2, 2, 5}));

            cluster0.add(new PatternEntry(212, 0, new int[]{2, 2, 1, 2, 2, 2, 3, 3}));
            cluster0.add(new PatternEntry(213, 0, new int[]{3, 2, 1, 2, 2, 2, 4, 1}));

            cluster0.add(new PatternEntry(214, 0, new int[]{1, 1, 2, 1, 3, 2, 2, 5}));
            cluster0.add(new PatternEntry(215, 0, new int[]{2, 1, 2, 1, 3, 2, 3, 3}));

            cluster0.add(new PatternEntry(216, 0, new int[]{3, 1, 2, 1, 3, 2, 4, 1}));
            cluster0.add(new PatternEntry(217, 0, new int[]{1, 1, 2, 1, 3, 3, 2, 4}));

            cluster0.add(new PatternEntry(218, 0, new int[]{1, 2, 1, 2, 2, 4, 2, 3}));
            cluster0.add(new PatternEntry(219, 0, new int[]{1, 1, 2, 1, 3, 4, 2, 3}));

            cluster0.add(new PatternEntry(220, 0, new int[]{1, 2, 1, 2, 3, 1, 3, 4}));
            cluster0.add(new PatternEntry(221, 0, new int[]{2, 2, 1, 2, 3, 1, 4, 2}));

            cluster0.add(new PatternEntry(222, 0, new int[]{1, 1, 2, 1, 4, 1, 3, 4}));
            cluster0.add(new PatternEntry(223, 0, new int[]{1, 2, 1, 2, 3, 2, 3, 3}));

            cluster0.add(new PatternEntry(224, 0, new int[]{2, 2, 1, 2, 3, 2, 4, 1}));
            cluster0.add(new PatternEntry(225, 0, new int[]{1, 1, 2, 1, 4, 2, 3, 3}));

            cluster0.add(new PatternEntry(226, 0, new int[]{2, 1, 2, 1, 4, 2, 4, 1}));
            cluster0.add(new PatternEntry(227, 0, new int[]{1, 1, 2, 1, 4, 3, 3, 2}));

            cluster0.add(new PatternEntry(228, 0, new int[]{1, 2, 1, 2, 4, 1, 4, 2}));
            cluster0.add(new PatternEntry(229, 0, new int[]{1, 1, 2, 1, 5, 1, 4, 2}));

            cluster0.add(new PatternEntry(230, 0, new int[]{1, 2, 1, 2, 4, 2, 4, 1}));
            cluster0.add(new PatternEntry(231, 0, new int[]{1, 1, 2, 1, 5, 2, 4, 1}));


            // The values climb by exactly one from 200 to 299, with no gaps and no repeats, so one
            // call adds one entry for each of the 100 values. The blank lines between groups only
            // separate runs of rows and carry no meaning.
            cluster0.add(new PatternEntry(232, 0, new int[]{3, 1, 2, 2, 1, 1, 2, 5}));
            cluster0.add(new PatternEntry(233, 0, new int[]{4, 1, 2, 2, 1, 1, 3, 3}));
            cluster0.add(new PatternEntry(234, 0, new int[]{5, 1, 2, 2, 1, 1, 4, 1}));
            cluster0.add(new PatternEntry(235, 0, new int[]{2, 1, 2, 2, 1, 2, 1, 6}));
            cluster0.add(new PatternEntry(236, 0, new int[]{3, 1, 2, 2, 1, 2, 2, 4}));
            cluster0.add(new PatternEntry(237, 0, new int[]{4, 1, 2, 2, 1, 2, 3, 2}));
            cluster0.add(new PatternEntry(238, 0, new int[]{2, 1, 2, 2, 1, 3, 1, 5}));
            cluster0.add(new PatternEntry(239, 0, new int[]{3, 1, 2, 2, 1, 3, 2, 3}));
            cluster0.add(new PatternEntry(240, 0, new int[]{4, 1, 2, 2, 1, 3, 3, 1}));
            cluster0.add(new PatternEntry(241, 0, new int[]{2, 1, 2, 2, 1, 4, 1, 4}));
            cluster0.add(new PatternEntry(242, 0, new int[]{3, 1, 2, 2, 1, 4, 2, 2}));
            cluster0.add(new PatternEntry(243, 0, new int[]{2, 1, 2, 2, 1, 5, 1, 3}));
            cluster0.add(new PatternEntry(244, 0, new int[]{2, 1, 2, 2, 1, 6, 1, 2}));
            cluster0.add(new PatternEntry(245, 0, new int[]{2, 2, 1, 3, 1, 1, 2, 5}));
            cluster0.add(new PatternEntry(246, 0, new int[]{3, 2, 1, 3, 1, 1, 3, 3}));
            cluster0.add(new PatternEntry(247, 0, new int[]{4, 2, 1, 3, 1, 1, 4, 1}));
            cluster0.add(new PatternEntry(248, 0, new int[]{2, 1, 2, 2, 2, 1, 2, 5}));
            cluster0.add(new PatternEntry(249, 0, new int[]{2, 2, 1, 3, 1, 2, 2, 4}));
            cluster0.add(new PatternEntry(250, 0, new int[]{3, 2, 1, 3, 1, 2, 3, 2}));
            cluster0.add(new PatternEntry(251, 0, new int[]{1, 1, 2, 2, 2, 2, 1, 6}));


            cluster0.add(new PatternEntry(252, 0, new int[]{1, 2, 1, 3, 1, 3, 1, 5}));
            cluster0.add(new PatternEntry(253, 0, new int[]{3, 1, 2, 2, 2, 2, 3, 2}));
            cluster0.add(new PatternEntry(254, 0, new int[]{3, 2, 1, 3, 1, 3, 3, 1}));
            cluster0.add(new PatternEntry(255, 0, new int[]{1, 1, 2, 2, 2, 3, 1, 5}));
            cluster0.add(new PatternEntry(256, 0, new int[]{1, 2, 1, 3, 1, 4, 1, 4}));
            cluster0.add(new PatternEntry(257, 0, new int[]{2, 2, 1, 3, 1, 4, 2, 2}));
            cluster0.add(new PatternEntry(258, 0, new int[]{1, 1, 2, 2, 2, 4, 1, 4}));
            cluster0.add(new PatternEntry(259, 0, new int[]{2, 1, 2, 2, 2, 4, 2, 2}));
            cluster0.add(new PatternEntry(260, 0, new int[]{2, 2, 1, 3, 1, 5, 2, 1}));
            cluster0.add(new PatternEntry(261, 0, new int[]{1, 2, 1, 3, 1, 6, 1, 2}));
            cluster0.add(new PatternEntry(262, 0, new int[]{1, 2, 1, 3, 2, 1, 2, 5}));
            cluster0.add(new PatternEntry(263, 0, new int[]{2, 2, 1, 3, 2, 1, 3, 3}));
            cluster0.add(new PatternEntry(264, 0, new int[]{3, 2, 1, 3, 2, 1, 4, 1}));
            cluster0.add(new PatternEntry(265, 0, new int[]{1, 1, 2, 2, 3, 1, 2, 5}));
            cluster0.add(new PatternEntry(266, 0, new int[]{1, 2, 1, 3, 2, 2, 2, 4}));
            cluster0.add(new PatternEntry(267, 0, new int[]{2, 2, 1, 3, 2, 2, 3, 2}));
            cluster0.add(new PatternEntry(268, 0, new int[]{1, 1, 2, 2, 3, 2, 2, 4}));
            cluster0.add(new PatternEntry(269, 0, new int[]{2, 1, 2, 2, 3, 2, 3, 2}));
            cluster0.add(new PatternEntry(270, 0, new int[]{2, 2, 1, 3, 2, 3, 3, 1}));

            cluster0.add(new PatternEntry(271, 0, new int[]{1, 1, 2, 2, 3, 3, 2, 3}));
            cluster0.add(new PatternEntry(272, 0, new int[]{1, 2, 1, 3, 2, 4, 2, 2}));
            cluster0.add(new PatternEntry(273, 0, new int[]{1, 2, 1, 3, 2, 5, 2, 1}));
            cluster0.add(new PatternEntry(274, 0, new int[]{1, 2, 1, 3, 3, 1, 3, 3}));
            cluster0.add(new PatternEntry(275, 0, new int[]{2, 2, 1, 3, 3, 1, 4, 1}));
            cluster0.add(new PatternEntry(276, 0, new int[]{1, 1, 2, 2, 4, 1, 3, 3}));
            cluster0.add(new PatternEntry(277, 0, new int[]{1, 2, 1, 3, 3, 2, 3, 2}));
            cluster0.add(new PatternEntry(278, 0, new int[]{1, 1, 2, 2, 4, 2, 3, 2}));
            cluster0.add(new PatternEntry(279, 0, new int[]{1, 2, 1, 3, 3, 3, 3, 1}));
            cluster0.add(new PatternEntry(280, 0, new int[]{1, 1, 2, 2, 4, 3, 3, 1}));
            cluster0.add(new PatternEntry(281, 0, new int[]{1, 1, 2, 2, 5, 1, 4, 1}));

            // From here the third width is always 2 where the second is 1, and 1 where the second
            // is 2. The same pairing holds in every earlier row of the method, so the second and
            // third widths always add to 3.
            cluster0.add(new PatternEntry(282, 0, new int[]{2, 1, 2, 3, 1, 1, 1, 6}));
            cluster0.add(new PatternEntry(283, 0, new int[]{3, 1, 2, 3, 1, 1, 2, 4}));
            cluster0.add(new PatternEntry(284, 0, new int[]{4, 1, 2, 3, 1, 1, 3, 2}));
            cluster0.add(new PatternEntry(285, 0, new int[]{2, 1, 2, 3, 1, 2, 1, 5}));
            cluster0.add(new PatternEntry(286, 0, new int[]{3, 1, 2, 3, 1, 2, 2, 3}));
            cluster0.add(new PatternEntry(287, 0, new int[]{4, 1, 2, 3, 1, 2, 3, 1}));
            cluster0.add(new PatternEntry(288, 0, new int[]{2, 1, 2, 3, 1, 3, 1, 4}));
            cluster0.add(new PatternEntry(289, 0, new int[]{3, 1, 2, 3, 1, 3, 2, 2}));
            cluster0.add(new PatternEntry(290, 0, new int[]{2, 1, 2, 3, 1, 4, 1, 3}));
            cluster0.add(new PatternEntry(291, 0, new int[]{3, 1, 2, 3, 1, 4, 2, 1}));
            cluster0.add(new PatternEntry(292, 0, new int[]{2, 1, 2, 3, 1, 5, 1, 2}));
            cluster0.add(new PatternEntry(293, 0, new int[]{2, 1, 2, 3, 1, 6, 1, 1}));
            cluster0.add(new PatternEntry(294, 0, new int[]{1, 2, 1, 4, 1, 1, 1, 6}));
            cluster0.add(new PatternEntry(295, 0, new int[]{2, 2, 1, 4, 1, 1, 2, 4}));
            cluster0.add(new PatternEntry(296, 0, new int[]{3, 2, 1, 4, 1, 1, 3, 2}));
            cluster0.add(new PatternEntry(297, 0, new int[]{1, 1, 2, 3, 2, 1, 1, 6}));
            cluster0.add(new PatternEntry(298, 0, new int[]{1, 2, 1, 4, 1, 2, 1, 5}));
            cluster0.add(new PatternEntry(299, 0, new int[]{2, 2, 1, 4, 1, 2, 2, 3}));

        }
    }
}
