/*
 * Runs Gs1Preset, which runs LayoutBase and sets the text "(01)12345678901231", and then sets
 * 35-pixel primary and 32-pixel secondary text fonts. It then writes the module settings: AUTO
 * version, a structured-append barcode id, count and file id of 0, ECI encoding 3, and reader init
 * turned off.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class DataMatrixPreset extends Gs1Preset {
    @Override
    public void configure(BarcodeOptions options) {
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(35.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(32.0F, GraphicsUnit.PIXEL));

        // Only options.getEncodeSettings().getModuleSettings() is touched from here on, after the
        // font sizes are set.
        options.getEncodeSettings().getModuleSettings().setVersion(DataMatrixVersion.AUTO);
        options.getEncodeSettings().getModuleSettings().setStructuredAppendBarcodeId(0);
        options.getEncodeSettings().getModuleSettings().setStructuredAppendBarcodesCount(0);
        options.getEncodeSettings().getModuleSettings().setStructuredAppendFileId(0);
        options.getEncodeSettings().getModuleSettings().setEciEncoding(3);
        options.getEncodeSettings().getModuleSettings().setReaderInit(false);
    }
}
