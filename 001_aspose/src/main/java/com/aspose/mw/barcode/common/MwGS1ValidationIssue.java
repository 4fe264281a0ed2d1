package com.aspose.mw.barcode.common;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;

/**
 * GS1 Validation issue
 */
public class MwGS1ValidationIssue extends MwJavaWrapper<ValidationIssue> {
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Wraps the issue without checks; init() does nothing.
     */
    public MwGS1ValidationIssue(ValidationIssue obj) throws MwBarcodeException {
        super(obj);
    }

    /**
     * Error code
     */
    public int getCode() {
        // Returns the int form of the code object from getCode(). This throws NullPointerException if
        // getCode() yields null.
        return getNativeObject().getCode().getCode();
    }

    /**
     * The key of GS1 element
     */
    public String getApplicationIdentifier() {
        String r = getNativeObject().getElement();
        return r == null ? null : r;
    }

    /**
     * Validation message
     */
    public String getMessage() {
        String r = getNativeObject().getMessage();
        return r == null ? null : r;
    }
}
