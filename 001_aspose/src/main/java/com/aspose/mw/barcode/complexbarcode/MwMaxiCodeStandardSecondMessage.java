/*
 * Wraps a plain-text second message for a structured MaxiCode codetext, passing the message text
 * to and from the native TextMessage.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.TextMessage;
import com.aspose.mw.barcode.MwBarcodeException;

public class MwMaxiCodeStandardSecondMessage extends MwMaxiCodeSecondMessage<TextMessage> {
    public MwMaxiCodeStandardSecondMessage() throws MwBarcodeException {
        this(new TextMessage());
    }

    public MwMaxiCodeStandardSecondMessage(TextMessage nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public void setMessage(String value) {
        getNativeObject().setText(value);
    }

    @Override
    public String getMessage() {
        return getNativeObject().getText();
    }

    @Override
    public boolean equals(Object obj) {
        // Only another standard second-message wrapper can be equal, and the check then compares
        // the wrapped native messages.
        if (!(obj instanceof MwMaxiCodeStandardSecondMessage)) return false;
        return getNativeObject().equals((((MwMaxiCodeStandardSecondMessage) obj).getNativeObject()));
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    /**
     * Unchecked downcast from the abstract second-message type. A structured second message throws
     * ClassCastException, while null comes back as null.
     */
    public static MwMaxiCodeStandardSecondMessage asMwMaxiCodeStandardSecondMessage(MwMaxiCodeSecondMessage value) {
        return (MwMaxiCodeStandardSecondMessage)value;
    }
}
