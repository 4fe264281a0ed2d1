/*
 * A linear recognizer for MATRIX_2_OF_5. It reports support only for that type and builds a
 * MatrixTwoOfFiveDecoder only when the requested type includes it, returning an empty list
 * otherwise. Its options come from MatrixTwoOfFiveSettings.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;
import com.aspose.python.barcode.internal.collections2.GenericList2;

class MatrixTwoOfFiveRecognizer extends LinearDecoder {
    protected GenericList2<SymbologyDecoder> buildDecoders3(BaseDecodeType type)
    {
        GenericList2<SymbologyDecoder> result = new GenericList2<SymbologyDecoder>();
        if (type.containsAny(DecodeType.MATRIX_2_OF_5))
            result.add3(new MatrixTwoOfFiveDecoder());
        return result;
    }
    @Override
    protected java.util.List buildDecoders(BaseDecodeType type) {
        return buildDecoders3(type);
    }

    @Override
    public boolean supportsType(BaseDecodeType type) {
        return type.containsAny(DecodeType.MATRIX_2_OF_5);
    }
    @Override
    public void setTolerance(int tolerance) {
        // The tolerance selects one of the shared Matrix 2 of 5 digit pattern tables, using
        // tolerance % 10.
        workArea = MatrixTwoOfFiveSettings.getDigitPattern(tolerance);
    }
    @Override
    public BarcodeDecoder copy() {
        return new MatrixTwoOfFiveRecognizer(this);
    }

    public MatrixTwoOfFiveRecognizer(DecodeOptions options){
        super(options);
        options3 = new MatrixTwoOfFiveSettings(options);
    }

    public MatrixTwoOfFiveRecognizer(MatrixTwoOfFiveRecognizer other){
        super(other);
        // The copy shares the same settings object instead of building a new one.
        options3 = other.options3;
    }
}
