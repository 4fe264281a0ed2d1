/*
 * Holds named byte constants as public static final fields for other code to read; there is no
 * behavior here.
 */
package com.aspose.python.barcode.internal.rendering;

public class ByteConstants {
    /**
     * Each value is a compile-time constant, so the compiler inlines it into callers, and a
     * changed value needs those callers recompiled. The casts keep every literal within the byte
     * range of -128 to 127.
     */
    public static final byte codeA = 0;
    public static final byte codeB = (byte)1;
    public static final byte codeC = (byte)2;
    public static final byte codeD = (byte)-128;
    public static final byte codeE = (byte)-127;
    public static final byte codeF = (byte)-0x7F;
    public static final byte codeG = (byte)-0x7A;
    public static final byte codeH = (byte)-0x78;
    public static final byte codeI = (byte)-0x01;
    public static final byte codeJ = (byte)-0x7E;
    public static final byte codeK = (byte)-0x4F;
    public static final byte codeL = (byte)-0x4E;
    public static final byte codeM = (byte)-0x5F;
    public static final byte codeN = (byte)-0x5E;
    public static final byte codeO = (byte)-0x5D;
    public static final byte codeP = (byte)-0x22;
    public static final byte codeQ = (byte)-0x12;
    public static final byte codeR = (byte)-0x34;
    public static final byte codeS = (byte)0x4D;
    public static final byte codeT = (byte)-0x46;
}
