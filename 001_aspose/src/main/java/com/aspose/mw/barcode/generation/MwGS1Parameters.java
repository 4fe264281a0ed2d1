package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ak;
import com.aspose.barcode.generation.am;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Int-based view of the wrapped GS1 parameters. The validation level crosses in both directions
 * only as an int.
 */
public class MwGS1Parameters extends MwJavaWrapper<ak> {
    @Override
    protected void init() throws MwBarcodeException {
    }

    public MwGS1Parameters(ak nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public int getValidationLevel() {
        return getNativeObject().a().b();
    }

    public void setValidationLevel(int value) {
        getNativeObject().a(am.a(value));
    }
}
