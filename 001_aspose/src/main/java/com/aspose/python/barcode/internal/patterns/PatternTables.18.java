package com.aspose.python.barcode.internal.patterns;

/**
 * Holds fixed width-pattern data for a contiguous run of values, 800 through 928, split over two
 * loader methods. Every entry in the data has eight widths that add up to 17.
 */
public class PatternTables
{
    public static final int SMALL_LIMIT = 6;
    public static final int LARGE_LIMIT = 10;

    /**
     * Fills an externally supplied PatternTable. The two add methods only append entries; they
     * never create, clear or return the table, so the caller owns its lifetime and contents.
     */
    private static class PatternLoader
    {
        /**
         * Starts as null, and both add methods dereference it without a check, so it must be
         * assigned before either method runs or the first add throws a NullPointerException.
         */
        public PatternTable table = null;

        // Registers the bar/space width patterns for values 800 to 899.
        private void addFirstBlock()
        {
            // Each entry is built as (value, 3, widths). The middle argument is 3 for every row in
            // both blocks. The widths array always has eight elements, each from 1 to 6, and they
            // always sum to 17. For example, 1+1+4+4+1+1+4+1 = 17 here, and 4+5+1+1+1+1+1+3 = 17
            // for 801. Any edited or added row should keep eight elements with that total so it
            // matches its neighbours. Values rise by one per row with no gaps or repeats, so a
            // missing or duplicated line shows up as a break in the sequence.
            table.add(new PatternEntry(800, 3, new int[] { 1, 1, 4, 4, 1, 1, 4, 1 }));
            table.add(new PatternEntry(801, 3, new int[] { 4, 5, 1, 1, 1, 1, 1, 3 }));
            table.add(new PatternEntry(802, 3, new int[] { 4, 5, 1, 1, 1, 2, 1, 2 }));
            table.add(new PatternEntry(803, 3, new int[] { 4, 5, 1, 1, 1, 3, 1, 1 }));
            table.add(new PatternEntry(804, 3, new int[] { 3, 5, 1, 1, 2, 1, 1, 3 }));
            table.add(new PatternEntry(805, 3, new int[] { 4, 5, 1, 1, 2, 1, 2, 1 }));
            table.add(new PatternEntry(806, 3, new int[] { 3, 5, 1, 1, 2, 2, 1, 2 }));
            table.add(new PatternEntry(807, 3, new int[] { 3, 5, 1, 1, 2, 3, 1, 1 }));
            table.add(new PatternEntry(808, 3, new int[] { 2, 5, 1, 1, 3, 1, 1, 3 }));
            table.add(new PatternEntry(809, 3, new int[] { 3, 5, 1, 1, 3, 1, 2, 1 }));
            table.add(new PatternEntry(810, 3, new int[] { 2, 5, 1, 1, 3, 2, 1, 2 }));
            table.add(new PatternEntry(811, 3, new int[] { 2, 5, 1, 1, 3, 3, 1, 1 }));
            table.add(new PatternEntry(812, 3, new int[] { 1, 5, 1, 1, 4, 1, 1, 3 }));
            table.add(new PatternEntry(813, 3, new int[] { 2, 5, 1, 1, 4, 1, 2, 1 }));
            table.add(new PatternEntry(814, 3, new int[] { 1, 5, 1, 1, 4, 2, 1, 2 }));
            table.add(new PatternEntry(815, 3, new int[] { 1, 5, 1, 1, 4, 3, 1, 1 }));
            table.add(new PatternEntry(816, 3, new int[] { 1, 5, 1, 1, 5, 1, 2, 1 }));
            table.add(new PatternEntry(817, 3, new int[] { 5, 4, 2, 1, 1, 1, 1, 2 }));
            table.add(new PatternEntry(818, 3, new int[] { 1, 4, 2, 1, 1, 1, 6, 1 }));
            table.add(new PatternEntry(819, 3, new int[] { 5, 4, 2, 1, 1, 2, 1, 1 }));
            table.add(new PatternEntry(820, 3, new int[] { 4, 5, 1, 2, 1, 1, 1, 2 }));
            table.add(new PatternEntry(821, 3, new int[] { 4, 4, 2, 1, 2, 1, 1, 2 }));
            table.add(new PatternEntry(822, 3, new int[] { 4, 5, 1, 2, 1, 2, 1, 1 }));
            table.add(new PatternEntry(823, 3, new int[] { 4, 4, 2, 1, 2, 2, 1, 1 }));
            table.add(new PatternEntry(824, 3, new int[] { 3, 5, 1, 2, 2, 1, 1, 2 }));
            table.add(new PatternEntry(825, 3, new int[] { 3, 4, 2, 1, 3, 1, 1, 2 }));
            table.add(new PatternEntry(826, 3, new int[] { 3, 5, 1, 2, 2, 2, 1, 1 }));
            table.add(new PatternEntry(827, 3, new int[] { 3, 4, 2, 1, 3, 2, 1, 1 }));
            table.add(new PatternEntry(828, 3, new int[] { 2, 5, 1, 2, 3, 1, 1, 2 }));
            table.add(new PatternEntry(829, 3, new int[] { 2, 4, 2, 1, 4, 1, 1, 2 }));
            table.add(new PatternEntry(830, 3, new int[] { 2, 5, 1, 2, 3, 2, 1, 1 }));
            table.add(new PatternEntry(831, 3, new int[] { 2, 4, 2, 1, 4, 2, 1, 1 }));
            table.add(new PatternEntry(832, 3, new int[] { 1, 5, 1, 2, 4, 1, 1, 2 }));
            table.add(new PatternEntry(833, 3, new int[] { 1, 4, 2, 1, 5, 1, 1, 2 }));
            table.add(new PatternEntry(834, 3, new int[] { 1, 5, 1, 2, 4, 2, 1, 1 }));
            table.add(new PatternEntry(835, 3, new int[] { 1, 4, 2, 1, 5, 2, 1, 1 }));
            table.add(new PatternEntry(836, 3, new int[] { 6, 3, 3, 1, 1, 1, 1, 1 }));
            table.add(new PatternEntry(837, 3, new int[] { 1, 3, 3, 1, 1, 1, 5, 2 }));
            table.add(new PatternEntry(838, 3, new int[] { 1, 3, 3, 1, 1, 2, 5, 1 }));
            table.add(new PatternEntry(839, 3, new int[] { 5, 4, 2, 2, 1, 1, 1, 1 }));
            table.add(new PatternEntry(840, 3, new int[] { 5, 3, 3, 1, 2, 1, 1, 1 }));
            table.add(new PatternEntry(841, 3, new int[] { 4, 5, 1, 3, 1, 1, 1, 1 }));
            table.add(new PatternEntry(842, 3, new int[] { 4, 4, 2, 2, 2, 1, 1, 1 }));
            table.add(new PatternEntry(843, 3, new int[] { 4, 3, 3, 1, 3, 1, 1, 1 }));
            table.add(new PatternEntry(844, 3, new int[] { 3, 5, 1, 3, 2, 1, 1, 1 }));
            table.add(new PatternEntry(845, 3, new int[] { 3, 4, 2, 2, 3, 1, 1, 1 }));
            table.add(new PatternEntry(846, 3, new int[] { 3, 3, 3, 1, 4, 1, 1, 1 }));
            table.add(new PatternEntry(847, 3, new int[] { 2, 5, 1, 3, 3, 1, 1, 1 }));
            table.add(new PatternEntry(848, 3, new int[] { 2, 4, 2, 2, 4, 1, 1, 1 }));
            table.add(new PatternEntry(849, 3, new int[] { 2, 3, 3, 1, 5, 1, 1, 1 }));
            table.add(new PatternEntry(850, 3, new int[] { 1, 5, 1, 3, 4, 1, 1, 1 }));
            table.add(new PatternEntry(851, 3, new int[] { 1, 4, 2, 2, 5, 1, 1, 1 }));
            table.add(new PatternEntry(852, 3, new int[] { 1, 3, 3, 1, 6, 1, 1, 1 }));
            table.add(new PatternEntry(853, 3, new int[] { 1, 2, 4, 1, 1, 1, 4, 3 }));
            table.add(new PatternEntry(854, 3, new int[] { 2, 2, 4, 1, 1, 1, 5, 1 }));
            table.add(new PatternEntry(855, 3, new int[] { 1, 2, 4, 1, 1, 2, 4, 2 }));
            table.add(new PatternEntry(856, 3, new int[] { 1, 2, 4, 1, 1, 3, 4, 1 }));
            table.add(new PatternEntry(857, 3, new int[] { 1, 3, 3, 2, 1, 1, 5, 1 }));
            table.add(new PatternEntry(858, 3, new int[] { 1, 2, 4, 1, 2, 1, 5, 1 }));
            table.add(new PatternEntry(859, 3, new int[] { 1, 1, 5, 1, 1, 1, 3, 4 }));
            table.add(new PatternEntry(860, 3, new int[] { 2, 1, 5, 1, 1, 1, 4, 2 }));
            table.add(new PatternEntry(861, 3, new int[] { 1, 1, 5, 1, 1, 2, 3, 3 }));
            table.add(new PatternEntry(862, 3, new int[] { 2, 1, 5, 1, 1, 2, 4, 1 }));
            table.add(new PatternEntry(863, 3, new int[] { 1, 1, 5, 1, 1, 3, 3, 2 }));
            table.add(new PatternEntry(864, 3, new int[] { 1, 1, 5, 1, 1, 4, 3, 1 }));
            table.add(new PatternEntry(865, 3, new int[] { 1, 2, 4, 2, 1, 1, 4, 2 }));
            table.add(new PatternEntry(866, 3, new int[] { 1, 1, 5, 1, 2, 1, 4, 2 }));
            table.add(new PatternEntry(867, 3, new int[] { 1, 2, 4, 2, 1, 2, 4, 1 }));
            table.add(new PatternEntry(868, 3, new int[] { 1, 1, 5, 1, 2, 2, 4, 1 }));
            table.add(new PatternEntry(869, 3, new int[] { 1, 1, 5, 2, 1, 1, 3, 3 }));
            table.add(new PatternEntry(870, 3, new int[] { 2, 1, 5, 2, 1, 1, 4, 1 }));
            table.add(new PatternEntry(871, 3, new int[] { 1, 1, 5, 2, 1, 2, 3, 2 }));
            table.add(new PatternEntry(872, 3, new int[] { 1, 1, 5, 2, 1, 3, 3, 1 }));
            table.add(new PatternEntry(873, 3, new int[] { 1, 2, 4, 3, 1, 1, 4, 1 }));
            table.add(new PatternEntry(874, 3, new int[] { 1, 1, 5, 2, 2, 1, 4, 1 }));
            table.add(new PatternEntry(875, 3, new int[] { 1, 1, 5, 3, 1, 1, 3, 2 }));
            table.add(new PatternEntry(876, 3, new int[] { 1, 1, 5, 3, 1, 2, 3, 1 }));
            table.add(new PatternEntry(877, 3, new int[] { 1, 1, 5, 4, 1, 1, 3, 1 }));
            table.add(new PatternEntry(878, 3, new int[] { 3, 6, 1, 1, 2, 1, 1, 2 }));
            table.add(new PatternEntry(879, 3, new int[] { 3, 6, 1, 1, 2, 2, 1, 1 }));
            table.add(new PatternEntry(880, 3, new int[] { 2, 6, 1, 1, 3, 1, 1, 2 }));
            table.add(new PatternEntry(881, 3, new int[] { 2, 6, 1, 1, 3, 2, 1, 1 }));
            table.add(new PatternEntry(882, 3, new int[] { 1, 6, 1, 1, 4, 1, 1, 2 }));
            table.add(new PatternEntry(883, 3, new int[] { 1, 6, 1, 1, 4, 2, 1, 1 }));
            table.add(new PatternEntry(884, 3, new int[] { 4, 5, 2, 1, 2, 1, 1, 1 }));
            table.add(new PatternEntry(885, 3, new int[] { 3, 6, 1, 2, 2, 1, 1, 1 }));
            table.add(new PatternEntry(886, 3, new int[] { 3, 5, 2, 1, 3, 1, 1, 1 }));
            table.add(new PatternEntry(887, 3, new int[] { 2, 6, 1, 2, 3, 1, 1, 1 }));
            table.add(new PatternEntry(888, 3, new int[] { 2, 5, 2, 1, 4, 1, 1, 1 }));
            table.add(new PatternEntry(889, 3, new int[] { 1, 6, 1, 2, 4, 1, 1, 1 }));
            table.add(new PatternEntry(890, 3, new int[] { 1, 5, 2, 1, 5, 1, 1, 1 }));
            table.add(new PatternEntry(891, 3, new int[] { 1, 4, 3, 1, 1, 1, 5, 1 }));
            table.add(new PatternEntry(892, 3, new int[] { 1, 3, 4, 1, 1, 1, 4, 2 }));
            table.add(new PatternEntry(893, 3, new int[] { 1, 3, 4, 1, 1, 2, 4, 1 }));
            table.add(new PatternEntry(894, 3, new int[] { 1, 2, 5, 1, 1, 1, 3, 3 }));
            table.add(new PatternEntry(895, 3, new int[] { 2, 2, 5, 1, 1, 1, 4, 1 }));
            table.add(new PatternEntry(896, 3, new int[] { 1, 2, 5, 1, 1, 2, 3, 2 }));
            table.add(new PatternEntry(897, 3, new int[] { 1, 2, 5, 1, 1, 3, 3, 1 }));
            table.add(new PatternEntry(898, 3, new int[] { 1, 3, 4, 2, 1, 1, 4, 1 }));
            table.add(new PatternEntry(899, 3, new int[] { 1, 2, 5, 1, 2, 1, 4, 1 }));

        }

