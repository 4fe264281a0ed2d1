/*
 * Keeps the linear base configuration and then sets pixel lengths for the primary and secondary
 * text fonts; no text or padding is changed here.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class Layout80x218Alt extends LinearLayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Base setup must come first so the two font lengths below take effect.
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(80.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(218.0F, GraphicsUnit.PIXEL));
    }
}
