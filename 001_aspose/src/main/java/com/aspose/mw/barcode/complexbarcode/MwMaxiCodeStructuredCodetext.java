package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.aa;
import com.aspose.barcode.complexbarcode.ab;
import com.aspose.barcode.complexbarcode.ac;
import com.aspose.barcode.complexbarcode.y;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Keeps wrappedSecondMessage next to the native codetext. setSecondMessage and initFromString
 * update both so getSecondMessage matches the native value.
 */
public abstract class MwMaxiCodeStructuredCodetext<T extends ab> extends MwMaxiCodeCodetext<T> {

    private MwMaxiCodeSecondMessage wrappedSecondMessage;

    public MwMaxiCodeStructuredCodetext(T complexCodetext) throws MwBarcodeException {
        super(complexCodetext);
    }


    @Override
    protected void init() throws MwBarcodeException {
        // Picks the wrapper by the second message's runtime type. If it is neither kind, including
        // null, the field keeps its previous value.
        y innerValue = getNativeObject().getSecondMessage();
        if (innerValue instanceof aa) {
            wrappedSecondMessage = new MwMaxiCodeStandardSecondMessage((aa) innerValue);
        } else if (innerValue instanceof ac) {
            wrappedSecondMessage = new MwMaxiCodeStructuredSecondMessage((ac) innerValue);
        }
    }

    public String getPostalCode() {
        return getNativeObject().getPostalCode();
    }

    public void setPostalCode(String value) {
        getNativeObject().setPostalCode(value);
    }

    public int getCountryCode() {
        return getNativeObject().getCountryCode();
    }

    public void setCountryCode(int value) {
        getNativeObject().setCountryCode(value);
    }

    public int getServiceCategory() {
        return getNativeObject().getServiceCategory();
    }

    public void setServiceCategory(int value) {
        getNativeObject().setServiceCategory(value);
    }


    public MwMaxiCodeSecondMessage<y> getSecondMessage() {
        return wrappedSecondMessage;
    }


    /**
     * Field and native value are set together. Setting only one would put getSecondMessage out of
     * step.
     */
    public void setSecondMessage(MwMaxiCodeSecondMessage value) {
        wrappedSecondMessage = value;
        getNativeObject().setSecondMessage((y) value.getNativeObject());
    }


    @Override
    public String getConstructedCodetext() {
        return getNativeObject().getConstructedCodetext();
    }

    @Override
    public void initFromString(String constructedCodetext) throws MwBarcodeException {
        getNativeObject().initFromString(constructedCodetext);
        // After parsing, the second message must be one of the two known kinds. Anything else,
        // null included, raises IllegalArgumentException.
        if (getNativeObject().getSecondMessage() instanceof ac)
            setSecondMessage(new MwMaxiCodeStructuredSecondMessage((ac)getNativeObject().getSecondMessage()));
        else if (getNativeObject().getSecondMessage() instanceof aa)
            setSecondMessage(new MwMaxiCodeStandardSecondMessage((aa)getNativeObject().getSecondMessage()));
        else {
            throw new IllegalArgumentException();
        }
        // init repeats the same type check, so the wrapper ends up over the parsed second message.
        init();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MwMaxiCodeStructuredCodetext)) return false;
        return getNativeObject().equals((((MwMaxiCodeStructuredCodetext) obj).getNativeObject()));
    }


    /**
     * Plain cast: null passes through, and a non-structured codetext throws ClassCastException.
     */
    public static MwMaxiCodeStructuredCodetext<?> asMwMaxiCodeStructuredCodetext(MwMaxiCodeCodetext<?> value) {
        return (MwMaxiCodeStructuredCodetext<?>)value;
    }
}