        // Registers the bar/space width patterns for values 900 to 928.
        private void addSecondBlock()
        {
            // This block carries on directly from the 899 entry above, so the two methods together
            // cover 800 to 928 with no gap. Calling only one of them leaves part of that range
            // unregistered. Rows follow the same shape as the first block: middle argument 3, and
            // eight widths summing to 17. For example, 1+1+6+1+1+1+2+4 = 17 for 900, and
            // 1+2+6+2+1+2+2+1 = 17 for 928.
            table.add(new PatternEntry(900, 3, new int[] { 1, 1, 6, 1, 1, 1, 2, 4 }));
            table.add(new PatternEntry(901, 3, new int[] { 2, 1, 6, 1, 1, 1, 3, 2 }));
            table.add(new PatternEntry(902, 3, new int[] { 1, 1, 6, 1, 1, 2, 2, 3 }));
            table.add(new PatternEntry(903, 3, new int[] { 2, 1, 6, 1, 1, 2, 3, 1 }));
            table.add(new PatternEntry(904, 3, new int[] { 1, 1, 6, 1, 1, 3, 2, 2 }));
            table.add(new PatternEntry(905, 3, new int[] { 1, 1, 6, 1, 1, 4, 2, 1 }));
            table.add(new PatternEntry(906, 3, new int[] { 1, 2, 5, 2, 1, 1, 3, 2 }));
            table.add(new PatternEntry(907, 3, new int[] { 1, 1, 6, 1, 2, 1, 3, 2 }));
            table.add(new PatternEntry(908, 3, new int[] { 1, 2, 5, 2, 1, 2, 3, 1 }));
            table.add(new PatternEntry(909, 3, new int[] { 1, 1, 6, 1, 2, 2, 3, 1 }));
            table.add(new PatternEntry(910, 3, new int[] { 1, 1, 6, 2, 1, 1, 2, 3 }));
            table.add(new PatternEntry(911, 3, new int[] { 2, 1, 6, 2, 1, 1, 3, 1 }));
            table.add(new PatternEntry(912, 3, new int[] { 1, 1, 6, 2, 1, 2, 2, 2 }));
            table.add(new PatternEntry(913, 3, new int[] { 1, 1, 6, 2, 1, 3, 2, 1 }));
            table.add(new PatternEntry(914, 3, new int[] { 1, 2, 5, 3, 1, 1, 3, 1 }));
            table.add(new PatternEntry(915, 3, new int[] { 1, 1, 6, 2, 2, 1, 3, 1 }));
            table.add(new PatternEntry(916, 3, new int[] { 1, 1, 6, 3, 1, 1, 2, 2 }));
            table.add(new PatternEntry(917, 3, new int[] { 1, 1, 6, 3, 1, 2, 2, 1 }));
            table.add(new PatternEntry(918, 3, new int[] { 1, 4, 4, 1, 1, 1, 4, 1 }));
            table.add(new PatternEntry(919, 3, new int[] { 1, 3, 5, 1, 1, 1, 3, 2 }));
            table.add(new PatternEntry(920, 3, new int[] { 1, 3, 5, 1, 1, 2, 3, 1 }));
            table.add(new PatternEntry(921, 3, new int[] { 1, 2, 6, 1, 1, 1, 2, 3 }));
            table.add(new PatternEntry(922, 3, new int[] { 2, 2, 6, 1, 1, 1, 3, 1 }));
            table.add(new PatternEntry(923, 3, new int[] { 1, 2, 6, 1, 1, 2, 2, 2 }));
            table.add(new PatternEntry(924, 3, new int[] { 1, 2, 6, 1, 1, 3, 2, 1 }));
            table.add(new PatternEntry(925, 3, new int[] { 1, 3, 5, 2, 1, 1, 3, 1 }));
            table.add(new PatternEntry(926, 3, new int[] { 1, 2, 6, 1, 2, 1, 3, 1 }));
            table.add(new PatternEntry(927, 3, new int[] { 1, 2, 6, 2, 1, 1, 2, 2 }));
            table.add(new PatternEntry(928, 3, new int[] { 1, 2, 6, 2, 1, 2, 2, 1 }));

        }
    }

}
