/*
 * Wraps a native CodetextValue whose value holds the alternative-scheme instruction, and its
 * accessors read and write that value directly. The string constructor first builds an empty
 * native value through the no-argument constructor, then stores the instruction in it.
 */
package com.aspose.mw.barcode.complexbarcode;

import com.aspose.barcode.complexbarcode.CodetextValue;
import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;

/**
 * Alternative scheme instruction of a complex codetext
 */
public class MwAlternativeScheme extends MwJavaWrapper<CodetextValue> {
    /**
     * Initializes class instance.
     */
    public MwAlternativeScheme() throws MwBarcodeException {
        super(new CodetextValue());
    }

    /**
     * Initializes class instance.
     */
    public MwAlternativeScheme(String value) throws MwBarcodeException {
        // Must run before setInstruction so there is a native object to write into.
        this();
        setInstruction(value);
    }

    public MwAlternativeScheme(CodetextValue obj) throws MwBarcodeException {
        super(obj);
    }

    public String getInstruction() {
        return getNativeObject().getValue();
    }

    public void setInstruction(String value) {
        getNativeObject().setValue(value);
    }


    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * obj must not be null, because the comparison is handed to the native objects' equals.
     */
    public boolean equals(MwAlternativeScheme obj) {
        return getNativeObject().equals(obj.getNativeObject());
    }
}
