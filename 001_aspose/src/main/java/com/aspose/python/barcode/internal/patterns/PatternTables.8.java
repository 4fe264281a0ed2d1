package com.aspose.python.barcode.internal.patterns;

/**
 * Holds shared constants and a single static loader that is created when this class is first
 * initialised.
 */
public class PatternTables {
    
    /**
     * These three values are fixed at compile time, and other classes that read them get them
     * inlined, so changing one means recompiling those readers too.
     */
    public static final int LEFT_INDICATOR = 21;
    public static final int SMALL_LIMIT = 6;
    public static final int LARGE_LIMIT = 10;

    /**
     * There is one loader per class load, so every user of PatternTables sees the same cluster0
     * and table objects. It is built during static initialisation, before any method of this class
     * can run.
     */
    private static final PatternLoader CLUSTER_BUILDER = new PatternLoader();

    /**
     * The tables start out null and are public, mutable fields. Code that fills them has to assign
     * them before calling any populate method.
     */
    private static class PatternLoader {
        /**
         * populate2 calls add on this field without a null check. If it runs while cluster0 is
         * still null, the first add throws NullPointerException and no entries from 700 to 799 are
         * registered.
         */
        public PatternTable cluster0 = null;
        public PatternTable table = null;

        // Registers entries 700 to 799, each with its eight element widths.
        private void populate2() {
            // Every width array in this method has exactly eight values, each from 1 to 5, and
            // every array sums to 17. Here that is 1+2+3+1+4+2+2+2 = 17. An edited or added row
            // that breaks the count or the total no longer matches its neighbours.
            cluster0.add(new PatternEntry(700, 0, new int[] { 1, 2, 3, 1, 4, 2, 2, 2 }));
            cluster0.add(new PatternEntry(701, 0, new int[] { 1, 3, 2, 2, 3, 3, 2, 1 }));
            cluster0.add(new PatternEntry(702, 0, new int[] { 1, 4, 1, 3, 3, 1, 3, 1 }));
            cluster0.add(new PatternEntry(703, 0, new int[] { 1, 3, 2, 2, 4, 1, 3, 1 }));
            cluster0.add(new PatternEntry(704, 0, new int[] { 1, 2, 3, 1, 5, 1, 3, 1 }));
            // This is the first row that starts with a wide element, and it still totals 17:
            // 4+1+4+1+1+1+1+4 = 17. Rows that start with 4 or 5 keep the total by narrowing the
            // later elements.
            cluster0.add(new PatternEntry(705, 0, new int[] { 4, 1, 4, 1, 1, 1, 1, 4 }));
            cluster0.add(new PatternEntry(706, 0, new int[] { 5, 1, 4, 1, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(707, 0, new int[] { 4, 1, 4, 1, 1, 2, 1, 3 }));
            cluster0.add(new PatternEntry(708, 0, new int[] { 5, 1, 4, 1, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(709, 0, new int[] { 4, 1, 4, 1, 1, 3, 1, 2 }));
            cluster0.add(new PatternEntry(710, 0, new int[] { 4, 1, 4, 1, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(711, 0, new int[] { 3, 2, 3, 2, 1, 1, 1, 4 }));
            cluster0.add(new PatternEntry(712, 0, new int[] { 4, 2, 3, 2, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(713, 0, new int[] { 3, 1, 4, 1, 2, 1, 1, 4 }));
            cluster0.add(new PatternEntry(714, 0, new int[] { 4, 1, 4, 1, 2, 1, 2, 2 }));
            cluster0.add(new PatternEntry(715, 0, new int[] { 4, 2, 3, 2, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(716, 0, new int[] { 3, 1, 4, 1, 2, 2, 1, 3 }));
            cluster0.add(new PatternEntry(717, 0, new int[] { 4, 1, 4, 1, 2, 2, 2, 1 }));
            cluster0.add(new PatternEntry(718, 0, new int[] { 3, 1, 4, 1, 2, 3, 1, 2 }));
            cluster0.add(new PatternEntry(719, 0, new int[] { 3, 2, 3, 2, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(720, 0, new int[] { 3, 1, 4, 1, 2, 4, 1, 1 }));
            cluster0.add(new PatternEntry(721, 0, new int[] { 2, 3, 2, 3, 1, 1, 1, 4 }));
            cluster0.add(new PatternEntry(722, 0, new int[] { 3, 3, 2, 3, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(723, 0, new int[] { 2, 2, 3, 2, 2, 1, 1, 4 }));
            cluster0.add(new PatternEntry(724, 0, new int[] { 2, 3, 2, 3, 1, 2, 1, 3 }));
            cluster0.add(new PatternEntry(725, 0, new int[] { 3, 3, 2, 3, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(726, 0, new int[] { 2, 1, 4, 1, 3, 1, 1, 4 }));
            cluster0.add(new PatternEntry(727, 0, new int[] { 2, 2, 3, 2, 2, 2, 1, 3 }));
            cluster0.add(new PatternEntry(728, 0, new int[] { 3, 2, 3, 2, 2, 2, 2, 1 }));
            cluster0.add(new PatternEntry(729, 0, new int[] { 2, 1, 4, 1, 3, 2, 1, 3 }));
            cluster0.add(new PatternEntry(730, 0, new int[] { 3, 1, 4, 1, 3, 2, 2, 1 }));
            cluster0.add(new PatternEntry(731, 0, new int[] { 2, 3, 2, 3, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(732, 0, new int[] { 2, 1, 4, 1, 3, 3, 1, 2 }));
            cluster0.add(new PatternEntry(733, 0, new int[] { 2, 2, 3, 2, 2, 4, 1, 1 }));
            cluster0.add(new PatternEntry(734, 0, new int[] { 2, 1, 4, 1, 3, 4, 1, 1 }));
            cluster0.add(new PatternEntry(735, 0, new int[] { 1, 4, 1, 4, 1, 1, 1, 4 }));
            cluster0.add(new PatternEntry(736, 0, new int[] { 2, 4, 1, 4, 1, 1, 2, 2 }));
            cluster0.add(new PatternEntry(737, 0, new int[] { 1, 3, 2, 3, 2, 1, 1, 4 }));
            cluster0.add(new PatternEntry(738, 0, new int[] { 1, 4, 1, 4, 1, 2, 1, 3 }));
            cluster0.add(new PatternEntry(739, 0, new int[] { 2, 4, 1, 4, 1, 2, 2, 1 }));
            cluster0.add(new PatternEntry(740, 0, new int[] { 1, 2, 3, 2, 3, 1, 1, 4 }));
            cluster0.add(new PatternEntry(741, 0, new int[] { 1, 3, 2, 3, 2, 2, 1, 3 }));
            cluster0.add(new PatternEntry(742, 0, new int[] { 2, 3, 2, 3, 2, 2, 2, 1 }));
            cluster0.add(new PatternEntry(743, 0, new int[] { 1, 1, 4, 1, 4, 1, 1, 4 }));
            cluster0.add(new PatternEntry(744, 0, new int[] { 1, 2, 3, 2, 3, 2, 1, 3 }));
            cluster0.add(new PatternEntry(745, 0, new int[] { 2, 2, 3, 2, 3, 2, 2, 1 }));
            cluster0.add(new PatternEntry(746, 0, new int[] { 1, 4, 1, 4, 1, 4, 1, 1 }));
            cluster0.add(new PatternEntry(747, 0, new int[] { 1, 1, 4, 1, 4, 2, 1, 3 }));
            cluster0.add(new PatternEntry(748, 0, new int[] { 2, 1, 4, 1, 4, 2, 2, 1 }));
            cluster0.add(new PatternEntry(749, 0, new int[] { 1, 3, 2, 3, 2, 4, 1, 1 }));
            cluster0.add(new PatternEntry(750, 0, new int[] { 1, 1, 4, 1, 4, 3, 1, 2 }));
            cluster0.add(new PatternEntry(751, 0, new int[] { 1, 4, 1, 4, 2, 1, 2, 2 }));
            cluster0.add(new PatternEntry(752, 0, new int[] { 1, 3, 2, 3, 3, 1, 2, 2 }));
            cluster0.add(new PatternEntry(753, 0, new int[] { 1, 4, 1, 4, 2, 2, 2, 1 }));
            cluster0.add(new PatternEntry(754, 0, new int[] { 1, 2, 3, 2, 4, 1, 2, 2 }));
            cluster0.add(new PatternEntry(755, 0, new int[] { 1, 3, 2, 3, 3, 2, 2, 1 }));
            cluster0.add(new PatternEntry(756, 0, new int[] { 1, 1, 4, 1, 5, 1, 2, 2 }));
            cluster0.add(new PatternEntry(757, 0, new int[] { 1, 2, 3, 2, 4, 2, 2, 1 }));
            cluster0.add(new PatternEntry(758, 0, new int[] { 1, 1, 4, 1, 5, 2, 2, 1 }));
            cluster0.add(new PatternEntry(759, 0, new int[] { 4, 1, 4, 2, 1, 1, 1, 3 }));
            cluster0.add(new PatternEntry(760, 0, new int[] { 5, 1, 4, 2, 1, 1, 2, 1 }));
            cluster0.add(new PatternEntry(761, 0, new int[] { 4, 1, 4, 2, 1, 2, 1, 2 }));
            cluster0.add(new PatternEntry(762, 0, new int[] { 4, 1, 4, 2, 1, 3, 1, 1 }));
            cluster0.add(new PatternEntry(763, 0, new int[] { 3, 2, 3, 3, 1, 1, 1, 3 }));
            cluster0.add(new PatternEntry(764, 0, new int[] { 4, 2, 3, 3, 1, 1, 2, 1 }));
            cluster0.add(new PatternEntry(765, 0, new int[] { 3, 1, 4, 2, 2, 1, 1, 3 }));
            cluster0.add(new PatternEntry(766, 0, new int[] { 4, 1, 4, 2, 2, 1, 2, 1 }));
            cluster0.add(new PatternEntry(767, 0, new int[] { 3, 1, 4, 2, 2, 2, 1, 2 }));
            cluster0.add(new PatternEntry(768, 0, new int[] { 3, 2, 3, 3, 1, 3, 1, 1 }));
            cluster0.add(new PatternEntry(769, 0, new int[] { 3, 1, 4, 2, 2, 3, 1, 1 }));
            cluster0.add(new PatternEntry(770, 0, new int[] { 2, 3, 2, 4, 1, 1, 1, 3 }));
            cluster0.add(new PatternEntry(771, 0, new int[] { 3, 3, 2, 4, 1, 1, 2, 1 }));
            cluster0.add(new PatternEntry(772, 0, new int[] { 2, 2, 3, 3, 2, 1, 1, 3 }));
            cluster0.add(new PatternEntry(773, 0, new int[] { 2, 3, 2, 4, 1, 2, 1, 2 }));
            cluster0.add(new PatternEntry(774, 0, new int[] { 2, 1, 4, 2, 3, 1, 1, 3 }));
            cluster0.add(new PatternEntry(775, 0, new int[] { 2, 2, 3, 3, 2, 2, 1, 2 }));
            cluster0.add(new PatternEntry(776, 0, new int[] { 2, 3, 2, 4, 1, 3, 1, 1 }));
            cluster0.add(new PatternEntry(777, 0, new int[] { 2, 1, 4, 2, 3, 2, 1, 2 }));
            cluster0.add(new PatternEntry(778, 0, new int[] { 2, 2, 3, 3, 2, 3, 1, 1 }));
            cluster0.add(new PatternEntry(779, 0, new int[] { 2, 1, 4, 2, 3, 3, 1, 1 }));
            cluster0.add(new PatternEntry(780, 0, new int[] { 1, 4, 1, 5, 1, 1, 1, 3 }));
            cluster0.add(new PatternEntry(781, 0, new int[] { 2, 4, 1, 5, 1, 1, 2, 1 }));
            cluster0.add(new PatternEntry(782, 0, new int[] { 1, 3, 2, 4, 2, 1, 1, 3 }));
            cluster0.add(new PatternEntry(783, 0, new int[] { 2, 3, 2, 4, 2, 1, 2, 1 }));
            cluster0.add(new PatternEntry(784, 0, new int[] { 1, 2, 3, 3, 3, 1, 1, 3 }));
            cluster0.add(new PatternEntry(785, 0, new int[] { 1, 3, 2, 4, 2, 2, 1, 2 }));
            // Even this mostly narrow row holds the total: 1+4+1+5+1+3+1+1 = 17. The wide elements
            // only move position from row to row.
            cluster0.add(new PatternEntry(786, 0, new int[] { 1, 4, 1, 5, 1, 3, 1, 1 }));
            cluster0.add(new PatternEntry(787, 0, new int[] { 1, 1, 4, 2, 4, 1, 1, 3 }));
            cluster0.add(new PatternEntry(788, 0, new int[] { 1, 2, 3, 3, 3, 2, 1, 2 }));
            cluster0.add(new PatternEntry(789, 0, new int[] { 1, 3, 2, 4, 2, 3, 1, 1 }));
            cluster0.add(new PatternEntry(790, 0, new int[] { 1, 1, 4, 2, 4, 2, 1, 2 }));
            cluster0.add(new PatternEntry(791, 0, new int[] { 1, 2, 3, 3, 3, 3, 1, 1 }));
            cluster0.add(new PatternEntry(792, 0, new int[] { 1, 1, 4, 2, 4, 3, 1, 1 }));
            cluster0.add(new PatternEntry(793, 0, new int[] { 1, 3, 2, 4, 3, 1, 2, 1 }));
            cluster0.add(new PatternEntry(794, 0, new int[] { 1, 1, 4, 2, 5, 1, 2, 1 }));
            cluster0.add(new PatternEntry(795, 0, new int[] { 4, 1, 4, 3, 1, 2, 1, 1 }));
            cluster0.add(new PatternEntry(796, 0, new int[] { 3, 1, 4, 3, 2, 1, 1, 2 }));
            cluster0.add(new PatternEntry(797, 0, new int[] { 3, 1, 4, 3, 2, 2, 1, 1 }));
            cluster0.add(new PatternEntry(798, 0, new int[] { 2, 2, 3, 4, 2, 1, 1, 2 }));
            cluster0.add(new PatternEntry(799, 0, new int[] { 2, 1, 4, 3, 3, 1, 1, 2 }));
        }
    }

}
