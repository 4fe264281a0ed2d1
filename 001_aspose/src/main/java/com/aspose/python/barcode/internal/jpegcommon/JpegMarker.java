/*
 * Byte codes of the JPEG markers as signed Java bytes, registered with EnumBase under their names
 * so a code can be named and a name resolved. A value read from a stream as an unsigned int
 * matches a constant only after the constant is masked with 0xFF, as in (SOF0 & 0xFF) == 0xC0.
 */
package com.aspose.python.barcode.internal.jpegcommon;

import com.aspose.python.barcode.internal.arrays.EnumBase;

/**
 * The JPEG marker codes (T.81 table B.1, with SOF55 and LSE of JPEG-LS, T.87), as the byte that
 * follows 0xFF. Codes from 0x80 up read as negative bytes.
 */
public final class JpegMarker extends EnumBase
{
    /**
     * TEM, SOI, EOI and RST0 to RST7 stand alone in a stream, while the other markers start a
     * segment with a 16-bit length.
     */
    public static final byte TEM = (byte)0x01;
    /**
     * SOF0 to SOF3 start a Huffman-coded frame (baseline, extended, progressive, lossless). SOF5
     * to SOF7 are their differential forms, and SOF9 to SOF15, leaving out 0xCC, are the
     * arithmetic-coded ones.
     */
    public static final byte SOF0 = (byte)0xc0;
    public static final byte SOF1 = (byte)0xc1;
    public static final byte SOF2 = (byte)0xc2;
    public static final byte SOF3 = (byte)0xc3;
    /**
     * DHT defines Huffman tables and DAC defines arithmetic conditioning, and both codes sit among
     * the frame markers.
     */
    public static final byte DHT = (byte)0xc4;
    public static final byte SOF5 = (byte)0xc5;
    public static final byte SOF6 = (byte)0xc6;
    public static final byte SOF7 = (byte)0xc7;
    public static final byte JPG = (byte)0xc8;
    public static final byte SOF9 = (byte)0xc9;
    public static final byte SOF10 = (byte)0xca;
    public static final byte SOF11 = (byte)0xcb;
    public static final byte DAC = (byte)0xcc;
    public static final byte SOF13 = (byte)0xcd;
    public static final byte SOF14 = (byte)0xce;
    public static final byte SOF15 = (byte)0xcf;
    /**
     * Restart markers cycle through 0xD0 to 0xD7 between entropy-coded intervals.
     */
    public static final byte RST0 = (byte)0xd0;
    public static final byte RST1 = (byte)0xd1;
    public static final byte RST2 = (byte)0xd2;
    public static final byte RST3 = (byte)0xd3;
    public static final byte RST4 = (byte)0xd4;
    public static final byte RST5 = (byte)0xd5;
    public static final byte RST6 = (byte)0xd6;
    public static final byte RST7 = (byte)0xd7;
    public static final byte SOI = (byte)0xd8;
    public static final byte EOI = (byte)0xd9;
    /**
     * SOS begins the scan header, and entropy-coded data follows it.
     */
    public static final byte SOS = (byte)0xda;
    /**
     * DQT, DNL and DRI define the quantization tables, the number of lines and the restart
     * interval.
     */
    public static final byte DQT = (byte)0xdb;
    public static final byte DNL = (byte)0xdc;
    public static final byte DRI = (byte)0xdd;
    public static final byte DHP = (byte)0xde;
    public static final byte EXP = (byte)0xdf;
    /**
     * APP0 to APP15 carry application data, in the consecutive codes 0xE0 to 0xEF.
     */
    public static final byte APP0 = (byte)0xe0;
    public static final byte APP1 = (byte)0xe1;
    public static final byte APP2 = (byte)0xe2;
    public static final byte APP3 = (byte)0xe3;
    public static final byte APP4 = (byte)0xe4;
    public static final byte APP5 = (byte)0xe5;
    public static final byte APP6 = (byte)0xe6;
    public static final byte APP7 = (byte)0xe7;
    public static final byte APP8 = (byte)0xe8;
    public static final byte APP9 = (byte)0xe9;
    public static final byte APP10 = (byte)0xea;
    public static final byte APP11 = (byte)0xeb;
    public static final byte APP12 = (byte)0xec;
    public static final byte APP13 = (byte)0xed;
    public static final byte APP14 = (byte)0xee;
    public static final byte APP15 = (byte)0xef;
    /**
     * SOF55 and LSE are JPEG-LS markers: a JPEG-LS frame and its preset parameters.
     */
    public static final byte SOF55 = (byte)0xf7;
    public static final byte LSE = (byte)0xf8;
    /**
     * COM carries a comment segment.
     */
    public static final byte COM = (byte)0xfe;

    /**
     * No instances can be made outside the class, so only the constants are used.
     */
    private JpegMarker()
    {
    }

    static
    {
        // Each number is the constant's signed byte value, which is the code minus 256 from 0x80
        // up, so 0xC0 registers as -64 and 0xFE as -2.
        EnumBase.register(new PlainInfo(JpegMarker.class, Byte.class)
        {
            {
                this.addValue("TEM", 1L);
                this.addValue("SOF0", -64L);
                this.addValue("SOF1", -63L);
                this.addValue("SOF2", -62L);
                this.addValue("SOF3", -61L);
                this.addValue("DHT", -60L);
                this.addValue("SOF5", -59L);
                this.addValue("SOF6", -58L);
                this.addValue("SOF7", -57L);
                this.addValue("JPG", -56L);
                this.addValue("SOF9", -55L);
                this.addValue("SOF10", -54L);
                this.addValue("SOF11", -53L);
                this.addValue("DAC", -52L);
                this.addValue("SOF13", -51L);
                this.addValue("SOF14", -50L);
                this.addValue("SOF15", -49L);
                this.addValue("RST0", -48L);
                this.addValue("RST1", -47L);
                this.addValue("RST2", -46L);
                this.addValue("RST3", -45L);
                this.addValue("RST4", -44L);
                this.addValue("RST5", -43L);
                this.addValue("RST6", -42L);
                this.addValue("RST7", -41L);
                this.addValue("SOI", -40L);
                this.addValue("EOI", -39L);
                this.addValue("SOS", -38L);
                this.addValue("DQT", -37L);
                this.addValue("DNL", -36L);
                this.addValue("DRI", -35L);
                this.addValue("DHP", -34L);
                this.addValue("EXP", -33L);
                this.addValue("APP0", -32L);
                this.addValue("APP1", -31L);
                this.addValue("APP2", -30L);
                this.addValue("APP3", -29L);
                this.addValue("APP4", -28L);
                this.addValue("APP5", -27L);
                this.addValue("APP6", -26L);
                this.addValue("APP7", -25L);
                this.addValue("APP8", -24L);
                this.addValue("APP9", -23L);
                this.addValue("APP10", -22L);
                this.addValue("APP11", -21L);
                this.addValue("APP12", -20L);
                this.addValue("APP13", -19L);
                this.addValue("APP14", -18L);
                this.addValue("APP15", -17L);
                // The codes jump here from 0xEF (-17) to 0xF7 (-9), so 0xF0 to 0xF6 have no names.
                this.addValue("SOF55", -9L);
                this.addValue("LSE", -8L);
                this.addValue("COM", -2L);
            }
        });
    }
}
