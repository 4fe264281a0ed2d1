package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.ac;
import com.aspose.mw.barcode.MwBarcodeException;

import java.util.List;

/**
 * Second message holding a year and a list of identifiers. add and clear change that list.
 */
public class MwMaxiCodeStructuredSecondMessage extends MwMaxiCodeSecondMessage<ac> {
    public MwMaxiCodeStructuredSecondMessage() throws MwBarcodeException {
        this(new ac());
    }

    public MwMaxiCodeStructuredSecondMessage(ac nativeObject) throws MwBarcodeException {
        super(nativeObject);
    }

    public int getYear() {
        return getNativeObject().b();
    }

    public void setYear(int value) {
        getNativeObject().a(value);
    }

    public String getIdentifiers() {
        // Identifiers are joined with the three-character delimiter \/\ after each item, and the
        // last one is then cut off, e.g. ["A","B"] gives "A\/\B".
        String dlmiter = "\\/\\";
        String str = "";
        for (String item : getNativeObject().c())
            str += item + dlmiter;
        // drop the trailing delimiter
        return str.substring(0, str.length() - dlmiter.length());
    }

    public List<String> getIdentifiersList() {
        return getNativeObject().c();
    }

    public void add(String identifier) {
        getNativeObject().a(identifier);
    }

    public void clear() {
        getNativeObject().d();
    }

    @Override
    public String getMessage() {
        return getNativeObject().a();
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof MwMaxiCodeStructuredSecondMessage)) return false;
        return getNativeObject().equals(((MwMaxiCodeStructuredSecondMessage) obj).getNativeObject());
    }

    /**
     * Plain cast: null passes through, and a standard second message throws ClassCastException.
     */
    public static MwMaxiCodeStructuredSecondMessage asMwMaxiCodeStructuredSecondMessage(MwMaxiCodeSecondMessage value) {
        return (MwMaxiCodeStructuredSecondMessage) value;
    }

    @Override
    protected void init() throws MwBarcodeException {

    }
}
