/*
 * Keeps the GS1 padding flag and sample text from the base and only assigns pixel lengths to the
 * primary and secondary text fonts.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class Gs1Layout72x158 extends BaseGs1Layout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // The GS1 base runs first; the two font setters below then add the layout-specific sizes.
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(72.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(158.0F, GraphicsUnit.PIXEL));
    }

}
