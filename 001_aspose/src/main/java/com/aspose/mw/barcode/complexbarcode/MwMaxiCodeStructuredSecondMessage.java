/*
 * Wraps a GS1 payload used as a MaxiCode second message, exposing its year, its identifier
 * segments and its text. Segments change through add and clear. They can be read either as the
 * native list or joined into one string.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.Gs1ComplexPayload;
import com.aspose.mw.barcode.MwBarcodeException;

import java.util.List;

public class MwMaxiCodeStructuredSecondMessage extends MwMaxiCodeSecondMessage<Gs1ComplexPayload> {
    public MwMaxiCodeStructuredSecondMessage() throws MwBarcodeException {
        this(new Gs1ComplexPayload());
    }

    public MwMaxiCodeStructuredSecondMessage(Gs1ComplexPayload nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public int getYear() {
        return getNativeObject().getYear();
    }

    public void setYear(int value) {
        getNativeObject().setYear(value);
    }

    public String getIdentifiers() {
        // Segments are joined with the three-character delimiter \/\, so segments 01 and 17 give
        // 01\/\17. With no segments, the empty string is returned as is.
        String dlmiter = "\\/\\";
        String str = "";
        for (String item : getNativeObject().getSegments())
            str += item + dlmiter;
        // drop the trailing delimiter
        return str.isEmpty() ? str : str.substring(0, str.length() - dlmiter.length());
    }

    public List<String> getIdentifiersList() {
        return getNativeObject().getSegments();
    }

    public void add(String identifier) {
        getNativeObject().addSegment(identifier);
    }

    public void clear() {
        getNativeObject().clearSegments();
    }

    @Override
    public String getMessage() {
        return getNativeObject().getText();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MwMaxiCodeStructuredSecondMessage)) return false;
        return getNativeObject().equals(((MwMaxiCodeStructuredSecondMessage) obj).getNativeObject());
    }

    /**
     * Unchecked downcast, where a standard text second message throws ClassCastException.
     */
    public static MwMaxiCodeStructuredSecondMessage asMwMaxiCodeStructuredSecondMessage(MwMaxiCodeSecondMessage value) {
        return (MwMaxiCodeStructuredSecondMessage) value;
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
