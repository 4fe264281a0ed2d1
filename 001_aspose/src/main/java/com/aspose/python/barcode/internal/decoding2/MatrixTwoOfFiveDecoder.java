package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class MatrixTwoOfFiveDecoder extends DigitDecoderBase {

    @Override
    public SymbologyDecoder copy() {
        return new MatrixTwoOfFiveDecoder();
    }
    @Override
    public DecodeResult decode(Integer[] values, BaseDecodeType reserved, DecodeOptions options)
    {
        // The last value, the stop, is excluded before the digits are built.
        return buildResult(IntArrays.subArray(values, 0, values.length - 1), options, DecodeType.MATRIX_2_OF_5, false);
    }
}
