/*
 * Runs ExtendedLinearPreset, which writes "9876543210921", 166 px and 620 px among its values, and
 * then writes "123456", 166 px and 332 px. The border, font unit and millimetre fonts stay as the
 * base set them.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Short123Preset extends ExtendedLinearPreset {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "123456");
        options.setPrimaryTextFont(LengthUtil.create(166.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(332.0F, GraphicsUnit.PIXEL));
    }
}
