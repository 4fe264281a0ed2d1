package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.ChecksumValidation;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.arrays.StringHelper;

/**
 * Accepts exactly 8 digit values (EAN-8); any other count, a large value, or empty digit text gives no
 * result.
 */
class Ean8Decoder extends DigitSequenceBase
{
    @Override
    public SymbologyDecoder copy()
    {
        return new Ean8Decoder();
    }
    @Override
    public SymbologyDecoder.DecodeResult decode(Integer[] patterns, BaseDecodeType decodeTypes, DecodeOptions options)
    {
        Integer[] bytes = toDigitValues(patterns);
        if (bytes.length != 8)
            return null;

        SymbologyDecoder.DecodeResult result = new SymbologyDecoder.DecodeResult(DecodeType.EAN_8, bytes);
        if (hasLargeValue(bytes))
            return null;


        String eanText = toDigitString(bytes);
        if (StringHelper.isNullOrEmpty(eanText))
            return null;
        // With checksum checking on, a failed check rejects the result. On success the text keeps
        // only the body, and checksumStatus is set to 2.
        if (ChecksumValidation.OFF != options.checksumMode)
        {
            SymbologyDecoder.ChecksumSplit status = decodeWithCheck(eanText, DecodeType.EAN_8, 1);
            if (null == status)
                return null;
            result.checksumText = status.checksum;
            eanText = status.body;
            result.checksumStatus = 2;
        }
        result.text = eanText;
        return result;
    }
    @Override
    public boolean isValid(Integer[] patterns)
    {
        Integer[] bytes = toDigitValues(patterns);
        if (bytes.length != 8)
            return false;
        if (hasLargeValue(bytes))
            return false;
        String eanText = toDigitString(bytes);
        if (StringHelper.isNullOrEmpty(eanText))
            return false;
        // Unlike decode, validity always requires the checksum, whatever the checksum mode.
        return null != decodeWithCheck(eanText, DecodeType.EAN_8, 1);
    }
}
