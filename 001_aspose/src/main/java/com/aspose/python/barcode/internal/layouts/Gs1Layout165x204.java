/*
 * Builds on the GS1 base by setting a padding aspect ratio of 34 and pixel lengths for both text
 * fonts, after GS1 padding and sample text are already in place.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class Gs1Layout165x204 extends BaseGs1Layout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Must run before the padding and font setters so that they are not overwritten by the
        // base.
        super.configure(options);
        options.getEncodeSettings().getPadding().setAspectRatio(34.0F);
        options.setPrimaryTextFont(LengthUtil.create(165.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(204.0F, GraphicsUnit.PIXEL));
    }

}
