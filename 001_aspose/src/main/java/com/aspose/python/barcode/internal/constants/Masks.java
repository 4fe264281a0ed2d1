/*
 * Collects named integer bit patterns; MinBitmask sets both the sign bit and the lowest bit, so as
 * an int it is negative.
 */
package com.aspose.python.barcode.internal.constants;

public class Masks {
    public static final int MinBitmask = 0x80000001;
    public static final int Value2 = 0x00000002;
    public static final int Value3 = 0x00000003;
    public static final int Value1073741828 = 0x40000004;
    public static final int Value64 = 0x40;
    public static final int Value128 = 0x80;
}
