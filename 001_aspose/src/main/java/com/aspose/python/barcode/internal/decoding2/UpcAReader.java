/*
 * Decodes a twelve-digit UPC-A symbol from pattern values. The values are converted to digits and
 * rejected unless there are exactly 12 and hasLargeValue finds none too large. The digits are then
 * turned into text, and unless the checksum mode is OFF, decodeWithCheck splits that text into a
 * body and a checksum. isValid repeats these steps but always requires the checksum split to
 * succeed, whatever the options say.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

class UpcAReader extends DigitSequenceBase
{
    @Override
    public SymbologyDecoder copy()
    {
        return new UpcAReader();
    }
    @Override
    public SymbologyDecoder.DecodeResult decode(Integer[] patterns, BaseDecodeType decodeTypes, DecodeOptions options)
    {
        Integer[] bytes = toDigitValues(patterns);
        if (bytes.length != 12)
            return null;

        // The result is created before the large-value test, so returning null there discards it.
        SymbologyDecoder.DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.UPCA, bytes);
        if (hasLargeValue(bytes))
            return null;


        String upcaText = toDigitString(bytes);
        if (StringHelper.isNullOrEmpty(upcaText))
            return null;
        if (ChecksumValidation.OFF != options.checksumMode)
        {
            SymbologyDecoder.ChecksumSplit status = decodeWithCheck(upcaText, DecodeType.UPCA, 1);
            if (null == status)
                return null;
            result.checksumText = status.checksum;
            upcaText = status.body;
            // Status 2 is recorded only on the path where the checksum was checked and split off;
            // with checksum mode OFF the status is left as the constructor set it.
            result.checksumStatus = 2;
        }
        result.text = upcaText;
        return result;
    }
    @Override
    public boolean isValid(Integer[] patterns)
    {
        Integer[] bytes = toDigitValues(patterns);
        if (bytes.length != 12)
            return false;
        if (hasLargeValue(bytes))
            return false;
        String upcaText = toDigitString(bytes);
        if (StringHelper.isNullOrEmpty(upcaText))
            return false;
        return null != decodeWithCheck(upcaText, DecodeType.UPCA, 1);
    }
}
