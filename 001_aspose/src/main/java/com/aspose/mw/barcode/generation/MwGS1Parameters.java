/*
 * Exposes the GS1 validation level of a wrapped ValidationOptions object as an int, converting to
 * and from Gs1ValidationLevel with getValue and fromValue. Nothing is cached, so each read returns
 * the wrapped object's current level.
 */
package com.aspose.mw.barcode.generation;

import com.aspose.barcode.generation.ValidationOptions;
import com.aspose.barcode.generation.Gs1ValidationLevel;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwGS1Parameters extends MwJavaWrapper<ValidationOptions> {
    @Override
    protected void init() throws MwBarcodeException {
    }

    public MwGS1Parameters(ValidationOptions nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public int getValidationLevel() {
        return getNativeObject().getLevel().getValue();
    }

    public void setValidationLevel(int value) {
        getNativeObject().setLevel(Gs1ValidationLevel.fromValue(value));
    }
}
