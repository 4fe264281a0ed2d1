package com.aspose.python.barcode.internal.patterns;

import com.aspose.python.barcode.internal.collections2.GenericList2;

import java.util.Comparator;

/**
 * Static lookup tables built once when the class loads. The codeword and cluster lists are kept in
 * the same key order so that positions line up between them.
 */
public class PatternTables {

    public static final int LEFT_INDICATOR = 21;
    public static final int SMALL_LIMIT = 6;
    public static final int CLUSTER_EIGHT = 8;
    public static final int LARGE_LIMIT = 10;
    public static final int CLUSTER_COUNT = 17;


    /**
     * Holds 34 entries in four groups, keyed by their first argument 1 to 4. The list is filled in
     * the constructor, so it is never null after construction.
     */
    private static class CodewordEntryTable {

        public GenericList2<CodewordEntry> codewordEntries = null;

        public CodewordEntryTable() {
            initCodewordEntries();
        }

        private void initCodewordEntries() {

            codewordEntries = new GenericList2<CodewordEntry>();

            // Within a group, the second argument strictly rises and the third never falls. Keep
            // new rows in that order so a front-to-back scan meets the smaller values first.
            codewordEntries.add3(new CodewordEntry(1, 11, 7));
            codewordEntries.add3(new CodewordEntry(1, 14, 7));
            codewordEntries.add3(new CodewordEntry(1, 17, 7));
            codewordEntries.add3(new CodewordEntry(1, 20, 8));
            codewordEntries.add3(new CodewordEntry(1, 24, 8));
            codewordEntries.add3(new CodewordEntry(1, 28, 8));

            codewordEntries.add3(new CodewordEntry(2, 8, 8));
            codewordEntries.add3(new CodewordEntry(2, 11, 9));
            codewordEntries.add3(new CodewordEntry(2, 14, 9));
            codewordEntries.add3(new CodewordEntry(2, 17, 10));
            codewordEntries.add3(new CodewordEntry(2, 20, 11));
            codewordEntries.add3(new CodewordEntry(2, 23, 13));
            codewordEntries.add3(new CodewordEntry(2, 26, 15));

            codewordEntries.add3(new CodewordEntry(3, 6, 12));
            codewordEntries.add3(new CodewordEntry(3, 8, 14));
            codewordEntries.add3(new CodewordEntry(3, 10, 16));
            codewordEntries.add3(new CodewordEntry(3, 12, 18));
            codewordEntries.add3(new CodewordEntry(3, 15, 21));
            codewordEntries.add3(new CodewordEntry(3, 20, 26));
            codewordEntries.add3(new CodewordEntry(3, 26, 32));
            codewordEntries.add3(new CodewordEntry(3, 32, 38));
            codewordEntries.add3(new CodewordEntry(3, 38, 44));
            codewordEntries.add3(new CodewordEntry(3, 44, 50));

            // Group 4 repeats group 3's second and third values, plus one leading entry whose
            // second argument is 4.
            codewordEntries.add3(new CodewordEntry(4, 4, 8));
            codewordEntries.add3(new CodewordEntry(4, 6, 12));
            codewordEntries.add3(new CodewordEntry(4, 8, 14));
            codewordEntries.add3(new CodewordEntry(4, 10, 16));
            codewordEntries.add3(new CodewordEntry(4, 12, 18));
            codewordEntries.add3(new CodewordEntry(4, 15, 21));
            codewordEntries.add3(new CodewordEntry(4, 20, 26));
            codewordEntries.add3(new CodewordEntry(4, 26, 32));
            codewordEntries.add3(new CodewordEntry(4, 32, 38));
            codewordEntries.add3(new CodewordEntry(4, 38, 44));
            codewordEntries.add3(new CodewordEntry(4, 44, 50));

        }
    }

    /**
     * Holds one spec per codeword entry. It has the same 34 (first, second) keys in the same
     * order, so index i here matches index i in the codeword list. Add or remove rows in both
     * lists together.
     */
    private static class ClusterTable {

        public GenericList2<PdfLayoutSpec> clusterPatterns = null;

        public ClusterTable() {
            initClusterPatterns();
        }

