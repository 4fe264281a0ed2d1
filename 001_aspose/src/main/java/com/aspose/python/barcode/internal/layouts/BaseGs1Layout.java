/*
 * Extends the linear base setup by switching padding into GS1 mode and filling in a fixed sample
 * text, which every GS1 layout subclass then builds on.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

abstract class BaseGs1Layout extends LinearLayoutBase {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Runs first so that the two settings below replace anything the linear base set.
        super.configure(options);
        options.getEncodeSettings().getPadding().setGs1(true);
        BarcodeSettingsAccessor
                .setTextOf(options.getEncodeSettings(), "(01)12345678901231");
    }

}
