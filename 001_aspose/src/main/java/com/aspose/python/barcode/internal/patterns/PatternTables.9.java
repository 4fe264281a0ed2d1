package com.aspose.python.barcode.internal.patterns;

/**
 * Contains the pattern tables.
 */
public class PatternTables {
    /**
     * Public static final ints are inlined into calling classes at compile time, so a changed
     * value only reaches callers after they are recompiled.
     */
    public static final int LEFT_INDICATOR = 21;

    public static final int SMALL_LIMIT = 6;
    public static final int LARGE_LIMIT = 10;

    /**
     * Static nested class, so it holds no reference to a PatternTables instance; being private,
     * only PatternTables can create or use it.
     */
    private static class PatternLoader {
        /**
         * Both fields start as null, and neither load method checks them. cluster0 must be
         * assigned before either load method runs, or the first add throws a NullPointerException.
         */
        public PatternTable cluster0 = null;
        public PatternTable table = null;

        // Registers the element-width patterns for codewords 800 to 899.
        private void loadPrimaryPatterns() {
            // Each row gives a codeword, the value 0 and eight element widths. In every shown row
            // the widths total 17, for example 2+1+4+3+3+2+1+1 = 17, and each width lies between 1
            // and 6. An edited row that breaks either rule would be the only one here that does.
            cluster0.add(new BarPattern(800, 0, new int[]{2, 1, 4, 3, 3, 2, 1, 1}));
            cluster0.add(new BarPattern(801, 0, new int[]{1, 3, 2, 5, 2, 1, 1, 2}));
            cluster0.add(new BarPattern(802, 0, new int[]{1, 2, 3, 4, 3, 1, 1, 2}));
            cluster0.add(new BarPattern(803, 0, new int[]{1, 1, 4, 3, 4, 1, 1, 2}));
            cluster0.add(new BarPattern(804, 0, new int[]{1, 1, 4, 3, 4, 2, 1, 1}));
            // Holds the widest element in the table, a 6 in the last slot: 1+5+1+1+1+1+1+6 = 17
            // still holds.
            cluster0.add(new BarPattern(805, 0, new int[]{1, 5, 1, 1, 1, 1, 1, 6}));
            cluster0.add(new BarPattern(806, 0, new int[]{1, 5, 1, 1, 1, 2, 1, 5}));
            // Codewords here run 800 to 899 in ascending order, one row per value (100 rows), with
            // no gaps or repeats.
            cluster0.add(new BarPattern(807, 0, new int[]{2, 5, 1, 1, 1, 2, 2, 3}));
            cluster0.add(new BarPattern(808, 0, new int[]{1, 5, 1, 1, 1, 3, 1, 4}));
            cluster0.add(new BarPattern(809, 0, new int[]{1, 5, 1, 1, 1, 4, 1, 3}));
            cluster0.add(new BarPattern(810, 0, new int[]{1, 5, 1, 1, 1, 5, 1, 2}));
            cluster0.add(new BarPattern(811, 0, new int[]{1, 5, 1, 1, 2, 1, 2, 4}));
            cluster0.add(new BarPattern(812, 0, new int[]{1, 5, 1, 1, 2, 2, 2, 3}));
            cluster0.add(new BarPattern(813, 0, new int[]{1, 5, 1, 1, 2, 3, 2, 2}));
            cluster0.add(new BarPattern(814, 0, new int[]{1, 5, 1, 1, 2, 4, 2, 1}));
            cluster0.add(new BarPattern(815, 0, new int[]{1, 5, 1, 1, 3, 1, 3, 2}));
            cluster0.add(new BarPattern(816, 0, new int[]{1, 5, 1, 1, 3, 2, 3, 1}));
            cluster0.add(new BarPattern(817, 0, new int[]{2, 4, 2, 1, 1, 1, 1, 5}));
            cluster0.add(new BarPattern(818, 0, new int[]{2, 4, 2, 1, 1, 2, 1, 4}));
            cluster0.add(new BarPattern(819, 0, new int[]{3, 4, 2, 1, 1, 2, 2, 2}));
            cluster0.add(new BarPattern(820, 0, new int[]{2, 4, 2, 1, 1, 3, 1, 3}));
            cluster0.add(new BarPattern(821, 0, new int[]{3, 4, 2, 1, 1, 3, 2, 1}));
            cluster0.add(new BarPattern(822, 0, new int[]{2, 4, 2, 1, 1, 4, 1, 2}));
            cluster0.add(new BarPattern(823, 0, new int[]{2, 4, 2, 1, 1, 5, 1, 1}));
            cluster0.add(new BarPattern(824, 0, new int[]{1, 5, 1, 2, 1, 1, 1, 5}));
            cluster0.add(new BarPattern(825, 0, new int[]{2, 5, 1, 2, 1, 1, 2, 3}));
            cluster0.add(new BarPattern(826, 0, new int[]{1, 4, 2, 1, 2, 1, 1, 5}));
            cluster0.add(new BarPattern(827, 0, new int[]{2, 4, 2, 1, 2, 1, 2, 3}));
            cluster0.add(new BarPattern(828, 0, new int[]{2, 5, 1, 2, 1, 2, 2, 2}));
            cluster0.add(new BarPattern(829, 0, new int[]{1, 4, 2, 1, 2, 2, 1, 4}));
            cluster0.add(new BarPattern(830, 0, new int[]{2, 4, 2, 1, 2, 2, 2, 2}));
            cluster0.add(new BarPattern(831, 0, new int[]{1, 4, 2, 1, 2, 3, 1, 3}));
            cluster0.add(new BarPattern(832, 0, new int[]{2, 4, 2, 1, 2, 3, 2, 1}));
            cluster0.add(new BarPattern(833, 0, new int[]{1, 4, 2, 1, 2, 4, 1, 2}));
            cluster0.add(new BarPattern(834, 0, new int[]{1, 5, 1, 2, 1, 5, 1, 1}));
            cluster0.add(new BarPattern(835, 0, new int[]{1, 4, 2, 1, 2, 5, 1, 1}));
            cluster0.add(new BarPattern(836, 0, new int[]{1, 5, 1, 2, 2, 1, 2, 3}));
            cluster0.add(new BarPattern(837, 0, new int[]{2, 5, 1, 2, 2, 1, 3, 1}));
            cluster0.add(new BarPattern(838, 0, new int[]{1, 4, 2, 1, 3, 1, 2, 3}));
            cluster0.add(new BarPattern(839, 0, new int[]{2, 4, 2, 1, 3, 1, 3, 1}));
            cluster0.add(new BarPattern(840, 0, new int[]{1, 4, 2, 1, 3, 2, 2, 2}));
            cluster0.add(new BarPattern(841, 0, new int[]{1, 5, 1, 2, 2, 3, 2, 1}));
            cluster0.add(new BarPattern(842, 0, new int[]{1, 4, 2, 1, 3, 3, 2, 1}));
            cluster0.add(new BarPattern(843, 0, new int[]{1, 5, 1, 2, 3, 1, 3, 1}));
            cluster0.add(new BarPattern(844, 0, new int[]{1, 4, 2, 1, 4, 1, 3, 1}));
            cluster0.add(new BarPattern(845, 0, new int[]{3, 3, 3, 1, 1, 1, 1, 4}));
            cluster0.add(new BarPattern(846, 0, new int[]{3, 3, 3, 1, 1, 2, 1, 3}));
            cluster0.add(new BarPattern(847, 0, new int[]{3, 3, 3, 1, 1, 3, 1, 2}));
            cluster0.add(new BarPattern(848, 0, new int[]{3, 3, 3, 1, 1, 4, 1, 1}));
            cluster0.add(new BarPattern(849, 0, new int[]{2, 4, 2, 2, 1, 1, 1, 4}));
            cluster0.add(new BarPattern(850, 0, new int[]{2, 3, 3, 1, 2, 1, 1, 4}));
            cluster0.add(new BarPattern(851, 0, new int[]{3, 3, 3, 1, 2, 1, 2, 2}));
            cluster0.add(new BarPattern(852, 0, new int[]{3, 4, 2, 2, 1, 2, 2, 1}));
            cluster0.add(new BarPattern(853, 0, new int[]{2, 3, 3, 1, 2, 2, 1, 3}));
            cluster0.add(new BarPattern(854, 0, new int[]{3, 3, 3, 1, 2, 2, 2, 1}));
            cluster0.add(new BarPattern(855, 0, new int[]{2, 3, 3, 1, 2, 3, 1, 2}));
            cluster0.add(new BarPattern(856, 0, new int[]{2, 4, 2, 2, 1, 4, 1, 1}));
            cluster0.add(new BarPattern(857, 0, new int[]{2, 3, 3, 1, 2, 4, 1, 1}));
            cluster0.add(new BarPattern(858, 0, new int[]{1, 5, 1, 3, 1, 1, 1, 4}));
            cluster0.add(new BarPattern(859, 0, new int[]{1, 4, 2, 2, 2, 1, 1, 4}));
            cluster0.add(new BarPattern(860, 0, new int[]{1, 5, 1, 3, 1, 2, 1, 3}));
            cluster0.add(new BarPattern(861, 0, new int[]{2, 5, 1, 3, 1, 2, 2, 1}));
            cluster0.add(new BarPattern(862, 0, new int[]{1, 3, 3, 1, 3, 1, 1, 4}));
            cluster0.add(new BarPattern(863, 0, new int[]{1, 4, 2, 2, 2, 2, 1, 3}));
            cluster0.add(new BarPattern(864, 0, new int[]{1, 5, 1, 3, 1, 3, 1, 2}));
            cluster0.add(new BarPattern(865, 0, new int[]{1, 3, 3, 1, 3, 2, 1, 3}));
            cluster0.add(new BarPattern(866, 0, new int[]{1, 4, 2, 2, 2, 3, 1, 2}));
            cluster0.add(new BarPattern(867, 0, new int[]{1, 5, 1, 3, 1, 4, 1, 1}));
            cluster0.add(new BarPattern(868, 0, new int[]{1, 3, 3, 1, 3, 3, 1, 2}));
            cluster0.add(new BarPattern(869, 0, new int[]{1, 4, 2, 2, 2, 4, 1, 1}));
            cluster0.add(new BarPattern(870, 0, new int[]{1, 5, 1, 3, 2, 1, 2, 2}));
            cluster0.add(new BarPattern(871, 0, new int[]{1, 4, 2, 2, 3, 1, 2, 2}));
            cluster0.add(new BarPattern(872, 0, new int[]{1, 5, 1, 3, 2, 2, 2, 1}));
            cluster0.add(new BarPattern(873, 0, new int[]{1, 3, 3, 1, 4, 1, 2, 2}));
            cluster0.add(new BarPattern(874, 0, new int[]{1, 4, 2, 2, 3, 2, 2, 1}));
            cluster0.add(new BarPattern(875, 0, new int[]{1, 3, 3, 1, 4, 2, 2, 1}));
            cluster0.add(new BarPattern(876, 0, new int[]{4, 2, 4, 1, 1, 1, 1, 3}));
            cluster0.add(new BarPattern(877, 0, new int[]{4, 2, 4, 1, 1, 2, 1, 2}));
            cluster0.add(new BarPattern(878, 0, new int[]{4, 2, 4, 1, 1, 3, 1, 1}));
            cluster0.add(new BarPattern(879, 0, new int[]{3, 3, 3, 2, 1, 1, 1, 3}));
            cluster0.add(new BarPattern(880, 0, new int[]{3, 2, 4, 1, 2, 1, 1, 3}));
            cluster0.add(new BarPattern(881, 0, new int[]{4, 2, 4, 1, 2, 1, 2, 1}));
            cluster0.add(new BarPattern(882, 0, new int[]{3, 2, 4, 1, 2, 2, 1, 2}));
            cluster0.add(new BarPattern(883, 0, new int[]{3, 3, 3, 2, 1, 3, 1, 1}));
            cluster0.add(new BarPattern(884, 0, new int[]{3, 2, 4, 1, 2, 3, 1, 1}));
            cluster0.add(new BarPattern(885, 0, new int[]{2, 4, 2, 3, 1, 1, 1, 3}));
            cluster0.add(new BarPattern(886, 0, new int[]{3, 4, 2, 3, 1, 1, 2, 1}));
            cluster0.add(new BarPattern(887, 0, new int[]{2, 3, 3, 2, 2, 1, 1, 3}));
            cluster0.add(new BarPattern(888, 0, new int[]{3, 3, 3, 2, 2, 1, 2, 1}));
            cluster0.add(new BarPattern(889, 0, new int[]{2, 2, 4, 1, 3, 1, 1, 3}));
            cluster0.add(new BarPattern(890, 0, new int[]{2, 3, 3, 2, 2, 2, 1, 2}));
            cluster0.add(new BarPattern(891, 0, new int[]{2, 4, 2, 3, 1, 3, 1, 1}));
            cluster0.add(new BarPattern(892, 0, new int[]{2, 2, 4, 1, 3, 2, 1, 2}));
            cluster0.add(new BarPattern(893, 0, new int[]{2, 3, 3, 2, 2, 3, 1, 1}));
            cluster0.add(new BarPattern(894, 0, new int[]{2, 2, 4, 1, 3, 3, 1, 1}));
            cluster0.add(new BarPattern(895, 0, new int[]{1, 5, 1, 4, 1, 1, 1, 3}));
            cluster0.add(new BarPattern(896, 0, new int[]{2, 5, 1, 4, 1, 1, 2, 1}));
            cluster0.add(new BarPattern(897, 0, new int[]{1, 4, 2, 3, 2, 1, 1, 3}));
            cluster0.add(new BarPattern(898, 0, new int[]{2, 4, 2, 3, 2, 1, 2, 1}));
            cluster0.add(new BarPattern(899, 0, new int[]{1, 3, 3, 2, 3, 1, 1, 3}));
        }

