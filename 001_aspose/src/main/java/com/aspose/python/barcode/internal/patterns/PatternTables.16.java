package com.aspose.python.barcode.internal.patterns;

public class PatternTables
    {
        public static final int SMALL_LIMIT = 6;
        public static final int LARGE_LIMIT = 10;

        private static class PatternLoader
        {
            /// <summary>
            /// Table that the pattern entries are added to
            /// </summary>
            public PatternTable table = null;

            /**
             * Adds the entries with ids 600 through 699 in ascending order, one entry per id with
             * no gaps or repeats. Every entry here passes 3 as its second argument. The method
             * reads the table field directly, so that field must be set to a table before the
             * call; with the default null it throws a NullPointerException on the first add.
             */
            private void populate4()
            {
                // Each array holds exactly eight values, each from 1 to 6, and every array in this
                // method sums to 17. For example, 1+2+2+2+5+1+1+3 = 17 here, and 4+4+1+2+1+2+1+2 =
                // 17 for id 699. An edited or added row that breaks the count or the total will no
                // longer match its neighbours.
                this.table.add(new PatternEntry(600, 3, new int[] {1, 2, 2, 2, 5, 1, 1, 3}));
                this.table.add(new PatternEntry(601, 3, new int[] {1, 3, 1, 3, 4, 2, 1, 2}));
                this.table.add(new PatternEntry(602, 3, new int[] {1, 1, 3, 1, 6, 1, 1, 3}));
                this.table.add(new PatternEntry(603, 3, new int[] {1, 2, 2, 2, 5, 2, 1, 2}));
                this.table.add(new PatternEntry(604, 3, new int[] {1, 3, 1, 3, 4, 3, 1, 1}));
                this.table.add(new PatternEntry(605, 3, new int[] {1, 1, 3, 1, 6, 2, 1, 2}));
                this.table.add(new PatternEntry(606, 3, new int[] {1, 2, 2, 2, 5, 3, 1, 1}));
                this.table.add(new PatternEntry(607, 3, new int[] {1, 1, 3, 1, 6, 3, 1, 1}));
                this.table.add(new PatternEntry(608, 3, new int[] {1, 3, 1, 3, 5, 1, 2, 1}));
                this.table.add(new PatternEntry(609, 3, new int[] {1, 2, 2, 2, 6, 1, 2, 1}));
                // This row starts with 6, the largest value used, so the first position is not
                // always small. Code reading these arrays must accept values from 1 to 6 in any of
                // the eight positions.
                this.table.add(new PatternEntry(610, 3, new int[] {6, 1, 3, 2, 1, 1, 1, 2}));
                this.table.add(new PatternEntry(611, 3, new int[] {1, 1, 3, 2, 1, 1, 5, 3}));
                this.table.add(new PatternEntry(612, 3, new int[] {2, 1, 3, 2, 1, 1, 6, 1}));
                this.table.add(new PatternEntry(613, 3, new int[] {6, 1, 3, 2, 1, 2, 1, 1}));
                this.table.add(new PatternEntry(614, 3, new int[] {1, 1, 3, 2, 1, 2, 5, 2}));
                this.table.add(new PatternEntry(615, 3, new int[] {1, 1, 3, 2, 1, 3, 5, 1}));
                this.table.add(new PatternEntry(616, 3, new int[] {5, 2, 2, 3, 1, 1, 1, 2}));
                this.table.add(new PatternEntry(617, 3, new int[] {1, 2, 2, 3, 1, 1, 6, 1}));
                this.table.add(new PatternEntry(618, 3, new int[] {5, 1, 3, 2, 2, 1, 1, 2}));
                this.table.add(new PatternEntry(619, 3, new int[] {5, 2, 2, 3, 1, 2, 1, 1}));
                this.table.add(new PatternEntry(620, 3, new int[] {1, 1, 3, 2, 2, 1, 6, 1}));
                this.table.add(new PatternEntry(621, 3, new int[] {5, 1, 3, 2, 2, 2, 1, 1}));
                this.table.add(new PatternEntry(622, 3, new int[] {4, 3, 1, 4, 1, 1, 1, 2}));
                this.table.add(new PatternEntry(623, 3, new int[] {4, 2, 2, 3, 2, 1, 1, 2}));
                this.table.add(new PatternEntry(624, 3, new int[] {4, 3, 1, 4, 1, 2, 1, 1}));
                this.table.add(new PatternEntry(625, 3, new int[] {4, 1, 3, 2, 3, 1, 1, 2}));
                this.table.add(new PatternEntry(626, 3, new int[] {4, 2, 2, 3, 2, 2, 1, 1}));
                this.table.add(new PatternEntry(627, 3, new int[] {4, 1, 3, 2, 3, 2, 1, 1}));
                this.table.add(new PatternEntry(628, 3, new int[] {3, 3, 1, 4, 2, 1, 1, 2}));
                this.table.add(new PatternEntry(629, 3, new int[] {3, 2, 2, 3, 3, 1, 1, 2}));
                this.table.add(new PatternEntry(630, 3, new int[] {3, 3, 1, 4, 2, 2, 1, 1}));
                this.table.add(new PatternEntry(631, 3, new int[] {3, 1, 3, 2, 4, 1, 1, 2}));
                this.table.add(new PatternEntry(632, 3, new int[] {3, 2, 2, 3, 3, 2, 1, 1}));
                this.table.add(new PatternEntry(633, 3, new int[] {3, 1, 3, 2, 4, 2, 1, 1}));
                this.table.add(new PatternEntry(634, 3, new int[] {2, 3, 1, 4, 3, 1, 1, 2}));
                this.table.add(new PatternEntry(635, 3, new int[] {2, 2, 2, 3, 4, 1, 1, 2}));
                this.table.add(new PatternEntry(636, 3, new int[] {2, 3, 1, 4, 3, 2, 1, 1}));
                this.table.add(new PatternEntry(637, 3, new int[] {2, 1, 3, 2, 5, 1, 1, 2}));
                this.table.add(new PatternEntry(638, 3, new int[] {2, 2, 2, 3, 4, 2, 1, 1}));
                this.table.add(new PatternEntry(639, 3, new int[] {2, 1, 3, 2, 5, 2, 1, 1}));
                this.table.add(new PatternEntry(640, 3, new int[] {1, 3, 1, 4, 4, 1, 1, 2}));
                this.table.add(new PatternEntry(641, 3, new int[] {1, 2, 2, 3, 5, 1, 1, 2}));
                this.table.add(new PatternEntry(642, 3, new int[] {1, 3, 1, 4, 4, 2, 1, 1}));
                this.table.add(new PatternEntry(643, 3, new int[] {1, 1, 3, 2, 6, 1, 1, 2}));
                this.table.add(new PatternEntry(644, 3, new int[] {1, 2, 2, 3, 5, 2, 1, 1}));
                this.table.add(new PatternEntry(645, 3, new int[] {1, 1, 3, 2, 6, 2, 1, 1}));
                // From here to id 663, the fourth value is one higher than in the rows above. Each
                // row keeps the total of 17 by lowering another value, usually the last one, to
                // make up for it.
                this.table.add(new PatternEntry(646, 3, new int[] {6, 1, 3, 3, 1, 1, 1, 1}));
                this.table.add(new PatternEntry(647, 3, new int[] {1, 1, 3, 3, 1, 1, 5, 2}));
                this.table.add(new PatternEntry(648, 3, new int[] {1, 1, 3, 3, 1, 2, 5, 1}));
                this.table.add(new PatternEntry(649, 3, new int[] {5, 2, 2, 4, 1, 1, 1, 1}));
                this.table.add(new PatternEntry(650, 3, new int[] {5, 1, 3, 3, 2, 1, 1, 1}));
                this.table.add(new PatternEntry(651, 3, new int[] {4, 3, 1, 5, 1, 1, 1, 1}));
                this.table.add(new PatternEntry(652, 3, new int[] {4, 2, 2, 4, 2, 1, 1, 1}));
                this.table.add(new PatternEntry(653, 3, new int[] {4, 1, 3, 3, 3, 1, 1, 1}));
                this.table.add(new PatternEntry(654, 3, new int[] {3, 3, 1, 5, 2, 1, 1, 1}));
                this.table.add(new PatternEntry(655, 3, new int[] {3, 2, 2, 4, 3, 1, 1, 1}));
                this.table.add(new PatternEntry(656, 3, new int[] {3, 1, 3, 3, 4, 1, 1, 1}));
                this.table.add(new PatternEntry(657, 3, new int[] {2, 3, 1, 5, 3, 1, 1, 1}));
                this.table.add(new PatternEntry(658, 3, new int[] {2, 2, 2, 4, 4, 1, 1, 1}));
                this.table.add(new PatternEntry(659, 3, new int[] {2, 1, 3, 3, 5, 1, 1, 1}));
                this.table.add(new PatternEntry(660, 3, new int[] {1, 3, 1, 5, 4, 1, 1, 1}));
                this.table.add(new PatternEntry(661, 3, new int[] {1, 2, 2, 4, 5, 1, 1, 1}));
                this.table.add(new PatternEntry(662, 3, new int[] {1, 1, 3, 3, 6, 1, 1, 1}));
                this.table.add(new PatternEntry(663, 3, new int[] {1, 1, 3, 4, 1, 1, 5, 1}));
                // Rows from here on put a 4 in the second position, but the eight-value, total-17
                // rule still holds. For example, 4+4+1+1+1+1+1+4 = 17.
                this.table.add(new PatternEntry(664, 3, new int[] {4, 4, 1, 1, 1, 1, 1, 4}));
                this.table.add(new PatternEntry(665, 3, new int[] {5, 4, 1, 1, 1, 1, 2, 2}));
                this.table.add(new PatternEntry(666, 3, new int[] {4, 4, 1, 1, 1, 2, 1, 3}));
                this.table.add(new PatternEntry(667, 3, new int[] {5, 4, 1, 1, 1, 2, 2, 1}));
                this.table.add(new PatternEntry(668, 3, new int[] {4, 4, 1, 1, 1, 3, 1, 2}));
                this.table.add(new PatternEntry(669, 3, new int[] {4, 4, 1, 1, 1, 4, 1, 1}));
                this.table.add(new PatternEntry(670, 3, new int[] {3, 4, 1, 1, 2, 1, 1, 4}));
                this.table.add(new PatternEntry(671, 3, new int[] {4, 4, 1, 1, 2, 1, 2, 2}));
                this.table.add(new PatternEntry(672, 3, new int[] {3, 4, 1, 1, 2, 2, 1, 3}));
                this.table.add(new PatternEntry(673, 3, new int[] {4, 4, 1, 1, 2, 2, 2, 1}));
                this.table.add(new PatternEntry(674, 3, new int[] {3, 4, 1, 1, 2, 3, 1, 2}));
                this.table.add(new PatternEntry(675, 3, new int[] {3, 4, 1, 1, 2, 4, 1, 1}));
                this.table.add(new PatternEntry(676, 3, new int[] {2, 4, 1, 1, 3, 1, 1, 4}));
                this.table.add(new PatternEntry(677, 3, new int[] {3, 4, 1, 1, 3, 1, 2, 2}));
                this.table.add(new PatternEntry(678, 3, new int[] {2, 4, 1, 1, 3, 2, 1, 3}));
                this.table.add(new PatternEntry(679, 3, new int[] {3, 4, 1, 1, 3, 2, 2, 1}));
                this.table.add(new PatternEntry(680, 3, new int[] {2, 4, 1, 1, 3, 3, 1, 2}));
                this.table.add(new PatternEntry(681, 3, new int[] {2, 4, 1, 1, 3, 4, 1, 1}));
                this.table.add(new PatternEntry(682, 3, new int[] {1, 4, 1, 1, 4, 1, 1, 4}));
                this.table.add(new PatternEntry(683, 3, new int[] {2, 4, 1, 1, 4, 1, 2, 2}));
                this.table.add(new PatternEntry(684, 3, new int[] {1, 4, 1, 1, 4, 2, 1, 3}));
                this.table.add(new PatternEntry(685, 3, new int[] {2, 4, 1, 1, 4, 2, 2, 1}));
                this.table.add(new PatternEntry(686, 3, new int[] {1, 4, 1, 1, 4, 3, 1, 2}));
                this.table.add(new PatternEntry(687, 3, new int[] {1, 4, 1, 1, 4, 4, 1, 1}));
                this.table.add(new PatternEntry(688, 3, new int[] {1, 4, 1, 1, 5, 1, 2, 2}));
                this.table.add(new PatternEntry(689, 3, new int[] {1, 4, 1, 1, 5, 2, 2, 1}));
                // The last rows, ids 690 to 699, follow the same rules. Id 699 is the final entry
                // this method adds, so any entry added after it should take id 700.
                this.table.add(new PatternEntry(690, 3, new int[] {5, 3, 2, 1, 1, 1, 1, 3}));
                this.table.add(new PatternEntry(691, 3, new int[] {6, 3, 2, 1, 1, 1, 2, 1}));
                this.table.add(new PatternEntry(692, 3, new int[] {1, 3, 2, 1, 1, 1, 6, 2}));
                this.table.add(new PatternEntry(693, 3, new int[] {5, 3, 2, 1, 1, 2, 1, 2}));
                this.table.add(new PatternEntry(694, 3, new int[] {1, 3, 2, 1, 1, 2, 6, 1}));
                this.table.add(new PatternEntry(695, 3, new int[] {5, 3, 2, 1, 1, 3, 1, 1}));
                this.table.add(new PatternEntry(696, 3, new int[] {4, 4, 1, 2, 1, 1, 1, 3}));
                this.table.add(new PatternEntry(697, 3, new int[] {5, 4, 1, 2, 1, 1, 2, 1}));
                this.table.add(new PatternEntry(698, 3, new int[] {4, 3, 2, 1, 2, 1, 1, 3}));
                this.table.add(new PatternEntry(699, 3, new int[] {4, 4, 1, 2, 1, 2, 1, 2}));
            }

     }
    }
