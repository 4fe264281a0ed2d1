/*
 * Runs AztecLayout and then sets the text "(01)95012345678903(3103)000123" through
 * BarcodeSettingsAccessor.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Gs1CompositePreset extends AztecLayout {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "(01)95012345678903(3103)000123");
    }
}
