/*
 * Exception that carries a ValidationResult holding the GS1 issues that caused it. One constructor
 * takes an existing non-empty result and builds its message from the first issue. The other wraps
 * a single error code, source element and message into a result with one issue.
 */
package com.aspose.python.barcode.internal.gs1;

import com.aspose.barcode.BarCodeException;
import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.collections2.GenericList2;

public final class ValidationException extends BarCodeException {
    private ValidationResult result;

    public ValidationException(ValidationResult validationResult) {
        // buildMessage runs inside the super call, so a null or issue-free result throws before
        // the exception exists.
        super(buildMessage(validationResult));
        this.setResult(validationResult);
    }

    public ValidationException(ValidationErrorCode errorCode, String source, String message) {
        super(message);
        GenericList2<ValidationIssue> issues = new GenericList2<ValidationIssue>();
        issues.addItem(new ValidationIssue(errorCode, source, message));
        this.setResult(new ValidationResult(issues));
    }

    /**
     * Gets the complete validation result, of which this is a part.
     *
     * @return The {@link ValidationResult} for all the individual
     * {@link ValidationIssue}s.
     */
    public final ValidationResult getResult() {
        return this.result;
    }

    private void setResult(ValidationResult value) {
        this.result = value;
    }

    private static String buildMessage(ValidationResult validationResult) {
        if (validationResult == null) {
            throw new NullPointerException("validationResult");
        }
        if (validationResult.isValid()) {
            throw new IllegalArgumentException("A validation exception requires at least one issue. validationResult " + validationResult);
        }
        // If there are three issues and the first message is M, the message becomes M followed by
        // " (2 additional validation error(s).)".
        String baseMessage = validationResult.getIssues().get(0).getMessage();
        if (validationResult.getIssues().size() > 1) {
            baseMessage = StringHelper.concatAll(baseMessage, StringHelper.concatObjects(" (", validationResult.getIssues().size() - 1, " additional validation error(s).)"));
        }
        return baseMessage;
    }
}
