package com.aspose.mw.barcode.common;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.python.barcode.internal.gs1.d;
import com.aspose.python.barcode.internal.gs1.e;
import com.aspose.python.barcode.internal.gs1.h;

/**
 * Validation error exception
 */
public class MwGS1ValidationException extends MwBarcodeException {
    /**
     * Kept so getValidationResult() can reach the result held by the wrapped exception.
     */
    private e nativeException;

    /**
     * nativeObj must not be null, since its message is read before it is stored. Both exceptions
     * then report the same text.
     */
    public MwGS1ValidationException(e nativeObj) {
        super(nativeObj.getMessage());
        nativeException = nativeObj;
    }


    /**
     * The result of validation that may contain multiple issues
     */
    public MwGS1ValidationResult getValidationResult() throws MwBarcodeException {
        h r = nativeException.a();
        return r == null ? null : new MwGS1ValidationResult(r);
    }

    /**
     * Initializes the exception with specified `validationResult`
     * @param validationResult The result of validation that may contain multiple issues
     */
    public MwGS1ValidationException(MwGS1ValidationResult validationResult) throws MwBarcodeException {
        // A null validationResult is passed on as null rather than rejected.
        this(new e(validationResult == null ? null : validationResult.getNativeObject()));
    }

    /**
     * Initializes the exception with specified `code`, `element` and `message`
     * @param code A validation error code
     * @param element A key of GS1 element
     * @param message A validation error message
     */
    public MwGS1ValidationException(int code, String element, String message) throws MwBarcodeException {
        // The int code goes through d.a before the wrapped exception is built.
        this(new e(d.a(code), element, message));
    }
}
