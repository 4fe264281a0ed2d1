/*
 * Reduces 8-bit RGB pixels, given as 3-byte triples or packed ints, to one luma byte each. It uses
 * 16-bit fixed-point weights of 0.299, 0.587 and 0.114, read from a lookup table built once at
 * class load. Both conversion methods sum three table entries per pixel and shift right by 16.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorspace;

import com.aspose.python.pdf.internal.graphics.PixelFormat;
import com.aspose.python.pdf.internal.graphics.RawPixelProcessor;
import com.aspose.python.pdf.internal.imaging.internal.encoder.ColorEncoder;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

public class GrayscaleConverter extends ColorEncoder {
    private static final int fixedShift = 16;
    private static final int crRedOffset = 5 * 256;
    private static final int crBlueOffset = 7 * 256;
    private static final int lumaBlueOffset = 2 * 256;
    private static final int chromaBias = 128 << 16;
    private static final int cbGreenOffset = 4 * 256;
    private static final int crGreenOffset = 6 * 256;
    private static final int lumaGreenOffset = 256;
    private static final int roundingHalf = 32768;
    private static final int cbRedOffset = 3 * 256;
    private static final int lumaRedOffset = 0;
    private static final int tableSize = 8 * 256;
    /**
     * Eight 256-entry segments at the offsets above; the entry at value + offset holds weight ×
     * value in fixed point, so a pixel costs three loads and two adds instead of multiplications.
     */
    private static final int[] lookupTable = new int[tableSize];

    static {
        for (int value = 0; value <= 255; value++) {
            lookupTable[value + lumaRedOffset] = toFixedPoint(0.299) * value;
            lookupTable[value + lumaGreenOffset] = toFixedPoint(0.587) * value;
            // The blue segment also carries half of one unit (1 << 15 = 32768), so the right shift
            // in the converters rounds to the nearest level instead of flooring.
            lookupTable[value + lumaBlueOffset] = toFixedPoint(0.114) * value + (1 << (fixedShift - 1));
            lookupTable[value + cbRedOffset] = -toFixedPoint(0.16874) * value;
            lookupTable[value + cbGreenOffset] = -toFixedPoint(0.33126) * value;
            lookupTable[value + crRedOffset] = toFixedPoint(0.5) * value + chromaBias + (roundingHalf) - 1;
            lookupTable[value + crGreenOffset] = -toFixedPoint(0.41869) * value;
            lookupTable[value + crBlueOffset] = -toFixedPoint(0.08131) * value;
        }
    }

    public GrayscaleConverter(RawPixelProcessor rawPixelProcessor) {
        this.next = rawPixelProcessor;
        this.format = PixelFormat.getGrayscale();
    }

    @Override
    protected void convertRow(byte[] originalRow, byte[] targetRow) {
        int cur = 0;
        int[] tmpLookup = GrayscaleConverter.lookupTable;
        // Reads three bytes per pixel and writes one, so targetRow needs originalRow.length / 3
        // entries.
        for (int i = 0; i < originalRow.length; i += 3) {
            byte r = originalRow[i];
            byte g = originalRow[i + 1];
            byte b = originalRow[i + 2];
            int y = tmpLookup[lumaRedOffset + (r & 0xFF)]
                    + tmpLookup[lumaGreenOffset + (g & 0xFF)]
                    + tmpLookup[lumaBlueOffset + (b & 0xFF)];
            // The weights sum to about 1 << 16, so white (255, 255, 255) gives about 255 × 65536 +
            // 32768, which shifts down to 255, and black gives 32768, which shifts down to 0.
            int cy = y >> fixedShift;
            targetRow[cur++] = (byte) cy;
        }
    }

    @Override
    protected byte[] toBytes(int[] data) {
        int cur = 0;
        byte[] targetRow = new byte[data.length];
        int[] tmpLookup = GrayscaleConverter.lookupTable;
        for (int argb : data) {
            // The top byte of each packed int is not read.
            int y = tmpLookup[lumaRedOffset + (argb >> 16 & 0xFF)]
                    + tmpLookup[lumaGreenOffset + (argb >> 8 & 0xFF)]
                    + tmpLookup[lumaBlueOffset + (argb & 0xFF)];
            int cy = y >> fixedShift;

            targetRow[cur++] = (byte) cy;
        }

        return targetRow;
    }

    private static int toFixedPoint(double value) {
        // Adds .5 before conversion; 0.299 × 65536 = 19595.264, so the red weight comes out at
        // about 19595.
        return TypeChecks.toInt(value * (1 << fixedShift) + .5);
    }
}
