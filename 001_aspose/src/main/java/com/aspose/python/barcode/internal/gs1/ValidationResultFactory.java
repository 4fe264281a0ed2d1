/*
 * Public wrappers around ValidationResult creation. fromIssues copies the list into an
 * unmodifiable one, and fromIssue wraps a single issue that must not be null.
 */
package com.aspose.python.barcode.internal.gs1;

import java.util.List;

public class ValidationResultFactory {
    public static ValidationResult fromIssues(List<ValidationIssue> issues) {
        return new ValidationResult(issues);
    }

    public static ValidationResult fromIssue(ValidationIssue item) {
        return ValidationResult.ofIssue(item);
    }
}
