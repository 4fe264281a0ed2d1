/*
 * Collects single-bit integer values, each a power of two, under named static fields; Flag4096 and
 * Flag4096Alt hold the same bit.
 */
package com.aspose.python.barcode.internal.constants;

public class Flags {
    public static int Flag2 = 0x2;
    public static int Flag4 = 0x4;
    public static int Flag16 = 0x10;
    public static int Flag128 = 0x80;
    public static int Flag256 = 0x100;
    public static int Flag512 = 0x200;
    public static int Flag1024 = 0x400;
    public static int Flag2048 = 0x800;
    public static int Flag4096 = 0x1000;
    public static int Flag8192 = 0x2000;
    public static int Flag4096Alt = 0x1000;
}
