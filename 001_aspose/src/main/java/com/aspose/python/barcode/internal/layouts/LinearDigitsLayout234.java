/*
 * Configures a barcode from the text preset with an eleven-digit sample text and pixel font
 * lengths; LinearDigitsLayout270 derives from it and overwrites all three values.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class LinearDigitsLayout234 extends TextPreset {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Preset values come first, so the text and the two fonts set below take precedence over
        // them.
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "01234567890");
        options.setPrimaryTextFont(LengthUtil.create(144.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(234.0F, GraphicsUnit.PIXEL));
    }

}
