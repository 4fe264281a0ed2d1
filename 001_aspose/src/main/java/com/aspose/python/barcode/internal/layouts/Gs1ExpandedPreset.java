/*
 * Runs TextSpacedLayout202 and then sets the text "(01)12345678901231" and 91/224-pixel primary
 * and secondary text fonts.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Gs1ExpandedPreset extends TextSpacedLayout202 {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "(01)12345678901231");
        options.setPrimaryTextFont(LengthUtil.create(91.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(224.0F, GraphicsUnit.PIXEL));
    }
}
