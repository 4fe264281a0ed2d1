/*
 * Runs LinearLayoutBase and then sets an 80-pixel primary and a 326-pixel secondary text font.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class ListPreset extends LinearLayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        // The primary size matches BoxPreset and BoxPreset2; only the secondary differs (326 px
        // here).
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(80.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(326.0F, GraphicsUnit.PIXEL));
    }
}
