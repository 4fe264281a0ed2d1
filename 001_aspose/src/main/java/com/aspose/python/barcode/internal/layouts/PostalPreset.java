/*
 * Runs LinearLayoutBase, sets a 600-pixel primary and a 200-pixel secondary text font, and then
 * sets the text "+/EO5232013". ShortCodePreset uses the same sizes with a different text.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class PostalPreset extends LinearLayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(600.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(200.0F, GraphicsUnit.PIXEL));
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "+/EO5232013");

    }
}
