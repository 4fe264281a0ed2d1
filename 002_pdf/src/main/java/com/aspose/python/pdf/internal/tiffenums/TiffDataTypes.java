/*
 * Lists the thirteen TIFF field type codes as int constants and passes the same pairs to
 * EnumBase.register; TiffDataTypeFactory switches on these same numbers.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The field types of a TIFF image file directory entry.
 */
public final class TiffDataTypes extends EnumBase {
    /**
     * Byte, Ascii, SByte and Undefined take one byte per element, Short and SShort two, Long,
     * SLong and Float four, and Rational, SRational and Double eight, since a rational is two
     * four-byte integers.
     */
    public static final int Byte = 1;
    public static final int Ascii = 2;
    public static final int Short = 3;
    public static final int Long = 4;
    public static final int Rational = 5;
    public static final int SByte = 6;
    public static final int Undefined = 7;
    public static final int SShort = 8;
    public static final int SLong = 9;
    public static final int SRational = 10;
    public static final int Float = 11;
    public static final int Double = 12;
    /**
     * Ifd (13) has no case in TiffDataTypeFactory, which returns null for it.
     */
    public static final int Ifd = 13;

    private TiffDataTypes() {
    }

    static {
        register(new ValueNameMapper(TiffDataTypes.class, Integer.class) {
            {
                addValue("Byte", 1L);
                addValue("Ascii", 2L);
                addValue("Short", 3L);
                addValue("Long", 4L);
                addValue("Rational", 5L);
                addValue("SByte", 6L);
                addValue("Undefined", 7L);
                addValue("SShort", 8L);
                addValue("SLong", 9L);
                addValue("SRational", 10L);
                addValue("Float", 11L);
                addValue("Double", 12L);
                addValue("Ifd", 13L);
            }
        });
    }
}
