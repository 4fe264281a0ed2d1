/*
 * Runs the LayoutBase configuration and then writes a 4 mm text font and a 12-point Arial font
 * unit at 96 dpi onto the encode settings. It also sets 150-pixel primary and secondary text fonts
 * on the options themselves.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

public class Arial12Preset extends LayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        // The base runs first, so every value below is written after the values LayoutBase writes.
        super.configure(options);
        options.getEncodeSettings().setTextFont(LengthUtil.create(4.0F, GraphicsUnit.MILLIMETER));
        options.getEncodeSettings().getMeasures().setFontUnit(FontUnitFactory.createFontUnit("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
        options.setPrimaryTextFont(LengthUtil.create(150.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(150.0F, GraphicsUnit.PIXEL));
    }
}
