/*
 * Defines a shared set of StatusCode values, each pairing a camelCase code string with an HTTP
 * status and a description. The static initializer fills in all seventeen before any field is
 * first read from outside the class. The instances are single shared objects with public setters
 * in non-final fields, so a change made through any reference is seen by every reader. Several
 * entries share an HTTP status, so the code string is what tells them apart, and all seventeen
 * codes are distinct.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.errors;

/**
 * The common status codes.
 */
public class CommonStatusCode {
    /**
     * The success status code.
     */
    public static StatusCode Success;

    /**
     * The partial success status code.
     */
    public static StatusCode SuccessPartial;

    /**
     * The error status code.
     */
    public static StatusCode Error;

    /**
     * The invalid input error.
     */
    public static StatusCode ErrorInvalidInputData;
    /**
     * The not allowed in test mode error.
     */
    public static StatusCode ErrorNotAllowedInTestMode;
    /**
     * The invalid email.
     */
    public static StatusCode ErrorInvalidEmail;

    /**
     * The authentication error.
     */
    public static StatusCode ErrorAuthentication;

    /**
     * The authorization error.
     */
    public static StatusCode ErrorAuthorization;

    /**
     * The restrictions error.
     */
    public static StatusCode ErrorRestrictions;

    /**
     * The item not found error.
     */
    public static StatusCode ErrorItemNotFound;

    /**
     * The not allowed error.
     */
    public static StatusCode ErrorNotAllowed;

    /**
     * The request timeout error.
     */
    public static StatusCode RequestTimeout;

    /**
     * The duplicated item error.
     */
    public static StatusCode ErrorDuplicateItem;

    /**
     * The range not satisfiable.
     */
    public static StatusCode InvalidRange;

    /**
     * The internal error status code.
     */
    public static StatusCode InternalError;

    /**
     * The not implemented error.
     */
    public static StatusCode ErrorNotImplemented;

    /**
     * The down for maintenance error.
     */
    public static StatusCode ErrorDownForMaintenance;

    /**
     * Initializes static members of the <see cref="CommonStatusCode"/> class.
     */
    static {
        // The two success entries both use HTTP 200 and differ only in code and description. Their
        // descriptions lack the "Operation Failed." prefix that every other entry carries.
        Success = new StatusCode();
        Success.setCode("success");
        Success.setHttpStatusCode(200);
        Success.setDescription("Successful Operation.");
        SuccessPartial = new StatusCode();
        SuccessPartial.setCode("successPartial");
        SuccessPartial.setHttpStatusCode(200);
        SuccessPartial.setDescription("Partial Successful Operation.");
        // Four entries share HTTP 400: general error, invalid input, not allowed in test mode and
        // invalid email.
        Error = new StatusCode();
        Error.setCode("error");
        Error.setHttpStatusCode(400);
        // The error descriptions start with "Operation Failed", so BillingException's
        // four-argument constructor keeps them as given. A description without it, such as
        // "Successful Operation.", would become "Operation Failed. Successful Operation.".
        Error.setDescription("Operation Failed. General Error.");
        ErrorInvalidInputData = new StatusCode();
        ErrorInvalidInputData.setCode("invalidInputData");
        ErrorInvalidInputData.setHttpStatusCode(400);
        ErrorInvalidInputData.setDescription("Operation Failed. The input data is not valid.");
        ErrorNotAllowedInTestMode = new StatusCode();
        ErrorNotAllowedInTestMode.setCode("notAllowedInTestMode");
        ErrorNotAllowedInTestMode.setHttpStatusCode(400);
        ErrorNotAllowedInTestMode.setDescription("Operation Failed. Not allowed in test mode.");
        ErrorInvalidEmail = new StatusCode();
        ErrorInvalidEmail.setCode("invalidEmail");
        ErrorInvalidEmail.setHttpStatusCode(400);
        ErrorInvalidEmail.setDescription("Operation Failed. Invalid Email.");
        // Authentication uses HTTP 403.
        ErrorAuthentication = new StatusCode();
        ErrorAuthentication.setCode("authenticationError");
        ErrorAuthentication.setHttpStatusCode(403);
        ErrorAuthentication.setDescription("Operation Failed. The authentication data is incorrect.");
        // Authorization shares 403 with authentication; only the code and description say which
        // check failed.
        ErrorAuthorization = new StatusCode();
        ErrorAuthorization.setCode("authorizationError");
        ErrorAuthorization.setHttpStatusCode(403);
        ErrorAuthorization.setDescription("Operation Failed. The authorization data is incorrect.");
        ErrorRestrictions = new StatusCode();
        // The field is named ErrorRestrictions but its code string is accessRestricted; it also
        // maps to 403.
        ErrorRestrictions.setCode("accessRestricted");
        ErrorRestrictions.setHttpStatusCode(403);
        ErrorRestrictions.setDescription("Operation Failed. A limit was hit.");
        // From here on each entry has its own status: 404, 405, 408, 409, 416, 500, 501 and 503.
        ErrorItemNotFound = new StatusCode();
        ErrorItemNotFound.setCode("itemNotFound");
        ErrorItemNotFound.setHttpStatusCode(404);
        ErrorItemNotFound.setDescription("Operation Failed. Item Not Found.");
        ErrorNotAllowed = new StatusCode();
        ErrorNotAllowed.setCode("notAllowed");
        ErrorNotAllowed.setHttpStatusCode(405);
        ErrorNotAllowed.setDescription("Operation Failed. It is not allowed due to given restrictions.");
        RequestTimeout = new StatusCode();
        RequestTimeout.setCode("requestTimeout");
        RequestTimeout.setHttpStatusCode(408);
        RequestTimeout.setDescription("Operation Failed. Request timeout.");
        ErrorDuplicateItem = new StatusCode();
        ErrorDuplicateItem.setCode("duplicatedItem");
        ErrorDuplicateItem.setHttpStatusCode(409);
        ErrorDuplicateItem.setDescription("Operation Failed. Duplicate Item Constraint.");
        // 416 is the HTTP range-not-satisfiable status; the field is InvalidRange and its code is
        // invalidRange.
        InvalidRange = new StatusCode();
        InvalidRange.setCode("invalidRange");
        InvalidRange.setHttpStatusCode(416);
        InvalidRange.setDescription("Operation Failed. The requested range cannot be satisfied.");
        InternalError = new StatusCode();
        InternalError.setCode("internalError");
        InternalError.setHttpStatusCode(500);
        InternalError.setDescription("Operation Failed. Internal error.");
        ErrorNotImplemented = new StatusCode();
        ErrorNotImplemented.setCode("notImplemented");
        ErrorNotImplemented.setHttpStatusCode(501);
        ErrorNotImplemented.setDescription("Operation Failed. Not implemented.");
        // 503 is used for the down-for-maintenance case, and its description says the service is
        // not available.
        ErrorDownForMaintenance = new StatusCode();
        ErrorDownForMaintenance.setCode("downForMaintenance");
        ErrorDownForMaintenance.setHttpStatusCode(503);
        // This is the last assignment, and nothing in the class changes these values afterwards.
        ErrorDownForMaintenance.setDescription("Operation Failed. The service is not available.");
    }
}
