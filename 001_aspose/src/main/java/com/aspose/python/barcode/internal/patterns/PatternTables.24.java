package com.aspose.python.barcode.internal.patterns;

import java.util.Comparator;

public class PatternTables {

    /**
     * Every entry added in populateCodewords passes this same value, 6, as its second argument.
     */
    public static final int CLUSTER_SIX = 6;

    public static final int CLUSTER_EIGHT = 8;

    public static final int CLUSTER_TEN = 10;

    /// <summary>
    /// Orders records by row count, then by data capacity.
    /// </summary>
    public static class EntryComparator extends Object implements Comparator {

        /**
         * Returns only -1, 0 or 1: -1 when x has fewer rows, or the same rows and less data
         * capacity, so a sort puts the smallest records first. Both records must be non-null,
         * since their getters are called without a check.
         */
        public int compareEntries(DimensionRecord x, DimensionRecord y) {

            int result;

            // Compares with relational tests rather than subtracting the counts, so very large or
            // negative row counts cannot overflow into the wrong sign.
            result = (x.getRows() > y.getRows()) ? 1 : ((x.getRows() == y.getRows()) ? 0 : -1);

            // Data capacity is consulted only when the row counts tie; records equal in both come
            // back as 0 and keep no defined order beyond what the sort itself guarantees.
            if (result == 0)
                result = (x.getDataCapacity() > y.getDataCapacity()) ? 1 : ((x.getDataCapacity() == y.getDataCapacity()) ? 0 : -1);

            return result;
        }

        @Override
        public int compare(Object x, Object y) {
            // The Comparator is raw, so any element that is not a DimensionRecord fails here with
            // a ClassCastException instead of at compile time.
            return compareEntries((DimensionRecord) x, (DimensionRecord) y);
        }

    }

    private static class PatternLoader extends Object {

        public PdfPatternTable table = null;
        /**
         * Starts as null; it must be assigned before populateCodewords runs, because that method
         * calls addEntry on it without a null check.
         */
        public PdfPatternTable table2 = null;

