/*
 * Holds eight short constants valued one through eight, written in hexadecimal; the class has no
 * state or behavior beyond these values.
 */
package com.aspose.python.pdf.internal.imaging.internal.bmp2;

public class Codes {
    public static final short CODE_ONE = 0x0001;
    public static final short CODE_TWO = 0x0002;
    public static final short CODE_THREE = 0x0003;
    public static final short CODE_FOUR = 0x0004;
    public static final short CODE_FIVE = 0x0005;
    public static final short CODE_SIX = 0x0006;
    public static final short CODE_SEVEN = 0x0007;
    public static final short CODE_EIGHT = 0x0008;
}
