/*
 * Uses the linear base configuration and then sets both text font lengths in pixels; the encoded
 * text and the padding stay as the base left them.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class Layout80x254 extends LinearLayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Must precede the font setters so that the values below are the ones that remain.
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(80.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(254.0F, GraphicsUnit.PIXEL));
    }
}
