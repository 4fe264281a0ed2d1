/*
 * Adds extra-text and font-unit measures to the linear base setup with mixed units: the extra text
 * font length is in millimeters, the font unit in points, and the primary and secondary fonts in
 * pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class TitledLayout180 extends LinearLayoutBase {

    @Override
    public void configure(BarcodeOptions options) {
        // Runs the linear base first so that the measures below replace its values.
        super.configure(options);
        options.getEncodeSettings().setExtraTextFont(LengthUtil.create(32.0F, GraphicsUnit.MILLIMETER));
        // The font unit is created from the family name, a 12 point size and two more numeric
        // arguments to FontUnitFactory.
        options.getEncodeSettings().getMeasures().setFontUnit(FontUnitFactory.createFontUnit("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
        options.setPrimaryTextFont(LengthUtil.create(144.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(180.0F, GraphicsUnit.PIXEL));
    }
}