        private void initClusterPatterns() {

            clusterPatterns = new GenericList2<PdfLayoutSpec>();

            // After the two key values, the arguments come in (start, end) pairs over the range 1
            // to 52. Each pair spans exactly the second argument's count, counted inclusively. For
            // example, (1, 11) and (9, 19) both cover 11 values.
            PdfLayoutSpec cs1 = new PdfLayoutSpec(1, 11, 1, 11, 9, 19);
            PdfLayoutSpec cs2 = new PdfLayoutSpec(1, 14, 8, 21, 8, 21);
            PdfLayoutSpec cs3 = new PdfLayoutSpec(1, 17, 36, 52, 36, 52);
            PdfLayoutSpec cs4 = new PdfLayoutSpec(1, 20, 19, 38, 19, 38);
            PdfLayoutSpec cs5 = new PdfLayoutSpec(1, 24, 9, 32, 17, 40);
            // An end lower than its start wraps past 52 back to 1. Here (33, 8) covers 33..52,
            // which is 20 values, plus 1..8, which is 8 more. That gives 28, matching the second
            // argument.
            PdfLayoutSpec cs6 = new PdfLayoutSpec(1, 28, 25, 52, 33, 8);
            PdfLayoutSpec cs7 = new PdfLayoutSpec(2, 8, 1, 8, 1, 8);
            PdfLayoutSpec cs8 = new PdfLayoutSpec(2, 11, 1, 11, 9, 19);
            PdfLayoutSpec cs9 = new PdfLayoutSpec(2, 14, 8, 21, 8, 21);
            PdfLayoutSpec cs10 = new PdfLayoutSpec(2, 17, 36, 52, 36, 52);
            PdfLayoutSpec cs11 = new PdfLayoutSpec(2, 20, 19, 38, 19, 38);
            PdfLayoutSpec cs13 = new PdfLayoutSpec(2, 23, 9, 31, 17, 39);
            PdfLayoutSpec cs14 = new PdfLayoutSpec(2, 26, 27, 52, 35, 8);
            // Groups 3 and 4 pass four (start, end) pairs instead of three. The same span rule
            // holds: (1, 6) three times gives 6 values each.
            PdfLayoutSpec cs16 = new PdfLayoutSpec(3, 6, 1, 6, 1, 6, 1, 6);
            PdfLayoutSpec cs17 = new PdfLayoutSpec(3, 8, 7, 14, 7, 14, 7, 14);
            PdfLayoutSpec cs18 = new PdfLayoutSpec(3, 10, 15, 24, 15, 24, 15, 24);
            PdfLayoutSpec cs20 = new PdfLayoutSpec(3, 12, 25, 36, 25, 36, 25, 36);
            PdfLayoutSpec cs21 = new PdfLayoutSpec(3, 15, 37, 51, 37, 51, 37, 51);
            PdfLayoutSpec cs22 = new PdfLayoutSpec(3, 20, 1, 20, 33, 52, 17, 36);
            PdfLayoutSpec cs23 = new PdfLayoutSpec(3, 26, 1, 26, 17, 42, 9, 34);
            // Two pairs wrap here. (37, 16) is 16 + 16 = 32 and (29, 8) is 24 + 8 = 32, matching
            // the 32 of (21, 52).
            PdfLayoutSpec cs24 = new PdfLayoutSpec(3, 32, 21, 52, 37, 16, 29, 8);
            PdfLayoutSpec cs25 = new PdfLayoutSpec(3, 38, 15, 52, 47, 32, 31, 16);
            PdfLayoutSpec cs26 = new PdfLayoutSpec(3, 44, 1, 44, 49, 40, 25, 16);
            PdfLayoutSpec cs27 = new PdfLayoutSpec(4, 4, 47, 50, 43, 46, 19, 22);
            PdfLayoutSpec cs28 = new PdfLayoutSpec(4, 6, 1, 6, 1, 6, 1, 6);
            PdfLayoutSpec cs29 = new PdfLayoutSpec(4, 8, 7, 14, 7, 14, 7, 14);
            PdfLayoutSpec cs30 = new PdfLayoutSpec(4, 10, 15, 24, 15, 24, 15, 24);
            PdfLayoutSpec cs31 = new PdfLayoutSpec(4, 12, 25, 36, 25, 36, 25, 36);
            PdfLayoutSpec cs32 = new PdfLayoutSpec(4, 15, 37, 51, 37, 51, 37, 51);
            PdfLayoutSpec cs33 = new PdfLayoutSpec(4, 20, 1, 20, 33, 52, 17, 36);
            PdfLayoutSpec cs34 = new PdfLayoutSpec(4, 26, 1, 26, 17, 42, 9, 34);
            PdfLayoutSpec cs35 = new PdfLayoutSpec(4, 32, 21, 52, 37, 16, 29, 8);
            PdfLayoutSpec cs36 = new PdfLayoutSpec(4, 38, 15, 52, 47, 32, 31, 16);
            PdfLayoutSpec cs37 = new PdfLayoutSpec(4, 44, 1, 44, 49, 40, 25, 16);

            // List position comes from the order of these add3 calls, not from the variable names.
            // The numbering gaps in the names have no effect. Keep this order identical to the
            // codeword list.
            clusterPatterns.add3(cs1);
            clusterPatterns.add3(cs2);
            clusterPatterns.add3(cs3);
            clusterPatterns.add3(cs4);
            clusterPatterns.add3(cs5);
            clusterPatterns.add3(cs6);
            clusterPatterns.add3(cs7);
            clusterPatterns.add3(cs8);
            clusterPatterns.add3(cs9);
            clusterPatterns.add3(cs10);
            clusterPatterns.add3(cs11);
            clusterPatterns.add3(cs13);
            clusterPatterns.add3(cs14);
            clusterPatterns.add3(cs16);
            clusterPatterns.add3(cs17);
            clusterPatterns.add3(cs18);
            clusterPatterns.add3(cs20);
            clusterPatterns.add3(cs21);
            clusterPatterns.add3(cs22);
            clusterPatterns.add3(cs23);
            clusterPatterns.add3(cs24);
            clusterPatterns.add3(cs25);
            clusterPatterns.add3(cs26);
            clusterPatterns.add3(cs27);
            clusterPatterns.add3(cs28);
            clusterPatterns.add3(cs29);
            clusterPatterns.add3(cs30);
            clusterPatterns.add3(cs31);
            clusterPatterns.add3(cs32);
            clusterPatterns.add3(cs33);
            clusterPatterns.add3(cs34);
            clusterPatterns.add3(cs35);
            clusterPatterns.add3(cs36);
            clusterPatterns.add3(cs37);

        }
    }

