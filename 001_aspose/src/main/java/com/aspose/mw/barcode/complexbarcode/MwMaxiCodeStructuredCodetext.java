/*
 * Base wrapper for MaxiCode codetexts that carry postal code, country code, service category and a
 * second message. The second message is held both natively and as a wrapper, which init builds
 * depending on whether the native message is plain text or a GS1 payload. setSecondMessage and
 * initFromString update both sides, so changes should go through this class to keep them in step.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.BarcodeTextSource;
import com.aspose.barcode.complexbarcode.Gs1ComplexPayload;
import com.aspose.barcode.complexbarcode.MaxiCodeCodetext;
import com.aspose.barcode.complexbarcode.TextMessage;
import com.aspose.mw.barcode.MwBarcodeException;

public abstract class MwMaxiCodeStructuredCodetext<T extends MaxiCodeCodetext> extends MwMaxiCodeCodetext<T> {

    /**
     * Stays null after init when the native second message is neither a TextMessage nor a
     * Gs1ComplexPayload.
     */
    private MwMaxiCodeSecondMessage wrappedSecondMessage;

    public MwMaxiCodeStructuredCodetext(T complexCodetext) throws MwBarcodeException {
        super(complexCodetext);
    }


    @Override
    protected void init() throws MwBarcodeException {
        BarcodeTextSource innerValue = getNativeObject().getSecondMessage();
        if (innerValue instanceof TextMessage) {
            wrappedSecondMessage = new MwMaxiCodeStandardSecondMessage((TextMessage) innerValue);
        } else if (innerValue instanceof Gs1ComplexPayload) {
            wrappedSecondMessage = new MwMaxiCodeStructuredSecondMessage((Gs1ComplexPayload) innerValue);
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


    /**
     * Returns the cached wrapper rather than rereading the native object, so it reflects the last
     * init or setSecondMessage call.
     */
    public MwMaxiCodeSecondMessage<BarcodeTextSource> getSecondMessage() {
        return wrappedSecondMessage;
    }


    /**
     * Stores the wrapper and hands its native object to the codetext. The value must not be null,
     * because its native object is read.
     */
    public void setSecondMessage(MwMaxiCodeSecondMessage value) {
        wrappedSecondMessage = value;
        getNativeObject().setSecondMessage((BarcodeTextSource) value.getNativeObject());
    }


    @Override
    public String getConstructedCodetext() {
        return getNativeObject().getConstructedCodetext();
    }

    @Override
    public void initFromString(String constructedCodetext) throws MwBarcodeException {
        getNativeObject().initFromString(constructedCodetext);
        // The native object parses first, so the type checked here is the one just decoded; for
        // example, text that decodes to a GS1 payload gets a structured wrapper.
        if (getNativeObject().getSecondMessage() instanceof Gs1ComplexPayload)
            setSecondMessage(new MwMaxiCodeStructuredSecondMessage((Gs1ComplexPayload)getNativeObject().getSecondMessage()));
        else if (getNativeObject().getSecondMessage() instanceof TextMessage)
            setSecondMessage(new MwMaxiCodeStandardSecondMessage((TextMessage)getNativeObject().getSecondMessage()));
        else {
            // Any other second-message kind is rejected even though the native object has already
            // been updated by the parse.
            throw new IllegalArgumentException();
        }
        init();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MwMaxiCodeStructuredCodetext)) return false;
        return getNativeObject().equals((((MwMaxiCodeStructuredCodetext) obj).getNativeObject()));
    }


    public static MwMaxiCodeStructuredCodetext<?> asMwMaxiCodeStructuredCodetext(MwMaxiCodeCodetext<?> value) {
        return (MwMaxiCodeStructuredCodetext<?>)value;
    }
}
