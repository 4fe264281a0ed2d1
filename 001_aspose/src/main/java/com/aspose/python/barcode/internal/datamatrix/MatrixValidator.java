/*
 * Converts between byte bitmaps and bit matrices and runs heuristic checks on a sampled module
 * bitmap, where any nonzero byte counts as set. isValidRegular first requires dimensions known to
 * SymbolVersion in either orientation, and isValidAlternate requires dimensions known to
 * SymbolSize as given. Both then require a balanced share of set modules, a mostly set first
 * column and last row, and a mostly alternating first row and last column. The ...Bits variants
 * convert a BitMatrix with toMatrix first.
 */
package com.aspose.python.barcode.internal.datamatrix;

import com.aspose.python.barcode.internal.bitmap.ByteBitmap;
import com.aspose.python.barcode.internal.datamatrix2.SymbolVersion;
import com.aspose.python.barcode.internal.filter2.BitMatrix;
import com.aspose.python.barcode.internal.datamatrix3.SymbolSize;
import com.aspose.python.barcode.internal.tuples.Pair;

public class MatrixValidator {
    /**
     * Produces a 0/1 bitmap where each zero byte becomes 1 and every nonzero byte becomes 0, so
     * (0, 255, 1) becomes (1, 0, 0).
     */
    public static ByteBitmap invert(ByteBitmap byteBitmap) {
        ByteBitmap byteBitmap2 = new ByteBitmap(byteBitmap.width, byteBitmap.height);
        for (int i = 0; i < byteBitmap2.height; i++) {
            for (int j = 0; j < byteBitmap2.width; j++) {
                if (0 == (byteBitmap.getValue(j, i) & 255)) {
                    byteBitmap2.setValue(j, i, (byte) 1);
                } else {
                    byteBitmap2.setValue(j, i, (byte) 0);
                }
            }
        }
        return byteBitmap2;
    }

    /**
     * Bits are addressed with the row index first, the same order toMatrix reads back, so
     * toMatrix(toBitMask(b)) keeps every position while turning each nonzero value into 1.
     */
    public static BitMatrix toBitMask(ByteBitmap byteBitmap) {
        BitMatrix bitMatrix = new BitMatrix(byteBitmap.width, byteBitmap.height);
        for (int i = 0; i < byteBitmap.height; i++) {
            for (int j = 0; j < byteBitmap.width; j++) {
                if (0 != (byteBitmap.getValue(j, i) & 255)) {
                    bitMatrix.set(i, j);
                } else {
                    bitMatrix.unset(i, j);
                }
            }
        }
        return bitMatrix;
    }

    public static ByteBitmap toMatrix(BitMatrix bitMatrix) {
        ByteBitmap byteBitmap = new ByteBitmap(bitMatrix.getWidth(), bitMatrix.getHeight());
        for (int i = 0; i < bitMatrix.getHeight(); i++) {
            for (int j = 0; j < bitMatrix.getWidth(); j++) {
                // Each pixel is cleared first, so the result holds only 0 and 1.
                byteBitmap.setValue(j, i, (byte) 0);
                if (bitMatrix.get(i, j)) {
                    byteBitmap.setValue(j, i, (byte) 1);
                }
            }
        }
        return byteBitmap;
    }

    public static boolean isValidRegularBits(BitMatrix bitMatrix) {
        return isValidRegular(toMatrix(bitMatrix));
    }

    public static boolean isValidRegular(ByteBitmap byteBitmap) {
        if (!hasFinderPattern(byteBitmap)) {
            return false;
        }
        return hasBalancedDarkRatio(byteBitmap) && hasDarkTopEdge(byteBitmap) && hasAlternatingEdge(byteBitmap);
    }

    public static boolean isValidAlternateBits(BitMatrix bitMatrix) {
        return isValidAlternate(toMatrix(bitMatrix));
    }

    public static boolean isValidAlternate(ByteBitmap byteBitmap) {
        if (!hasDecodedLayout(byteBitmap)) {
            return false;
        }
        return hasBalancedDarkRatio(byteBitmap) && hasDarkTopEdge(byteBitmap) && hasAlternatingEdge(byteBitmap);
    }

    /**
     * Unlike hasFinderPattern, this tries only the height-by-width order.
     */
    protected static boolean hasDecodedLayout(ByteBitmap byteBitmap) {
        return null != SymbolSize.forSize(byteBitmap.height, byteBitmap.width);
    }

