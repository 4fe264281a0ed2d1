/*
 * Runs TitledLayout180 and then sets the text "(01)95012345678903(3103)000123" and 144/378-pixel
 * primary and secondary fonts. Gs1ExtendedPreset builds on this class.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Gs1BasePreset extends TitledLayout180 {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "(01)95012345678903(3103)000123");
        options.setPrimaryTextFont(LengthUtil.create(144.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(378.0F, GraphicsUnit.PIXEL));
    }
}
