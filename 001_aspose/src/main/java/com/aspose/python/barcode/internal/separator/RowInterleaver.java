package com.aspose.python.barcode.internal.separator;

/**
 * Separator between two rows of a stacked GS1 DataBar Expanded symbol: three lines, the
 * complement of the upper row, alternating light and dark modules, and the complement of the
 * lower row. Over a finder pattern (15 modules starting at one of the offsets, 0 for none) the
 * dark modules of the row get a light separator and its light runs alternate, starting dark from
 * the left, or from the right in a reversed row. The first and last four modules stay light.
 */
public final class RowInterleaver {
    private static final int FINDER_WIDTH = 15;

    private RowInterleaver() {
    }

    public static String interleave(String upper, String lower, int[] upperOffsets, int[] lowerOffsets,
            boolean upperReversed, boolean lowerReversed) {
        int width = Math.max(upper.length(), lower.length());
        String top = pad(upper, width);
        String bottom = pad(lower, width);
        char[] middle = new char[width];
        for (int i = 0; i < width; i++) {
            middle[i] = i >= 4 && i < width - 4 && (i & 1) == 1 ? '1' : '0';
        }
        return complement(top, upperOffsets, upperReversed) + "\n" + new String(middle) + "\n"
                + complement(bottom, lowerOffsets, lowerReversed);
    }

    private static String pad(String row, int width) {
        StringBuilder sb = new StringBuilder();
        while (sb.length() + row.length() < width) {
            sb.append('0');
        }
        return sb.append(row).toString();
    }

    private static String complement(String row, int[] finderOffsets, boolean reversed) {
        int width = row.length();
        char[] sep = new char[width];
        for (int i = 0; i < width; i++) {
            sep[i] = i >= 4 && i < width - 4 && row.charAt(i) == '0' ? '1' : '0';
        }
        for (int offset : finderOffsets) {
            if (offset <= 0) {
                continue;
            }
            boolean dark = true;
            int end = Math.min(width - 4, offset + FINDER_WIDTH);
            for (int k = offset; k < end; k++) {
                int i = reversed ? end - 1 - (k - offset) : k;
                if (row.charAt(i) == '1') {
                    sep[i] = '0';
                    dark = true;
                } else {
                    sep[i] = dark ? '1' : '0';
                    dark = !dark;
                }
            }
        }
        return new String(sep);
    }
}
