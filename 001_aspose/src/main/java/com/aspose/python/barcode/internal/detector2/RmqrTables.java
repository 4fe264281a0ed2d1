package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.barcoderecognition.BarCodeReaderException;
import com.aspose.python.barcode.internal.encoding.RectMicroQRFactory;

/**
 * The rectangular Micro QR Code (rMQR) symbol tables, by version R7x43 (0) to R17x139 (31) and
 * level M (0) or H (1): the width and height, the 18-bit format codewords (the finder side) with
 * the value (level x 32 + version) each stands for, the codeword count and the error correction
 * block structure; they are the encoder's (encoding.RectMicroQRFactory). The per-version run
 * counts and format codes that the detector refines its corners with are not in these sources,
 * so those two lookups refuse: a candidate that reaches one gives no result (its decode path
 * catches the exception), and a read of the other types goes on.
 */
public final class RmqrTables
{
    private static final String UNAVAILABLE = "rMQR corner refinement tables are not available.";

    /** The alignment pattern centre columns of the widths 27, 43, 59, 77, 99 and 139. */
    public static final int[][] alignmentPositions = {{}, {21}, {19, 39}, {25, 51}, {23, 49, 75}, {27, 55, 83, 111}};

    private RmqrTables()
    {
    }

    public static int width(int version)
    {
        return RectMicroQRFactory.WIDTHS[version];
    }

    public static int height(int version)
    {
        return RectMicroQRFactory.HEIGHTS[version];
    }

    public static int codewordCount(int version)
    {
        return RectMicroQRFactory.CODEWORDS[version];
    }

    /** The error correction codewords of each block, which the block splitting adds the data codewords to. */
    public static int dataCodewordsPerBlock(int version, int ecLevel)
    {
        return RectMicroQRFactory.EC_CODEWORDS[ecLevel][version] / RectMicroQRFactory.BLOCKS[ecLevel][version];
    }

    /** The blocks with the fewer data codewords. */
    public static int group1BlockCount(int version, int ecLevel)
    {
        return RectMicroQRFactory.BLOCKS[ecLevel][version] - group2BlockCount(version, ecLevel);
    }

    /** The blocks with one data codeword more. */
    public static int group2BlockCount(int version, int ecLevel)
    {
        return (RectMicroQRFactory.CODEWORDS[version] - RectMicroQRFactory.EC_CODEWORDS[ecLevel][version])
                % RectMicroQRFactory.BLOCKS[ecLevel][version];
    }

    /** The number of format codewords. */
    public static int formatCount()
    {
        return 64;
    }

    /** The 18-bit format codeword of entry i. */
    public static int formatCodeword(int i)
    {
        return RectMicroQRFactory.formatCodeword(i / 32, i % 32, 0);
    }

    /** The format value (version and level) that entry i stands for. */
    public static int formatValue(int i)
    {
        return i;
    }

    /** The run count the corner refinement looks for at the (zero-based) version. */
    public static int versionRunCount(int version)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    /** The format code of the version: its height (9 narrows the edge ratio of the side search). */
    public static int formatCode(int version)
    {
        return RectMicroQRFactory.HEIGHTS[version];
    }
}
