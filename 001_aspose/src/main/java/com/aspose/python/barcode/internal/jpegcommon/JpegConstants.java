package com.aspose.python.barcode.internal.jpegcommon;

/**
 * Sizes shared by the JPEG coders (ITU-T T.81).
 */
public final class JpegConstants
{
    /** Coefficients in one 8x8 block. */
    public static final int BLOCK_SIZE = 64;
    public static final int COEFFICIENTS_PER_BLOCK = 64;
    /** Component ids are one byte, so 256 ids. */
    public static final int COMPONENT_ID_COUNT = 256;
    public static final int MAX_COMPONENT_ID = 255;
    /** Table destinations 0..3, for Huffman and quantization tables. */
    public static final int TABLE_ID_COUNT = 4;
    public static final int MAX_TABLES = 4;
    public static final int MAX_COMPONENTS = 4;
    public static final int DEFAULT_COMPONENT_COUNT = 4;
    /** Width of the Huffman fast-lookup index: tables hold 1 << 8 entries. */
    public static final int FAST_LOOKUP_BITS = 8;

    private JpegConstants()
    {
    }
}
