/*
 * Reads and writes the 108-byte V4 bitmap header as little-endian ints at fixed offsets past the
 * 40 bytes the base header handles. parseV4 fills a new header from a byte array through readFrom,
 * create builds a 32-bit header from scratch, and writeTo puts the same fields back at the offsets
 * they were read from.
 */
package com.aspose.python.pdf.internal.dib;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * BITMAPV4HEADER (108 bytes): the info header followed by the colour masks, the colour space type,
 * its CIE endpoints and the gamma values.
 */
public class DibHeaderV4 extends DibHeader {
    public static final int SIZE_V4 = 108;
    /**
     * LCS_sRGB: the colour space type 'sRGB'.
     */
    private static final int SRGB = 0x73524742;

    private int redMask;
    private int greenMask;
    private int blueMask;
    private int alphaMask;
    /**
     * A header built in code, as by create, reports sRGB without setting it; parsing overwrites it
     * with the file's value.
     */
    private int colorSpaceType = SRGB;
    private final int[] endpoints = new int[9];
    private int gammaRed;
    private int gammaGreen;
    private int gammaBlue;

    public DibHeaderV4() {
        setHeaderSize(SIZE_V4);
    }

    /**
     * A 108-byte header of a 32-bit image with the usual BGRA masks, sRGB.
     */
    public static DibHeaderV4 create() {
        DibHeaderV4 dib = new DibHeaderV4();
        dib.setBitCount(32);
        dib.setCompression(3);
        // 2835 pixels per metre is about 72 per inch (2835 × 0.0254 ≈ 72.01).
        dib.setXPixelsPerMeter(2835);
        dib.setYPixelsPerMeter(2835);
        dib.redMask = 0x00FF0000;
        dib.greenMask = 0x0000FF00;
        dib.blueMask = 0x000000FF;
        dib.alphaMask = 0xFF000000;
        return dib;
    }

    public static DibHeaderV4 parseV4(byte[] bytes) {
        DibHeaderV4 dib = new DibHeaderV4();
        dib.readFrom(ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN));
        return dib;
    }

    @Override
    protected void readFrom(ByteBuffer b) {
        super.readFrom(b);
        // Absolute getInt leaves the buffer position alone, so the reads need no order, but the
        // buffer must hold all 108 bytes: a shorter array makes the first read past its end throw
        // IndexOutOfBoundsException.
        redMask = b.getInt(40);
        greenMask = b.getInt(44);
        blueMask = b.getInt(48);
        alphaMask = b.getInt(52);
        colorSpaceType = b.getInt(56);
        for (int i = 0; i < endpoints.length; i++) {
            // Nine endpoints from offset 60: the last, i = 8, sits at 92 and ends at 96, where the
            // gammas start.
            endpoints[i] = b.getInt(60 + 4 * i);
        }
        gammaRed = b.getInt(96);
        gammaGreen = b.getInt(100);
        gammaBlue = b.getInt(104);
    }

    @Override
    protected void writeTo(ByteBuffer b) {
        super.writeTo(b);
        b.putInt(40, redMask).putInt(44, greenMask).putInt(48, blueMask).putInt(52, alphaMask).putInt(56, colorSpaceType);
        for (int i = 0; i < endpoints.length; i++) {
            b.putInt(60 + 4 * i, endpoints[i]);
        }
        b.putInt(96, gammaRed).putInt(100, gammaGreen).putInt(104, gammaBlue);
    }

    @Override
    public int[] getColorMasks() {
        // A fresh array in red, green, blue, alpha order on each call, so changing it leaves the
        // header as it is.
        return new int[]{redMask, greenMask, blueMask, alphaMask};
    }

    public int getRedMask() {
        return redMask;
    }

    public int getGreenMask() {
        return greenMask;
    }

    public int getBlueMask() {
        return blueMask;
    }

    public int getAlphaMask() {
        return alphaMask;
    }

    public int getColorSpaceType() {
        return colorSpaceType;
    }
}
