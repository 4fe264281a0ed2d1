/*
 * Holds the coefficients and fixed-point lookup tables for turning 8-bit RGB samples into YCbCr
 * inside a TIFF raster writer. Both constructors settle the three luma weights, either from a
 * given array or from the TIFF options' luma coefficients, and fall back to the Rec. 601 values
 * when none are given; then they rebuild the tables. The table holds nine blocks of 256 entries,
 * each entry the product of one weight and a sample value, so a Y, Cb or Cr sample is a sum of
 * three lookups.
 */
package com.aspose.python.pdf.internal.imaging.internal.colorconversion2;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.ccitt.TiffRasterWriter.RasterWriter;
import com.aspose.python.pdf.internal.imaging.internal.memory.MemoryScope;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.tiff2.TiffOptions;

public abstract class YCbCrConverter extends RasterWriter {
    public static final double REC_601_LUMINA_RED = 0.299;
    public static final double REC_601_LUMINA_GREEN = 0.587;
    public static final double REC_601_LUMINA_BLUE = 0.114;
    protected static final int REFERENCE_BLACK_Y = 16;
    protected static final int REFERENCE_BLACK_CB_CR = 0;
    private static final int BITS_PER_SAMPLE = 8;
    private static final int TABLE_SIZE = 256;
    protected static final int TABLE_OFFSET_II = TABLE_SIZE;
    protected static final int TABLE_OFFSET_III = TABLE_SIZE * 2;
    protected static final int TABLE_OFFSET_IV = TABLE_SIZE * 3;
    protected static final int TABLE_OFFSET_V = TABLE_SIZE * 4;
    protected static final int TABLE_OFFSET_VI = TABLE_SIZE * 5;
    protected static final int TABLE_OFFSET_VII = TABLE_SIZE * 6;
    protected static final int TABLE_OFFSET_VIII = TABLE_SIZE * 7;
    protected static final int TABLE_OFFSET_IX = TABLE_SIZE * 8;
    private static final int TABLE_ARRAY_SIZE = TABLE_SIZE * 9;
    private static final int CHROMA_CENTER = 128;
    /**
     * 16384 * 4 is 65536, the same 16.16 scale used by toFixedPoint, so the 128 center becomes 128
     * * 65536 = 8388608 in the tables.
     */
    private static final int FIXED_POINT_SCALE = 16384 * 4;
    protected double redFactor = REC_601_LUMINA_RED;
    protected double greenFactor = REC_601_LUMINA_GREEN;
    protected double blueFactor = REC_601_LUMINA_BLUE;
    protected int[] lookupTable;

    protected YCbCrConverter(TiffOptions options, int width, int height, int rowsPerStrip, int bitsPerPixel, double[] coefficients, MemoryScope scope) {
        super(options, width, height, rowsPerStrip, bitsPerPixel, scope);
        this.setCoefficients(coefficients);
    }

    protected YCbCrConverter(int width, int height, int rowsPerStrip, int bitsPerPixel, TiffOptions options, MemoryScope scope) {
        super(options, width, height, rowsPerStrip, bitsPerPixel, scope);
        double[] source = null;
        // A null coefficient array keeps the Rec. 601 defaults; each rational is turned into a
        // double one by one.
        Rational[] yCbCrCoefficients = options.getLumaCoefficients();
        if (yCbCrCoefficients != null) {
            source = new double[yCbCrCoefficients.length];

            for (int count = 0; count < yCbCrCoefficients.length; ++count) {
                source[count] = yCbCrCoefficients[count].toDouble();
            }
        }

        this.setCoefficients(source);
    }

    private void setCoefficients(double[] coefficients) {
        if (coefficients != null) {
            // Any non-null array must hold exactly the red, green and blue weights; another length
            // throws ImageException before the tables are built.
            if (coefficients.length != 3) {
                throw new ImageException(StringHelper.format("Invalid length of yCbCrCoefficients={0}. The length must be equal to 3.", new Object[]{ coefficients.length}));
            }

            this.redFactor = coefficients[0];
            this.greenFactor = coefficients[1];
            this.blueFactor = coefficients[2];
        }

        this.buildTables();
    }

    // Fills the 16.16 fixed-point tables for the luma and chroma terms of each sample value.
    private void buildTables() {
        // With the default weights, 2 - 2 * 0.114 is 1.772, giving cbRed about 0.1687, cbGreen
        // about 0.3313 and cbBlue 0.5; the Cr divisor 1.402 gives 0.5, about 0.4187 and about
        // 0.0813.
        double cbRed = this.redFactor / (2.0 - 2.0 * this.blueFactor);
        double cbGreen = this.greenFactor / (2.0 - 2.0 * this.blueFactor);
        double cbBlue = (1.0 - this.blueFactor) / (2.0 - 2.0 * this.blueFactor);
        double crRed = (1.0 - this.redFactor) / (2.0 - 2.0 * this.redFactor);
        double crGreen = this.greenFactor / (2.0 - 2.0 * this.redFactor);
        double crBlue = this.blueFactor / (2.0 - 2.0 * this.redFactor);
        this.lookupTable = new int[TABLE_ARRAY_SIZE];

        for (int count = 0; count < TABLE_SIZE; ++count) {
            this.lookupTable[count + 0] = toFixedPoint(this.redFactor) * count;
            this.lookupTable[count + TABLE_OFFSET_II] = toFixedPoint(this.greenFactor) * count;
            this.lookupTable[count + TABLE_OFFSET_III] = toFixedPoint(this.blueFactor) * count;
            this.lookupTable[count + TABLE_OFFSET_VII] = -toFixedPoint(cbRed) * count;
            this.lookupTable[count + TABLE_OFFSET_VIII] = -toFixedPoint(cbGreen) * count;
            this.lookupTable[count + TABLE_OFFSET_IX] = toFixedPoint(cbBlue) * count + CHROMA_CENTER * FIXED_POINT_SCALE;
            this.lookupTable[count + TABLE_OFFSET_IV] = toFixedPoint(crRed) * count;
            this.lookupTable[count + TABLE_OFFSET_V] = -toFixedPoint(crGreen) * count;
            this.lookupTable[count + TABLE_OFFSET_VI] = -toFixedPoint(crBlue) * count + CHROMA_CENTER * FIXED_POINT_SCALE;
        }

    }

    private static int toFixedPoint(double value) {
        // For 0.299, 0.299 * 65536 is 19595.264, and 0.5 is added before rounding.
        return TypeChecks.roundToInt(value * 65536.0 + 0.5);
    }
}
