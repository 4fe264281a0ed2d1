/*
 * Names the compression schemes a TIFF directory can record as plain int constants, and passes the
 * same name/value pairs to EnumBase.register.
 */
package com.aspose.python.pdf.internal.tiffenums;

import com.aspose.python.pdf.internal.ms.System.EnumBase;

/**
 * The values of the TIFF Compression tag (259).
 */
public final class TiffCompressions extends EnumBase {
    /**
     * Value 1 means the strip or tile data is stored without compression; there is no constant for
     * 0.
     */
    public static final int None = 1;
    public static final int CcittRle = 2;
    public static final int CcittFax3 = 3;
    public static final int CcittFax4 = 4;
    public static final int Lzw = 5;
    public static final int Ojpeg = 6;
    /**
     * Ojpeg (6) and Jpeg (7) are distinct codes for the old-style and the newer JPEG-in-TIFF
     * schemes.
     */
    public static final int Jpeg = 7;
    public static final int AdobeDeflate = 8;
    public static final int Next = 32766;
    public static final int CcittRleW = 32771;
    public static final int Packbits = 32773;
    public static final int Thunderscan = 32809;
    public static final int PixarFilm = 32908;
    public static final int PixarLog = 32909;
    /**
     * AdobeDeflate (8) and Deflate (32946) both name deflate compression, but they are separate
     * values and compare unequal.
     */
    public static final int Deflate = 32946;
    public static final int Dcs = 32947;
    public static final int Jbig = 34661;
    public static final int SgiLog = 34676;
    public static final int SgiLog24 = 34677;
    public static final int Jp2000 = 34712;

    private TiffCompressions() {
    }

    static {
        // The mapper lists the same twenty pairs as the constants above, with the values written
        // as long. A constant added or changed above needs the matching addValue change here, or
        // the two lists disagree.
        register(new ValueNameMapper(TiffCompressions.class, Integer.class) {
            {
                addValue("None", 1L);
                addValue("CcittRle", 2L);
                addValue("CcittFax3", 3L);
                addValue("CcittFax4", 4L);
                addValue("Lzw", 5L);
                addValue("Ojpeg", 6L);
                addValue("Jpeg", 7L);
                addValue("AdobeDeflate", 8L);
                addValue("Next", 32766L);
                addValue("CcittRleW", 32771L);
                addValue("Packbits", 32773L);
                addValue("Thunderscan", 32809L);
                addValue("PixarFilm", 32908L);
                addValue("PixarLog", 32909L);
                addValue("Deflate", 32946L);
                addValue("Dcs", 32947L);
                addValue("Jbig", 34661L);
                addValue("SgiLog", 34676L);
                addValue("SgiLog24", 34677L);
                addValue("Jp2000", 34712L);
            }
        });
    }
}
