/*
 * Runs MicroPdf417Layout and then sets the text "(01)12345678901231" through
 * BarcodeSettingsAccessor.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

public class GsDataMatrixSimplePreset extends MicroPdf417Layout {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "(01)12345678901231");
    }
}
