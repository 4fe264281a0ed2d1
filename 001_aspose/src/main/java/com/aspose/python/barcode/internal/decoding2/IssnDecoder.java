/*
 * Decodes an EAN-13 symbol through Ean13Checker and keeps it only when its text starts with 977,
 * relabelling it as ISSN. Other text, or a failed EAN-13 read, gives null.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * ISSN: an EAN-13 symbol whose number starts with the ISSN prefix (977).
 */
class IssnDecoder extends Ean13Checker
{
    private static final String[] PREFIXES = { "977" };

    @Override
    public SymbologyDecoder copy()
    {
        return new IssnDecoder();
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
                result.decodeType = DecodeType.ISSN;
                return result;
            }
        }
        return null;
    }
}
