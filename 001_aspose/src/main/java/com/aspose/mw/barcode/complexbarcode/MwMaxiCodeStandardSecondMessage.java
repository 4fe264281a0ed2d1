package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.aa;
import com.aspose.mw.barcode.MwBarcodeException;

/**
 * Second message made of one message string. init builds nothing because there are no nested
 * wrappers.
 */
public class MwMaxiCodeStandardSecondMessage extends MwMaxiCodeSecondMessage<aa> {
    public MwMaxiCodeStandardSecondMessage() throws MwBarcodeException {
        this(new aa());
    }

    public MwMaxiCodeStandardSecondMessage(aa nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public void setMessage(String value) {
        getNativeObject().a(value);
    }

    @Override
    public String getMessage() {
        return getNativeObject().a();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MwMaxiCodeStandardSecondMessage)) return false;
        return getNativeObject().equals((((MwMaxiCodeStandardSecondMessage) obj).getNativeObject()));
    }

    @Override
    protected void init() throws MwBarcodeException {

    }

    /**
     * Plain cast: null passes through, and any other second-message subtype throws
     * ClassCastException.
     */
    public static MwMaxiCodeStandardSecondMessage asMwMaxiCodeStandardSecondMessage(MwMaxiCodeSecondMessage value) {
        return (MwMaxiCodeStandardSecondMessage)value;
    }
}
