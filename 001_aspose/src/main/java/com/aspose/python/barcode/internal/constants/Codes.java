/*
 * Groups three public integer constants under one class for shared use.
 */
package com.aspose.python.barcode.internal.constants;

public class Codes {
    public static final int Code1179469088 = 0x464D4520;
    public static final int Code1179865157 = 0x46535045;
    public static final int Code1346651680 = 0x50444620;
}
