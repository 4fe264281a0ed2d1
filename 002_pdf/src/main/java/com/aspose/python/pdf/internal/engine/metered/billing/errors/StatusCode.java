/*
 * Mutable holder for one status: a code string, an HTTP status number and a description, set
 * through setters after the no-argument constructor. CommonStatusCode fills shared instances of
 * it, and BillingException copies all three values out of one.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.errors;

/**
 * Common status code.
 */
public class StatusCode {
    /**
     * The error code descriptor.
     */
    private String privateCode;

    public final String getCode() {
        return privateCode;
    }

    public final void setCode(String value) {
        privateCode = value;
    }

    /**
     * The error http status code.
     */
    private int privateHttpStatusCode;

    /**
     * Returns 0 until setHttpStatusCode is called.
     */
    public final int getHttpStatusCode() {
        return privateHttpStatusCode;
    }

    public final void setHttpStatusCode(int value) {
        privateHttpStatusCode = value;
    }

    /**
     * The error descripton.
     */
    private String privateDescription;

    public final String getDescription() {
        return privateDescription;
    }

    public final void setDescription(String value) {
        privateDescription = value;
    }
}
