package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

/**
 * Holds shared limits plus the comparator and loader used to build the pattern tables. SMALL_LIMIT
 * is the second argument of every entry added below.
 */
public class PatternTables {
    /** Smallest limit. */
    public static final int SMALL_LIMIT = 6;
    
    /** The cluster eight. */
    public static final int CLUSTER_EIGHT = 8;
    
    /** Large limit. */
    public static final int LARGE_LIMIT = 10;   
    
    
    /**
     * Class to perform entries comparison
     */
    public static class EntryComparator implements Comparator {
        /**
         * Compare two entries by number of rows and data capacity
         */        
        public int compareEntries(DimensionRecord e1, DimensionRecord e2) {
            // Rows are the primary key. Explicit comparisons are used instead of subtracting the
            // values, so the result is always -1, 0 or 1 and cannot overflow for extreme ints.
            int result = e1.getRows() > e2.getRows() ? 1 : e1.getRows() == e2.getRows() ? 0 : -1;
            // The data capacity is consulted only when the row counts tie. For example, rows 3 vs
            // 3 with capacity 10 vs 12 gives -1, while rows 4 vs 3 gives 1 whatever the
            // capacities.
            if (result == 0) {
                result = e1.getDataCapacity() > e2.getDataCapacity() ? 1 : e1.getDataCapacity() == e2.getDataCapacity() ? 0 : -1;
            }
            // Two records with equal rows and equal capacity compare as 0. A sorted set or map
            // using this comparator keeps only one of them, and a stable sort leaves them in their
            // original order.
            return result;
        }

        /**
         * Compare two entries by number of rows and data capacity
         */        
        @Override
        public int compare(Object o1, Object o2) {
            // This is a raw Comparator, so the compiler does not check argument types. Anything
            // other than a DimensionRecord fails the cast with a ClassCastException. A null
            // argument fails with a NullPointerException when its rows are read.
            return compareEntries((DimensionRecord)o1, (DimensionRecord)o2);
        }
    }
    
 
    /**
     * Pattern loader private nested class.
     */
    private static class PatternLoader{    
        /** The table. */
        public PatternTable table = null;
        
        /** The table 2. */
        public PatternTable table2 = null;        
        
