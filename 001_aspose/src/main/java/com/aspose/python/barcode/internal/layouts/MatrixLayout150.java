/*
 * Configures a matrix layout on the general layout base: both text fonts get the same pixel
 * length, and the module settings receive an automatic DataMatrix version, zeroed
 * structured-append fields, a fixed ECI value and reader initialization turned off.
 */
package com.aspose.python.barcode.internal.layouts;

import com.aspose.barcode.generation.DataMatrixVersion;
import com.aspose.barcode.generation.GraphicsUnit;
import com.aspose.barcode.generation.LengthUtil;
import com.aspose.barcode.generation.BarcodeOptions;

class MatrixLayout150 extends LayoutBase {


    /**
     * Configures barcode
     *
     * @param options Barcode options for configuration.
     */
    @Override
    public void configure(BarcodeOptions options) {
        // The base runs first; every module setting below is written explicitly, so none of them
        // depends on what the base left.
        super.configure(options);
        options.setPrimaryTextFont(LengthUtil.create(150.0F, GraphicsUnit.PIXEL));
        options.setSecondaryTextFont(LengthUtil.create(150.0F, GraphicsUnit.PIXEL));
        options.getEncodeSettings().getModuleSettings().setVersion(DataMatrixVersion.AUTO);
        // Barcode id, count and file id are all set to zero here, which overrides any values an
        // earlier configuration left on the same options object.
        options.getEncodeSettings().getModuleSettings().setStructuredAppendBarcodeId(0);
        options.getEncodeSettings().getModuleSettings().setStructuredAppendBarcodesCount(0);
        options.getEncodeSettings().getModuleSettings().setStructuredAppendFileId(0);
        options.getEncodeSettings().getModuleSettings().setEciEncoding(26);
        options.getEncodeSettings().getModuleSettings().setReaderInit(false);
    }
}
