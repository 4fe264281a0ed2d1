package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 * DataLogic 2 of 5 digits, read like Matrix 2 of 5; the symbology carries no check digit.
 */
class DataLogic2Of5Decoder extends DigitDecoderBase
{
    @Override
    public SymbologyDecoder copy()
    {
        return new DataLogic2Of5Decoder();
    }

    @Override
    public DecodeResult decode(Integer[] values, BaseDecodeType reserved, DecodeOptions options)
    {
        // As for Matrix 2 of 5, the last value, the stop, is not a digit.
        return buildResult(IntArrays.subArray(values, 0, values.length - 1), options, DecodeType.DATA_LOGIC_2_OF_5, false);
    }
}
