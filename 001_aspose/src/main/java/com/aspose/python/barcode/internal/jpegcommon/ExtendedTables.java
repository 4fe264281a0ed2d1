package com.aspose.python.barcode.internal.jpegcommon;

/**
 * Quantization tables of the extended CMYK/YCCK encoding path (natural order): the T.81 annex K example tables of StandardTables.
 */
public final class ExtendedTables
{
    public static final byte[] EXTENDED_QUANT_LUMA = StandardTables.LUMA_QUANT;
    public static final byte[] EXTENDED_QUANT_CHROMA = StandardTables.CHROMA_QUANT;

    private ExtendedTables()
    {
    }
}
