/*
 * Decodes an EAN-13 symbol through Ean13Checker and keeps it only when its text starts with 978 or
 * 979 but not 9790. A kept result is relabelled as ISBN; any other text, or a failed EAN-13 read,
 * gives null.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * ISBN: an EAN-13 symbol whose number starts with the ISBN prefix (978, 979).
 */
class IsbnDecoder extends Ean13Checker
{
    private static final String[] PREFIXES = { "978", "979" };

    @Override
    public SymbologyDecoder copy()
    {
        return new IsbnDecoder();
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
            // 9790 also starts with 979 but belongs to ISMN, so 9790123… fails here while 9791234…
            // passes.
            if (result.text.startsWith(PREFIXES[i]) && !result.text.startsWith("9790"))
            {
                result.decodeType = DecodeType.ISBN;
                return result;
            }
        }
        return null;
    }
}
