package com.aspose.python.pdf.internal.imaging.internal.dxf;

import com.aspose.python.pdf.internal.imaging.internal.exportexceptions.ExportException;

/**
 * One DXF group as a reader returns it: the group code and its value. Text DXF keeps the value line
 * as read and converts it when a typed getter is called; binary DXF (GroupValue) hands in the
 * decoded value.
 */
public class DwgEntity {
    private final int groupCode;
    private Object value;

    public DwgEntity(int groupCode, Object value) {
        this.groupCode = groupCode;
        this.value = value;
    }

    public final int getGroupCode() {
        return groupCode;
    }

    public final int getTypeCode() {
        return groupCode;
    }

    public final int getCode() {
        return groupCode;
    }

    /**
     * The value as text, as text DXF holds it; see getStringValue.
     */
    public final String getValue() {
        return getStringValue();
    }

    public final void setValue(Object value) {
        this.value = value;
    }

    /**
     * The value as text; binary data gives its upper-case hexadecimal digits.
     */
    public final String getStringValue() {
        if (value instanceof byte[]) {
            StringBuilder hex = new StringBuilder();
            for (byte b : (byte[]) value) {
                hex.append(String.format("%02X", b & 0xFF));
            }
            return hex.toString();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? "1" : "0";
        }
        return value == null ? null : value.toString();
    }

    public final String getText() {
        return getStringValue();
    }

    public final String getString() {
        return getStringValue();
    }

    public final String readString() {
        return getStringValue();
    }

    /**
     * Hex digits of a binary group (codes 310-319, 1004).
     */
    public final String getHexData() {
        return getStringValue();
    }

    public final double getDoubleValue() {
        if (value instanceof Number) {
            return ((Number) value).doubleValue();
        }
        try {
            return Double.parseDouble(text().trim());
        } catch (NumberFormatException e) {
            throw new ExportException("Invalid value of group " + groupCode + ": " + value);
        }
    }

    public final double getDouble() {
        return getDoubleValue();
    }

    public final double readDouble() {
        return getDoubleValue();
    }

    public final long readLong() {
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue() ? 1 : 0;
        }
        String s = text().trim();
        try {
            return Long.parseLong(s);
        } catch (NumberFormatException e) {
            // Some writers put a decimal point into integer groups.
            try {
                return (long) Double.parseDouble(s);
            } catch (NumberFormatException e2) {
                throw new ExportException("Invalid value of group " + groupCode + ": " + value);
            }
        }
    }

    public final int getIntValue() {
        return (int) readLong();
    }

    public final int getInt() {
        return getIntValue();
    }

    public final int readInt() {
        return getIntValue();
    }

    public final short getShortValue() {
        return (short) readLong();
    }

    public final short getShort() {
        return getShortValue();
    }

    public final short readShort() {
        return getShortValue();
    }

    public final boolean getBoolValue() {
        if (value instanceof Boolean) {
            return ((Boolean) value).booleanValue();
        }
        return readLong() != 0;
    }

    public final boolean readBoolean() {
        return getBoolValue();
    }

    /**
     * The bytes of a binary group: as read from binary DXF, or parsed from the hex digits of text
     * DXF.
     */
    public byte[] readBytes() {
        if (value instanceof byte[]) {
            return (byte[]) value;
        }
        String hex = text().trim();
        byte[] result = new byte[hex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return result;
    }

    private String text() {
        String s = getStringValue();
        return s == null ? "" : s;
    }

    @Override
    public String toString() {
        return groupCode + ": " + getStringValue();
    }
}
