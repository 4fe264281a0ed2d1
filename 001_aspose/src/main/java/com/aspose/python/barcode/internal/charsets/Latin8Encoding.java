/*
 * Hands the ISO 8859-14 upper-half table and code page to SingleByteEncoding, where all conversion
 * is done.
 */
package com.aspose.python.barcode.internal.charsets;

import com.aspose.python.barcode.internal.ms.System.Text.EncoderFallback;
import com.aspose.python.barcode.internal.ms.System.Text.Fallback;

/**
 * ISO 8859-14 (Latin 8, Celtic), code page 28604: ECI 16.
 */
public class Latin8Encoding extends SingleByteEncoding
{
    /** The characters of bytes 0xA0 to 0xFF. */
    private static final char[] UPPER_HALF = {
        '\u00A0', '\u1E02', '\u1E03', '\u00A3', '\u010A', '\u010B', '\u1E0A', '\u00A7', '\u1E80', '\u00A9', '\u1E82', '\u1E0B', '\u1EF2', '\u00AD', '\u00AE', '\u0178',
        '\u1E1E', '\u1E1F', '\u0120', '\u0121', '\u1E40', '\u1E41', '\u00B6', '\u1E56', '\u1E81', '\u1E57', '\u1E83', '\u1E60', '\u1EF3', '\u1E84', '\u1E85', '\u1E61',
        '\u00C0', '\u00C1', '\u00C2', '\u00C3', '\u00C4', '\u00C5', '\u00C6', '\u00C7', '\u00C8', '\u00C9', '\u00CA', '\u00CB', '\u00CC', '\u00CD', '\u00CE', '\u00CF',
        '\u0174', '\u00D1', '\u00D2', '\u00D3', '\u00D4', '\u00D5', '\u00D6', '\u1E6A', '\u00D8', '\u00D9', '\u00DA', '\u00DB', '\u00DC', '\u00DD', '\u0176', '\u00DF',
        '\u00E0', '\u00E1', '\u00E2', '\u00E3', '\u00E4', '\u00E5', '\u00E6', '\u00E7', '\u00E8', '\u00E9', '\u00EA', '\u00EB', '\u00EC', '\u00ED', '\u00EE', '\u00EF',
        '\u0175', '\u00F1', '\u00F2', '\u00F3', '\u00F4', '\u00F5', '\u00F6', '\u1E6B', '\u00F8', '\u00F9', '\u00FA', '\u00FB', '\u00FC', '\u00FD', '\u0177', '\u00FF'
    };

    /**
     * Characters absent from the table go to the encoder fallback during encoding; decode never
     * reaches the decoder fallback, because every byte has a table or identity mapping.
     */
    public Latin8Encoding(EncoderFallback encoderFallback, Fallback decoderFallback)
    {
        // The table is indexed by byte minus 0xA0 and is searched linearly when encoding, so it
        // must list exactly 96 characters for bytes 0xA0 to 0xFF in order.
        super(28604, UPPER_HALF, encoderFallback, decoderFallback);
    }
}
