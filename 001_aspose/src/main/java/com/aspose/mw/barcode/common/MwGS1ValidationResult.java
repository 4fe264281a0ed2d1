package com.aspose.mw.barcode.common;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.mw.barcode.MwJavaWrapper;
import com.aspose.python.barcode.internal.gs1.ValidationIssue;
import com.aspose.python.barcode.internal.gs1.ValidationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Validation result class
 */
public class MwGS1ValidationResult extends MwJavaWrapper<ValidationResult> {
    @Override
    protected void init() throws MwBarcodeException {
    }

    public MwGS1ValidationResult(ValidationResult obj) throws MwBarcodeException {
        super(obj);
    }

    /**
     * Get validation result for GS1 Codetext
     * @return <c>true</c> if no validation errors occurred; otherwise <c>false</c>
     */
    public boolean isValid() {
        return getNativeObject().isValid();
    }

    /**
     * Get list of issues occurred during GS1 codetext validation
     * @return list of issues occurred during GS1 codetext validation
     */
    public List<MwGS1ValidationIssue> getIssues() throws MwBarcodeException {
        // A null native list maps to null, not to an empty list.
        List arr = getNativeObject().getIssues();
        if (arr == null) {
            return null;
        }
        // Sized to the native list. Null entries stay null, so indexes match the native list one
        // to one.
        List<MwGS1ValidationIssue> r = new ArrayList<MwGS1ValidationIssue>(arr.size());
        for (Object o : arr) {
            r.add(o == null ? null : new MwGS1ValidationIssue((ValidationIssue) o));
        }
        return r;
    }
}
