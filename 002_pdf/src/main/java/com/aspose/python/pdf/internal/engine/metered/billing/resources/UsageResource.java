package com.aspose.python.pdf.internal.engine.metered.billing.resources;

/**
 * Represents a usage resource.
 *
 * This class contains various properties to represent information about a usage resource.
 */
public class UsageResource {
    /**
     * Gets or sets the request identifier.
     */
    public java.lang.String RequestId;



    /**
     * All String fields here are null until set.
     */
    public final java.lang.String getRequestId() {
        return RequestId;
    }

    public final void setRequestId(java.lang.String value) {
        RequestId = value;
    }

    /**
     * Gets or sets the request trace identifier.
     */
    public java.lang.String RequestTraceId;


    public final java.lang.String getRequestTraceId() {
        return RequestTraceId;
    }

    public final void setRequestTraceId(java.lang.String value) {
        RequestTraceId = value;
    }

    /**
     * Gets or sets the identity user identifier.
     */
    public java.lang.Long[] IdentityUserId = new java.lang.Long[1];

    /**
     * Nullable values are kept in one-element arrays. The getter returns the live holder, and a
     * null element means the value is absent.
     */
    public final java.lang.Long[] getIdentityUserId() {
        return IdentityUserId;
    }

    public final void setIdentityUserId(java.lang.Long[] value) {
        // Only value[0] is copied into the existing holder, so the holder array never changes
        // identity. A null or empty argument throws, and extra elements are ignored.
        IdentityUserId[0] = value[0];
    }

    /**
     * Gets or sets the friendly identifier of the identity user.
     */
    public java.lang.String IdentityUserFriendlyId;

    public final java.lang.String getIdentityUserFriendlyId() {
        return IdentityUserFriendlyId;
    }

    public final void setIdentityUserFriendlyId(java.lang.String value) {
        IdentityUserFriendlyId = value;
    }

    /**
     * Gets or sets the client identifier.
     */
    public java.lang.String ClientId;

    public final java.lang.String getClientId() {
        return ClientId;
    }

    public final void setClientId(java.lang.String value) {
        ClientId = value;
    }

    /**
     * Gets or sets the customer identifier.
     */
    public java.lang.Long[] CustomerId = new java.lang.Long[1];

    /**
     * Uses the same holder pattern as IdentityUserId.
     */
    public final java.lang.Long[] getCustomerId() {
        return CustomerId;
    }

    public final void setCustomerId(java.lang.Long[] value) {
        // Follows the same copy-into-holder rule as setIdentityUserId.
        CustomerId[0] = value[0];
    }

    /**
     * Gets or sets the customer IP address.
     */
    public java.lang.String CustomerIp;

    public final java.lang.String getCustomerIp() {
        return CustomerIp;
    }

    public final void setCustomerIp(java.lang.String value) {
        CustomerIp = value;
    }

    /**
     * Gets or sets the customer email address.
     */
    public java.lang.String CustomerEmail;

    public final java.lang.String getCustomerEmail() {
        return CustomerEmail;
    }

    public final void setCustomerEmail(java.lang.String value) {
        CustomerEmail = value;
    }

    /**
     * Gets or sets a value indicating whether the customer is on a paid plan.
     */
    public java.lang.Boolean[] CustomerPaidPlan = new java.lang.Boolean[1];

    /**
     * The element is null until set, which is distinct from false.
     */
    public final java.lang.Boolean[] getCustomerPaidPlan() {
        return CustomerPaidPlan;
    }

    public final void setCustomerPaidPlan(java.lang.Boolean[] value) {
        // Copies only value[0]; a null or empty argument throws.
        CustomerPaidPlan[0] = value[0];
    }

    /**
     * Gets or sets the customer registration date.
     */
    public com.aspose.python.pdf.internal.ms.System.DateTime[] CustomerRegistrationDate = new com.aspose.python.pdf.internal.ms.System.DateTime[1];

    /**
     * The holder keeps the DateTime reference as given; copy() is not applied here, unlike
     * RequestStartDate.
     */
    public final com.aspose.python.pdf.internal.ms.System.DateTime[] getCustomerRegistrationDate() {
        return CustomerRegistrationDate;
    }

    public final void setCustomerRegistrationDate(com.aspose.python.pdf.internal.ms.System.DateTime[] value) {
        // Copies only the reference in value[0]; a null or empty argument throws.
        CustomerRegistrationDate[0] = value[0];
    }

