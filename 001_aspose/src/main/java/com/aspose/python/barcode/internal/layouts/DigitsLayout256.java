/*
 * Configures a linear barcode with a fixed digit-only sample text and explicit pixel lengths for
 * the primary and secondary text fonts, all applied on top of the linear base setup.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class DigitsLayout256 extends LinearLayoutBase {
    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // The base setup runs first, so the assignments below overwrite any matching values it
        // made.
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "01234567");
        options.setPrimaryTextFont(LengthUtil.create(80.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(256.0F, GraphicsUnit.PIXEL));
    }

}
