/*
 * Abstract, so it is used only through subclasses such as DataMatrixPreset and
 * DataMatrixSmallPreset. It runs LayoutBase and then sets the text "(01)12345678901231".
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

abstract class Gs1Preset extends LayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "(01)12345678901231");
    }
}