    /**
     * Both tables are built eagerly during class initialization, in declaration order.
     */
    private static final CodewordEntryTable ENTRY_TABLE = new CodewordEntryTable();
    private static final ClusterTable HOLDER = new ClusterTable();
    private static final PatternLoader CLUSTER_BUILDER = new PatternLoader();

    /**
     * Raw Comparator: compare accepts any Object. It throws ClassCastException for anything that
     * is not a CodewordEntry, and NullPointerException for a null argument.
     */
    public static class EntryComparator implements Comparator {

        // Orders by rows first, then by data capacity.
        public int compareEntries(CodewordEntry a, CodewordEntry b) {
            // Ascending order. Explicit comparisons are used instead of subtracting the values, so
            // large or negative values cannot overflow and flip the sign. Entries equal in both
            // rows and data capacity compare as 0.
            int result = a.getRows() > b.getRows() ? 1 : (a.getRows() == b.getRows() ? 0 : -1);
            if (result == 0) {
                result = a.getDataCapacity() > b.getDataCapacity() ? 1 : (a.getDataCapacity() == b.getDataCapacity() ? 0 : -1);
            }
            return result;
        }

        @Override
        public int compare(Object x, Object y) {

            // The cast is unchecked at compile time. Sorting a mixed list fails at the first
            // non-CodewordEntry element, not up front.
            return compareEntries((CodewordEntry) x, (CodewordEntry) y);
        }
    }

    /**
     * Holds every pattern record, plus two subsets split by cluster number. All three indexes are
     * filled in the constructor.
     */
    private static class GroupTable {
        public PatternIndex allPatterns = null;
        public PatternIndex cluster0Patterns = null;
        public PatternIndex cluster1Patterns = null;

        public GroupTable() {
            initPatterns();
        }

