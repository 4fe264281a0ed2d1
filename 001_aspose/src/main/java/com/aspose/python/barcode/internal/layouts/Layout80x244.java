/*
 * Applies the linear base setup and then overrides only the primary and secondary text font
 * lengths, both given in pixels, leaving every other option as the base set it.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class Layout80x244 extends LinearLayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // The base runs before the overrides so that its values cannot replace the fonts.
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(80.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(244.0F, GraphicsUnit.PIXEL));
    }

}
