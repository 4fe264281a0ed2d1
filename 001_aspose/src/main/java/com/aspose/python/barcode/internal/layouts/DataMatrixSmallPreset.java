/*
 * Runs Gs1Preset, which sets the text "(01)12345678901231", and then sets a 46-pixel primary and a
 * 42-pixel secondary text font.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class DataMatrixSmallPreset extends Gs1Preset {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(46.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(42.0F, GraphicsUnit.PIXEL));
    }
}
