/*
 * Describes Data Matrix symbol versions from a fixed table of square and rectangular sizes, one
 * row per version, and looks up a version from measured module dimensions. Each instance wraps one
 * table row and its position in the table. The constructor derives the total codeword capacity
 * from that row's block groups, so findVersion, findNearest and findCandidates create instances by
 * row position and read the table in place. findVersion needs exact even sizes. findNearest and
 * findCandidates share measureDistance, which accepts rows within a per-axis tolerance and scores
 * them by Euclidean distance.
 */
package com.aspose.python.barcode.internal.datamatrix2;

import com.aspose.python.barcode.internal.collections2.GenericList;
import com.aspose.python.barcode.internal.collections2.GenericList2;

import com.aspose.python.barcode.internal.tuples.Pair;

import java.util.Comparator;

/**
 * Datamatrix Symbol Version
 */


public class SymbolVersion {


    /**
     * Position of the row in VERSION_TABLE, not the version number stored in column 0 of that row.
     */
    private int index;
    /**
     * The table row itself, the same array object as in VERSION_TABLE; writing to it would change
     * every instance of that version.
     */
    private int[] row;
    /**
     * Total codewords, data plus error correction over all blocks, fixed at construction.
     */
    private int capacity;

    private static final int SIZE_X_INDEX = 1;

    private static final int SIZE_Y_INDEX = 2;

    private static final int ALIGN_X_INDEX = 3;

    private static final int ALIGN_Y_INDEX = 4;

    /**
     * Column 5 holds error-correction codewords per block and is read by getEccPerBlock.
     */
    private static final int CODEWORDS_INDEX = 5;

    /**
     * Column 6 holds the number of block groups and is read by getBlockCount; the group pairs
     * follow it from column 7.
     */
    private static final int ECC_INDEX = 6;

    /* Symbol version table */
    private static final int[][] VERSION_TABLE = {
            /* Groups of blocks start at index 7, two elements per group: block count, data codewords per block */
            /* version sizeX sizeY alignX alignY eccPerBlock groupCount [blocks dataCodewords] */
            {1, 10, 10, 8, 8, 5, 1, 1, 3},
            {2, 12, 12, 10, 10, 7, 1, 1, 5},
            {3, 14, 14, 12, 12, 10, 1, 1, 8},
            {4, 16, 16, 14, 14, 12, 1, 1, 12},
            {5, 18, 18, 16, 16, 14, 1, 1, 18},
            {6, 20, 20, 18, 18, 18, 1, 1, 22},
            {7, 22, 22, 20, 20, 20, 1, 1, 30},
            {8, 24, 24, 22, 22, 24, 1, 1, 36},
            {9, 26, 26, 24, 24, 28, 1, 1, 44},
            {10, 32, 32, 14, 14, 36, 1, 1, 62},
            {11, 36, 36, 16, 16, 42, 1, 1, 86},
            {12, 40, 40, 18, 18, 48, 1, 1, 114},
            {13, 44, 44, 20, 20, 56, 1, 1, 144},
            {14, 48, 48, 22, 22, 68, 1, 1, 174},
            {15, 52, 52, 24, 24, 42, 1, 2, 102},
            {16, 64, 64, 14, 14, 56, 1, 2, 140},
            {17, 72, 72, 16, 16, 36, 1, 4, 92},
            {18, 80, 80, 18, 18, 48, 1, 4, 114},
            {19, 88, 88, 20, 20, 56, 1, 4, 144},
            {20, 96, 96, 22, 22, 68, 1, 4, 174},
            {21, 104, 104, 24, 24, 56, 1, 6, 136},
            {22, 120, 120, 18, 18, 68, 1, 6, 175},
            {23, 132, 132, 20, 20, 62, 1, 8, 163},
            {24, 144, 144, 22, 22, 62, 2, 8, 156, 2, 155},

            /* Datamatrix rectangular symbols */
            /* version sizeX sizeY alignX alignY eccPerBlock groupCount [blocks dataCodewords] */
            {25, 8, 18, 6, 16, 7, 1, 1, 5},
            {26, 8, 32, 6, 14, 11, 1, 1, 10},
            {27, 12, 26, 10, 24, 14, 1, 1, 16},
            {28, 12, 36, 10, 16, 18, 1, 1, 22},
            {29, 16, 36, 14, 16, 24, 1, 1, 32},
            {30, 16, 48, 14, 22, 28, 1, 1, 49},
            {31, 8, 48, 6, 22, 15, 1, 1, 18},
            {32, 8, 64, 6, 14, 18, 1, 1, 24},
            {33, 8, 80, 6, 18, 22, 1, 1, 32},
            {34, 8, 96, 6, 22, 28, 1, 1, 38},
            {35, 8, 120, 6, 18, 32, 1, 1, 49},
            {35, 8, 144, 6, 22, 36, 1, 1, 63},
            {35, 12, 64, 10, 14, 27, 1, 1, 43},
            {35, 12, 88, 10, 20, 36, 1, 1, 64},
            {35, 16, 64, 14, 14, 36, 1, 1, 62},
            {35, 20, 36, 18, 16, 28, 1, 1, 44},
            {35, 20, 44, 18, 20, 34, 1, 1, 56},
            {35, 20, 64, 18, 14, 42, 1, 1, 84},
            {35, 22, 48, 20, 22, 38, 1, 1, 72},
            {35, 24, 48, 22, 22, 41, 1, 1, 80},
            {35, 24, 64, 22, 14, 46, 1, 1, 108},
            {35, 26, 40, 24, 18, 38, 1, 1, 70},
            {35, 26, 48, 24, 22, 42, 1, 1, 90},
            {35, 26, 64, 24, 14, 50, 1, 1, 118},
    };

