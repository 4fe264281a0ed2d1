package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.SingleDecodeType;

/**
 * Base of the decoders whose symbol values are the digits 0 to 9 (Standard and Matrix 2 of 5,
 * MSI): the text is the digits in order, and its last digit is the check digit when checksum
 * validation is on, or by default for the symbologies that carry one.
 */
abstract class DigitDecoderBase extends SymbologyDecoder
{
    /**
     * Returns null when a value is not a digit or the check digit does not match.
     * @param checkedByDefault whether the check digit is validated when the options leave it at DEFAULT
     */
    protected DecodeResult buildResult(Integer[] values, DecodeOptions options, SingleDecodeType decodeType,
        boolean checkedByDefault)
    {
        if (values.length == 0)
        {
            return null;
        }
        StringBuilder digits = new StringBuilder(values.length);
        for (int i = 0; i < values.length; i++)
        {
            // The first digit is traced together with the start, which adds 10000 (the start and
            // 1 are 10001); 20000 and over is a start or stop pattern, no digit.
            if (values[i] == null || values[i] < 0 || values[i] >= 20000 || values[i] % 10000 > 9)
            {
                return null;
            }
            digits.append((char) ('0' + values[i] % 10000));
        }
        DecodeResult result = new DecodeResult(decodeType, values);
        String text = digits.toString();
        boolean check = options.checksumMode == ChecksumValidation.ON
            || (checkedByDefault && options.checksumMode == ChecksumValidation.DEFAULT);
        if (check)
        {
            ChecksumSplit split = decodeWithCheck(text, decodeType, 1);
            if (null == split)
            {
                return null;
            }
            result.checksumStatus = 3;
            result.checksumText = split.checksum;
            text = split.body;
        }
        result.text = text;
        return result;
    }
}
