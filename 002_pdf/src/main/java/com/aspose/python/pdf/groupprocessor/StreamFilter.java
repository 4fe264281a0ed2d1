/*
 * Byte codes for five stream filter kinds. Each code is registered with EnumBase through a
 * ValueNameMapper that pairs the number with its filter name; the private constructor prevents
 * instances.
 */
package com.aspose.python.pdf.groupprocessor;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

final class StreamFilter extends EnumBase {

    private StreamFilter() {
    }

    public static final byte NONE = 0;

    public static final byte ASCII_HEX_DECODE = 1;

    public static final byte ASCII85_DECODE = 2;

    public static final byte LZW_DECODE = 3;

    public static final byte FLATE_DECODE = 4;

    static {
        // Each addConstant number must match the byte constant of the same filter, from 0 for None
        // through 4 for FlateDecode, so a new filter needs both entries with one value.
        register(new ValueNameMapper(StreamFilter.class, Byte.class) {
            {
                addConstant("None", 0L);
                addConstant("ASCIIHexDecode", 1L);
                addConstant("ASCII85Decode", 2L);
                addConstant("LZWDecode", 3L);
                addConstant("FlateDecode", 4L);
            }
        });
    }
}
