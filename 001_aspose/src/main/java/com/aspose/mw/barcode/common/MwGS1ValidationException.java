package com.aspose.mw.barcode.common;

import com.aspose.mw.barcode.MwBarcodeException;
import com.aspose.python.barcode.internal.gs1.ValidationErrorCode;
import com.aspose.python.barcode.internal.gs1.ValidationException;
import com.aspose.python.barcode.internal.gs1.ValidationResult;

/**
 * Validation error exception
 */
public class MwGS1ValidationException extends MwBarcodeException {
    /**
     * Kept so getValidationResult() can reach the result held by the wrapped exception.
     */
    private ValidationException nativeException;

    /**
     * nativeObj must not be null, since its message is read before it is stored. Both exceptions
     * then report the same text.
     */
    public MwGS1ValidationException(ValidationException nativeObj) {
        super(nativeObj.getMessage());
        nativeException = nativeObj;
    }


    /**
     * The result of validation that may contain multiple issues
     */
    public MwGS1ValidationResult getValidationResult() throws MwBarcodeException {
        ValidationResult r = nativeException.getResult();
        return r == null ? null : new MwGS1ValidationResult(r);
    }

    /**
     * Initializes the exception with specified `validationResult`
     * @param validationResult The result of validation that may contain multiple issues
     */
    public MwGS1ValidationException(MwGS1ValidationResult validationResult) throws MwBarcodeException {
        // A null validationResult is passed on as null rather than rejected.
        this(new ValidationException(validationResult == null ? null : validationResult.getNativeObject()));
    }

    /**
     * Initializes the exception with specified `code`, `element` and `message`
     * @param code A validation error code
     * @param element A key of GS1 element
     * @param message A validation error message
     */
    public MwGS1ValidationException(int code, String element, String message) throws MwBarcodeException {
        // The int code goes through ValidationErrorCode.fromCode before the wrapped exception is built.
        this(new ValidationException(ValidationErrorCode.fromCode(code), element, message));
    }
}
