/*
 * Takes the UpcaGs1CouponLayout setup and then adjusts the padding, both aspect ratio and row,
 * plus the two text font lengths in pixels.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class MarginLayout113 extends UpcaGs1CouponLayout {


    /**
     * Configure specified options.
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // The parent runs first so that these padding and font values replace whatever it set.
        super.configure(options);
        options.getEncodeSettings().getPadding().setAspectRatio(34.0F);
        options.setPrimaryTextFont(LengthUtil.create(95.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(113.0F, GraphicsUnit.PIXEL));
        // Sets the padding row to 2 alongside the aspect ratio of 34 above.
        options.getEncodeSettings().getPadding().setRow(2);
    }

}
