package com.aspose.python.barcode.internal.patterns;

/**
 * <p> PatternTables</p>
 *  <p>Provides pattern tables.</p>
 */
public class PatternTables {
    
    public static final int SMALL_LIMIT = 6; 
    
    public static final int LARGE_LIMIT = 10;
    
    /**
     * Loads a PatternTable one block of ids at a time. The caller must assign the table field
     * before calling any add method.
     */
    private static class PatternLoader
    {		
        /**
         * This field starts out null, so calling an add method before a table is assigned here
         * throws NullPointerException.
         */
        public PatternTable table = null;
        
        // Registers the patterns with ids 300 to 399.
        private void addPatterns300To399() {
            // Each entry holds an id, the value 3 (the same for every entry in this block), and
            // eight widths. In every row of this block the eight widths add up to 17. For example,
            // id 300 gives 3+2+1+2+2+4+1+2 = 17, and id 399 gives 5+2+1+4+1+1+2+1 = 17. Keep that
            // sum when editing a row, or the row will differ in total length from all its
            // neighbours.
            table.addPattern(new PatternEntry(300,3, new int[] { 3, 2, 1, 2, 2, 4, 1, 2 }));
            table.addPattern(new PatternEntry(301,3, new int[] { 3, 1, 2, 1, 3, 4, 1, 2 }));
            table.addPattern(new PatternEntry(302,3, new int[] { 3, 2, 1, 2, 2, 5, 1, 1 }));
            table.addPattern(new PatternEntry(303,3, new int[] { 3, 1, 2, 1, 3, 5, 1, 1 }));
            table.addPattern(new PatternEntry(304,3, new int[] { 2, 2, 1, 2, 3, 1, 1, 5 }));
            table.addPattern(new PatternEntry(305,3, new int[] { 3, 2, 1, 2, 3, 1, 2, 3 }));
            table.addPattern(new PatternEntry(306,3, new int[] { 4, 2, 1, 2, 3, 1, 3, 1 }));
            table.addPattern(new PatternEntry(307,3, new int[] { 2, 1, 2, 1, 4, 1, 1, 5 }));
            table.addPattern(new PatternEntry(308,3, new int[] { 2, 2, 1, 2, 3, 2, 1, 4 }));
            table.addPattern(new PatternEntry(309,3, new int[] { 3, 2, 1, 2, 3, 2, 2, 2 }));
            table.addPattern(new PatternEntry(310,3, new int[] { 2, 1, 2, 1, 4, 2, 1, 4 }));
            table.addPattern(new PatternEntry(311,3, new int[] { 3, 1, 2, 1, 4, 2, 2, 2 }));
            table.addPattern(new PatternEntry(312,3, new int[] { 3, 2, 1, 2, 3, 3, 2, 1 }));
            table.addPattern(new PatternEntry(313,3, new int[] { 2, 1, 2, 1, 4, 3, 1, 3 }));
            table.addPattern(new PatternEntry(314,3, new int[] { 2, 2, 1, 2, 3, 4, 1, 2 }));
            table.addPattern(new PatternEntry(315,3, new int[] { 2, 1, 2, 1, 4, 4, 1, 2 }));
            table.addPattern(new PatternEntry(316,3, new int[] { 2, 2, 1, 2, 3, 5, 1, 1 }));
            table.addPattern(new PatternEntry(317,3, new int[] { 2, 1, 2, 1, 4, 5, 1, 1 }));
            table.addPattern(new PatternEntry(318,3, new int[] { 1, 2, 1, 2, 4, 1, 1, 5 }));
            table.addPattern(new PatternEntry(319,3, new int[] { 2, 2, 1, 2, 4, 1, 2, 3 }));
            table.addPattern(new PatternEntry(320,3, new int[] { 3, 2, 1, 2, 4, 1, 3, 1 }));
            table.addPattern(new PatternEntry(321,3, new int[] { 1, 1, 2, 1, 5, 1, 1, 5 }));
            table.addPattern(new PatternEntry(322,3, new int[] { 1, 2, 1, 2, 4, 2, 1, 4 }));
            table.addPattern(new PatternEntry(323,3, new int[] { 2, 2, 1, 2, 4, 2, 2, 2 }));
            table.addPattern(new PatternEntry(324,3, new int[] { 1, 1, 2, 1, 5, 2, 1, 4 }));
            table.addPattern(new PatternEntry(325,3, new int[] { 2, 1, 2, 1, 5, 2, 2, 2 }));
            table.addPattern(new PatternEntry(326,3, new int[] { 2, 2, 1, 2, 4, 3, 2, 1 }));
            table.addPattern(new PatternEntry(327,3, new int[] { 1, 1, 2, 1, 5, 3, 1, 3 }));
            table.addPattern(new PatternEntry(328,3, new int[] { 1, 2, 1, 2, 4, 4, 1, 2 }));
            table.addPattern(new PatternEntry(329,3, new int[] { 1, 1, 2, 1, 5, 4, 1, 2 }));
            table.addPattern(new PatternEntry(330,3, new int[] { 1, 2, 1, 2, 4, 5, 1, 1 }));
            table.addPattern(new PatternEntry(331,3, new int[] { 1, 2, 1, 2, 5, 1, 2, 3 }));
            table.addPattern(new PatternEntry(332,3, new int[] { 2, 2, 1, 2, 5, 1, 3, 1 }));
            table.addPattern(new PatternEntry(333,3, new int[] { 1, 1, 2, 1, 6, 1, 2, 3 }));
            table.addPattern(new PatternEntry(334,3, new int[] { 1, 2, 1, 2, 5, 2, 2, 2 }));
            table.addPattern(new PatternEntry(335,3, new int[] { 1, 1, 2, 1, 6, 2, 2, 2 }));
            table.addPattern(new PatternEntry(336,3, new int[] { 1, 2, 1, 2, 5, 3, 2, 1 }));
            table.addPattern(new PatternEntry(337,3, new int[] { 1, 1, 2, 1, 6, 3, 2, 1 }));
            table.addPattern(new PatternEntry(338,3, new int[] { 1, 2, 1, 2, 6, 1, 3, 1 }));
            // From this row on, several entries start with a width of 5 or 6. Wide leading
            // elements are normal here, because the row total still stays at 17 (5+1+2+2+1+1+1+4).
            table.addPattern(new PatternEntry(339,3, new int[] { 5, 1, 2, 2, 1, 1, 1, 4 }));
            table.addPattern(new PatternEntry(340,3, new int[] { 6, 1, 2, 2, 1, 1, 2, 2 }));
            table.addPattern(new PatternEntry(341,3, new int[] { 1, 1, 2, 2, 1, 1, 6, 3 }));
            table.addPattern(new PatternEntry(342,3, new int[] { 5, 1, 2, 2, 1, 2, 1, 3 }));
            table.addPattern(new PatternEntry(343,3, new int[] { 6, 1, 2, 2, 1, 2, 2, 1 }));
            table.addPattern(new PatternEntry(344,3, new int[] { 1, 1, 2, 2, 1, 2, 6, 2 }));
            table.addPattern(new PatternEntry(345,3, new int[] { 5, 1, 2, 2, 1, 3, 1, 2 }));
            table.addPattern(new PatternEntry(346,3, new int[] { 1, 1, 2, 2, 1, 3, 6, 1 }));
            table.addPattern(new PatternEntry(347,3, new int[] { 5, 1, 2, 2, 1, 4, 1, 1 }));
            table.addPattern(new PatternEntry(348,3, new int[] { 4, 2, 1, 3, 1, 1, 1, 4 }));
            table.addPattern(new PatternEntry(349,3, new int[] { 5, 2, 1, 3, 1, 1, 2, 2 }));
            table.addPattern(new PatternEntry(350,3, new int[] { 4, 1, 2, 2, 2, 1, 1, 4 }));
            table.addPattern(new PatternEntry(351,3, new int[] { 4, 2, 1, 3, 1, 2, 1, 3 }));
            table.addPattern(new PatternEntry(352,3, new int[] { 5, 2, 1, 3, 1, 2, 2, 1 }));
            table.addPattern(new PatternEntry(353,3, new int[] { 4, 1, 2, 2, 2, 2, 1, 3 }));
            table.addPattern(new PatternEntry(354,3, new int[] { 5, 1, 2, 2, 2, 2, 2, 1 }));
            table.addPattern(new PatternEntry(355,3, new int[] { 4, 1, 2, 2, 2, 3, 1, 2 }));
            table.addPattern(new PatternEntry(356,3, new int[] { 4, 2, 1, 3, 1, 4, 1, 1 }));
            table.addPattern(new PatternEntry(357,3, new int[] { 4, 1, 2, 2, 2, 4, 1, 1 }));
            table.addPattern(new PatternEntry(358,3, new int[] { 3, 2, 1, 3, 2, 1, 1, 4 }));
            table.addPattern(new PatternEntry(359,3, new int[] { 4, 2, 1, 3, 2, 1, 2, 2 }));
            table.addPattern(new PatternEntry(360,3, new int[] { 3, 1, 2, 2, 3, 1, 1, 4 }));
            table.addPattern(new PatternEntry(361,3, new int[] { 3, 2, 1, 3, 2, 2, 1, 3 }));
            table.addPattern(new PatternEntry(362,3, new int[] { 4, 2, 1, 3, 2, 2, 2, 1 }));
            table.addPattern(new PatternEntry(363,3, new int[] { 3, 1, 2, 2, 3, 2, 1, 3 }));
            table.addPattern(new PatternEntry(364,3, new int[] { 4, 1, 2, 2, 3, 2, 2, 1 }));
            table.addPattern(new PatternEntry(365,3, new int[] { 3, 1, 2, 2, 3, 3, 1, 2 }));
            table.addPattern(new PatternEntry(366,3, new int[] { 3, 2, 1, 3, 2, 4, 1, 1 }));
            table.addPattern(new PatternEntry(367,3, new int[] { 3, 1, 2, 2, 3, 4, 1, 1 }));
            table.addPattern(new PatternEntry(368,3, new int[] { 2, 2, 1, 3, 3, 1, 1, 4 }));
            table.addPattern(new PatternEntry(369,3, new int[] { 3, 2, 1, 3, 3, 1, 2, 2 }));
            table.addPattern(new PatternEntry(370,3, new int[] { 2, 1, 2, 2, 4, 1, 1, 4 }));
            table.addPattern(new PatternEntry(371,3, new int[] { 2, 2, 1, 3, 3, 2, 1, 3 }));
            table.addPattern(new PatternEntry(372,3, new int[] { 3, 2, 1, 3, 3, 2, 2, 1 }));
            table.addPattern(new PatternEntry(373,3, new int[] { 2, 1, 2, 2, 4, 2, 1, 3 }));
            table.addPattern(new PatternEntry(374,3, new int[] { 3, 1, 2, 2, 4, 2, 2, 1 }));
            table.addPattern(new PatternEntry(375,3, new int[] { 2, 1, 2, 2, 4, 3, 1, 2 }));
            table.addPattern(new PatternEntry(376,3, new int[] { 2, 2, 1, 3, 3, 4, 1, 1 }));
            table.addPattern(new PatternEntry(377,3, new int[] { 2, 1, 2, 2, 4, 4, 1, 1 }));
            table.addPattern(new PatternEntry(378,3, new int[] { 1, 2, 1, 3, 4, 1, 1, 4 }));
            table.addPattern(new PatternEntry(379,3, new int[] { 2, 2, 1, 3, 4, 1, 2, 2 }));
            table.addPattern(new PatternEntry(380,3, new int[] { 1, 1, 2, 2, 5, 1, 1, 4 }));
            table.addPattern(new PatternEntry(381,3, new int[] { 1, 2, 1, 3, 4, 2, 1, 3 }));
            table.addPattern(new PatternEntry(382,3, new int[] { 2, 2, 1, 3, 4, 2, 2, 1 }));
            table.addPattern(new PatternEntry(383,3, new int[] { 1, 1, 2, 2, 5, 2, 1, 3 }));
            table.addPattern(new PatternEntry(384,3, new int[] { 2, 1, 2, 2, 5, 2, 2, 1 }));
            table.addPattern(new PatternEntry(385,3, new int[] { 1, 1, 2, 2, 5, 3, 1, 2 }));
            table.addPattern(new PatternEntry(386,3, new int[] { 1, 2, 1, 3, 4, 4, 1, 1 }));
            table.addPattern(new PatternEntry(387,3, new int[] { 1, 1, 2, 2, 5, 4, 1, 1 }));
            table.addPattern(new PatternEntry(388,3, new int[] { 1, 2, 1, 3, 5, 1, 2, 2 }));
            table.addPattern(new PatternEntry(389,3, new int[] { 1, 1, 2, 2, 6, 1, 2, 2 }));
            table.addPattern(new PatternEntry(390,3, new int[] { 1, 2, 1, 3, 5, 2, 2, 1 }));
            table.addPattern(new PatternEntry(391,3, new int[] { 1, 1, 2, 2, 6, 2, 2, 1 }));
            table.addPattern(new PatternEntry(392,3, new int[] { 5, 1, 2, 3, 1, 1, 1, 3 }));
            table.addPattern(new PatternEntry(393,3, new int[] { 6, 1, 2, 3, 1, 1, 2, 1 }));
            table.addPattern(new PatternEntry(394,3, new int[] { 1, 1, 2, 3, 1, 1, 6, 2 }));
            table.addPattern(new PatternEntry(395,3, new int[] { 5, 1, 2, 3, 1, 2, 1, 2 }));
            table.addPattern(new PatternEntry(396,3, new int[] { 1, 1, 2, 3, 1, 2, 6, 1 }));
            table.addPattern(new PatternEntry(397,3, new int[] { 5, 1, 2, 3, 1, 3, 1, 1 }));
            table.addPattern(new PatternEntry(398,3, new int[] { 4, 2, 1, 4, 1, 1, 1, 3 }));
            table.addPattern(new PatternEntry(399,3, new int[] { 5, 2, 1, 4, 1, 1, 2, 1 }));          
        }           
    }
              
    
}
