package com.aspose.python.pdf.internal.imaging.internal.dxf;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A group of binary DXF, decoded from its little-endian bytes by the value type that
 * TagFactory.getTypeForCategory gives: 1 bool (1 byte), 2 double (8), 3 int (4), 4 short (2),
 * 5 string, 6 long (8), 7 binary data.
 */
public class GroupValue extends BinaryDataEntity {
    private final int valueType;

    /**
     * The first size bytes of buffer are copied, as the reader reuses its buffer.
     */
    public GroupValue(int valueType, int groupCode, byte[] buffer, int size) {
        this(valueType, groupCode, copy(buffer, size));
    }

    private GroupValue(int valueType, int groupCode, byte[] data) {
        super(groupCode, decode(valueType, data), data);
        this.valueType = valueType;
    }

    public GroupValue(int valueType, int groupCode, String value) {
        super(groupCode, value, null);
        this.valueType = valueType;
    }

    public final int getValueType() {
        return valueType;
    }

    private static byte[] copy(byte[] buffer, int size) {
        byte[] data = new byte[size];
        System.arraycopy(buffer, 0, data, 0, size);
        return data;
    }

    private static Object decode(int valueType, byte[] data) {
        ByteBuffer b = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        switch (valueType) {
            case 1:
                return Boolean.valueOf(data[0] != 0);
            case 2:
                return Double.valueOf(b.getDouble());
            case 3:
                return Integer.valueOf(b.getInt());
            case 4:
                return Short.valueOf(b.getShort());
            case 6:
                return Long.valueOf(b.getLong());
            default:
                return data;
        }
    }
}
