package com.aspose.python.pdf.internal.imaging.internal.layers2;

import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;

/**
 * The mask data of a layer record: a length field, then the mask's bounds, default colour and
 * flags; the mask's pixels are kept in data (one byte a pixel, row by row).
 */
public abstract class LayerMask implements Cloneable {

    /**
     * The value of the length field: the bytes of mask data that follow it.
     */
    private final int size;

    protected LayerMask(int size) {
        this.size = size;
    }

    private int top;
    private int left;
    private int bottom;
    private int right;
    private byte defaultColor;
    private byte flags;
    private byte[] data;

    /**
     * The mask's pixels, one byte a pixel, row by row.
     */
    public byte[] getData() {
        return this.data;
    }

    public void setData(byte[] value) {
        this.data = value;
    }

    /**
     * The mask's flags: 1 position relative to the layer, 2 disabled, 4 inverted, 8 from other
     * data, 16 with parameters.
     */
    public byte getFlags() {
        return this.flags;
    }

    public void setFlags(byte value) {
        this.flags = value;
    }

    /**
     * The colour (0 or 255) of the area outside the mask's bounds.
     */
    public byte getDefaultColor() {
        return this.defaultColor;
    }

    public void setDefaultColor(byte value) {
        this.defaultColor = value;
    }

    public int getTop() {
        return this.top;
    }

    public void setTop(int value) {
        this.top = value;
    }

    public int getLeft() {
        return this.left;
    }

    public void setLeft(int value) {
        this.left = value;
    }

    public int getBottom() {
        return this.bottom;
    }

    public void setBottom(int value) {
        this.bottom = value;
    }

    public int getRight() {
        return this.right;
    }

    public void setRight(int value) {
        this.right = value;
    }

    public Rectangle2 getBounds() {
        return new Rectangle2(getLeft(), getTop(), getRight() - getLeft(), getBottom() - getTop());
    }

    public void setBounds(Rectangle2 value) {
        setLeft(value.getLeft());
        setTop(value.getTop());
        setRight(value.getRight());
        setBottom(value.getBottom());
    }

    public int getWidth() {
        return getRight() - getLeft();
    }

    public int getHeight() {
        return getBottom() - getTop();
    }

    /**
     * The bytes the mask data takes in a layer record: the length field and the data.
     */
    public int getLength() {
        return 4 + this.size;
    }

    /**
     * Writes the length field, then the mask's bounds (top, left, bottom, right), default colour
     * and flags; subclasses write what follows.
     */
    protected void writeHeader(OffsetStream stream) {
        stream.write(ByteConverter.toBytes(this.size));
        stream.write(ByteConverter.toBytes(getTop()));
        stream.write(ByteConverter.toBytes(getLeft()));
        stream.write(ByteConverter.toBytes(getBottom()));
        stream.write(ByteConverter.toBytes(getRight()));
        stream.writeByte(getDefaultColor());
        stream.writeByte(getFlags());
    }

    public abstract void writeTo(OffsetStream stream);

    /**
     * A copy of the mask, null for none.
     */
    public static LayerMask copyOf(LayerMask mask) {
        return mask == null ? null : mask.copy();
    }

    /**
     * A copy of the mask's fields (arrays are shared until a subclass copies them).
     */
    public LayerMask copy() {
        try {
            return (LayerMask) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
