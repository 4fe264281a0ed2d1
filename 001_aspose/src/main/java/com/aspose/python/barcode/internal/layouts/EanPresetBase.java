/*
 * Writes the starting EAN values: a fixed text, a 22.85 mm extra text font, a 0.33 mm text font,
 * an 8-point Arial font unit at 96 dpi, and 95/104-pixel primary and secondary fonts. It
 * implements Configurator directly and calls no superclass configure. Ean8Preset, Isbn978Preset,
 * Isbn979Preset and Issn977Preset call it first and then write their own text and fonts.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class EanPresetBase implements Configurator {
    @Override
    public void configure(BarcodeOptions options) {
        // Nothing runs before this in the subclasses' chains, so these are the first values
        // written in each of them.
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "590123412345");
        // Sizes on options.getEncodeSettings() are in millimetres, and the sizes on options are in pixels.
        options.getEncodeSettings().setExtraTextFont(LengthUtil.create(22.85F, GraphicsUnit.MILLIMETER));
        options.getEncodeSettings().setTextFont(LengthUtil.create(0.33F, GraphicsUnit.MILLIMETER));
        // At 8 points, this font unit is smaller than the 12-point Arial units used by other
        // presets in this package.
        options.getEncodeSettings().getMeasures().setFontUnit(FontUnitFactory.createFontUnit("Arial", 8.0F, GraphicsUnit.POINT, 96.0F, 0));
        options.setPrimaryTextFont(LengthUtil.create(95.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(104.0F, GraphicsUnit.PIXEL));
    }
}
