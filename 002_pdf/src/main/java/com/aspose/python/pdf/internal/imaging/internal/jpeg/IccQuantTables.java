package com.aspose.python.pdf.internal.imaging.internal.jpeg;

/**
 * The base quantization tables (natural order, scaled by the quality) of the JPEG encoder's
 * colour type 3, CMYK through an ICC profile, installed as tables 0 and 1. They are the example
 * tables of ITU-T T.81, Annex K.1 (luminance and chrominance).
 */
public final class IccQuantTables {
    public static final byte[] primaryTable = JpegTables.lumaQuantTable;
    public static final byte[] secondaryTable = JpegTables.chromaQuantTable;

    private IccQuantTables() {
    }
}