        // Registers the patterns for codewords 500 to 599.
        private void populateCodewords()
        {
            // Each entry pairs a codeword with 6 and eight widths. In every entry in this method
            // the widths add up to 17, for example 1+3+2+2+1+1+3+4 for 500 and 4+1+4+1+1+1+4+1 for
            // 518. Keep that total when editing a row. Codewords run from 500 to 599 in ascending
            // order with no gaps or repeats, one addEntry call each.
            table2.addEntry(new PdfPatternTableEntry(500, 6, new int[]{1, 3, 2, 2, 1, 1, 3, 4}));
            table2.addEntry(new PdfPatternTableEntry(501, 6, new int[]{2, 3, 2, 2, 1, 1, 4, 2}));
            table2.addEntry(new PdfPatternTableEntry(502, 6, new int[]{1, 2, 3, 1, 2, 1, 3, 4}));
            table2.addEntry(new PdfPatternTableEntry(503, 6, new int[]{1, 3, 2, 2, 1, 2, 3, 3}));
            table2.addEntry(new PdfPatternTableEntry(504, 6, new int[]{2, 3, 2, 2, 1, 2, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(505, 6, new int[]{1, 2, 3, 1, 2, 2, 3, 3}));

            table2.addEntry(new PdfPatternTableEntry(506, 6, new int[]{1, 3, 2, 2, 1, 3, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(507, 6, new int[]{1, 2, 3, 1, 2, 3, 3, 2}));

            table2.addEntry(new PdfPatternTableEntry(508, 6, new int[]{1, 3, 2, 2, 1, 4, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(509, 6, new int[]{1, 2, 3, 1, 2, 4, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(510, 6, new int[]{1, 4, 1, 3, 1, 1, 4, 2}));
            table2.addEntry(new PdfPatternTableEntry(511, 6, new int[]{1, 3, 2, 2, 2, 1, 4, 2}));
            table2.addEntry(new PdfPatternTableEntry(512, 6, new int[]{1, 4, 1, 3, 1, 2, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(513, 6, new int[]{1, 2, 3, 1, 3, 1, 4, 2}));
            table2.addEntry(new PdfPatternTableEntry(514, 6, new int[]{1, 3, 2, 2, 2, 2, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(515, 6, new int[]{1, 2, 3, 1, 3, 2, 4, 1}));

            table2.addEntry(new PdfPatternTableEntry(516, 6, new int[]{2, 1, 4, 1, 1, 1, 2, 5}));
            table2.addEntry(new PdfPatternTableEntry(517, 6, new int[]{3, 1, 4, 1, 1, 1, 3, 3}));
            table2.addEntry(new PdfPatternTableEntry(518, 6, new int[]{4, 1, 4, 1, 1, 1, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(519, 6, new int[]{1, 1, 4, 1, 1, 2, 1, 6}));
            table2.addEntry(new PdfPatternTableEntry(520, 6, new int[]{2, 1, 4, 1, 1, 2, 2, 4}));
            table2.addEntry(new PdfPatternTableEntry(521, 6, new int[]{3, 1, 4, 1, 1, 2, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(522, 6, new int[]{1, 1, 4, 1, 1, 3, 1, 5}));
            table2.addEntry(new PdfPatternTableEntry(523, 6, new int[]{2, 1, 4, 1, 1, 3, 2, 3}));
            table2.addEntry(new PdfPatternTableEntry(524, 6, new int[]{3, 1, 4, 1, 1, 3, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(525, 6, new int[]{1, 1, 4, 1, 1, 4, 1, 4}));
            table2.addEntry(new PdfPatternTableEntry(526, 6, new int[]{2, 1, 4, 1, 1, 4, 2, 2}));
            table2.addEntry(new PdfPatternTableEntry(527, 6, new int[]{1, 1, 4, 1, 1, 5, 1, 3}));
            table2.addEntry(new PdfPatternTableEntry(528, 6, new int[]{2, 1, 4, 1, 1, 5, 2, 1}));
            table2.addEntry(new PdfPatternTableEntry(529, 6, new int[]{1, 1, 4, 1, 1, 6, 1, 2}));
            table2.addEntry(new PdfPatternTableEntry(530, 6, new int[]{1, 2, 3, 2, 1, 1, 2, 5}));
            table2.addEntry(new PdfPatternTableEntry(531, 6, new int[]{2, 2, 3, 2, 1, 1, 3, 3}));
            table2.addEntry(new PdfPatternTableEntry(532, 6, new int[]{3, 2, 3, 2, 1, 1, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(533, 6, new int[]{1, 1, 4, 1, 2, 1, 2, 5}));
            table2.addEntry(new PdfPatternTableEntry(534, 6, new int[]{1, 2, 3, 2, 1, 2, 2, 4}));
            table2.addEntry(new PdfPatternTableEntry(535, 6, new int[]{2, 2, 3, 2, 1, 2, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(536, 6, new int[]{1, 1, 4, 1, 2, 2, 2, 4}));
            table2.addEntry(new PdfPatternTableEntry(537, 6, new int[]{2, 1, 4, 1, 2, 2, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(538, 6, new int[]{2, 2, 3, 2, 1, 3, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(539, 6, new int[]{1, 1, 4, 1, 2, 3, 2, 3}));
            table2.addEntry(new PdfPatternTableEntry(540, 6, new int[]{1, 2, 3, 2, 1, 4, 2, 2}));
            table2.addEntry(new PdfPatternTableEntry(541, 6, new int[]{1, 1, 4, 1, 2, 4, 2, 2}));
            table2.addEntry(new PdfPatternTableEntry(542, 6, new int[]{1, 2, 3, 2, 1, 5, 2, 1}));
            table2.addEntry(new PdfPatternTableEntry(543, 6, new int[]{1, 1, 4, 1, 2, 5, 2, 1}));
            table2.addEntry(new PdfPatternTableEntry(544, 6, new int[]{1, 3, 2, 3, 1, 1, 3, 3}));
            table2.addEntry(new PdfPatternTableEntry(545, 6, new int[]{2, 3, 2, 3, 1, 1, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(546, 6, new int[]{1, 2, 3, 2, 2, 1, 3, 3}));
            table2.addEntry(new PdfPatternTableEntry(547, 6, new int[]{1, 3, 2, 3, 1, 2, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(548, 6, new int[]{1, 1, 4, 1, 3, 1, 3, 3}));
            table2.addEntry(new PdfPatternTableEntry(549, 6, new int[]{1, 2, 3, 2, 2, 2, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(550, 6, new int[]{1, 3, 2, 3, 1, 3, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(551, 6, new int[]{1, 1, 4, 1, 3, 2, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(552, 6, new int[]{1, 2, 3, 2, 2, 3, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(553, 6, new int[]{1, 1, 4, 1, 3, 3, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(554, 6, new int[]{1, 4, 1, 4, 1, 1, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(555, 6, new int[]{1, 3, 2, 3, 2, 1, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(556, 6, new int[]{1, 2, 3, 2, 3, 1, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(557, 6, new int[]{1, 1, 4, 1, 4, 1, 4, 1}));
            table2.addEntry(new PdfPatternTableEntry(558, 6, new int[]{1, 1, 4, 2, 1, 1, 1, 6}));
            table2.addEntry(new PdfPatternTableEntry(559, 6, new int[]{2, 1, 4, 2, 1, 1, 2, 4}));
            table2.addEntry(new PdfPatternTableEntry(560, 6, new int[]{3, 1, 4, 2, 1, 1, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(561, 6, new int[]{1, 1, 4, 2, 1, 2, 1, 5}));
            table2.addEntry(new PdfPatternTableEntry(562, 6, new int[]{2, 1, 4, 2, 1, 2, 2, 3}));
            table2.addEntry(new PdfPatternTableEntry(563, 6, new int[]{3, 1, 4, 2, 1, 2, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(564, 6, new int[]{1, 1, 4, 2, 1, 3, 1, 4}));
            table2.addEntry(new PdfPatternTableEntry(565, 6, new int[]{2, 1, 4, 2, 1, 3, 2, 2}));
            table2.addEntry(new PdfPatternTableEntry(566, 6, new int[]{1, 1, 4, 2, 1, 4, 1, 3}));
            table2.addEntry(new PdfPatternTableEntry(567, 6, new int[]{2, 1, 4, 2, 1, 4, 2, 1}));
            table2.addEntry(new PdfPatternTableEntry(568, 6, new int[]{1, 1, 4, 2, 1, 5, 1, 2}));
            table2.addEntry(new PdfPatternTableEntry(569, 6, new int[]{1, 1, 4, 2, 1, 6, 1, 1}));
            table2.addEntry(new PdfPatternTableEntry(570, 6, new int[]{1, 2, 3, 3, 1, 1, 2, 4}));
            table2.addEntry(new PdfPatternTableEntry(571, 6, new int[]{2, 2, 3, 3, 1, 1, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(572, 6, new int[]{1, 1, 4, 2, 2, 1, 2, 4}));
            table2.addEntry(new PdfPatternTableEntry(573, 6, new int[]{1, 2, 3, 3, 1, 2, 2, 3}));
            table2.addEntry(new PdfPatternTableEntry(574, 6, new int[]{2, 2, 3, 3, 1, 2, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(575, 6, new int[]{1, 1, 4, 2, 2, 2, 2, 3}));
            table2.addEntry(new PdfPatternTableEntry(576, 6, new int[]{2, 1, 4, 2, 2, 2, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(577, 6, new int[]{1, 1, 4, 2, 2, 3, 2, 2}));
            table2.addEntry(new PdfPatternTableEntry(578, 6, new int[]{1, 2, 3, 3, 1, 4, 2, 1}));
            table2.addEntry(new PdfPatternTableEntry(579, 6, new int[]{1, 1, 4, 2, 2, 4, 2, 1}));
            table2.addEntry(new PdfPatternTableEntry(580, 6, new int[]{1, 3, 2, 4, 1, 1, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(581, 6, new int[]{1, 2, 3, 3, 2, 1, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(582, 6, new int[]{1, 3, 2, 4, 1, 2, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(583, 6, new int[]{1, 1, 4, 2, 3, 1, 3, 2}));
            table2.addEntry(new PdfPatternTableEntry(584, 6, new int[]{1, 2, 3, 3, 2, 2, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(585, 6, new int[]{1, 1, 4, 2, 3, 2, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(586, 6, new int[]{1, 1, 4, 3, 1, 1, 1, 5}));
            table2.addEntry(new PdfPatternTableEntry(587, 6, new int[]{2, 1, 4, 3, 1, 1, 2, 3}));
            table2.addEntry(new PdfPatternTableEntry(588, 6, new int[]{3, 1, 4, 3, 1, 1, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(589, 6, new int[]{1, 1, 4, 3, 1, 2, 1, 4}));
            table2.addEntry(new PdfPatternTableEntry(590, 6, new int[]{2, 1, 4, 3, 1, 2, 2, 2}));
            table2.addEntry(new PdfPatternTableEntry(591, 6, new int[]{1, 1, 4, 3, 1, 3, 1, 3}));
            table2.addEntry(new PdfPatternTableEntry(592, 6, new int[]{2, 1, 4, 3, 1, 3, 2, 1}));
            table2.addEntry(new PdfPatternTableEntry(593, 6, new int[]{1, 1, 4, 3, 1, 4, 1, 2}));
            table2.addEntry(new PdfPatternTableEntry(594, 6, new int[]{1, 1, 4, 3, 1, 5, 1, 1}));
            table2.addEntry(new PdfPatternTableEntry(595, 6, new int[]{1, 2, 3, 4, 1, 1, 2, 3}));
            table2.addEntry(new PdfPatternTableEntry(596, 6, new int[]{2, 2, 3, 4, 1, 1, 3, 1}));
            table2.addEntry(new PdfPatternTableEntry(597, 6, new int[]{1, 1, 4, 3, 2, 1, 2, 3}));
            table2.addEntry(new PdfPatternTableEntry(598, 6, new int[]{1, 2, 3, 4, 1, 2, 2, 2}));
            table2.addEntry(new PdfPatternTableEntry(599, 6, new int[]{1, 1, 4, 3, 2, 2, 2, 2}));
        }

    }

}
