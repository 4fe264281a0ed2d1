package com.aspose.python.barcode.internal.gs1;

/**
 * Represents an individual issue found during the validation of GS1 data.
 */
public final class ValidationIssue {
    /**
     * This default is always overwritten by the constructor.
     */
    private ValidationErrorCode code = ValidationErrorCode.EMPTY_ELEMENT_STRING;
    private String element;
    private String message;

    /**
     * Only message is checked for null; errorCode and elementStr are stored even when null.
     */
    ValidationIssue(ValidationErrorCode errorCode, String elementStr, String errorMsg) {
        if (errorMsg == null) {
            throw new NullPointerException("message");
        }
        this.setCode(errorCode);
        this.setElement(elementStr);
        this.setMessage(errorMsg);
    }

    //region Properties

    /**
     * Gets the <b> error or warning type</b>.
     */
    public final ValidationErrorCode getCode() {
        return this.code;
    }

    /**
     * The setters are private, so an issue never changes after construction.
     */
    private void setCode(ValidationErrorCode value) {
        this.code = value;
    }

    /**
     * Gets the element related to the <b> error or warning</b>.
     */
    public final String getElement() {
        return this.element;
    }

    private void setElement(String value) {
        this.element = value;
    }

    /**
     * Gets the message describing the <b> error or warning</b>.
     */
    public final String getMessage() {
        return this.message;
    }

    private void setMessage(String value) {
        this.message = value;
    }

    //endregion
}
