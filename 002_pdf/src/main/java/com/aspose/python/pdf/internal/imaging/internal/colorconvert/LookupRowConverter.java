package com.aspose.python.pdf.internal.imaging.internal.colorconvert;

/**
 * Base of the converters that turn RGB samples into YCbCr (the full-range conversion JPEG uses)
 * through one table of 2048 fixed-point products with 16 fraction bits. For each input value 0-255
 * the table holds the R, G and B parts of Y at offsets 0, 256 and 512, of Cb at 768, 1024 and 1280,
 * and of Cr at 1280, 1536 and 1792: R's part of Cr equals B's part of Cb (0.5), so they share one
 * block. The rounding and the 128 offset of the chroma sit in the shared block; Y's rounding sits in
 * B's part of Y. An output byte is the sum of three entries shifted right by 16.
 */
abstract class LookupRowConverter extends ColorConverter {
    private static final int SCALE_BITS = 16;
    private static final int ONE_HALF = 1 << (SCALE_BITS - 1);
    private static final int CHROMA_OFFSET = 128 << SCALE_BITS;
    private static final int[] RGB_TO_YCC = buildTable();

    protected int[] lookupTable;

    @Override
    protected void onInitialized() {
        this.lookupTable = RGB_TO_YCC;
    }

    private static int[] buildTable() {
        int[] table = new int[2048];
        for (int i = 0; i < 256; i++) {
            table[i] = fix(0.299) * i;
            table[i + 256] = fix(0.587) * i;
            table[i + 512] = fix(0.114) * i + ONE_HALF;
            table[i + 768] = -fix(0.16874) * i;
            table[i + 1024] = -fix(0.33126) * i;
            table[i + 1280] = fix(0.5) * i + CHROMA_OFFSET + ONE_HALF - 1;
            table[i + 1536] = -fix(0.41869) * i;
            table[i + 1792] = -fix(0.08131) * i;
        }

        return table;
    }

    private static int fix(double value) {
        return (int) (value * (1 << SCALE_BITS) + 0.5);
    }
}
