/*
 * Wraps a MaxiCode standard barcode, whose payload is a single free-text message rather than
 * structured postal fields. Message, mode and constructed-codetext calls all go straight to the
 * native object. Mode values cross the boundary as plain ints and are converted through the native
 * MaxiCodeMode enum.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.MaxiCodeStandardBarcode;
import com.aspose.barcode.generation.MaxiCodeMode;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwMaxiCodeStandardCodetext extends MwMaxiCodeCodetext<MaxiCodeStandardBarcode> {

    public MwMaxiCodeStandardCodetext() throws MwBarcodeException {
        this(new MaxiCodeStandardBarcode());
    }

    public MwMaxiCodeStandardCodetext(MaxiCodeStandardBarcode complexCodetext) throws MwBarcodeException {
        super(complexCodetext);
    }


    public String getMessage() {
        return getNativeObject().getCodetext();
    }

    public void setMessage(String value) {
        getNativeObject().setCodetext(value);
    }

    public void setMode(int mode) throws MwBarcodeException {
        // The mode arrives as the int form of the native enum and is converted with
        // MaxiCodeMode.fromValue before it is stored.
        getNativeObject().setMode(MaxiCodeMode.fromValue(mode));
    }

    @Override
    public int getMode() {
        return getNativeObject().getMode().getValue();
    }


    @Override
    public String getConstructedCodetext() {
        return getNativeObject().getConstructedCodetext();
    }

    @Override
    public void initFromString(String constructedCodetext) {
        getNativeObject().initFromString(constructedCodetext);
    }

    @Override
    public boolean equals(Object obj) {
        // Equality requires the same wrapper class, and then compares the wrapped native objects.
        if (!(obj instanceof MwMaxiCodeStandardCodetext)) return false;
        return getNativeObject().equals((((MwMaxiCodeStandardCodetext) obj).getNativeObject()));
    }

    @Override
    protected void init() throws MwBarcodeException {

    }


}
