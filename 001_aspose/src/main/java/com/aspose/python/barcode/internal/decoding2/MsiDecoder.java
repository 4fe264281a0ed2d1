/*
 * Decodes MSI by passing the read symbols, options and the MSI type to the inherited buildResult,
 * with its final flag set to true.
 */
package com.aspose.python.barcode.internal.decoding2;

import com.aspose.barcode.barcoderecognition.BaseDecodeType;
import com.aspose.barcode.barcoderecognition.DecodeType;

class MsiDecoder extends DigitDecoderBase
{
    @Override
    public SymbologyDecoder copy()
    {
        return new MsiDecoder();
    }

    @Override
    public DecodeResult decode(Integer[] digitSymbols, BaseDecodeType typeHint, DecodeOptions options)
    {
        return buildResult(digitSymbols, options, DecodeType.MSI, true);
    }
}
