/*
 * Runs LinearLayoutBase and then sets a text with a '|' between its two parts, plus an enabled
 * data region of type EAN_8 with an AUTO component type. It sets 134/157-pixel primary and
 * secondary fonts, an 86-pixel extra text font, a padding aspect ratio of 33 and a stretch aspect
 * ratio of 2.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.EncodeTypes;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.TwoDComponentType;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeSettingsAccessor;
import com.aspose.barcode.generation.BarcodeOptions;

public class EanCompositePreset extends LinearLayoutBase {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        BarcodeSettingsAccessor.setTextOf(options.getEncodeSettings(), "12345670|(21)A12345678");
        // The three data-region calls all go through getDataRegion(): first the type, then the
        // component type, then enabling it.
        options.getEncodeSettings().getDataRegion().setBarcode(EncodeTypes.EAN_8);
        options.getEncodeSettings().getDataRegion().setComponentType(TwoDComponentType.AUTO);
        options.getEncodeSettings().getDataRegion().setEnabled(true);
        options.setPrimaryTextFont(LengthUtil.create(134.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(157.0F, GraphicsUnit.PIXEL));
        // The extra text font here is in pixels and goes on the encode settings, unlike the
        // millimetre sizes other presets place there.
        options.getEncodeSettings().setExtraTextFont(LengthUtil.create(86.0F, GraphicsUnit.PIXEL));
        options.getEncodeSettings().getPadding().setAspectRatio(33.0F);
        options.getEncodeSettings().getStretch().setAspectRatio(2.0F);
    }
}
