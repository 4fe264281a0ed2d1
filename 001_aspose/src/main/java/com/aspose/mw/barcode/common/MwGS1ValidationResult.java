package com.aspose.mw.barcode.common;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.python.barcode.internal.gs1.f;
import com.aspose.python.barcode.internal.gs1.h;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation result class
 */
public class MwGS1ValidationResult extends MwJavaWrapper<h> {
    @Override
    protected void init() throws MwBarcodeException {
    }

    public MwGS1ValidationResult(h obj) throws MwBarcodeException {
        super(obj);
    }

    /**
     * Get validation result for GS1 Codetext
     * @return <c>true</c> if no validation errors occurred; otherwise <c>false</c>
     */
    public boolean isValid() {
        return getNativeObject().a();
    }

    /**
     * Get list of issues occurred during GS1 codetext validation
     * @return list of issues occurred during GS1 codetext validation
     */
    public List<MwGS1ValidationIssue> getIssues() throws MwBarcodeException {
        // A null native list maps to null, not to an empty list.
        List arr = ((h) getNativeObject()).b();
        if (arr == null) {
            return null;
        }
        // Sized to the native list. Null entries stay null, so indexes match the native list one
        // to one.
        List<MwGS1ValidationIssue> r = new ArrayList<MwGS1ValidationIssue>(arr.size());
        for (Object o : arr) {
            r.add(o == null ? null : new MwGS1ValidationIssue((f) o));
        }
        return r;
    }
}
