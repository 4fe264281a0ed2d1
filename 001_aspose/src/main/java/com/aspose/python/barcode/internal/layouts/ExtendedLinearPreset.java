/*
 * Writes a fixed text, a 32 mm extra text font, a 1.02 mm text font, a 4.8 mm layout border, a
 * 12-point Arial font unit at 96 dpi, and 166/620-pixel primary and secondary fonts. It implements
 * Configurator directly, with no superclass call. Short123Preset runs it first and then replaces
 * the text and the secondary size.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class ExtendedLinearPreset implements Configurator {
    @Override
    public void configure(BarcodeOptions options) {
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "9876543210921");
        options.getEncodeSettings().setExtraTextFont(LengthUtil.create(32.0F, GraphicsUnit.MILLIMETER));
        options.getEncodeSettings().setTextFont(LengthUtil.create(1.02F, GraphicsUnit.MILLIMETER));
        // This millimetre size goes on options.getEncodeSettings().getLayout(), a separate setter from the two sizes
        // above.
        options.getEncodeSettings().getLayout().setBorder(LengthUtil.create(4.8F, GraphicsUnit.MILLIMETER));
        // This is the same 12-point Arial unit at 96 dpi used by Arial12Preset and DotCodePreset.
        options.getEncodeSettings().getMeasures().setFontUnit(FontUnitFactory.createFontUnit("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
        // Short123Preset rewrites these two after this method: it keeps 166 px for the primary and
        // sets 332 px for the secondary in place of 620.
        options.setPrimaryTextFont(LengthUtil.create(166.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(620.0F, GraphicsUnit.PIXEL));
    }
}
