package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ay;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * MaxiCode codetext builder with no segment methods beyond those in MwExtCodetextBuilder.
 */
public class MwMaxiCodeExtCodetextBuilder extends MwExtCodetextBuilder<ay> {
    public MwMaxiCodeExtCodetextBuilder(ay nativeJavaObject) throws MwBarcodeException {
        super(nativeJavaObject);
    }

    public MwMaxiCodeExtCodetextBuilder() throws MwBarcodeException {
        super(new ay());
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    @Override
    public String getExtendedCodetext() {
        return getNativeObject().a();
    }
}
