/*
 * Turns a sequence of recognized symbol values into Interleaved 2 of 5 text. Each value is reduced
 * modulo 100, formatted and concatenated. When checksum validation is ON, the inherited
 * decodeWithCheck splits the string into body and check characters, and the read is rejected if
 * that split fails.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.DigitFormat;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.ms.System.Text.MutableText;

class Interleaved2Of5Decoder extends SymbologyDecoder
{
    @Override
    public SymbologyDecoder copy()
    {
        return new Interleaved2Of5Decoder();
    }

    @Override
    public DecodeResult decode(Integer[] digitSymbols, BaseDecodeType typeHint, DecodeOptions options)
    {
        DecodeResult result = new DecodeResult(DecodeType.INTERLEAVED_2_OF_5, digitSymbols);
        String digitString = toDigitString(digitSymbols);
        // An empty digit string means nothing was read, so the symbol is rejected with null rather
        // than returned as an empty result.
        if (StringHelper.isNullOrEmpty(digitString))
        {
            return null;
        }
        // Only the ON mode verifies; every other mode returns the whole string as text with no
        // checksum fields set.
        if (options.checksumMode == ChecksumValidation.ON)
        {
            ChecksumSplit split = decodeWithCheck(digitString, DecodeType.INTERLEAVED_2_OF_5, 1);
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

    protected String toDigitString(Integer[] digitSymbols)
    {
        MutableText text = new MutableText();
        for (int i = 0; i < digitSymbols.length; i++)
        {
            // The modulo keeps only the last two decimal places of each value, so 1234 is
            // formatted from 34.
            text.append(DigitFormat.formatDigit(digitSymbols[i] % 100, ""));
        }
        return text.toString();
    }
}
