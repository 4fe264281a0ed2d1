/*
 * Data type identifiers, each with a distinct numeric code that getCode returns.
 */
package com.aspose.python.pdf.internal.attributes2;

/**
 * Data type identifiers together with their numeric codes.
 */
public enum DataType {
    /**
     * Declaration order is not code order, so ordinal and code differ: ATTR_UBYTE has ordinal 0
     * but code 248.
     */
    ATTR_UBYTE(248),
    ATTR_UINT16(249),
    EMBEDDED_DATA(250),
    EMBEDDED_DATA_BYTE(251),
    /**
     * The numeric kinds follow a fixed offset pattern: the scalar codes run 192 to 197, the array
     * form adds 8, the XY form adds 16 and the box form adds 32, so REAL32 197 gives REAL32_ARRAY
     * 205, REAL32_XY 213 and REAL32_BOX 229.
     */
    REAL32(197),
    REAL32_ARRAY(205),
    REAL32_BOX(229),
    REAL32_XY(213),
    /**
     * SBYTE is the only constant whose code is negative.
     */
    SBYTE(-1),
    SINT16(195),
    SINT16_ARRAY(203),
    SINT16_BOX(227),
    SINT16_XY(211),
    SINT32(196),
    SINT32_ARRAY(204),
    SINT32_BOX(228),
    SINT32_XY(212),
    UBYTE(192),
    UBYTE_ARRAY(200),
    UBYTE_BOX(224),
    UBYTE_XY(208),
    UINT16(193),
    UINT16_ARRAY(201),
    UINT16_BOX(225),
    UINT16_XY(209),
    UINT32(194),
    UINT32_ARRAY(202),
    UINT32_BOX(226),
    UINT32_XY(210);

    public static DataType[] copyValues() {
        return values().clone();
    }

    public static DataType parseName(String name) {
        return DataType.valueOf(DataType.class, name);
    }

    DataType(int code) {
        this.code = code;
    }

    private int code;

    public int getCode() {
        return code;
    }
}
