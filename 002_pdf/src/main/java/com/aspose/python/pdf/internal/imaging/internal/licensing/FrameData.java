/*
 * Holds the values that ContainerUtils.parseFrameData unpacks from an envelope payload. The parser
 * writes the protected fields directly, and the getters only read them back.
 */
package com.aspose.python.pdf.internal.imaging.internal.licensing;

public class FrameData {
    /**
     * Until the parser sets them, the fields keep Java defaults, so a bare instance has null
     * arrays and zero numbers.
     */
    protected byte[] data;
    protected byte[] extra;
    protected int width;
    protected int height;
    protected float scale;
    protected int count;
    protected int mode;

    public byte[] getData() {
        return data;
    }

    public byte[] getExtra() {
        return extra;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public float getScale() {
        return scale;
    }

    public int getCount() {
        return count;
    }

    public int getMode() {
        return mode;
    }

    /**
     * Initializes a new instance of the {@link FrameData} class.
     */
    public FrameData() {
    }
}
