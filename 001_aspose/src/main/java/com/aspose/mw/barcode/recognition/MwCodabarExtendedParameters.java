package com.aspose.mw.barcode.recognition;

import com.aspose.barcode.barcoderecognition.q;
import com.aspose.barcode.generation.CodabarSymbol;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

public class MwCodabarExtendedParameters
        extends MwJavaWrapper<q> {

    public MwCodabarExtendedParameters(q nativeObject)
            throws MwBarcodeException {
        super(nativeObject);
    }

    @Override
    protected void init()
            throws MwBarcodeException {
    }

    /**
     * Symbols are CodabarSymbol short values; the setters convert through fromValue, so only
     * values that enum defines can be set.
     */
    public final short getStartSymbol() {
        return getNativeObject().a().getValue();
    }

    public final void setStartSymbol(short value) {
        getNativeObject().a(CodabarSymbol.fromValue(value));
    }

    public final short getStopSymbol() {
        return getNativeObject().b().getValue();
    }

    public final void setStopSymbol(short value) {
        getNativeObject().b(CodabarSymbol.fromValue(value));
    }

    /**
     * Overload of equals; a null argument throws NullPointerException.
     */
    public boolean equals(MwCodabarExtendedParameters obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }
}