    /**
     * Sums blocks times (data + ECC codewords) over every group. The first row
     * {1,10,10,8,8,5,1,1,3} gives 1*(3+5) = 8. The 144x144 row has groups (8,156) and (2,155) with
     * 62 ECC, giving 8*218 + 2*217 = 2178. An index outside the table throws
     * ArrayIndexOutOfBoundsException.
     */
    private SymbolVersion(int index) {
        this.index = index;
        row = VERSION_TABLE[index];
        int cap = 0;
        int ecc = getEccPerBlock();
        int nBlocks = getBlockCount();
        for (int b = 0; b < nBlocks; b++) {
            cap += getGroupBlocks(b) * (getGroupDataCodewords(b) + ecc);
        }
        this.capacity = cap;
    }

    /**
     * Returns the group count from column 6, which is the bound for the group argument of
     * getGroupBlocks and getGroupDataCodewords.
     */
    public final int getBlockCount() {
        return row[ECC_INDEX];
    }

    public final int getEccPerBlock() {
        return row[CODEWORDS_INDEX];
    }

    /**
     * Group g occupies columns 7+2g and 8+2g, so group 0 reads columns 7 and 8 and group 1 reads
     * columns 9 and 10; a group at or past the count runs off the row.
     */
    public final int getGroupBlocks(int group) {
        return row[(ECC_INDEX + 2 * group + 1)];
    }

    public final int getGroupDataCodewords(int group) {
        return row[(ECC_INDEX + 2 * group + 2)];
    }

    public final int getIndex() {
        return index;
    }

    public final int getSizeX() {
        return row[SIZE_X_INDEX];
    }

    public final int getSizeY() {
        return row[SIZE_Y_INDEX];
    }

    public final int getAlignX() {
        return row[ALIGN_X_INDEX];
    }

    public final int getAlignY() {
        return row[ALIGN_Y_INDEX];
    }

    public final int getCapacity() {
        return capacity;
    }

    /**
     * Odd sizes are rejected before the scan, since every table size is even. Otherwise the first
     * row with exactly these sizes is returned, or null when none matches.
     */
    public static SymbolVersion findVersion(int symbolSizeX, int symbolSizeY) {
        if ((symbolSizeX & 1) != 0)
            return null;
        if ((symbolSizeY & 1) != 0)
            return null;

        int count = VERSION_TABLE.length;
        for (int i = 0; i < count; i++)
            if (VERSION_TABLE[i][SIZE_X_INDEX] == symbolSizeX && VERSION_TABLE[i][SIZE_Y_INDEX] == symbolSizeY)
                return new SymbolVersion(i);

        return null;
    }

