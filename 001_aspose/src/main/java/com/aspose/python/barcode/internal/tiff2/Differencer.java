package com.aspose.python.barcode.internal.tiff2;

import com.aspose.python.barcode.internal.codecs.PaletteAccess;
import com.aspose.python.barcode.internal.ms.core.System.Drawing.imagecodecs.vendor.imaging.core.PixelContext;
import com.aspose.python.barcode.internal.raster.ImageSource;
import com.aspose.python.barcode.internal.tiff3.TiffOptions;

/**
 * Base of the TIFF strip readers and writers of one frame: the frame's options and size, the
 * strip layout they give, and the conversion of the raw samples into ARGB pixels.
 */
public abstract class Differencer {
    private static final int[] BIT_REVERSAL = new int[256];

    static {
        for (int i = 0; i < 256; i++) {
            int r = 0;
            for (int b = 0; b < 8; b++) {
                r |= ((i >> b) & 1) << (7 - b);
            }
            BIT_REVERSAL[i] = r;
        }
    }

    private final TiffOptions options;
    private final int imageWidth;
    private final int imageHeight;

    protected Differencer(TiffOptions options, int width, int height) {
        this.options = options;
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public TiffOptions getOptions() {
        return options;
    }

    public int getImageWidth() {
        return imageWidth;
    }

    public int getImageHeight() {
        return imageHeight;
    }

    /** The rows written or read. */
    public int getTotalRows() {
        return imageHeight;
    }

    public int getCompression() {
        return options.getCompression2();
    }

    public int getSamplesPerPixel() {
        return options.getSamplesPerPixel();
    }

    /** The rows of one strip; a missing or oversized RowsPerStrip means one strip. */
    public int getRowsPerStrip() {
        return computeRowsPerStrip(options);
    }

    public static int computeRowsPerStrip(TiffOptions options) {
        long height = options.getImageLength();
        long rows = options.getRowsPerStrip();
        if (rows <= 0 || rows > height) {
            rows = height;
        }
        return (int) Math.max(rows, 1);
    }

    /** Reverses the bit order of each byte in place (FillOrder 2 data). */
    public static void reverseFillOrder(byte[] buffer, int offset, int count) {
        for (int i = offset; i < offset + count; i++) {
            buffer[i] = (byte) BIT_REVERSAL[buffer[i] & 0xFF];
        }
    }

    /**
     * The lookup tables that turn raw samples into 8-bit values: for a palette image one table of
     * ARGB colors, else one table per sample (raw value to 0..255; WhiteIsZero gray inverted).
     * Samples wider than 16 bits get no table and are scaled while converting.
     */
    public static int[][] buildSampleTables(TiffOptions options) {
        int[] bits = options.getBitsPerSample();
        if (bits == null || bits.length == 0) {
            bits = new int[] {1};
        }
        int photometric = options.getPhotometric();
        if (photometric == 3) {
            int entries = 1 << Math.min(bits[0], 16);
            int[] colors = new int[entries];
            PaletteAccess palette = options.getColorSpace();
            for (int i = 0; i < entries; i++) {
                colors[i] = palette != null && i < palette.getLength() ? palette.getValueAt(i) : 0xFF000000;
            }
            return new int[][] {colors};
        }
        int[][] tables = new int[bits.length][];
        for (int s = 0; s < bits.length; s++) {
            int b = bits[s];
            if (b <= 0 || b > 16) {
                continue;
            }
            int max = (1 << b) - 1;
            int[] table = new int[max + 1];
            for (int v = 0; v <= max; v++) {
                int scaled = (int) ((v * 255L + max / 2) / max);
                table[v] = photometric == 0 && s == 0 ? 255 - scaled : scaled;
            }
            tables[s] = table;
        }
        return tables;
    }

    /**
     * A converter for the region's pixels from the raw samples of this frame's strips.
     */
    public ImageSource createDecoder(TiffOptions options, int[][] sampleTables, PixelContext region) {
        return new ImageSource(options, imageWidth, sampleTables, region);
    }
}
