package com.aspose.python.barcode.internal.patterns;

public class PatternTables {
    public static final int SMALL_LIMIT = 6;
    public static final int LARGE_LIMIT = 10;

    /**
     * Holds no table of its own: table starts null and must be assigned before any populate method
     * runs, or the first add throws a NullPointerException.
     */
    private static class PatternLoader {
        public PatternTable table = null;

        /**
         * Adds the entries with codes 500 to 599 to the table.
         */
        private void populate3() {
            // Every row passes 3 as the second argument and an array of exactly eight values, each
            // from 1 to 6, that always sum to 17. For code 500 that is 1+2+2+1+1+2+6+2 = 17. A row
            // edited to another length or total no longer matches the rest of the table.
            table.add(new PatternEntry(500, 3, new int[] { 1, 2, 2, 1, 1, 2, 6, 2 }));
            table.add(new PatternEntry(501, 3, new int[] { 5, 2, 2, 1, 1, 3, 1, 2 }));
            table.add(new PatternEntry(502, 3, new int[] { 1, 2, 2, 1, 1, 3, 6, 1 }));
            table.add(new PatternEntry(503, 3, new int[] { 5, 2, 2, 1, 1, 4, 1, 1 }));
            table.add(new PatternEntry(504, 3, new int[] { 4, 3, 1, 2, 1, 1, 1, 4 }));
            table.add(new PatternEntry(505, 3, new int[] { 5, 3, 1, 2, 1, 1, 2, 2 }));
            table.add(new PatternEntry(506, 3, new int[] { 4, 2, 2, 1, 2, 1, 1, 4 }));
            table.add(new PatternEntry(507, 3, new int[] { 4, 3, 1, 2, 1, 2, 1, 3 }));
            table.add(new PatternEntry(508, 3, new int[] { 5, 3, 1, 2, 1, 2, 2, 1 }));
            table.add(new PatternEntry(509, 3, new int[] { 4, 2, 2, 1, 2, 2, 1, 3 }));
            table.add(new PatternEntry(510, 3, new int[] { 5, 2, 2, 1, 2, 2, 2, 1 }));
            table.add(new PatternEntry(511, 3, new int[] { 4, 2, 2, 1, 2, 3, 1, 2 }));
            table.add(new PatternEntry(512, 3, new int[] { 4, 3, 1, 2, 1, 4, 1, 1 }));
            table.add(new PatternEntry(513, 3, new int[] { 4, 2, 2, 1, 2, 4, 1, 1 }));
            table.add(new PatternEntry(514, 3, new int[] { 3, 3, 1, 2, 2, 1, 1, 4 }));
            table.add(new PatternEntry(515, 3, new int[] { 4, 3, 1, 2, 2, 1, 2, 2 }));
            table.add(new PatternEntry(516, 3, new int[] { 3, 2, 2, 1, 3, 1, 1, 4 }));
            table.add(new PatternEntry(517, 3, new int[] { 3, 3, 1, 2, 2, 2, 1, 3 }));
            table.add(new PatternEntry(518, 3, new int[] { 4, 3, 1, 2, 2, 2, 2, 1 }));
            table.add(new PatternEntry(519, 3, new int[] { 3, 2, 2, 1, 3, 2, 1, 3 }));
            table.add(new PatternEntry(520, 3, new int[] { 4, 2, 2, 1, 3, 2, 2, 1 }));
            table.add(new PatternEntry(521, 3, new int[] { 3, 2, 2, 1, 3, 3, 1, 2 }));
            table.add(new PatternEntry(522, 3, new int[] { 3, 3, 1, 2, 2, 4, 1, 1 }));
            table.add(new PatternEntry(523, 3, new int[] { 3, 2, 2, 1, 3, 4, 1, 1 }));
            table.add(new PatternEntry(524, 3, new int[] { 2, 3, 1, 2, 3, 1, 1, 4 }));
            table.add(new PatternEntry(525, 3, new int[] { 3, 3, 1, 2, 3, 1, 2, 2 }));
            table.add(new PatternEntry(526, 3, new int[] { 2, 2, 2, 1, 4, 1, 1, 4 }));
            table.add(new PatternEntry(527, 3, new int[] { 2, 3, 1, 2, 3, 2, 1, 3 }));
            table.add(new PatternEntry(528, 3, new int[] { 3, 3, 1, 2, 3, 2, 2, 1 }));
            table.add(new PatternEntry(529, 3, new int[] { 2, 2, 2, 1, 4, 2, 1, 3 }));
            table.add(new PatternEntry(530, 3, new int[] { 3, 2, 2, 1, 4, 2, 2, 1 }));
            table.add(new PatternEntry(531, 3, new int[] { 2, 2, 2, 1, 4, 3, 1, 2 }));
            table.add(new PatternEntry(532, 3, new int[] { 2, 3, 1, 2, 3, 4, 1, 1 }));
            table.add(new PatternEntry(533, 3, new int[] { 2, 2, 2, 1, 4, 4, 1, 1 }));
            table.add(new PatternEntry(534, 3, new int[] { 1, 3, 1, 2, 4, 1, 1, 4 }));
            table.add(new PatternEntry(535, 3, new int[] { 2, 3, 1, 2, 4, 1, 2, 2 }));
            table.add(new PatternEntry(536, 3, new int[] { 1, 2, 2, 1, 5, 1, 1, 4 }));
            table.add(new PatternEntry(537, 3, new int[] { 1, 3, 1, 2, 4, 2, 1, 3 }));
            table.add(new PatternEntry(538, 3, new int[] { 2, 3, 1, 2, 4, 2, 2, 1 }));
            table.add(new PatternEntry(539, 3, new int[] { 1, 2, 2, 1, 5, 2, 1, 3 }));
            table.add(new PatternEntry(540, 3, new int[] { 2, 2, 2, 1, 5, 2, 2, 1 }));
            table.add(new PatternEntry(541, 3, new int[] { 1, 2, 2, 1, 5, 3, 1, 2 }));
            table.add(new PatternEntry(542, 3, new int[] { 1, 3, 1, 2, 4, 4, 1, 1 }));
            table.add(new PatternEntry(543, 3, new int[] { 1, 2, 2, 1, 5, 4, 1, 1 }));
            table.add(new PatternEntry(544, 3, new int[] { 1, 3, 1, 2, 5, 1, 2, 2 }));
            table.add(new PatternEntry(545, 3, new int[] { 1, 2, 2, 1, 6, 1, 2, 2 }));
            table.add(new PatternEntry(546, 3, new int[] { 1, 3, 1, 2, 5, 2, 2, 1 }));
            table.add(new PatternEntry(547, 3, new int[] { 1, 2, 2, 1, 6, 2, 2, 1 }));
            // Up to 547 the third value is only 1 or 2. From 548 on, rows also use 3 there and
            // shift other values to keep the total, as in 6+1+3+1+1+1+1+3 = 17 for code 548.
            table.add(new PatternEntry(548, 3, new int[] { 6, 1, 3, 1, 1, 1, 1, 3 }));
            table.add(new PatternEntry(549, 3, new int[] { 1, 1, 3, 1, 1, 1, 5, 4 }));
            table.add(new PatternEntry(550, 3, new int[] { 2, 1, 3, 1, 1, 1, 6, 2 }));
            table.add(new PatternEntry(551, 3, new int[] { 6, 1, 3, 1, 1, 2, 1, 2 }));
            table.add(new PatternEntry(552, 3, new int[] { 1, 1, 3, 1, 1, 2, 5, 3 }));
            table.add(new PatternEntry(553, 3, new int[] { 2, 1, 3, 1, 1, 2, 6, 1 }));
            table.add(new PatternEntry(554, 3, new int[] { 6, 1, 3, 1, 1, 3, 1, 1 }));
            table.add(new PatternEntry(555, 3, new int[] { 1, 1, 3, 1, 1, 3, 5, 2 }));
            table.add(new PatternEntry(556, 3, new int[] { 1, 1, 3, 1, 1, 4, 5, 1 }));
            table.add(new PatternEntry(557, 3, new int[] { 5, 2, 2, 2, 1, 1, 1, 3 }));
            table.add(new PatternEntry(558, 3, new int[] { 6, 2, 2, 2, 1, 1, 2, 1 }));
            table.add(new PatternEntry(559, 3, new int[] { 1, 2, 2, 2, 1, 1, 6, 2 }));
            table.add(new PatternEntry(560, 3, new int[] { 5, 1, 3, 1, 2, 1, 1, 3 }));
            table.add(new PatternEntry(561, 3, new int[] { 6, 1, 3, 1, 2, 1, 2, 1 }));
            table.add(new PatternEntry(562, 3, new int[] { 1, 1, 3, 1, 2, 1, 6, 2 }));
            table.add(new PatternEntry(563, 3, new int[] { 1, 2, 2, 2, 1, 2, 6, 1 }));
            table.add(new PatternEntry(564, 3, new int[] { 5, 1, 3, 1, 2, 2, 1, 2 }));
            table.add(new PatternEntry(565, 3, new int[] { 5, 2, 2, 2, 1, 3, 1, 1 }));
            table.add(new PatternEntry(566, 3, new int[] { 1, 1, 3, 1, 2, 2, 6, 1 }));
            table.add(new PatternEntry(567, 3, new int[] { 5, 1, 3, 1, 2, 3, 1, 1 }));
            table.add(new PatternEntry(568, 3, new int[] { 4, 3, 1, 3, 1, 1, 1, 3 }));
            table.add(new PatternEntry(569, 3, new int[] { 5, 3, 1, 3, 1, 1, 2, 1 }));
            table.add(new PatternEntry(570, 3, new int[] { 4, 2, 2, 2, 2, 1, 1, 3 }));
            table.add(new PatternEntry(571, 3, new int[] { 4, 3, 1, 3, 1, 2, 1, 2 }));
            table.add(new PatternEntry(572, 3, new int[] { 4, 1, 3, 1, 3, 1, 1, 3 }));
            table.add(new PatternEntry(573, 3, new int[] { 5, 1, 3, 1, 3, 1, 2, 1 }));
            table.add(new PatternEntry(574, 3, new int[] { 4, 3, 1, 3, 1, 3, 1, 1 }));
            table.add(new PatternEntry(575, 3, new int[] { 4, 1, 3, 1, 3, 2, 1, 2 }));
            table.add(new PatternEntry(576, 3, new int[] { 4, 2, 2, 2, 2, 3, 1, 1 }));
            table.add(new PatternEntry(577, 3, new int[] { 4, 1, 3, 1, 3, 3, 1, 1 }));
            table.add(new PatternEntry(578, 3, new int[] { 3, 3, 1, 3, 2, 1, 1, 3 }));
            table.add(new PatternEntry(579, 3, new int[] { 4, 3, 1, 3, 2, 1, 2, 1 }));
            table.add(new PatternEntry(580, 3, new int[] { 3, 2, 2, 2, 3, 1, 1, 3 }));
            table.add(new PatternEntry(581, 3, new int[] { 3, 3, 1, 3, 2, 2, 1, 2 }));
            table.add(new PatternEntry(582, 3, new int[] { 3, 1, 3, 1, 4, 1, 1, 3 }));
            table.add(new PatternEntry(583, 3, new int[] { 3, 2, 2, 2, 3, 2, 1, 2 }));
            table.add(new PatternEntry(584, 3, new int[] { 3, 3, 1, 3, 2, 3, 1, 1 }));
            table.add(new PatternEntry(585, 3, new int[] { 3, 1, 3, 1, 4, 2, 1, 2 }));
            table.add(new PatternEntry(586, 3, new int[] { 3, 2, 2, 2, 3, 3, 1, 1 }));
            table.add(new PatternEntry(587, 3, new int[] { 3, 1, 3, 1, 4, 3, 1, 1 }));
            table.add(new PatternEntry(588, 3, new int[] { 2, 3, 1, 3, 3, 1, 1, 3 }));
            table.add(new PatternEntry(589, 3, new int[] { 3, 3, 1, 3, 3, 1, 2, 1 }));
            table.add(new PatternEntry(590, 3, new int[] { 2, 2, 2, 2, 4, 1, 1, 3 }));
            table.add(new PatternEntry(591, 3, new int[] { 2, 3, 1, 3, 3, 2, 1, 2 }));
            table.add(new PatternEntry(592, 3, new int[] { 2, 1, 3, 1, 5, 1, 1, 3 }));
            table.add(new PatternEntry(593, 3, new int[] { 2, 2, 2, 2, 4, 2, 1, 2 }));
            table.add(new PatternEntry(594, 3, new int[] { 2, 3, 1, 3, 3, 3, 1, 1 }));
            table.add(new PatternEntry(595, 3, new int[] { 2, 1, 3, 1, 5, 2, 1, 2 }));
            table.add(new PatternEntry(596, 3, new int[] { 2, 2, 2, 2, 4, 3, 1, 1 }));
            table.add(new PatternEntry(597, 3, new int[] { 2, 1, 3, 1, 5, 3, 1, 1 }));
            table.add(new PatternEntry(598, 3, new int[] { 1, 3, 1, 3, 4, 1, 1, 3 }));
            table.add(new PatternEntry(599, 3, new int[] { 2, 3, 1, 3, 4, 1, 2, 1 }));
        }
    }
}
