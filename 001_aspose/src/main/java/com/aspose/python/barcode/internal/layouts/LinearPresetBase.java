/*
 * Writes a fixed text, a 5.8 mm extra text font, a 0.6 mm text font, and 148/45-pixel secondary
 * and primary fonts. It implements Configurator directly. NumericPreset and ShortLinearPreset run
 * it first.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class LinearPresetBase implements Configurator {
    @Override
    public void configure(BarcodeOptions options) {
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "1139546554");
        options.getEncodeSettings().setExtraTextFont(LengthUtil.create(5.8F, GraphicsUnit.MILLIMETER));
        options.getEncodeSettings().setTextFont(LengthUtil.create(0.6F, GraphicsUnit.MILLIMETER));
        // Secondary is written before primary; subclasses rewrite both after this method returns.
        options.setSecondaryTextFont(LengthUtil.create(148.0F, GraphicsUnit.PIXEL));
        options.setPrimaryTextFont(LengthUtil.create(45.0F, GraphicsUnit.PIXEL));
    }
}
