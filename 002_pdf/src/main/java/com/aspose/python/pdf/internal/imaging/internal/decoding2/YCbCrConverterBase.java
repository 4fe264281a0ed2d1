package com.aspose.python.pdf.internal.imaging.internal.decoding2;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.imageexceptions.ImageException;
import com.aspose.python.pdf.internal.tiff.Rational;
import com.aspose.python.pdf.internal.imaging.internal.tiff.TiffFrameInfo;

/**
 * Base class for YCbCr-to-RGB row converters.
 *
 * <p>Holds luma weight coefficients ({@link #redWeight}, {@link #greenWeight},
 * {@link #blueWeight}) and a pre-computed fixed-point lookup table
 * ({@link #lookupTable}) for converting 8-bit YCbCr samples to RGB
 * without per-pixel floating-point arithmetic.</p>
 *
 * @see PixelRowWriter
 */
public abstract class YCbCrConverterBase extends PixelRowWriter {
    /** BT.601 luma red weight. */
    public static final double LUMA_RED = 0.299;

    /** BT.601 luma green weight. */
    public static final double LUMA_GREEN = 0.587;

    /** BT.601 luma blue weight. */
    public static final double LUMA_BLUE = 0.114;

    protected static final int Y_OFFSET = 16;

    /** Zero base offset for Y channel. */
    protected static final int ZERO = 0;

    private static final int BITS_PER_BYTE = 8;

    private static final int TABLE_STRIDE = 256;

    /** Green channel base offset. */
    protected static final int GREEN_OFFSET = TABLE_STRIDE;

    /** Blue channel base offset. */
    protected static final int BLUE_OFFSET = TABLE_STRIDE * 2;

    /** Red-channel C_r contribution offset. */
    protected static final int CR_RED_OFFSET = TABLE_STRIDE * 3;

    /** Green-channel C_b contribution offset. */
    protected static final int CB_GREEN_OFFSET = TABLE_STRIDE * 4;

    /** Green-channel C_r contribution offset. */
    protected static final int CR_GREEN_OFFSET = TABLE_STRIDE * 5;

    /** Blue-channel C_b contribution offset. */
    protected static final int CB_BLUE_OFFSET = TABLE_STRIDE * 6;

    private static final int TABLE_SIZE = TABLE_STRIDE * 7;

    private static final int CHROMA_CENTER = 128;

    /**
     * Shift binds looser than multiplication, so this is 1 << 16 = 65536, the 16.16 fixed-point
     * unit.
     */
    private static final int FIXED_POINT_ONE = 1 << BITS_PER_BYTE * 2;

    /** Red luma weight. */
    protected double redWeight = LUMA_RED;

    /** Green luma weight. */
    protected double greenWeight = LUMA_GREEN;

    /** Blue luma weight. */
    protected double blueWeight = LUMA_BLUE;

    /**
     * Fixed-point (16.16) lookup table: 7 blocks of 256 integers each.
     * Blocks 0-2: i * {@code 65536}; block 3: (i - 128) * (2 - 2r);
     * block 4: -(i - 128) * b(2 - 2b)/g; block 5: -(i - 128) * r(2 - 2r)/g;
     * block 6: (i - 128) * (2 - 2b).
     */
    protected int[] lookupTable;

    /**
     * Constructs a converter-base instance and builds the lookup table,
     * taking the luma weights from {@code frameInfo} when it has any.
     *
     * @param bitsPerSample      bits per colour sample
     * @param width              image width in pixels
     * @param height             image height in pixels
     * @param clip               clip rectangle (cloned)
     * @param frameInfo          TIFF frame information carrying luma weights
     */
    protected YCbCrConverterBase(int bitsPerSample, int width, int height,
            Rectangle2 clip,
            TiffFrameInfo frameInfo) {
        super(bitsPerSample, width, height, clip.Clone());
        double[] weights = null;
        // Weights come from frameInfo.extraSamples; without them the BT.601 defaults stay.
        // setCoefficients rejects any count other than 3.
        Rational[] samples = frameInfo.extraSamples;
        if (samples != null) {
            weights = new double[samples.length];
            for (int i = 0; i < samples.length; i++) {
                weights[i] = samples[i].toDouble();
            }
        }
        setCoefficients(weights);
    }

    /**
     * Sets the YCbCr coefficients used by the conversion matrix.
     *
     * <p>If {@code yCbCrCoefficients} is specified and its length is not equal to
     * 3, an {@link ImageException} is thrown.</p>
     *
     * @param yCbCrCoefficients optional three-element YCbCr coefficients
     *                          (r, g, b); pass {@code null} for defaults
     */
    private void setCoefficients(double[] yCbCrCoefficients) {
        if (yCbCrCoefficients != null) {
            if (yCbCrCoefficients.length != 3) {
                throw new ImageException(StringHelper.format(
                        "Invalid length of yCbCrCoefficients={0}."
                                + " The lenght must be equal to 3.",
                        new Object[] { Integer.valueOf(yCbCrCoefficients.length) }));
            }
            // Order is red, green, blue.
            redWeight = yCbCrCoefficients[0];
            greenWeight = yCbCrCoefficients[1];
            blueWeight = yCbCrCoefficients[2];
        }
        // The table is built even without new weights, so the defaults are always tabulated.
        buildLookupTable();
    }

    /**
     * Pre-computes the 7-block fixed-point lookup table from the current
     * luma weights.
     *
     * <p>Each cell holds a 16.16 fixed-point value for the byte value
     * given by its index within the block.</p>
     */
    private void buildLookupTable() {
        // Default weights give redScale 1.402, blueFromGreen about 0.3441, redFromGreen about
        // 0.7141 and blueScale 1.772.
        double redScale = 2.0 - 2.0 * redWeight;
        double blueFromGreen = blueWeight * (2.0 - 2.0 * blueWeight) / greenWeight;
        double redFromGreen = redWeight * (2.0 - 2.0 * redWeight) / greenWeight;
        double blueScale = 2.0 - 2.0 * blueWeight;
        lookupTable = new int[TABLE_SIZE];
        for (int i = 0; i < TABLE_STRIDE; i++) {
            // The three luma blocks hold i * 65536; for example, i = 255 gives 16711680.
            lookupTable[i + ZERO] = FIXED_POINT_ONE * i;
            lookupTable[i + GREEN_OFFSET] = FIXED_POINT_ONE * i;
            lookupTable[i + BLUE_OFFSET] = FIXED_POINT_ONE * i;
            // Chroma is centred on 128, so index 128 contributes 0. With default weights 1.402 *
            // 65536 is about 91881, and times 128 that still fits in an int.
            lookupTable[i + CR_RED_OFFSET] = toFixedPoint(redScale) * (i - CHROMA_CENTER);
            // Stored negated so the green contributions can be added rather than subtracted.
            lookupTable[i + CB_GREEN_OFFSET] = -toFixedPoint(blueFromGreen) * (i - CHROMA_CENTER);
            lookupTable[i + CR_GREEN_OFFSET] = -toFixedPoint(redFromGreen) * (i - CHROMA_CENTER);
            lookupTable[i + CB_BLUE_OFFSET] = toFixedPoint(blueScale) * (i - CHROMA_CENTER);
        }
    }

    /**
     * Converts a floating-point value to 16.16 fixed point
     * (value * {@code 65536} + {@code 0.5}, truncated).
     *
     * @param value the floating-point value to convert
     * @return the fixed-point integer
     */
    private static int toFixedPoint(double value) {
        // Adding 0.5 before conversion rounds positive values to the nearest integer instead of
        // always down.
        return TypeChecks.toInt(value * FIXED_POINT_ONE + 0.5);
    }
}
