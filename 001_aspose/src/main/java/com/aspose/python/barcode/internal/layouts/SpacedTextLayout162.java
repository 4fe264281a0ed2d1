/*
 * Configures a linear layout whose quality settings get an aspect ratio and unequal left and right
 * coefficients, plus pixel lengths for both text fonts.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class SpacedTextLayout162 extends LinearLayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // Base setup first, so that the quality values below replace any set there.
        super.configure(options);
        options.getEncodeSettings().getQuality().setAspectRatio(8.0F);
        // Left and right coefficients differ, 10 against 1, so the two sides are not configured
        // symmetrically.
        options.getEncodeSettings().getQuality().setLeftCoef(10);
        options.getEncodeSettings().getQuality().setRightCoef(1);
        options.setPrimaryTextFont(LengthUtil.create(61.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(162.0F, GraphicsUnit.PIXEL));
    }

}
