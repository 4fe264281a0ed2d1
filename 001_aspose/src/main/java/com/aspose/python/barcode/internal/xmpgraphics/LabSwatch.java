package com.aspose.python.barcode.internal.xmpgraphics;

import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

/**
 * Synthetic LAB swatch.
 */
public final class LabSwatch extends GraphicsSchema {
    /**
     * Minimum A component value.
     */
    public static final int MIN_A = -128;

    /**
     * Maximum A component value.
     */
    public static final int MAX_A = 127;

    /**
     * Minimum B component value.
     */
    public static final int MIN_B = -128;

    /**
     * Maximum B component value.
     */
    public static final int MAX_B = 127;

    /**
     * Minimum L component value.
     */
    public static final float MIN_LIGHTNESS = 0.0f;

    /**
     * Maximum L component value.
     */
    public static final float MAX_LIGHTNESS = 100.0f;

    /**
     * A and B stay within -128 to 127 and lightness within 0 to 100, all bounds inclusive. The
     * no-argument constructor leaves all three at 0.
     */
    private int aValue;
    private int bValue;
    private float lightness;

    /**
     * Initializes a new instance of the {@link LabSwatch} class.
     */
    public LabSwatch() {
        super(ColorMode.LAB);
    }

    /**
     * Initializes a new instance of the {@link LabSwatch} class.
     *
     * @param a     A value.
     * @param b     B value.
     * @param lightness Lightness value.
     */
    public LabSwatch(int a, int b, float lightness) {
        // The base constructor records LAB mode before any component is checked.
        this();
        // A and B have separate checks with the same limits. All three values are validated before
        // any setter runs, so a bad value throws before any component is stored.
        checkIntRange("A", a);
        checkByteRange("B", b);
        checkRange("L", lightness);

        this.setA(a);
        this.setB(b);
        this.setLightness(lightness);
    }

    /**
     * Gets a value.
     *
     * @return a value
     */
    public final int getA() {
        return this.aValue;
    }

    /**
     * Sets a value.
     *
     */
    public final void setA(int value) {
        this.checkIntRange("A", value);
        this.aValue = value;
    }

    /**
     * Gets b value.
     *
     * @return b value
     */
    public final int getB() {
        return this.bValue;
    }

    /**
     * Sets b value.
     *
     */
    public final void setB(int value) {
        this.checkByteRange("B", value);
        this.bValue = value;
    }

    /**
     * Gets lightness value.
     *
     * @return lightness value
     */
    public final float getLightness() {
        return this.lightness;
    }

    /**
     * Sets lightness value.
     *
     */
    public final void setLightness(float value) {
        this.checkRange("L", value);
        this.lightness = value;
    }

    /**
     * Uses the A limits: 127 passes and 128 throws.
     */
    private void checkIntRange(final String name, final int value) {
        if (value < MIN_A || value > MAX_A) {
            throw new ArgumentOutOfRangeException("paramName", StringHelper.format("{0}: value should be in range: {1} to {2}", name, MIN_A, MAX_A));
        }
    }

    /**
     * Uses the B limits: -128 passes and -129 throws.
     */
    private void checkByteRange(final String name, final int value) {
        if (value < MIN_B || value > MAX_B) {
            throw new ArgumentOutOfRangeException("paramName", StringHelper.format("{0}: value should be in range: {1} to {2}", name, MIN_B, MAX_B));
        }
    }

    private void checkRange(final String name, final float value) {
        if (value < MIN_LIGHTNESS || value > MAX_LIGHTNESS) {
            throw new ArgumentOutOfRangeException("paramName", StringHelper.format("{0}: value should be in range: {1} to {2}", name, MIN_LIGHTNESS, MAX_LIGHTNESS));
        }
    }

    /**
     * Base properties come first, then A and B as integers, then L in general float format.
     */
    @Override
    public String toXmpString() {
        MutableText data = new MutableText();

        //add base members
        data.append(super.toXmpString());

        //add LAB data
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.LabProperties.A, DigitFormat.formatInt(getA()), '\n');
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.LabProperties.B, DigitFormat.formatInt(getB()), '\n');
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.LabProperties.L, SingleUtil.formatGeneral(getLightness()), '\n');

        return data.toString();
    }
}
