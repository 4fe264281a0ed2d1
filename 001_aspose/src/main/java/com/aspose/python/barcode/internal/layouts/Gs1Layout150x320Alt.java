/*
 * Keeps the GS1 base setup unchanged and then sets pixel lengths for the primary and secondary
 * text fonts, leaving the padding aspect ratio as the base left it.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class Gs1Layout150x320Alt extends BaseGs1Layout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Parent call supplies GS1 padding and the sample text; only the fonts are set here.
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(150.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(320.0F, GraphicsUnit.PIXEL));
    }

}
