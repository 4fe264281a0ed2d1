package com.aspose.python.barcode.internal.detector2;

import com.aspose.barcode.barcoderecognition.BarCodeReaderException;

/**
 * The rectangular Micro QR Code (rMQR) symbol tables: the width and height of each version, the
 * 18-bit format codewords with the version and level each stands for, the codeword count and the
 * error correction block structure of each version and level, and the per-version run counts and
 * format codes that the detector refines its corners with. These tables are not in these sources,
 * so each lookup refuses: a candidate that reaches one gives no result (its decode path catches
 * the exception), and a read of the other types goes on.
 */
public final class RmqrTables
{
    private static final String UNAVAILABLE = "rMQR size, format and codeword tables are not available.";

    private RmqrTables()
    {
    }

    public static int width(int version)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    public static int height(int version)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    public static int codewordCount(int version)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    public static int dataCodewordsPerBlock(int version, int ecLevel)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    public static int group1BlockCount(int version, int ecLevel)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    public static int group2BlockCount(int version, int ecLevel)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    /** The number of format codewords. */
    public static int formatCount()
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    /** The 18-bit format codeword of entry i. */
    public static int formatCodeword(int i)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    /** The format value (version and level) that entry i stands for. */
    public static int formatValue(int i)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    /** The run count the corner refinement looks for at the (zero-based) version. */
    public static int versionRunCount(int version)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }

    /** The format code of the version (9 narrows the edge ratio of the side search). */
    public static int formatCode(int version)
    {
        throw new BarCodeReaderException(UNAVAILABLE);
    }
}
