package com.aspose.python.barcode.internal.patterns;

/**
 * Shared constants for the pattern tables, plus a private loader that fills them with fixed width
 * patterns. Every entry is a literal, so each row's rules must be kept by hand when editing.
 */
public class PatternTables
{
    public static final int LEFT_INDICATOR = 21;
    public static final int SMALL_LIMIT = 6;
    public static final int LARGE_LIMIT = 10;

    public static final int CLUSTER_COUNT = 17;
    
    /**
     * Holds the tables being filled. Both fields start null and nothing in this class assigns
     * them, so the caller must set them before running a populate method.
     */
    private static class PatternLoader
    {
        /**
         * Must be non-null before populateCluster0 runs. Every step of that method calls add on
         * it, so a null here throws NullPointerException on the first entry.
         */
        public PatternTable cluster0 = null;
        /**
         * Not read or written by any method in this class, so it stays null unless assigned from
         * outside.
         */
        public PatternTable table = null;
        
        // Registers the bar/space width patterns for values 300 to 399.
        private void populateCluster0()
        {
            // Each entry passes a value, then 0, then eight widths that always add up to 17. For
            // 300 that is 3+2+1+4+1+2+3+1 = 17, and for 356 it is 2+3+1+1+1+1+2+6 = 17. Every
            // width in this method lies between 1 and 6. When editing a row, check both the count
            // of eight and the total of 17, because a single mistyped digit still compiles. Values
            // run from 300 through 399 in ascending order, one entry each, with none skipped or
            // repeated. Whether PatternTable depends on that order or rejects a repeated value is
            // up to its add method.
            cluster0.add(new PatternEntry(300, 0, new int[] { 3, 2, 1, 4, 1, 2, 3, 1 }));
            cluster0.add(new PatternEntry(301, 0, new int[] { 1, 1, 2, 3, 2, 2, 1, 5 }));
            cluster0.add(new PatternEntry(302, 0, new int[] { 2, 1, 2, 3, 2, 2, 2, 3 }));
            cluster0.add(new PatternEntry(303, 0, new int[] { 3, 1, 2, 3, 2, 2, 3, 1 }));
            cluster0.add(new PatternEntry(304, 0, new int[] { 1, 1, 2, 3, 2, 3, 1, 4 }));
            cluster0.add(new PatternEntry(305, 0, new int[] { 1, 2, 1, 4, 1, 4, 1, 3 }));
            cluster0.add(new PatternEntry(306, 0, new int[] { 2, 2, 1, 4, 1, 4, 2, 1 }));
            cluster0.add(new PatternEntry(307, 0, new int[] { 1, 1, 2, 3, 2, 4, 1, 3 }));
            cluster0.add(new PatternEntry(308, 0, new int[] { 2, 1, 2, 3, 2, 4, 2, 1 }));
            cluster0.add(new PatternEntry(309, 0, new int[] { 1, 1, 2, 3, 2, 5, 1, 2 }));
            cluster0.add(new PatternEntry(310, 0, new int[] { 1, 2, 1, 4, 2, 1, 2, 4 }));
            cluster0.add(new PatternEntry(311, 0, new int[] { 2, 2, 1, 4, 2, 1, 3, 2 }));
            cluster0.add(new PatternEntry(312, 0, new int[] { 1, 1, 2, 3, 3, 1, 2, 4 }));
            cluster0.add(new PatternEntry(313, 0, new int[] { 1, 2, 1, 4, 2, 2, 2, 3 }));
            cluster0.add(new PatternEntry(314, 0, new int[] { 2, 2, 1, 4, 2, 2, 3, 1 }));
            cluster0.add(new PatternEntry(315, 0, new int[] { 1, 1, 2, 3, 3, 2, 2, 3 }));
            cluster0.add(new PatternEntry(316, 0, new int[] { 2, 1, 2, 3, 3, 2, 3, 1 }));
            cluster0.add(new PatternEntry(317, 0, new int[] { 1, 1, 2, 3, 3, 3, 2, 2 }));
            cluster0.add(new PatternEntry(318, 0, new int[] { 1, 2, 1, 4, 2, 4, 2, 1 }));
            cluster0.add(new PatternEntry(319, 0, new int[] { 1, 1, 2, 3, 3, 4, 2, 1 }));
            cluster0.add(new PatternEntry(320, 0, new int[] { 1, 1, 2, 3, 4, 1, 3, 2 }));
            cluster0.add(new PatternEntry(321, 0, new int[] { 1, 1, 2, 3, 4, 2, 3, 1 }));
            cluster0.add(new PatternEntry(322, 0, new int[] { 2, 1, 2, 4, 1, 1, 1, 5 }));
            cluster0.add(new PatternEntry(323, 0, new int[] { 3, 1, 2, 4, 1, 1, 2, 3 }));
            cluster0.add(new PatternEntry(324, 0, new int[] { 4, 1, 2, 4, 1, 1, 3, 1 }));
            cluster0.add(new PatternEntry(325, 0, new int[] { 2, 1, 2, 4, 1, 2, 1, 4 }));
            cluster0.add(new PatternEntry(326, 0, new int[] { 3, 1, 2, 4, 1, 2, 2, 2 }));
            cluster0.add(new PatternEntry(327, 0, new int[] { 2, 1, 2, 4, 1, 3, 1, 3 }));
            cluster0.add(new PatternEntry(328, 0, new int[] { 3, 1, 2, 4, 1, 3, 2, 1 }));
            cluster0.add(new PatternEntry(329, 0, new int[] { 2, 1, 2, 4, 1, 4, 1, 2 }));
            cluster0.add(new PatternEntry(330, 0, new int[] { 2, 1, 2, 4, 1, 5, 1, 1 }));
            cluster0.add(new PatternEntry(331, 0, new int[] { 1, 2, 1, 5, 1, 1, 1, 5 }));
            cluster0.add(new PatternEntry(332, 0, new int[] { 2, 2, 1, 5, 1, 1, 2, 3 }));
            cluster0.add(new PatternEntry(333, 0, new int[] { 3, 2, 1, 5, 1, 1, 3, 1 }));
            cluster0.add(new PatternEntry(334, 0, new int[] { 1, 1, 2, 4, 2, 1, 1, 5 }));
            cluster0.add(new PatternEntry(335, 0, new int[] { 1, 2, 1, 5, 1, 2, 1, 4 }));
            cluster0.add(new PatternEntry(336, 0, new int[] { 2, 2, 1, 5, 1, 2, 2, 2 }));
            cluster0.add(new PatternEntry(337, 0, new int[] { 1, 1, 2, 4, 2, 2, 1, 4 }));
            cluster0.add(new PatternEntry(338, 0, new int[] { 2, 1, 2, 4, 2, 2, 2, 2 }));
            cluster0.add(new PatternEntry(339, 0, new int[] { 2, 2, 1, 5, 1, 3, 2, 1 }));
            cluster0.add(new PatternEntry(340, 0, new int[] { 1, 1, 2, 4, 2, 3, 1, 3 }));
            cluster0.add(new PatternEntry(341, 0, new int[] { 1, 2, 1, 5, 1, 4, 1, 2 }));
            cluster0.add(new PatternEntry(342, 0, new int[] { 1, 1, 2, 4, 2, 4, 1, 2 }));
            cluster0.add(new PatternEntry(343, 0, new int[] { 1, 2, 1, 5, 1, 5, 1, 1 }));
            cluster0.add(new PatternEntry(344, 0, new int[] { 1, 2, 1, 5, 2, 1, 2, 3 }));
            cluster0.add(new PatternEntry(345, 0, new int[] { 1, 1, 2, 4, 3, 1, 2, 3 }));
            cluster0.add(new PatternEntry(346, 0, new int[] { 1, 1, 2, 4, 3, 2, 2, 2 }));
            cluster0.add(new PatternEntry(347, 0, new int[] { 1, 1, 2, 4, 3, 3, 2, 1 }));
            cluster0.add(new PatternEntry(348, 0, new int[] { 3, 1, 2, 5, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(349, 0, new int[] { 3, 1, 2, 5, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(350, 0, new int[] { 2, 1, 2, 5, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(351, 0, new int[] { 2, 2, 1, 6, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(352, 0, new int[] { 1, 2, 1, 6, 1, 2, 1, 3 }));
            cluster0.add(new PatternEntry(353, 0, new int[] { 1, 1, 2, 5, 2, 2, 1, 3 }));
            cluster0.add(new PatternEntry(354, 0, new int[] { 1, 1, 2, 5, 2, 3, 1, 2 }));
            cluster0.add(new PatternEntry(355, 0, new int[] { 1, 1, 2, 5, 2, 4, 1, 1 }));
            cluster0.add(new PatternEntry(356, 0, new int[] { 2, 3, 1, 1, 1, 1, 2, 6 }));
            cluster0.add(new PatternEntry(357, 0, new int[] { 3, 3, 1, 1, 1, 1, 3, 4 }));
            cluster0.add(new PatternEntry(358, 0, new int[] { 4, 3, 1, 1, 1, 1, 4, 2 }));
            cluster0.add(new PatternEntry(359, 0, new int[] { 2, 3, 1, 1, 1, 2, 2, 5 }));
            cluster0.add(new PatternEntry(360, 0, new int[] { 3, 3, 1, 1, 1, 2, 3, 3 }));
            cluster0.add(new PatternEntry(361, 0, new int[] { 1, 3, 1, 1, 1, 3, 1, 6 }));
            cluster0.add(new PatternEntry(362, 0, new int[] { 2, 3, 1, 1, 1, 3, 2, 4 }));
            cluster0.add(new PatternEntry(363, 0, new int[] { 3, 3, 1, 1, 1, 3, 3, 2 }));
            cluster0.add(new PatternEntry(364, 0, new int[] { 1, 3, 1, 1, 1, 4, 1, 5 }));
            cluster0.add(new PatternEntry(365, 0, new int[] { 2, 3, 1, 1, 1, 4, 2, 3 }));
            cluster0.add(new PatternEntry(366, 0, new int[] { 1, 3, 1, 1, 1, 5, 1, 4 }));
            cluster0.add(new PatternEntry(367, 0, new int[] { 1, 3, 1, 1, 1, 6, 1, 3 }));
            cluster0.add(new PatternEntry(368, 0, new int[] { 1, 3, 1, 1, 2, 1, 2, 6 }));
            cluster0.add(new PatternEntry(369, 0, new int[] { 2, 3, 1, 1, 2, 1, 3, 4 }));
            cluster0.add(new PatternEntry(370, 0, new int[] { 3, 3, 1, 1, 2, 1, 4, 2 }));
            cluster0.add(new PatternEntry(371, 0, new int[] { 1, 3, 1, 1, 2, 2, 2, 5 }));
            cluster0.add(new PatternEntry(372, 0, new int[] { 2, 3, 1, 1, 2, 2, 3, 3 }));
            cluster0.add(new PatternEntry(373, 0, new int[] { 3, 3, 1, 1, 2, 2, 4, 1 }));
            cluster0.add(new PatternEntry(374, 0, new int[] { 1, 3, 1, 1, 2, 3, 2, 4 }));
            cluster0.add(new PatternEntry(375, 0, new int[] { 2, 3, 1, 1, 2, 3, 3, 2 }));
            cluster0.add(new PatternEntry(376, 0, new int[] { 1, 3, 1, 1, 2, 4, 2, 3 }));
            cluster0.add(new PatternEntry(377, 0, new int[] { 1, 3, 1, 1, 2, 5, 2, 2 }));
            cluster0.add(new PatternEntry(378, 0, new int[] { 1, 3, 1, 1, 3, 1, 3, 4 }));
            cluster0.add(new PatternEntry(379, 0, new int[] { 2, 3, 1, 1, 3, 1, 4, 2 }));
            cluster0.add(new PatternEntry(380, 0, new int[] { 1, 3, 1, 1, 3, 2, 3, 3 }));
            cluster0.add(new PatternEntry(381, 0, new int[] { 2, 3, 1, 1, 3, 2, 4, 1 }));
            cluster0.add(new PatternEntry(382, 0, new int[] { 1, 3, 1, 1, 3, 3, 3, 2 }));
            cluster0.add(new PatternEntry(383, 0, new int[] { 1, 3, 1, 1, 4, 1, 4, 2 }));
            cluster0.add(new PatternEntry(384, 0, new int[] { 1, 3, 1, 1, 4, 2, 4, 1 }));
            cluster0.add(new PatternEntry(385, 0, new int[] { 3, 2, 2, 1, 1, 1, 2, 5 }));
            cluster0.add(new PatternEntry(386, 0, new int[] { 4, 2, 2, 1, 1, 1, 3, 3 }));
            cluster0.add(new PatternEntry(387, 0, new int[] { 5, 2, 2, 1, 1, 1, 4, 1 }));
            cluster0.add(new PatternEntry(388, 0, new int[] { 2, 2, 2, 1, 1, 2, 1, 6 }));
            cluster0.add(new PatternEntry(389, 0, new int[] { 3, 2, 2, 1, 1, 2, 2, 4 }));
            cluster0.add(new PatternEntry(390, 0, new int[] { 4, 2, 2, 1, 1, 2, 3, 2 }));
            cluster0.add(new PatternEntry(391, 0, new int[] { 2, 2, 2, 1, 1, 3, 1, 5 }));
            cluster0.add(new PatternEntry(392, 0, new int[] { 3, 2, 2, 1, 1, 3, 2, 3 }));
            cluster0.add(new PatternEntry(393, 0, new int[] { 4, 2, 2, 1, 1, 3, 3, 1 }));
            cluster0.add(new PatternEntry(394, 0, new int[] { 2, 2, 2, 1, 1, 4, 1, 4 }));
            cluster0.add(new PatternEntry(395, 0, new int[] { 3, 2, 2, 1, 1, 4, 2, 2 }));
            cluster0.add(new PatternEntry(396, 0, new int[] { 2, 2, 2, 1, 1, 5, 1, 3 }));
            cluster0.add(new PatternEntry(397, 0, new int[] { 3, 2, 2, 1, 1, 5, 2, 1 }));
            cluster0.add(new PatternEntry(398, 0, new int[] { 2, 3, 1, 2, 1, 1, 2, 5 }));
            cluster0.add(new PatternEntry(399, 0, new int[] { 3, 3, 1, 2, 1, 1, 3, 3 }));
        }
    }
}
