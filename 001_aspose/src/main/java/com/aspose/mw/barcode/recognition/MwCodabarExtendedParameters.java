/*
 * Exposes the start and stop symbols of a native CodabarComponent as short codes. Reads convert
 * with CodabarSymbol.getValue and writes with CodabarSymbol.fromValue. Instances come from
 * MwBarCodeExtendedParameters.init, and nothing is cached, so every call goes to the native
 * component.
 */
package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.CodabarComponent;
import com.aspose.barcode.generation.CodabarSymbol;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwCodabarExtendedParameters
        extends MwJavaWrapper<CodabarComponent> {

    public MwCodabarExtendedParameters(CodabarComponent nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
    }

    public final short getStartSymbol() {
        return getNativeObject().getStartSymbol().getValue();
    }

    public final void setStartSymbol(short value) {
        // The short must be a code that CodabarSymbol.fromValue accepts, the same form
        // getStartSymbol returns.
        getNativeObject().setStartSymbol(CodabarSymbol.fromValue(value));
    }

    public final short getStopSymbol() {
        return getNativeObject().getStopSymbol().getValue();
    }

    public final void setStopSymbol(short value) {
        getNativeObject().setStopSymbol(CodabarSymbol.fromValue(value));
    }

    /**
     * Compares the native components; a null argument throws NullPointerException.
     */
    public boolean equals(MwCodabarExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }
}
