/*
 * Runs Arial12Preset and then sets the text "(01)03453120000011(17)191125(10)ABCD1234" on top of
 * its Arial 12-point settings.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

public class Gs1DataMatrixPreset extends Arial12Preset {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "(01)03453120000011(17)191125(10)ABCD1234");
    }
}