    // Accepts the bitmap in either orientation.
    protected static boolean hasFinderPattern(ByteBitmap byteBitmap) {
        SymbolVersion findVersion = SymbolVersion.findVersion(byteBitmap.height, byteBitmap.width);
        if (findVersion == null) {
            findVersion = SymbolVersion.findVersion(byteBitmap.width, byteBitmap.height);
        }
        return null != findVersion;
    }

    /**
     * Accepts a set share from 0.3 to 0.8 inclusive, so 25 set of 100 gives 0.25 and fails. An
     * empty bitmap gives 0/0 = NaN, which fails both bounds.
     */
    protected static boolean hasBalancedDarkRatio(ByteBitmap byteBitmap) {
        Pair<Integer, Integer> counts = countDarkAndLight(byteBitmap);
        int total = counts.first.intValue() + counts.second.intValue();
        double ratio = (double) counts.first.intValue() / total;
        return 0.3 <= ratio && ratio <= 0.8;
    }

    protected static Pair<Integer, Integer> countDarkAndLight(ByteBitmap byteBitmap) {
        int set = 0;
        int unset = 0;
        for (int y = 0; y < byteBitmap.height; y++) {
            for (int x = 0; x < byteBitmap.width; x++) {
                if (0 != (byteBitmap.getValue(x, y) & 255)) {
                    set++;
                } else {
                    unset++;
                }
            }
        }
        return new Pair<>(set, unset);
    }

    protected static boolean hasDarkTopEdge(ByteBitmap byteBitmap) {
        Pair<Integer, Integer> counts = countTopAndRightEdges(byteBitmap);
        int total = counts.first.intValue() + counts.second.intValue();
        // At least 70% of these modules must be set; a 10 by 10 bitmap checks 19 modules and needs
        // 14.
        return 0.7 <= (double) counts.first.intValue() / total;
    }

    // Counts the set and unset modules of the first column and the last row.
    protected static Pair<Integer, Integer> countTopAndRightEdges(ByteBitmap byteBitmap) {
        int set = 0;
        int unset = 0;
        for (int y = 0; y < byteBitmap.height; y++) {
            if (0 != (byteBitmap.getValue(0, y) & 255)) {
                set++;
            } else {
                unset++;
            }
        }
        // Starts at x = 1 because (0, height - 1) was already counted in the column loop.
        for (int x = 1; x < byteBitmap.width; x++) {
            if (0 != (byteBitmap.getValue(x, byteBitmap.height - 1) & 255)) {
                set++;
            } else {
                unset++;
            }
        }
        return new Pair<>(set, unset);
    }

    protected static boolean hasAlternatingEdge(ByteBitmap byteBitmap) {
        Pair<Integer, Integer> counts = countAlternatingEdges(byteBitmap);
        // A zero total would divide by zero, so it is rejected outright.
        if (0 == counts.second.intValue()) {
            return false;
        }
        return 0.7 <= (double) counts.first.intValue() / counts.second.intValue();
    }

    // Returns how many modules of the first row and the last column follow the set/unset alternation, and how many were checked.
    protected static Pair<Integer, Integer> countAlternatingEdges(ByteBitmap byteBitmap) {
        int matches = 0;
        int total = 0;
        // Even x must be set and odd x unset, counting from the top-left module.
        for (int x = 0; x < byteBitmap.width; x++) {
            total++;
            byte value = byteBitmap.getValue(x, 0);
            if (0 == x % 2 && 0 != (value & 255)) {
                matches++;
            }
            if (0 != x % 2 && 0 == (value & 255)) {
                matches++;
            }
        }
        // The last column is walked upward from the bottom row with k as the parity and stops
        // before y = 0, since (width - 1, 0) was counted in the row loop, so total is width +
        // height - 1.
        for (int k = 0; k < byteBitmap.height - 1; k++) {
            total++;
            byte value2 = byteBitmap.getValue(byteBitmap.width - 1, byteBitmap.height - 1 - k);
            if (0 == k % 2 && 0 != (value2 & 255)) {
                matches++;
            }
            if (0 != k % 2 && 0 == (value2 & 255)) {
                matches++;
            }
        }
        return new Pair<>(matches, total);
    }
}
