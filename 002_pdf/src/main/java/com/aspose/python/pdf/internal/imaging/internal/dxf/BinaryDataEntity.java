package com.aspose.python.pdf.internal.imaging.internal.dxf;

/**
 * A DXF group read from binary DXF: it keeps the bytes it was read from, so binary data (codes
 * 310-319) is taken as it is instead of through hex digits.
 */
public class BinaryDataEntity extends DwgEntity {
    private final byte[] data;

    public BinaryDataEntity(int groupCode, Object value, byte[] data) {
        super(groupCode, value);
        this.data = data;
    }

    public final byte[] getData() {
        return data;
    }
}
