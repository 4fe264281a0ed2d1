/*
 * Configures a linear barcode with a fixed sample text, a letter followed by digits, and then sets
 * pixel lengths for the primary and secondary text fonts.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

class FixedDataLayout640 extends LinearLayoutBase {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Called before the overrides so that these values win over whatever the linear base
        // assigned.
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "I1234567890123456");
        options.setPrimaryTextFont(LengthUtil.create(80.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(640.0F, GraphicsUnit.PIXEL));
    }

}
