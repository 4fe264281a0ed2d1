/*
 * Scans for DataLogic 2 of 5 by reusing the Matrix 2 of 5 recognizer. It overrides the decoder
 * list, the supported type, the per-tolerance pattern and the settings, so each refers to
 * DataLogic 2 of 5.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;

/**
 * Linear scanner for DataLogic 2 of 5: the Matrix 2 of 5 scanner over the DataLogic start and stop.
 */
class DataLogic2Of5Recognizer extends MatrixTwoOfFiveRecognizer {
    @Override
    protected GenericList2<SymbologyDecoder> buildDecoders3(BaseDecodeType type)
    {
        GenericList2<SymbologyDecoder> result = new GenericList2<SymbologyDecoder>();
        // The list stays empty unless the requested type includes DataLogic 2 of 5.
        if (type.containsAny(DecodeType.DATA_LOGIC_2_OF_5))
            result.add3(new DataLogic2Of5Decoder());
        return result;
    }

    @Override
    public boolean supportsType(BaseDecodeType type) {
        return type.containsAny(DecodeType.DATA_LOGIC_2_OF_5);
    }

    @Override
    public void setTolerance(int tolerance) {
        // The pattern is looked up under the DataLogic type rather than Matrix 2 of 5.
        workArea = MatrixTwoOfFiveSettings.getDigitPattern(tolerance, DecodeType.DATA_LOGIC_2_OF_5);
    }

    @Override
    public BarcodeDecoder copy() {
        return new DataLogic2Of5Recognizer(this);
    }

    public DataLogic2Of5Recognizer(DecodeOptions options) {
        super(options);
        // Runs after the parent constructor, so these settings replace the ones the parent set.
        options3 = new MatrixTwoOfFiveSettings(options, DecodeType.DATA_LOGIC_2_OF_5);
    }

    public DataLogic2Of5Recognizer(DataLogic2Of5Recognizer other) {
        super(other);
    }
}
