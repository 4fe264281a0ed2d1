package com.aspose.mw.barcode.common;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.python.barcode.internal.gs1.f;

/**
 * GS1 Validation issue
 */
public class MwGS1ValidationIssue extends MwJavaWrapper<f> {
    @Override
    protected void init() throws MwBarcodeException {
    }

    /**
     * Wraps the issue without checks; init() does nothing.
     */
    public MwGS1ValidationIssue(f obj) throws MwBarcodeException {
        super(obj);
    }

    /**
     * Error code
     */
    public int getCode() {
        // Returns the int form of the code object from a(). This throws NullPointerException if
        // a() yields null.
        return getNativeObject().a().b();
    }

    /**
     * The key of GS1 element
     */
    public String getApplicationIdentifier() {
        String r = getNativeObject().b();
        return r == null ? null : r;
    }

    /**
     * Validation message
     */
    public String getMessage() {
        String r = getNativeObject().c();
        return r == null ? null : r;
    }
}
