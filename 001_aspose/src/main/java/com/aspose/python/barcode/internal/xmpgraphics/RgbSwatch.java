package com.aspose.python.barcode.internal.xmpgraphics;

import com.aspose.python.barcode.internal.arrays.ByteHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

/**
 * Synthetic RGB swatch.
 */
public final class RgbSwatch extends GraphicsSchema {
    /**
     * Java bytes are signed, so components 128 to 255 are held as -128 to -1. The setters accept
     * every byte value without checks.
     */
    private byte red;
    private byte green;
    private byte blue;

    /**
     * Initializes a new instance of the {@link RgbSwatch} class.
     */
    public RgbSwatch() {
        super(ColorMode.RGB);
    }

    /**
     * Initializes a new instance of the {@link RgbSwatch} class.
     *
     * @param red   Red color component.
     * @param green Green color component.
     * @param blue  Blue color component.
     */
    public RgbSwatch(byte red, byte green, byte blue) {
        this();
        this.setRed(red);
        this.setGreen(green);
        this.setBlue(blue);
    }

    /**
     * Gets the red value.
     *
     * @return Red value.
     */
    public final byte getRed() {
        return red;
    }

    /**
     * Sets the red value.
     *
     * @param red Red value.
     */
    public final void setRed(byte red) {
        this.red = red;
    }

    /**
     * Gets the green value.
     *
     * @return Green value.
     */
    public final byte getGreen() {
        return green;
    }

    /**
     * Sets the green value.
     *
     * @param green green.
     */
    public final void setGreen(byte green) {
        this.green = green;
    }

    /**
     * Gets the blue value.
     *
     * @return Blue value.
     */
    public final byte getBlue() {
        return blue;
    }

    /**
     * Sets the blue value.
     *
     * @param blue blue.
     */
    public final void setBlue(byte blue) {
        this.blue = blue;
    }

    /**
     * Base properties come first, then red, green and blue from the fields. How a negative byte
     * prints is left to ByteHelper.toByteString.
     */
    @Override
    public String toXmpString() {
        MutableText data = new MutableText();

        //add base members
        data.append(super.toXmpString());

        //append RGB data
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.RgbProperties.RED, ByteHelper.toByteString(getRed()), '\n');
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.RgbProperties.GREEN, ByteHelper.toByteString(getGreen()), '\n');
        data.appendFormat("<{0}>{1}</{0}>{2}", GraphicsProperties.RgbProperties.BLUE, ByteHelper.toByteString(getBlue()), '\n');

        return data.toString();
    }
}