        private void initPatterns() {

            allPatterns = new PatternIndex();

            // Records come in pairs for values 1 to 52, cluster 0 then cluster 1, for 104 in
            // total. Every array has six widths of at least 1 that sum to 10. For example,
            // 2+2+1+3+1+1 = 10. In cluster 1 the first width is always 1. In cluster 0 it is
            // always 2 or more.
            allPatterns.add3(new PatternRecord(1, 0, new int[]{2, 2, 1, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(1, 1, new int[]{1, 1, 2, 2, 3, 1}));
            allPatterns.add3(new PatternRecord(2, 0, new int[]{3, 1, 1, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(2, 1, new int[]{1, 2, 1, 2, 3, 1}));
            allPatterns.add3(new PatternRecord(3, 0, new int[]{3, 1, 2, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(3, 1, new int[]{1, 2, 2, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(4, 0, new int[]{2, 2, 2, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(4, 1, new int[]{1, 3, 1, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(5, 0, new int[]{2, 1, 3, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(5, 1, new int[]{1, 3, 1, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(6, 0, new int[]{2, 1, 4, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(6, 1, new int[]{1, 3, 2, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(7, 0, new int[]{2, 2, 3, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(7, 1, new int[]{1, 4, 1, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(8, 0, new int[]{3, 1, 3, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(8, 1, new int[]{1, 4, 1, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(9, 0, new int[]{3, 2, 2, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(9, 1, new int[]{1, 4, 2, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(10, 0, new int[]{4, 1, 2, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(10, 1, new int[]{1, 3, 3, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(11, 0, new int[]{4, 2, 1, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(11, 1, new int[]{1, 3, 2, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(12, 0, new int[]{3, 3, 1, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(12, 1, new int[]{1, 3, 1, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(13, 0, new int[]{2, 4, 1, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(13, 1, new int[]{1, 2, 2, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(14, 0, new int[]{2, 3, 2, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(14, 1, new int[]{1, 2, 3, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(15, 0, new int[]{2, 3, 1, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(15, 1, new int[]{1, 2, 4, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(16, 0, new int[]{3, 2, 1, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(16, 1, new int[]{1, 1, 5, 1, 1, 1}));
            allPatterns.add3(new PatternRecord(17, 0, new int[]{4, 1, 1, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(17, 1, new int[]{1, 1, 4, 2, 1, 1}));
            allPatterns.add3(new PatternRecord(18, 0, new int[]{4, 1, 1, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(18, 1, new int[]{1, 1, 4, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(19, 0, new int[]{4, 1, 1, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(19, 1, new int[]{1, 2, 3, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(20, 0, new int[]{3, 2, 1, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(20, 1, new int[]{1, 2, 3, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(21, 0, new int[]{3, 1, 2, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(21, 1, new int[]{1, 2, 2, 2, 1, 2}));
            allPatterns.add3(new PatternRecord(22, 0, new int[]{3, 1, 1, 2, 1, 2}));
            allPatterns.add3(new PatternRecord(22, 1, new int[]{1, 2, 2, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(23, 0, new int[]{3, 1, 1, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(23, 1, new int[]{1, 2, 1, 3, 2, 1}));
            allPatterns.add3(new PatternRecord(24, 0, new int[]{3, 1, 1, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(24, 1, new int[]{1, 2, 1, 4, 1, 1}));
            allPatterns.add3(new PatternRecord(25, 0, new int[]{3, 1, 1, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(25, 1, new int[]{1, 1, 2, 4, 1, 1}));
            allPatterns.add3(new PatternRecord(26, 0, new int[]{3, 1, 1, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(26, 1, new int[]{1, 1, 3, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(27, 0, new int[]{2, 2, 1, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(27, 1, new int[]{1, 1, 3, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(28, 0, new int[]{2, 2, 1, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(28, 1, new int[]{1, 1, 3, 2, 1, 2}));
            allPatterns.add3(new PatternRecord(29, 0, new int[]{2, 2, 1, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(29, 1, new int[]{1, 1, 3, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(30, 0, new int[]{2, 2, 1, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(30, 1, new int[]{1, 2, 2, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(31, 0, new int[]{2, 2, 2, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(31, 1, new int[]{1, 3, 1, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(32, 0, new int[]{3, 1, 2, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(32, 1, new int[]{1, 3, 1, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(33, 0, new int[]{3, 2, 1, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(33, 1, new int[]{1, 2, 2, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(34, 0, new int[]{2, 3, 1, 1, 2, 1}));
            allPatterns.add3(new PatternRecord(34, 1, new int[]{1, 1, 3, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(35, 0, new int[]{2, 3, 1, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(35, 1, new int[]{1, 1, 2, 2, 1, 3}));
            allPatterns.add3(new PatternRecord(36, 0, new int[]{2, 2, 2, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(36, 1, new int[]{1, 1, 2, 2, 2, 2}));
            allPatterns.add3(new PatternRecord(37, 0, new int[]{2, 1, 3, 1, 1, 2}));
            allPatterns.add3(new PatternRecord(37, 1, new int[]{1, 1, 2, 3, 1, 2}));
            allPatterns.add3(new PatternRecord(38, 0, new int[]{2, 1, 2, 2, 1, 2}));
            allPatterns.add3(new PatternRecord(38, 1, new int[]{1, 1, 2, 3, 2, 1}));
            allPatterns.add3(new PatternRecord(39, 0, new int[]{2, 1, 2, 2, 2, 1}));
            allPatterns.add3(new PatternRecord(39, 1, new int[]{1, 1, 1, 4, 2, 1}));
            allPatterns.add3(new PatternRecord(40, 0, new int[]{2, 1, 2, 1, 3, 1}));
            allPatterns.add3(new PatternRecord(40, 1, new int[]{1, 1, 1, 3, 3, 1}));
            allPatterns.add3(new PatternRecord(41, 0, new int[]{2, 1, 2, 1, 2, 2}));
            allPatterns.add3(new PatternRecord(41, 1, new int[]{1, 1, 1, 3, 2, 2}));
            allPatterns.add3(new PatternRecord(42, 0, new int[]{2, 1, 2, 1, 1, 3}));
            allPatterns.add3(new PatternRecord(42, 1, new int[]{1, 1, 1, 2, 3, 2}));
            allPatterns.add3(new PatternRecord(43, 0, new int[]{2, 1, 1, 2, 1, 3}));
            allPatterns.add3(new PatternRecord(43, 1, new int[]{1, 1, 1, 2, 2, 3}));
            allPatterns.add3(new PatternRecord(44, 0, new int[]{2, 1, 1, 1, 2, 3}));
            allPatterns.add3(new PatternRecord(44, 1, new int[]{1, 1, 1, 1, 3, 3}));
            allPatterns.add3(new PatternRecord(45, 0, new int[]{2, 1, 1, 1, 3, 2}));
            allPatterns.add3(new PatternRecord(45, 1, new int[]{1, 1, 1, 1, 2, 4}));
            allPatterns.add3(new PatternRecord(46, 0, new int[]{2, 1, 1, 1, 4, 1}));
            allPatterns.add3(new PatternRecord(46, 1, new int[]{1, 1, 1, 2, 1, 4}));
            allPatterns.add3(new PatternRecord(47, 0, new int[]{2, 1, 1, 2, 3, 1}));
            allPatterns.add3(new PatternRecord(47, 1, new int[]{1, 1, 2, 1, 1, 4}));
            allPatterns.add3(new PatternRecord(48, 0, new int[]{2, 1, 1, 2, 2, 2}));
            allPatterns.add3(new PatternRecord(48, 1, new int[]{1, 2, 1, 1, 1, 4}));
            allPatterns.add3(new PatternRecord(49, 0, new int[]{2, 1, 1, 3, 1, 2}));
            allPatterns.add3(new PatternRecord(49, 1, new int[]{1, 2, 1, 1, 2, 3}));
            allPatterns.add3(new PatternRecord(50, 0, new int[]{2, 1, 1, 3, 2, 1}));
            allPatterns.add3(new PatternRecord(50, 1, new int[]{1, 2, 1, 1, 3, 2}));
            allPatterns.add3(new PatternRecord(51, 0, new int[]{2, 1, 1, 4, 1, 1}));
            allPatterns.add3(new PatternRecord(51, 1, new int[]{1, 1, 2, 1, 3, 2}));
            allPatterns.add3(new PatternRecord(52, 0, new int[]{2, 1, 2, 3, 1, 1}));
            allPatterns.add3(new PatternRecord(52, 1, new int[]{1, 1, 2, 1, 4, 1}));

            // The subsets are filled only after allPatterns is complete. Each ends up with 52
            // records in ascending value order, because the loop follows allPatterns' insertion
            // order.
            cluster0Patterns = new PatternIndex();
            cluster1Patterns = new PatternIndex();

            // Split the patterns by their cluster number.
            for (PatternRecord p : allPatterns) {
                // A record whose cluster is neither 0 nor 1 stays in allPatterns but lands in
                // neither subset. No such record exists in the table above.
                if (p.getCluster() == 0) {
                    cluster0Patterns.add3(p);
                } else if (p.getCluster() == 1) {
                    cluster1Patterns.add3(p);
                }
            }

        }
    }

}
