/*
 * Runs LinearPresetBase and then sets a 45-pixel primary and a 158-pixel secondary font, in place
 * of the base's 148-pixel secondary.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class ShortLinearPreset extends LinearPresetBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(45.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(158.0F, GraphicsUnit.PIXEL));
    }
}