    /**
     * Keeps the closest row among those within maxDeviation, and the strict less-than keeps the
     * earlier row on a tie. For 11x11 with maxDeviation 1.5, the 10x10 and 12x12 rows both score
     * sqrt(2) and 10x10 wins; 14x14 is off by 3 and is dropped. Returns null when no row is in
     * range.
     */
    public static Pair<SymbolVersion, Double> findNearest(double symbolSizeX, double symbolSizeY, double maxDeviation) {
        Pair<Integer, Double> nearest = null;

        int count = VERSION_TABLE.length;
        for (int i = 0; i < count; i++) {
            Pair<Integer, Double> res = measureDistance(symbolSizeX, symbolSizeY, i, maxDeviation);
            if (null != res) {
                // The first hit seeds nearest; the comparison below then compares it with itself
                // and leaves it unchanged.
                if (null == nearest) {
                    nearest = res;
                }
                if (res.second < nearest.second) {
                    nearest = res;
                }
            }
        }
        if (null == nearest)
            return null;
        return new Pair<SymbolVersion, Double>(new SymbolVersion(nearest.first), nearest.second);
    }

    /**
     * Returns every row within maxDeviation, each as a new instance paired with its distance,
     * ordered by ascending distance; the list is empty, not null, when no row qualifies.
     */
    public static GenericList<Pair<SymbolVersion, Double>> findCandidates(double symbolSizeX, double symbolSizeY, double maxDeviation) {
        GenericList2<Pair<SymbolVersion, Double>> list = new GenericList2<Pair<SymbolVersion, Double>>();

        int count = VERSION_TABLE.length;
        for (int i = 0; i < count; i++) {
            Pair<Integer, Double> res = measureDistance(symbolSizeX, symbolSizeY, i, maxDeviation);
            if (null != res) {
                list.add(new Pair<SymbolVersion, Double>(new SymbolVersion(res.first), res.second));
            }
        }

        list.sort(new DistanceComparator());
        return list;
    }

    /**
     * A row passes only if the larger of dx and dy is within maxDeviation, and it then scores
     * sqrt(dx^2 + dy^2). For 9x17 against the 8x18 row, dx = dy = 1, so with maxDeviation 1 it
     * passes with sqrt(2).
     */
    private static Pair<Integer, Double> measureDistance(double symbolSizeX, double symbolSizeY, int version, double maxDeviation) {
        double vSizeY = VERSION_TABLE[version][SIZE_Y_INDEX];
        double dx = Math.abs(symbolSizeX - VERSION_TABLE[version][SIZE_X_INDEX]);
        double dy = Math.abs(symbolSizeY - vSizeY);
        if (maxDeviation < Math.max(dx, dy)) {
            return null;
        }

        double dd = Math.sqrt(dx * dx + dy * dy);
        return new Pair<Integer, Double>(version, dd);
    }

    /* Number of data regions along Y and along X */
    public final Pair<Integer, Integer> getAlignmentCenter() {
        // Each size is divided by its alignment value plus 2, and Y comes first in the pair. The
        // 144x144 row gives 144/24 = 6 per axis; the 8x18 row gives 18/18 = 1 along Y and 8/8 = 1
        // along X.
        int ncy = getSizeY() / (getAlignY() + 2);
        int ncx = getSizeX() / (getAlignX() + 2);

        return new Pair<Integer, Integer>(ncy, ncx);
    }

    /**
     * Orders pairs by ascending distance for findCandidates.
     */
    private static class DistanceComparator implements Comparator<Pair<SymbolVersion, Double>> {
        @Override
        public int compare(Pair<SymbolVersion, Double> x, Pair<SymbolVersion, Double> y) {
            return Double.compare(x.second, y.second);
        }
    }
}
