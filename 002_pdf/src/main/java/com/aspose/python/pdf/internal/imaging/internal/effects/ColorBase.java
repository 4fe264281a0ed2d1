package com.aspose.python.pdf.internal.imaging.internal.effects;

import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.layers2.PsdBlock;

/**
 * A colour block of a layer (the photo filter 'phfl' colour): the block's bytes as read, the
 * padding and enabled fields, and the colour they describe. Subclasses parse and write the colour
 * spaces they know; any other block is written back as read.
 */
public abstract class ColorBase extends AdjustmentResource {

    {
        setData(new byte[0]);
    }

    private int padding;
    private boolean enabled;

    public int getPadding() {
        return this.padding;
    }

    public void setPadding(int value) {
        this.padding = value;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean value) {
        this.enabled = value;
    }

    /**
     * The version of the colour data (2 Lab 16-bit, 3 Lab 32-bit).
     */
    public abstract short getType();

    public abstract void setType(short value);

    /**
     * The block's key.
     */
    public abstract int getTypeTag();

    public abstract int getElementSize();

    public abstract Color2 toColor();

    public abstract void fromColor(Color2 value);

    @Override
    public int getSignature() {
        return PsdBlock.SIGNATURE;
    }

    @Override
    public int getId() {
        return getTypeTag();
    }

    @Override
    public int getFlags() {
        return 0;
    }

    @Override
    public void writeData(OffsetStream stream, int psdVersion) {
        write(stream, psdVersion);
    }

    /**
     * Writes the block header, then the bytes as read.
     */
    public void write(OffsetStream stream, int resourcesVersion) {
        writeHeader(stream);
        long position = stream.getPosition();
        stream.write(getData());
        ItemLengthHelper.writeLength(stream, position);
    }

    /**
     * Writes the signature, the key and the length field.
     */
    protected void writeHeader(OffsetStream stream) {
        write(stream);
    }
}
