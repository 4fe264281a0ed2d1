/*
 * Public entry point to the package-private ValidationIssue constructor, which rejects a null
 * message.
 */
package com.aspose.python.barcode.internal.gs1;

public class ValidationIssueFactory {
    public static ValidationIssue createIssue(ValidationErrorCode code, String element, String message) {
        return new ValidationIssue(code, element, message);
    }
}
