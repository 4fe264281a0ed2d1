package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

/**
 *  Recognizes a list of bar lengths as a STANDARD_2_OF_5 digit
 */
class Standard2Of5Recognizer extends DigitDecoderBase
{
    /**
     *  Returns a copy of the current symbology decoder. If the decoder
     *  contains pre-computed data, this method may optimize the decoder
     *  by only copying this data.
     *  @return A new SymbologyDecoder copied from the current object.
     */
    @Override
    public SymbologyDecoder copy()
    {
        // No state is kept, so a fresh instance is a full copy.
        return new Standard2Of5Recognizer();
    }
    
    /**
     *  Attempts to decode the specified list of character width arrays to formatted text.
     *  @param charWidths  The character width arrays to decoded.
     *  @param request  The expected symbology type.
     *  @param initializer2  The initializer2 used to configure the barcode recognition phase.
     *  @return A new DecodeResult containing the decoded text or byte data if successfully decoded; otherwise, null.
     */
    @Override
    public SymbologyDecoder.DecodeResult decode(Integer[] charWidths, BaseDecodeType request,
    		DecodeOptions initializer2)
    {
        // Decoding is delegated to the base class with the type fixed to STANDARD_2_OF_5, whatever
        // the request holds.
        return this.buildResult(charWidths, initializer2, DecodeType.STANDARD_2_OF_5, false);
    }
}
