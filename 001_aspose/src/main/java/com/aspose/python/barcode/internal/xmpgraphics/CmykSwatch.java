package com.aspose.python.barcode.internal.xmpgraphics;

import com.aspose.python.barcode.internal.arrays.SingleUtil;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.exceptions.ArgumentOutOfRangeException;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

/**
 * Synthetic CMYK swatch.
 */
public final class CmykSwatch extends GraphicsSchema {
    /**
     * Maximum value for each cmyk component.
     */
    public static final float MAX_VALUE = 100.0f;

    /**
     * Minimum value for each cmyk component.
     */
    public static final float MIN_VALUE = 0.0f;

    /**
     * Each component stays within MIN_VALUE to MAX_VALUE, 0 to 100. The no-argument constructor
     * leaves all four at 0.
     */
    private float black;
    private float cyan;

    private float magenta;
    private float yellow;

    /**
     * Initializes a new instance of the {@link CmykSwatch} class.
     */
    public CmykSwatch() {
        super(ColorMode.CMYK);
    }

    /**
     * Initializes a new instance of the {@link CmykSwatch} class.
     *
     * @param black   Black value.
     * @param cyan    Cyan value.
     * @param magenta Magenta value.
     * @param yellow  Yellow value.
     */
    public CmykSwatch(float black, float cyan, float magenta, float yellow) {
        // The base constructor runs first and records CMYK mode.
        this();
        // All four values are checked before any is assigned, so a bad value throws before any
        // component is stored. Messages name components in lower case here and capitalized in the
        // setters.
        checkRange(black, "black");
        checkRange(cyan, "cyan");
        checkRange(magenta, "magenta");
        checkRange(yellow, "yellow");

        this.setBlack(black);
        this.setCyan(cyan);
        this.setMagenta(magenta);
        this.setYellow(yellow);
    }

    /**
     * Gets black value.
     *
     * @return black
     */
    public final float getBlack() {
        return black;
    }

    /**
     * Sets black value.
     *
     * @param black black
     */
    public final void setBlack(float black) {
        this.checkRange(black, "Black");
        this.black = black;
    }

    /**
     * Gets cyan value.
     *
     * @return cyan
     */
    public final float getCyan() {
        return cyan;
    }

    /**
     * Sets cyan value.
     *
     * @param cyan cyan
     */
    public final void setCyan(float cyan) {
        this.checkRange(cyan, "Cyan");
        this.cyan = cyan;
    }

    /**
     * Gets the magenta value.
     *
     * @return the magenta
     */
    public final float getMagenta() {
        return magenta;
    }

    /**
     * Sets the magenta value.
     *
     * @param magenta the magenta to set
     */
    public final void setMagenta(float magenta) {
        this.checkRange(magenta, "Magenta");
        this.magenta = magenta;
    }

    /**
     * Gets the yellow value.
     *
     * @return the yellow
     */
    public final float getYellow() {
        return yellow;
    }

    /**
     * Sets the yellow value.
     *
     * @param yellow the yellow to set
     */
    public final void setYellow(float yellow) {
        this.checkRange(yellow, "Yellow");
        this.yellow = yellow;
    }

    /**
     * Both bounds are inclusive: 0 and 100 pass, while 100.5 throws ArgumentOutOfRangeException.
     */
    private void checkRange(final float value, final String name) {
        if (value < MIN_VALUE || value > MAX_VALUE) {
            throw new ArgumentOutOfRangeException("paramName", StringHelper.format("{0}: value should be in range: {1} to {2}", name, MIN_VALUE, MAX_VALUE));
        }
    }

    /**
     * Base properties come first, then black, cyan, magenta and yellow in that fixed order. These
     * four are read from the fields, not the dictionary.
     */
    @Override
    public String toXmpString() {
        MutableText data = new MutableText();

        //add base members
        data.append(super.toXmpString());

        //append CMYK data
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.CmykProperties.BLACK, SingleUtil.formatGeneral(getBlack()), '\n');
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.CmykProperties.CYAN, SingleUtil.formatGeneral(getCyan()), '\n');
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.CmykProperties.MAGENTA, SingleUtil.formatGeneral(getMagenta()), '\n');
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.CmykProperties.YELLOW, SingleUtil.formatGeneral(getYellow()), '\n');

        return data.toString();
    }
}
