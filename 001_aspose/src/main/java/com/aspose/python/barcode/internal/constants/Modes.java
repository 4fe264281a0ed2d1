/*
 * Names the three small integer mode values zero, one and two.
 */
package com.aspose.python.barcode.internal.constants;

public class Modes {
    public static final int ModeZero = 0;
    public static final int ModeOne = 1;
    public static final int ModeTwo = 2;
}
