package com.aspose.python.barcode.internal.gs1;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Represents the overall result of validating a GS1 element string or other GS1 structure.
 */
public final class ValidationResult {
    private final List<ValidationIssue> issues;

    /**
     * Copies the list and wraps it read-only, so later changes to the caller's list never show up
     * here.
     */
    ValidationResult(List<ValidationIssue> validationIssues) {
        if (validationIssues == null) {
            throw new NullPointerException("issues");
        }
        issues = Collections.unmodifiableList(new ArrayList<ValidationIssue>(validationIssues));
    }

    /**
     * A result is valid only when it has no issues at all.
     */
    public final boolean isValid() {
        return issues.size() == 0;
    }

    /**
     * Gets the list of errors and warnings.
     */
    public final List<ValidationIssue> getIssues() {
        return issues;
    }

    /**
     * Builds a result with exactly one issue; a null issue is rejected.
     */
    static ValidationResult ofIssue(ValidationIssue value) {
        if (value == null) {
            throw new NullPointerException("issue");
        }

        return new ValidationResult(Collections.singletonList(value));
    }
}
