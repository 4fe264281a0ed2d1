package com.aspose.python.pdf.internal.engine.metered.billing.errors;

import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * The exception occurred during the API execution.
 */
public class BillingException extends com.aspose.python.pdf.internal.ms.System.SystemException2 {
    /**
     * Gets or sets the exception code.
     *
     * @return The exception code.
     */
    private String privateCode;

    /**
     * Null, along with the description, when the no-argument constructor is used. The HTTP status
     * is then 0.
     */
    public final String getCode() {
        return privateCode;
    }

    public final void setCode(String value) {
        privateCode = value;
    }

    /**
     * Gets or sets the exception http status code.
     *
     * @return The exception http status code.
     */
    private int privateHttpStatusCode;

    public final int getHttpStatusCode() {
        return privateHttpStatusCode;
    }

    public final void setHttpStatusCode(int value) {
        privateHttpStatusCode = value;
    }

    /**
     * Gets or sets the exception description.
     *
     * @return The exception description.
     */
    private String privateDescription;

    public final String getDescription() {
        return privateDescription;
    }

    public final void setDescription(String value) {
        privateDescription = value;
    }

    /**
     * Initializes a new instance of the <see cref="BillingException"/> class.
     */
    public BillingException() {
        super();
    }

    /**
     * Initializes a new instance of the <see cref="BillingException"/> class.
     *
     * @param message       The exception message.
     * @param statusCodeObj The status code.
     */
    public BillingException(String message, StatusCode statusCodeObj) {
        // Copies code, status and description from the StatusCode unchanged, with no "Operation
        // Failed" prefixing. statusCodeObj must not be null.
        super(message);
        setCode(statusCodeObj.getCode());
        setHttpStatusCode(statusCodeObj.getHttpStatusCode());
        setDescription(statusCodeObj.getDescription());
    }

    /**
     * Initializes a new instance of the <see cref="BillingException"/> class.
     *
     * @param message         The exception message.
     * @param code            The exception code.
     * @param httpStatusCode  The exception http status code.
     */
    public BillingException(String message, String code, int httpStatusCode) {
        // Passes a null description, so the four-argument constructor applies its prefix rule to
        // it.
        this(message, code, httpStatusCode, null);
    }

    /**
     * Initializes a new instance of the <see cref="BillingException"/> class.
     *
     * @param message         The exception message.
     * @param code            The exception code.
     * @param httpStatusCode  The exception http status code.
     * @param description     The exception description.
     */
    public BillingException(String message, String code, int httpStatusCode, String description) {
        super(message);
        setCode(code);
        setHttpStatusCode(httpStatusCode);
        // A description already starting with "Operation Failed" is kept as is. Anything else,
        // including null or empty, gets "Operation Failed. " in front, so "Bad key" becomes
        // "Operation Failed. Bad key". Every error entry in CommonStatusCode already has the
        // prefix, so passing one of those descriptions does not double it.
        setDescription(!StringHelper.isNullOrEmpty(description) && StringHelper.startsWith(description, "Operation Failed") ? description : StringHelper.concat(new String[]{"Operation Failed. ", description}));
    }
}
