/*
 * Runs the LinearLayoutBase configuration and then sets an 80-pixel primary and a 230-pixel
 * secondary text font.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class BoxPreset2 extends LinearLayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        // This matches BoxPreset except for the secondary size, which is 230 px here and 254 px
        // there.
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(80.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(230.0F, GraphicsUnit.PIXEL));
    }
}
