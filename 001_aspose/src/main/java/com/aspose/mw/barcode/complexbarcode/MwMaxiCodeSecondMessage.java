/*
 * Abstract base for the MaxiCode second-message wrappers, where each subclass holds one native
 * text source and must report its text through getMessage.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.BarcodeTextSource;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public abstract class MwMaxiCodeSecondMessage<T extends BarcodeTextSource> extends MwJavaWrapper<T> {
    public MwMaxiCodeSecondMessage(T nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public abstract String getMessage();
}
