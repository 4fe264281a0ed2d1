/*
 * Builds on the GS1 base, which already turns on GS1 padding and sets sample text, by fixing a
 * padding aspect ratio and both text font lengths in pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class Gs1Layout148x100 extends BaseGs1Layout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Must come first; the GS1 flag and text it sets are not touched by the lines below.
        super.configure(options);
        options.getEncodeSettings().getPadding().setAspectRatio(33.0F);
        options.setPrimaryTextFont(LengthUtil.create(148.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(100.0F, GraphicsUnit.PIXEL));
    }

}
