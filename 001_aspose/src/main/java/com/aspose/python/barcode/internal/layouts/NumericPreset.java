/*
 * Runs LinearPresetBase, which writes "1139546554", 45 px and 148 px, and then writes
 * "01234567094987654321", 45 px and 258 px. The primary stays 45 while the text and secondary size
 * change.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class NumericPreset extends LinearPresetBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "01234567094987654321");
        options.setPrimaryTextFont(LengthUtil.create(45.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(258.0F, GraphicsUnit.PIXEL));
    }
}
