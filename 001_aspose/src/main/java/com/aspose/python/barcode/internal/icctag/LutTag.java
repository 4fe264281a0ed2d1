package com.aspose.python.barcode.internal.icctag;

import com.aspose.python.barcode.internal.clut.Clut;
import com.aspose.python.barcode.internal.clut.ColorMatrix;

/**
 * The Class LutTag.
 */
public abstract class LutTag extends Tag {


    /**
     * Type of processing element
     * "true" for B to A processing element
     * type, "false" for A to B.
     */
    protected boolean chained = true;

    /**
     * Number of input channels
     */
    protected byte inputChannels = 0;

    /**
     * Number of output channels
     */
    protected byte outputChannels = 0;

    /**
     * List of the A curves
     */
    protected ToneCurve[] curvesA = null;

    /**
     * List of the B curves
     */
    protected ToneCurve[] curvesB = null;

    /**
     * List of the M curves
     */
    protected ToneCurve[] curvesM = null;


    /**
     * The clut buffer
     */
    private Clut clut = null;

    /**
     * Matrix associated with a processing element
     */
    private ColorMatrix matrix = null;

    private long rangeMin = 0x3F3F3F3FL;
    private long rangeMax = 0x3F3F3F3FL;

    /**
     * For A-to-B tags (chained false), A curves get one entry per input channel. Otherwise they
     * get one per output channel. B and M curves use the opposite count.
     */
    public final ToneCurve[] getOrCreateCurvesA() {
        if (curvesA == null) {
            curvesA = new ToneCurve[(!chained) ? inputChannels : outputChannels];
        }
        return curvesA;
    }

    /**
     * The clut is created only on the first call. Later calls return the existing clut and ignore
     * their arguments.
     */
    public final Clut getOrCreateClut(byte gree, byte state) {
        return clut != null ? clut : (clut = Clut.create(inputChannels, outputChannels, gree, state));
    }

    public final ToneCurve[] getOrCreateCurvesB() {
        if (curvesB == null) {
            curvesB = new ToneCurve[(chained) ? inputChannels : outputChannels];
        }
        return curvesB;
    }

    /**
     * The same rule applies here: the buffer is used only on the first call.
     */
    public final ColorMatrix getOrCreateMatrix(float[] buffer) {
        return matrix != null ? matrix : (matrix = new ColorMatrix(buffer));
    }

    public final ToneCurve[] getOrCreateCurvesM() {
        if (curvesM == null) {
            curvesM = new ToneCurve[(chained) ? inputChannels : outputChannels];
        }
        return curvesM;
    }

    /**
     * The values are only stored here. Subclasses may build more state first.
     */
    public void setRange(long min, long max) {
        this.rangeMin = min;
        this.rangeMax = max;
    }

    public boolean isWide() {
        return false;
    }

    public final boolean isChained() {
        return chained;
    }

    public final byte getInputChannels() {
        return inputChannels;
    }

    public final byte getOutputChannels() {
        return outputChannels;
    }

    public final ToneCurve[] getCurvesA() {
        return curvesA;
    }

    public final ToneCurve[] getCurvesB() {
        return curvesB;
    }

    public final ToneCurve[] getCurvesM() {
        return curvesM;
    }

    public final Clut getClut() {
        return clut;
    }

    public final ColorMatrix getMatrix() {
        return matrix;
    }
}
