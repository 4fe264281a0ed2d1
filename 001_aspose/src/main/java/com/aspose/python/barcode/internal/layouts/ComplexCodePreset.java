/*
 * Runs the LayoutBase configuration, sets 100-pixel primary and secondary text fonts, and then
 * sets a fixed text on the encode settings.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class ComplexCodePreset extends LayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(100.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(100.0F, GraphicsUnit.PIXEL));
        // The text is written last, after the base call and both font setters.
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "+/EU720060FF0/O523201/Z34H159/M9842431340V");
    }
}
