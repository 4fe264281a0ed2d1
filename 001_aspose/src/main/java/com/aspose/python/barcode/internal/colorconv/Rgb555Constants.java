/*
 * Shared scale factors and bit masks for 16-bit color packing. One set has five-bit fields at bits
 * 0, 5 and 10; the other has six-bit green at bit 5 and red at bit 11.
 */
package com.aspose.python.barcode.internal.colorconv;

public class Rgb555Constants {
    public static final double rgb5Scale = 8.225806451612904;
    public static final double rgb6Scale = 4.0476190476190474;
    public static final int mask5 = 0x1F;
    public static final int greenMask5 = 0x3E0;
    public static final int redMask5 = 0x7C00;
    public static final int blueMask5 = 0x1F;
    public static final int greenMask6 = 0x7E0;
    public static final int redMask6 = 0xF800;
}
