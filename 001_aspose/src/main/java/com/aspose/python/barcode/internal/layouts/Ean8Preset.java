/*
 * Runs EanPresetBase, then sets the text "9638507" and 95/67-pixel fonts. The base first writes
 * "590123412345", 95 px and 104 px, and these later calls follow it, so the text and the secondary
 * size change while the primary stays 95.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Ean8Preset extends EanPresetBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "9638507");
        options.setPrimaryTextFont(LengthUtil.create(95.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(67.0F, GraphicsUnit.PIXEL));
    }
}