        // Registers the element-width patterns for codewords 900 to 928.
        private void loadSecondaryPatterns() {
            // Continues straight on from 899. With the primary patterns, this covers every
            // codeword from 800 to 928 exactly once (129 rows). The same rules apply: eight
            // widths, total 17, the value 0 in the second argument.
            cluster0.add(new BarPattern(900, 0, new int[]{1, 4, 2, 3, 2, 2, 1, 2}));
            cluster0.add(new BarPattern(901, 0, new int[]{1, 5, 1, 4, 1, 3, 1, 1}));
            cluster0.add(new BarPattern(902, 0, new int[]{1, 2, 4, 1, 4, 1, 1, 3}));
            cluster0.add(new BarPattern(903, 0, new int[]{1, 3, 3, 2, 3, 2, 1, 2}));
            cluster0.add(new BarPattern(904, 0, new int[]{1, 4, 2, 3, 2, 3, 1, 1}));
            cluster0.add(new BarPattern(905, 0, new int[]{1, 2, 4, 1, 4, 2, 1, 2}));
            cluster0.add(new BarPattern(906, 0, new int[]{1, 3, 3, 2, 3, 3, 1, 1}));
            cluster0.add(new BarPattern(907, 0, new int[]{1, 5, 1, 4, 2, 1, 2, 1}));
            cluster0.add(new BarPattern(908, 0, new int[]{1, 4, 2, 3, 3, 1, 2, 1}));
            cluster0.add(new BarPattern(909, 0, new int[]{1, 3, 3, 2, 4, 1, 2, 1}));
            cluster0.add(new BarPattern(910, 0, new int[]{1, 2, 4, 1, 5, 1, 2, 1}));
            // Opens with two width-5 elements, for example 5+1+5+1+1+1+1+2 = 17, so the first four
            // widths alone take 12 of the 17.
            cluster0.add(new BarPattern(911, 0, new int[]{5, 1, 5, 1, 1, 1, 1, 2}));
            cluster0.add(new BarPattern(912, 0, new int[]{5, 1, 5, 1, 1, 2, 1, 1}));
            cluster0.add(new BarPattern(913, 0, new int[]{4, 2, 4, 2, 1, 1, 1, 2}));
            cluster0.add(new BarPattern(914, 0, new int[]{4, 1, 5, 1, 2, 1, 1, 2}));
            cluster0.add(new BarPattern(915, 0, new int[]{4, 2, 4, 2, 1, 2, 1, 1}));
            cluster0.add(new BarPattern(916, 0, new int[]{4, 1, 5, 1, 2, 2, 1, 1}));
            cluster0.add(new BarPattern(917, 0, new int[]{3, 3, 3, 3, 1, 1, 1, 2}));
            cluster0.add(new BarPattern(918, 0, new int[]{3, 2, 4, 2, 2, 1, 1, 2}));
            cluster0.add(new BarPattern(919, 0, new int[]{3, 3, 3, 3, 1, 2, 1, 1}));
            cluster0.add(new BarPattern(920, 0, new int[]{3, 1, 5, 1, 3, 1, 1, 2}));
            cluster0.add(new BarPattern(921, 0, new int[]{3, 2, 4, 2, 2, 2, 1, 1}));
            cluster0.add(new BarPattern(922, 0, new int[]{3, 1, 5, 1, 3, 2, 1, 1}));
            cluster0.add(new BarPattern(923, 0, new int[]{2, 4, 2, 4, 1, 1, 1, 2}));
            cluster0.add(new BarPattern(924, 0, new int[]{2, 3, 3, 3, 2, 1, 1, 2}));
            cluster0.add(new BarPattern(925, 0, new int[]{2, 4, 2, 4, 1, 2, 1, 1}));
            cluster0.add(new BarPattern(926, 0, new int[]{2, 2, 4, 2, 3, 1, 1, 2}));
            cluster0.add(new BarPattern(927, 0, new int[]{2, 3, 3, 3, 2, 2, 1, 1}));
            // 928 is the highest codeword either load method registers.
            cluster0.add(new BarPattern(928, 0, new int[]{2, 1, 5, 1, 4, 1, 1, 2}));
        }
    }
}
