package com.aspose.python.pdf.internal.engine.metered.billing.errors;

/**
 * The API error response.
 */
public class ApiErrorResponse {
    /**
     * The Billing error exception.
     */
    private BillingException error;

    /**
     * Gets the error.
     *
     * @return The Billing error exception.
     */
    public final BillingException getError() {
        // Null until setError is called.
        return error;
    }

    /**
     * Sets the error.
     *
     * @param value The Billing error exception.
     */
    public final void setError(BillingException value) {
        error = value;
    }
}
