/*
 * Runs LayoutBase, then fills the dot settings and writes the text font, font unit and pixel font
 * sizes. Barcode id, barcodes count, rows and columns are each set to -1, the encode mode to AUTO,
 * ECI encoding to 26, and reader init is turned off. DotCodeGs1Preset builds on this and adds a
 * text.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.DotCodeEncodeMode;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.FontUnitFactory;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class DotCodePreset extends LayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        // All seven dot-setting calls go through options.getEncodeSettings().getDotSettings();
        // four of them take -1.
        options.getEncodeSettings().getDotSettings().setBarcodeId(-1);
        options.getEncodeSettings().getDotSettings().setBarcodesCount(-1);
        options.getEncodeSettings().getDotSettings().setEncodeMode(DotCodeEncodeMode.AUTO);
        options.getEncodeSettings().getDotSettings().setEciEncoding(26);
        options.getEncodeSettings().getDotSettings().setReaderInit(false);
        options.getEncodeSettings().getDotSettings().setRows(-1);
        options.getEncodeSettings().getDotSettings().setColumns(-1);

        // These are the same 4 mm text font and 12-point Arial unit at 96 dpi that Arial12Preset
        // writes; they are repeated here because this class extends LayoutBase, not Arial12Preset.
        options.getEncodeSettings().setTextFont(LengthUtil.create(4.0F, GraphicsUnit.MILLIMETER));
        options.getEncodeSettings().getMeasures().setFontUnit(FontUnitFactory.createFontUnit("Arial", 12.0F, GraphicsUnit.POINT, 96.0F, 0));

        // Pixel values go on options itself, while millimetre sizes go on options.getEncodeSettings().
        options.setPrimaryTextFont(LengthUtil.create(225.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(285.0F, GraphicsUnit.PIXEL));

    }
}
