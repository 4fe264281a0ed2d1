/*
 * Runs EanPresetBase and then sets the text "979012345678". The 95/104-pixel fonts equal those the
 * base writes, so only the text differs from the base's result.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Isbn979Preset extends EanPresetBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "979012345678");
        options.setPrimaryTextFont(LengthUtil.create(95.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(104.0F, GraphicsUnit.PIXEL));
    }
}
