/*
 * Decodes Italian Post 2 of 5 by reusing the parent's digit formatting and checksum split. It
 * accepts only reads of exactly six symbols and tags its results as ITALIAN_POST_25.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class ItalianPost25Decoder extends Interleaved2Of5Decoder
{
    @Override
    public SymbologyDecoder copy()
    {
        return new ItalianPost25Decoder();
    }

    @Override
    public DecodeResult decode(Integer[] digitSymbols, BaseDecodeType typeHint, DecodeOptions options)
    {
        // Any other symbol count is rejected before formatting, so reads of other lengths never
        // produce this type.
        if (digitSymbols.length != 6)
        {
            return null;
        }
        DecodeResult result = new DecodeResult(DecodeType.ITALIAN_POST_25, digitSymbols);
        String digitString = toDigitString(digitSymbols);
        if (StringHelper.isNullOrEmpty(digitString))
        {
            return null;
        }
        // As in the parent, only ON verifies the check character; with any other mode the whole
        // string becomes the text.
        if (options.checksumMode == ChecksumValidation.ON)
        {
            ChecksumSplit split = decodeWithCheck(digitString, DecodeType.ITALIAN_POST_25, 1);
            if (null == split)
            {
                return null;
            }
            result.checksumStatus = 3;
            result.checksumText = split.checksum;
            digitString = split.body;
        }
        result.text = digitString;
        return result;
    }
}