    /**
     * Gets or sets the customer subscription identifier.
     */
    public java.lang.Long[] CustomerSubscription = new java.lang.Long[1];

    public final java.lang.Long[] getCustomerSubscription() {
        return CustomerSubscription;
    }

    public final void setCustomerSubscription(java.lang.Long[] value) {
        // Follows the same copy-into-holder rule as setIdentityUserId.
        CustomerSubscription[0] = value[0];
    }

    /**
     * Gets or sets the customer subscription sign-up date.
     */
    public com.aspose.python.pdf.internal.ms.System.DateTime[] SubscriptionSignUpDate = new com.aspose.python.pdf.internal.ms.System.DateTime[1];

    public final com.aspose.python.pdf.internal.ms.System.DateTime[] getSubscriptionSignUpDate() {
        return SubscriptionSignUpDate;
    }

    public final void setSubscriptionSignUpDate(com.aspose.python.pdf.internal.ms.System.DateTime[] value) {
        // Follows the same rule as setCustomerRegistrationDate: no copy() is applied to the
        // element.
        SubscriptionSignUpDate[0] = value[0];
    }

    /**
     * Gets or sets the HTTP method used in the request.
     */
    public java.lang.String HttpMethod;

    public final java.lang.String getHttpMethod() {
        return HttpMethod;
    }

    public final void setHttpMethod(java.lang.String value) {
        HttpMethod = value;
    }

    /**
     * Gets or sets the request string.
     */
    public java.lang.String Request;

    public final java.lang.String getRequest() {
        return Request;
    }

    public final void setRequest(java.lang.String value) {
        Request = value;
    }

    /**
     * Gets or sets the request API version.
     */
    public java.lang.String RequestApiVersion;

    public final java.lang.String getRequestApiVersion() {
        return RequestApiVersion;
    }

    public final void setRequestApiVersion(java.lang.String value) {
        RequestApiVersion = value;
    }

    /**
     * Gets or sets the request body.
     */
    public java.lang.String RequestBody;

    public final java.lang.String getRequestBody() {
        return RequestBody;
    }

    public final void setRequestBody(java.lang.String value) {
        RequestBody = value;
    }

    /**
     * Gets or sets the request body error.
     */
    public java.lang.String RequestBodyError;

    public final java.lang.String getRequestBodyError() {
        return RequestBodyError;
    }

    public final void setRequestBodyError(java.lang.String value) {
        RequestBodyError = value;
    }

    /**
     * Gets or sets the response body.
     */
    public java.lang.String ResponseBody;

    public final java.lang.String getResponseBody() {
        return ResponseBody;
    }

    public final void setResponseBody(java.lang.String value) {
        ResponseBody = value;
    }

    /**
     * Gets or sets the parameters passed to the operation.
     */
    public java.lang.String Parameters;

    public final java.lang.String getParameters() {
        return Parameters;
    }

    public final void setParameters(java.lang.String value) {
        Parameters = value;
    }

    /**
     * Gets or sets the name of the method used in the request.
     */
    public java.lang.String MethodName;

    public final java.lang.String getMethodName() {
        return MethodName;
    }

    public final void setMethodName(java.lang.String value) {
        MethodName = value;
    }

    /**
     * Gets or sets the product name.
     */
    public java.lang.String Product;

    public final java.lang.String getProduct() {
        return Product;
    }

    public final void setProduct(java.lang.String value) {
        Product = value;
    }

    /**
     * Gets or sets the name of the SDK.
     */
    public java.lang.String Sdk;

    public final java.lang.String getSdk() {
        return Sdk;
    }

    public final void setSdk(java.lang.String value) {
        Sdk = value;
    }

    /**
     * Gets or sets the input data.
     */
    public com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<InputData> InputData;

    /**
     * InputData is null until set. The list is stored and returned as the same object, so changes
     * through either reference are shared.
     */
    public final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<InputData> getInputData() {
        return InputData;
    }

    public final void setInputData(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<InputData> value) {
        InputData = value;
    }

    /**
     * Gets or sets the output data.
     */
    public com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<OutputData> OutputData;

    /**
     * OutputData follows the same sharing rule as InputData and is null until set.
     */
    public final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<OutputData> getOutputData() {
        return OutputData;
    }

