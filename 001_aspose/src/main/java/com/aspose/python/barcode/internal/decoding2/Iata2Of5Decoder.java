package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * IATA 2 of 5 digits; the check digit is validated by default, as the generator adds it by default.
 */
class Iata2Of5Decoder extends DigitDecoderBase
{
    @Override
    public SymbologyDecoder copy()
    {
        return new Iata2Of5Decoder();
    }

    @Override
    public DecodeResult decode(Integer[] values, BaseDecodeType request, DecodeOptions options)
    {
        return buildResult(values, options, DecodeType.IATA_2_OF_5, true);
    }
}
