/*
 * Runs Gs1BasePreset, which writes "(01)95012345678903(3103)000123", 144 px and 378 px, and then
 * writes "(01)12345678901231", 144 px and 268 px. The result is a different text and secondary
 * size on the same base.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Gs1ExtendedPreset extends Gs1BasePreset {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "(01)12345678901231");
        options.setPrimaryTextFont(LengthUtil.create(144.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(268.0F, GraphicsUnit.PIXEL));
    }
}
