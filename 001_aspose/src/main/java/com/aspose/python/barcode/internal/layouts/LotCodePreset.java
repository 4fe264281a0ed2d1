/*
 * Runs LayoutBase, sets 100-pixel primary and secondary text fonts, and then sets a fixed text on
 * the encode settings, as ComplexCodePreset does with its own text.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class LotCodePreset extends LayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(100.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(100.0F, GraphicsUnit.PIXEL));
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "+A99912345/$$1022LOT123/Q500N");
    }
}