    public final void setOutputData(com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<OutputData> value) {
        OutputData = value;
    }

    /**
     * Gets or sets the processed volume.
     */
    public long ProcessedVolume;

    /**
     * ProcessedVolume is a long while ProcessedDuration is an int; both read 0 until set.
     */
    public final long getProcessedVolume() {
        return ProcessedVolume;
    }

    public final void setProcessedVolume(long value) {
        ProcessedVolume = value;
    }

    /**
     * Gets or sets the request start date.
     */
    public com.aspose.python.pdf.internal.ms.System.DateTime RequestStartDate = new com.aspose.python.pdf.internal.ms.System.DateTime();

    /**
     * Returns the field through copy(). The public field can be used directly and bypasses copy().
     */
    public final com.aspose.python.pdf.internal.ms.System.DateTime getRequestStartDate() {
        return RequestStartDate.copy();
    }

    public final void setRequestStartDate(com.aspose.python.pdf.internal.ms.System.DateTime value) {
        // A null value throws NullPointerException, because copy() is called on it.
        RequestStartDate = value.copy();
    }

    /**
     * Gets or sets the request end date.
     */
    public com.aspose.python.pdf.internal.ms.System.DateTime RequestEndDate = new com.aspose.python.pdf.internal.ms.System.DateTime();

    public final com.aspose.python.pdf.internal.ms.System.DateTime getRequestEndDate() {
        // Follows the same copy() rule as RequestStartDate.
        return RequestEndDate.copy();
    }

    public final void setRequestEndDate(com.aspose.python.pdf.internal.ms.System.DateTime value) {
        // A null value throws NullPointerException, because copy() is called on it.
        RequestEndDate = value.copy();
    }

    /**
     * Gets or sets the processed duration.
     */
    public int ProcessedDuration;

    public final int getProcessedDuration() {
        return ProcessedDuration;
    }

    public final void setProcessedDuration(int value) {
        ProcessedDuration = value;
    }

    /**
     * Gets or sets the stack trace.
     */
    public java.lang.String StackTrace;

    public final java.lang.String getStackTrace() {
        return StackTrace;
    }

    public final void setStackTrace(java.lang.String value) {
        StackTrace = value;
    }

    /**
     * Gets or sets a value indicating whether the response is successful.
     */
    public boolean ResponseSuccessful;

    /**
     * This flag is false until set and is independent of BillingSuccessfull.
     */
    public final boolean getResponseSuccessful() {
        return ResponseSuccessful;
    }

    public final void setResponseSuccessful(boolean value) {
        ResponseSuccessful = value;
    }

    /**
     * Gets or sets the response error code.
     */
    public java.lang.String ResponseErrorCode;

    public final java.lang.String getResponseErrorCode() {
        return ResponseErrorCode;
    }

    public final void setResponseErrorCode(java.lang.String value) {
        ResponseErrorCode = value;
    }

    /**
     * Gets or sets the response HTTP code.
     */
    public long ResponseHttpCode;

    /**
     * ResponseHttpCode reads 0 until set.
     */
    public final long getResponseHttpCode() {
        return ResponseHttpCode;
    }

    public final void setResponseHttpCode(long value) {
        ResponseHttpCode = value;
    }

    /**
     * Gets or sets the description.
     */
    public java.lang.String Description;

    public final java.lang.String getDescription() {
        return Description;
    }

    public final void setDescription(java.lang.String value) {
        Description = value;
    }

    /**
     * Gets or sets the billing version.
     */
    public java.lang.String BillingVersion;

    /**
     * This field has no default and is null until set, unlike BillingOptions.BillingVersion.
     */
    public final java.lang.String getBillingVersion() {
        return BillingVersion;
    }

    public final void setBillingVersion(java.lang.String value) {
        BillingVersion = value;
    }

    /**
     * Gets or sets a value indicating whether the billing was successful.
     */
    public boolean BillingSuccessfull;

    public final boolean getBillingSuccessfull() {
        return BillingSuccessfull;
    }

    public final void setBillingSuccessfull(boolean value) {
        BillingSuccessfull = value;
    }

    /**
     * Gets or sets the billing response.
     */
    public java.lang.String BillingResponse;

    public final java.lang.String getBillingResponse() {
        return BillingResponse;
    }

    public final void setBillingResponse(java.lang.String value) {
        BillingResponse = value;
    }
}
