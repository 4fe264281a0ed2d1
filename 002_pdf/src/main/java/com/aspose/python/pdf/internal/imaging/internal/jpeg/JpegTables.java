package com.aspose.python.pdf.internal.imaging.internal.jpeg;

import com.aspose.python.barcode.internal.jpegcommon.StandardTables;

import java.util.Arrays;

/**
 * The example tables of JPEG annex K for the encoder: the quantization tables in natural order, and
 * the Huffman code counts (16 entries, lengths 1 to 16, as HuffmanTable takes them) with their
 * symbols. The data is the one copy StandardTables holds; its counts carry an unused entry 0.
 */
public final class JpegTables {
    public static final byte[] lumaQuantTable = StandardTables.LUMA_QUANT;
    public static final byte[] chromaQuantTable = StandardTables.CHROMA_QUANT;
    public static final byte[] dcLumaBits = counts(StandardTables.DC_LUMA_BITS);
    public static final byte[] dcLumaValues = StandardTables.DC_LUMA_VALUES;
    public static final byte[] dcChromaBits = counts(StandardTables.DC_CHROMA_BITS);
    public static final byte[] dcChromaValues = StandardTables.DC_CHROMA_VALUES;
    public static final byte[] acLumaBits = counts(StandardTables.AC_LUMA_BITS);
    public static final byte[] acLumaValues = StandardTables.AC_LUMA_VALUES;
    public static final byte[] acChromaBits = counts(StandardTables.AC_CHROMA_BITS);
    public static final byte[] acChromaValues = StandardTables.AC_CHROMA_VALUES;

    private JpegTables() {
    }

    private static byte[] counts(byte[] bits) {
        return Arrays.copyOfRange(bits, 1, 17);
    }
}
