package com.aspose.python.pdf.internal.imaging.internal.dxfparams;

import com.aspose.python.pdf.internal.imaging.internal.dxf.DwgEntity;

/**
 * Byte-array parameter. setValue stores the array itself, not a copy, so later changes to it show
 * through getBytes.
 */
public class BinaryChunk extends TypedParameter<byte[]> {
    public final byte[] getBytes() {
        return getValue();
    }

    public final void setBytes(byte[] value) {
        setValue(value);
    }

    /**
     * Loads data for this entity from Stream.
     *
     * @param stream the reader to load from
     */
    public void loadFrom(DwgEntity stream) {
        setBytes(stream.readBytes());
    }

    public BinaryChunk(int tag) {
        this.setTag(tag);
    }

    public BinaryChunk(int tag, int status) {
        super(tag, status);
    }

    public Object getValueObject() {
        return this.getBytes();
    }
}
