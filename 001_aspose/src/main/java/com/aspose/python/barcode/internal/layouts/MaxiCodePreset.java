/*
 * Runs LayoutBase and then writes a 5 mm text font and the dimension settings: aspect ratio 1,
 * MODE_4, barcode id 0 and barcodes count -1. It also sets a 12-point Arial font unit at 96 dpi, a
 * thickness of 10 pixels, and 639/579-pixel primary and secondary fonts.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class MaxiCodePreset extends LayoutBase {

    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);

        options.getEncodeSettings().setTextFont(LengthUtil.create(5.0F, GraphicsUnit.MILLIMETER));
        // The four dimension calls all go through getDimension(); the count is -1 while the id is
        // 0.
        options.getEncodeSettings().getDimension().setAspectRatio(1.0F);
        options.getEncodeSettings().getDimension().setMode(MaxiCodeMode.MODE_4);
        options.getEncodeSettings().getDimension().setBarcodeId(0);
        options.getEncodeSettings().getDimension().setBarcodesCount(-1);

        options.getEncodeSettings().getMeasures().setFontUnit(FontUnitFactory.createFontUnit("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));
        // The thickness is set in pixels through getMeasures(), the same object that holds the
        // font unit set just above.
        options.getEncodeSettings().getMeasures().getThickness().setPixels(10.0F);

        options.setPrimaryTextFont(LengthUtil.create(639.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(579.0F, GraphicsUnit.PIXEL));
    }
}
