/*
 * Runs TitledLayout180 and then sets a fixed numeric text, a 422-pixel secondary text font and a
 * 144-pixel primary text font.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class Ean128LongPreset extends TitledLayout180 {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "99712345678901234567890103456");
        // Secondary is written before primary here; both come after the base call and the text.
        options.setSecondaryTextFont(LengthUtil.create(422.0F, GraphicsUnit.PIXEL));
        options.setPrimaryTextFont(LengthUtil.create(144.0F, GraphicsUnit.PIXEL));
    }
}
