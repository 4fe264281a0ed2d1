/*
 * Names each known PNG chunk type by its integer code and registers the name and code pairs with
 * EnumBase. The codes keep the PNG rule that letter case carries meaning: an upper-case first
 * letter marks a critical chunk (IHDR, PLTE, IDAT, IEND), and a lower-case one marks an ancillary
 * chunk.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngchunks;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The PNG chunk types this reader knows: each value is the four ASCII letters of the type read
 * as a big-endian int (IHDR = 0x49484452).
 */
public final class ChunkType extends EnumBase {
    public static final int IHDR = 0x49484452;
    public static final int PLTE = 0x504C5445;
    public static final int IDAT = 0x49444154;
    public static final int IEND = 0x49454E44;
    /**
     * A lower-case first letter puts a top byte of 0x61 or more into the code, for example 0x62
     * for bKGD, while critical codes have a top byte of 0x41 to 0x5A.
     */
    public static final int bKGD = 0x624B4744;
    public static final int cHRM = 0x6348524D;
    public static final int gAMA = 0x67414D41;
    public static final int hIST = 0x68495354;
    public static final int pHYs = 0x70485973;
    public static final int tEXt = 0x74455874;
    public static final int tIME = 0x74494D45;
    public static final int zTXt = 0x7A545874;
    public static final int iTXt = 0x69545874;
    public static final int tRNS = 0x74524E53;
    public static final int sRGB = 0x73524742;
    public static final int iCCP = 0x69434350;
    public static final int sBIT = 0x73424954;

    /**
     * The private constructor means no instance is made, so the class only holds constants.
     */
    private ChunkType() {
    }

    static {
        // The static block runs once, when the class is initialized, so the pairs are registered
        // before any code of this class is used.
        EnumBase.register(new EnumBase.EnumBuilder(ChunkType.class, Integer.class) {
            {
                // Each name is spelled exactly like its field, case included, and each is paired
                // with that field's value.
                addConstant("IHDR", IHDR);
                addConstant("PLTE", PLTE);
                addConstant("IDAT", IDAT);
                addConstant("IEND", IEND);
                addConstant("bKGD", bKGD);
                addConstant("cHRM", cHRM);
                addConstant("gAMA", gAMA);
                addConstant("hIST", hIST);
                addConstant("pHYs", pHYs);
                addConstant("tEXt", tEXt);
                addConstant("tIME", tIME);
                addConstant("zTXt", zTXt);
                addConstant("iTXt", iTXt);
                addConstant("tRNS", tRNS);
                addConstant("sRGB", sRGB);
                addConstant("iCCP", iCCP);
                addConstant("sBIT", sBIT);
            }
        });
    }
}
