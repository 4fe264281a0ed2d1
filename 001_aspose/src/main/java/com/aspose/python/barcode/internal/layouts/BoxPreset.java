/*
 * Runs the LinearLayoutBase configuration and then sets an 80-pixel primary text font and a
 * 254-pixel secondary text font.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class BoxPreset extends LinearLayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        // The two font setters run after the base call, so they are the last values written here.
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(80.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(254.0F, GraphicsUnit.PIXEL));
    }
}
