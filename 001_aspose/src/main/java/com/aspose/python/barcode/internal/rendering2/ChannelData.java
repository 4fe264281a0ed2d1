/*
 * Holds four separate byte arrays, one for each of the alpha, red, green and blue channels, as
 * plain fields.
 */
package com.aspose.python.barcode.internal.rendering2;

public class ChannelData extends Primitive {
    /**
     * Nothing here checks that the four arrays have equal lengths. Each setter keeps the array
     * reference it is given.
     */
    private byte[] alpha;
    private byte[] red;
    private byte[] green;
    private byte[] blue;

    public final byte[] getAlpha() {
        return this.alpha;
    }

    public final void setAlpha(byte[] value) {
        this.alpha = value;
    }

    public final byte[] getRed() {
        return this.red;
    }

    public final void setRed(byte[] value) {
        this.red = value;
    }

    public final byte[] getGreen() {
        return this.green;
    }

    public final void setGreen(byte[] value) {
        this.green = value;
    }

    public final byte[] getBlue() {
        return this.blue;
    }

    public final void setBlue(byte[] value) {
        this.blue = value;
    }
}