        /**
         * Adds the first group of base patterns. 
         */
        private void addFirstGroup() {
            // table2 starts as null and is never set inside this class. It must be assigned before
            // this method runs, or the first addPattern call throws a NullPointerException. Every
            // entry has the shape (id, SMALL_LIMIT, eight widths). In every shown entry the eight
            // widths are each between 1 and 6 and add up to 17; for example 3+2+5+1+1+1+2+2 = 17.
            // A new row should keep that shape.
            this.table2.addPattern(new PatternEntry(800, SMALL_LIMIT, new int[] { 3, 2, 5, 1, 1, 1, 2, 2 }));
            // The ids rise by exactly one per line, from 800 here to 899 at the end of this
            // method, with no gaps or repeats. Keep that sequence intact when inserting or
            // removing a line.
            this.table2.addPattern(new PatternEntry(801, SMALL_LIMIT, new int[] { 2, 2, 5, 1, 1, 2, 1, 3 }));
            this.table2.addPattern(new PatternEntry(802, SMALL_LIMIT, new int[] { 3, 2, 5, 1, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(803, SMALL_LIMIT, new int[] { 2, 2, 5, 1, 1, 3, 1, 2 }));
            this.table2.addPattern(new PatternEntry(804, SMALL_LIMIT, new int[] { 2, 2, 5, 1, 1, 4, 1, 1 }));
            this.table2.addPattern(new PatternEntry(805, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 1, 1, 1, 4 }));
            this.table2.addPattern(new PatternEntry(806, SMALL_LIMIT, new int[] { 2, 3, 4, 2, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(807, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 2, 1, 1, 4 }));
            this.table2.addPattern(new PatternEntry(808, SMALL_LIMIT, new int[] { 2, 2, 5, 1, 2, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(809, SMALL_LIMIT, new int[] { 2, 3, 4, 2, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(810, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 2, 2, 1, 3 }));
            this.table2.addPattern(new PatternEntry(811, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 1, 3, 1, 2 }));
            this.table2.addPattern(new PatternEntry(812, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 2, 3, 1, 2 }));
            this.table2.addPattern(new PatternEntry(813, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 1, 4, 1, 1 }));
            this.table2.addPattern(new PatternEntry(814, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 2, 4, 1, 1 }));
            this.table2.addPattern(new PatternEntry(815, SMALL_LIMIT, new int[] { 1, 4, 3, 3, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(816, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 2, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(817, SMALL_LIMIT, new int[] { 1, 4, 3, 3, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(818, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 3, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(819, SMALL_LIMIT, new int[] { 1, 3, 4, 2, 2, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(820, SMALL_LIMIT, new int[] { 1, 2, 5, 1, 3, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(821, SMALL_LIMIT, new int[] { 3, 1, 6, 1, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(822, SMALL_LIMIT, new int[] { 4, 1, 6, 1, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(823, SMALL_LIMIT, new int[] { 3, 1, 6, 1, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(824, SMALL_LIMIT, new int[] { 3, 1, 6, 1, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(825, SMALL_LIMIT, new int[] { 2, 2, 5, 2, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(826, SMALL_LIMIT, new int[] { 3, 2, 5, 2, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(827, SMALL_LIMIT, new int[] { 2, 1, 6, 1, 2, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(828, SMALL_LIMIT, new int[] { 2, 2, 5, 2, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(829, SMALL_LIMIT, new int[] { 2, 1, 6, 1, 2, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(830, SMALL_LIMIT, new int[] { 2, 2, 5, 2, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(831, SMALL_LIMIT, new int[] { 2, 1, 6, 1, 2, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(832, SMALL_LIMIT, new int[] { 1, 3, 4, 3, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(833, SMALL_LIMIT, new int[] { 2, 3, 4, 3, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(834, SMALL_LIMIT, new int[] { 1, 2, 5, 2, 2, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(835, SMALL_LIMIT, new int[] { 1, 3, 4, 3, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(836, SMALL_LIMIT, new int[] { 1, 1, 6, 1, 3, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(837, SMALL_LIMIT, new int[] { 1, 2, 5, 2, 2, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(838, SMALL_LIMIT, new int[] { 1, 3, 4, 3, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(839, SMALL_LIMIT, new int[] { 1, 1, 6, 1, 3, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(840, SMALL_LIMIT, new int[] { 1, 2, 5, 2, 2, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(841, SMALL_LIMIT, new int[] { 1, 1, 6, 1, 3, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(842, SMALL_LIMIT, new int[] { 1, 4, 3, 4, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(843, SMALL_LIMIT, new int[] { 1, 3, 4, 3, 2, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(844, SMALL_LIMIT, new int[] { 1, 2, 5, 2, 3, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(845, SMALL_LIMIT, new int[] { 1, 1, 6, 1, 4, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(846, SMALL_LIMIT, new int[] { 3, 1, 6, 2, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(847, SMALL_LIMIT, new int[] { 3, 1, 6, 2, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(848, SMALL_LIMIT, new int[] { 2, 2, 5, 3, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(849, SMALL_LIMIT, new int[] { 2, 1, 6, 2, 2, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(850, SMALL_LIMIT, new int[] { 2, 2, 5, 3, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(851, SMALL_LIMIT, new int[] { 2, 1, 6, 2, 2, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(852, SMALL_LIMIT, new int[] { 1, 3, 4, 4, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(853, SMALL_LIMIT, new int[] { 1, 2, 5, 3, 2, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(854, SMALL_LIMIT, new int[] { 1, 3, 4, 4, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(855, SMALL_LIMIT, new int[] { 1, 1, 6, 2, 3, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(856, SMALL_LIMIT, new int[] { 1, 2, 5, 3, 2, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(857, SMALL_LIMIT, new int[] { 1, 1, 6, 2, 3, 2, 1, 1 }));
            // A first width of 3 paired with a third width of 6 also appears in ids 821–824 and
            // 846–847. Neighbouring rows often differ in only one or two widths, so check the
            // whole array when editing.
            this.table2.addPattern(new PatternEntry(858, SMALL_LIMIT, new int[] { 3, 1, 6, 3, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(859, SMALL_LIMIT, new int[] { 2, 2, 5, 4, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(860, SMALL_LIMIT, new int[] { 2, 1, 6, 3, 2, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(861, SMALL_LIMIT, new int[] { 1, 3, 4, 5, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(862, SMALL_LIMIT, new int[] { 1, 2, 5, 4, 2, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(863, SMALL_LIMIT, new int[] { 1, 1, 6, 3, 3, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(864, SMALL_LIMIT, new int[] { 1, 6, 2, 1, 1, 1, 3, 2 }));
            this.table2.addPattern(new PatternEntry(865, SMALL_LIMIT, new int[] { 1, 6, 2, 1, 1, 2, 3, 1 }));
            this.table2.addPattern(new PatternEntry(866, SMALL_LIMIT, new int[] { 1, 5, 3, 1, 1, 1, 2, 3 }));
            this.table2.addPattern(new PatternEntry(867, SMALL_LIMIT, new int[] { 2, 5, 3, 1, 1, 1, 3, 1 }));
            this.table2.addPattern(new PatternEntry(868, SMALL_LIMIT, new int[] { 1, 5, 3, 1, 1, 2, 2, 2 }));
            this.table2.addPattern(new PatternEntry(869, SMALL_LIMIT, new int[] { 1, 5, 3, 1, 1, 3, 2, 1 }));
            this.table2.addPattern(new PatternEntry(870, SMALL_LIMIT, new int[] { 1, 6, 2, 2, 1, 1, 3, 1 }));
            this.table2.addPattern(new PatternEntry(871, SMALL_LIMIT, new int[] { 1, 5, 3, 1, 2, 1, 3, 1 }));
            this.table2.addPattern(new PatternEntry(872, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 1, 1, 1, 4 }));
            this.table2.addPattern(new PatternEntry(873, SMALL_LIMIT, new int[] { 2, 4, 4, 1, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(874, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 1, 2, 1, 3 }));
            this.table2.addPattern(new PatternEntry(875, SMALL_LIMIT, new int[] { 2, 4, 4, 1, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(876, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 1, 3, 1, 2 }));
            this.table2.addPattern(new PatternEntry(877, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 1, 4, 1, 1 }));
            this.table2.addPattern(new PatternEntry(878, SMALL_LIMIT, new int[] { 1, 5, 3, 2, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(879, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 2, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(880, SMALL_LIMIT, new int[] { 1, 5, 3, 2, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(881, SMALL_LIMIT, new int[] { 1, 4, 4, 1, 2, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(882, SMALL_LIMIT, new int[] { 2, 3, 5, 1, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(883, SMALL_LIMIT, new int[] { 3, 3, 5, 1, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(884, SMALL_LIMIT, new int[] { 2, 3, 5, 1, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(885, SMALL_LIMIT, new int[] { 2, 3, 5, 1, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(886, SMALL_LIMIT, new int[] { 1, 4, 4, 2, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(887, SMALL_LIMIT, new int[] { 2, 4, 4, 2, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(888, SMALL_LIMIT, new int[] { 1, 3, 5, 1, 2, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(889, SMALL_LIMIT, new int[] { 2, 3, 5, 1, 2, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(890, SMALL_LIMIT, new int[] { 1, 3, 5, 1, 2, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(891, SMALL_LIMIT, new int[] { 1, 4, 4, 2, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(892, SMALL_LIMIT, new int[] { 1, 3, 5, 1, 2, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(893, SMALL_LIMIT, new int[] { 1, 5, 3, 3, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(894, SMALL_LIMIT, new int[] { 1, 4, 4, 2, 2, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(895, SMALL_LIMIT, new int[] { 1, 3, 5, 1, 3, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(896, SMALL_LIMIT, new int[] { 3, 2, 6, 1, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(897, SMALL_LIMIT, new int[] { 3, 2, 6, 1, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(898, SMALL_LIMIT, new int[] { 2, 3, 5, 2, 1, 1, 1, 2 }));
            // This is the last id of the first group. addSecondGroup continues directly at 900, so
            // running both methods covers 800 through 928 once each.
            this.table2.addPattern(new PatternEntry(899, SMALL_LIMIT, new int[] { 2, 2, 6, 1, 2, 1, 1, 2 }));
        }

        /**
         * Adds the second group of base patterns.
         */
        private void addSecondGroup() {
            // Same entry shape and the same SMALL_LIMIT as the first group. The ids continue from
            // 900 without a gap after 899. As before, table2 must already be assigned when this
            // runs.
            this.table2.addPattern(new PatternEntry(900, SMALL_LIMIT, new int[] { 2, 3, 5, 2, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(901, SMALL_LIMIT, new int[] { 2, 2, 6, 1, 2, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(902, SMALL_LIMIT, new int[] { 1, 4, 4, 3, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(903, SMALL_LIMIT, new int[] { 1, 3, 5, 2, 2, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(904, SMALL_LIMIT, new int[] { 1, 4, 4, 3, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(905, SMALL_LIMIT, new int[] { 1, 2, 6, 1, 3, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(906, SMALL_LIMIT, new int[] { 1, 3, 5, 2, 2, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(907, SMALL_LIMIT, new int[] { 1, 2, 6, 1, 3, 2, 1, 1 }));
            // The widths still sum to 17 here (3+2+6+2+1+1+1+1). The ids keep rising by one
            // through 928.
            this.table2.addPattern(new PatternEntry(908, SMALL_LIMIT, new int[] { 3, 2, 6, 2, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(909, SMALL_LIMIT, new int[] { 2, 3, 5, 3, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(910, SMALL_LIMIT, new int[] { 2, 2, 6, 2, 2, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(911, SMALL_LIMIT, new int[] { 1, 4, 4, 4, 1, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(912, SMALL_LIMIT, new int[] { 1, 3, 5, 3, 2, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(913, SMALL_LIMIT, new int[] { 1, 2, 6, 2, 3, 1, 1, 1 }));
            this.table2.addPattern(new PatternEntry(914, SMALL_LIMIT, new int[] { 1, 6, 3, 1, 1, 1, 2, 2 }));
            this.table2.addPattern(new PatternEntry(915, SMALL_LIMIT, new int[] { 1, 6, 3, 1, 1, 2, 2, 1 }));
            this.table2.addPattern(new PatternEntry(916, SMALL_LIMIT, new int[] { 1, 5, 4, 1, 1, 1, 1, 3 }));
            this.table2.addPattern(new PatternEntry(917, SMALL_LIMIT, new int[] { 2, 5, 4, 1, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(918, SMALL_LIMIT, new int[] { 1, 5, 4, 1, 1, 2, 1, 2 }));
            this.table2.addPattern(new PatternEntry(919, SMALL_LIMIT, new int[] { 1, 5, 4, 1, 1, 3, 1, 1 }));
            this.table2.addPattern(new PatternEntry(920, SMALL_LIMIT, new int[] { 1, 6, 3, 2, 1, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(921, SMALL_LIMIT, new int[] { 1, 5, 4, 1, 2, 1, 2, 1 }));
            this.table2.addPattern(new PatternEntry(922, SMALL_LIMIT, new int[] { 2, 4, 5, 1, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(923, SMALL_LIMIT, new int[] { 2, 4, 5, 1, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(924, SMALL_LIMIT, new int[] { 1, 5, 4, 2, 1, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(925, SMALL_LIMIT, new int[] { 1, 4, 5, 1, 2, 1, 1, 2 }));
            this.table2.addPattern(new PatternEntry(926, SMALL_LIMIT, new int[] { 1, 5, 4, 2, 1, 2, 1, 1 }));
            this.table2.addPattern(new PatternEntry(927, SMALL_LIMIT, new int[] { 1, 4, 5, 1, 2, 2, 1, 1 }));
            // This is the final entry; 800 through 928 makes 129 patterns in all. Anything added
            // after it should continue at 929 and keep eight widths that sum to 17.
            this.table2.addPattern(new PatternEntry(928, SMALL_LIMIT, new int[] { 3, 3, 6, 1, 1, 1, 1, 1 }));
        }
    } 
}
