/*
 * Decodes an EAN-13 symbol through Ean13Checker and keeps it only when its text starts with 9790,
 * relabelling it as ISMN. Other text, or a failed EAN-13 read, gives null.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * ISMN: an EAN-13 symbol whose number starts with the ISMN prefix (9790).
 */
class IsmnDecoder extends Ean13Checker
{
    private static final String[] PREFIXES = { "9790" };

    @Override
    public SymbologyDecoder copy()
    {
        return new IsmnDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] values, BaseDecodeType type, DecodeOptions options)
    {
        DecodeResult result = super.decode(values, type, options);
        if (null == result)
        {
            return null;
        }
        for (int i = 0; i < PREFIXES.length; i++)
        {
            if (result.text.startsWith(PREFIXES[i]))
            {
                // Only the type changes; the text, values and checksum fields stay as the EAN-13
                // read set them.
                result.decodeType = DecodeType.ISMN;
                return result;
            }
        }
        return null;
    }
}
