package com.aspose.python.barcode.internal.jpegcommon;

/**
 * Quantization tables of the Adobe CMYK/YCCK encoding path (natural order): the T.81 annex K example tables of StandardTables.
 */
public final class AdobeTables
{
    public static final byte[] ADOBE_QUANT_LUMA = StandardTables.LUMA_QUANT;
    public static final byte[] ADOBE_QUANT_CHROMA = StandardTables.CHROMA_QUANT;

    private AdobeTables()
    {
    }
}
