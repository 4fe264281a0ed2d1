/*
 * Applies the linear base, then sets the patch settings aspect ratio to 10 and pixel lengths for
 * both text fonts.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class TextSpacedLayout202 extends LinearLayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Base values come first so that the patch ratio and the fonts set here take effect.
        super.configure(options);
        options.getEncodeSettings().getPatchSettings().setAspectRatio(10.0F);
        options.setPrimaryTextFont(LengthUtil.create(69.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(202.0F, GraphicsUnit.PIXEL));
    }
}
