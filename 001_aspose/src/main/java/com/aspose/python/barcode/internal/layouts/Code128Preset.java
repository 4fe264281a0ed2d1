/*
 * Runs the Rm4sccLayout configuration and then sets the encode settings' text to a fixed string
 * through BarcodeSettingsAccessor.setTextOf.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

public class Code128Preset extends Rm4sccLayout {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "1100000000000XY11     ");
    }
}
