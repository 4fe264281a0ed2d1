/*
 * Defines the chunk type codes as int constants, which the buildData methods write into their
 * first four bytes. A static block registers each code with EnumBase under a name, so the codes
 * can also be handled as an enumeration.
 */
package com.aspose.python.barcode.internal.pngchunks;

import com.aspose.python.barcode.internal.arrays.EnumBase;

public final class ChunkType extends EnumBase {

    /**
     * These exact values are written to the stream, so changing one changes every chunk that uses
     * it.
     */
    public static final int TYPE_IHDR = 1229472850;
    public static final int TYPE_PLTE = 1347179589;
    public static final int TYPE_IDAT = 1229209940;
    public static final int TYPE_IEND = 1229278788;
    public static final int TYPE_HIST = 1749635924;
    public static final int TYPE_BKGD = 1649100612;
    public static final int TYPE_TRNS = 1951551059;
    public static final int TYPE_GAMA = 1732332865;
    public static final int TYPE_CHRM = 1665684045;
    public static final int TYPE_SBIT = 1933723988;
    public static final int TYPE_TEXT = 1950701684;
    public static final int TYPE_ZTXT = 2052348020;
    public static final int TYPE_TIME = 1950960965;
    public static final int TYPE_PHYS = 1883789683;
    public static final int TYPE_UNKNOWN = 0x0;

    static {
        // The registration repeats each constant as a long literal rather than reading the field.
        // A changed constant must therefore be changed here too, or the registered name and the
        // written value will disagree.
        EnumBase.register(new PlainInfo(ChunkType.class, Integer.class) {
            {
                addValue("IHDR", 1229472850L);
                addValue("PLTE", 1347179589L);
                addValue("IDAT", 1229209940L);
                addValue("IEND", 1229278788L);
                addValue("hIST", 1749635924L);
                addValue("bKGD", 1649100612L);
                addValue("tRNS", 1951551059L);
                addValue("gAMA", 1732332865L);
                addValue("cHRM", 1665684045L);
                addValue("sBIT", 1933723988L);
                addValue("tEXt", 1950701684L);
                addValue("zTXt", 2052348020L);
                addValue("tIME", 1950960965L);
                addValue("pHYs", 1883789683L);
                addValue("Unknown", 0x0L);
            }
        });
    }

    /**
     * The private constructor stops instances from being made; the class only holds constants and
     * the registration.
     */
    private ChunkType() {
    }
}
