package com.aspose.barcode.barcoderecognition;

import com.aspose.python.barcode.internal.decoderesult.DecodeResult;

/**
 * Creates BarCodeResult objects from decode results.
 */
public class BarCodeResultFactory {
    /**
     * Creates a BarCodeResult object from a decode result
     *
     * @param result Raw data of {{DecodeResult}} type
     *
     * @return BarCodeResult
     */
    public static BarCodeResult create(DecodeResult result)
    {
        // Public entry point to the package-private BarCodeResult constructor.
        return new BarCodeResult(result);
    }
}
