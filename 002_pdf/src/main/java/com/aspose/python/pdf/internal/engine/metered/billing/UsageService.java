/*
 * Builds metered usage records and exchanges them with the billing API. generateUsages turns a
 * subscription, an input size and a credit count into a UsageResourceList of up to two entries,
 * each made by createUsageResource. storeUsages serializes such a list to JSON and posts it in one
 * bulk request, and getProcessedVolumeForCustomerApiKey reads the usage totals by period. Each API
 * method builds its own ApiInvoker with the same three request handlers in the same order, and the
 * class keeps no state between calls. The read returns null on failure, while the store logs and
 * rethrows.
 */
package com.aspose.python.pdf.internal.engine.metered.billing;

import com.aspose.python.pdf.internal.engine.metered.billing.helpers.ApiInvoker;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.jsonconvert.JsonWriter;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.ApiExceptionRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.NonceRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.SuperUserJwtTokenRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.options.BillingOptions;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.BillingSubscription;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.UsageResource;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.UsageResourceList;
import com.aspose.python.pdf.internal.engine.metered.billing.responses.UsageCountResponse;
import com.aspose.python.pdf.internal.engine.metered.billing.responses.UsageResponseList;
import com.aspose.python.pdf.internal.useragent.UserAgentProvider;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Decimal;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.Guid;

/**
 * The usage - business logic layer.
 */
public class UsageService {
    /**
     * Coefficient for MB conversion.
     */
    public static final int MB_Coefficient = 1024 * 1024;

    /**
     * Gets the processed volume for customer by API key.
     *
     * @return The response with information about processed costs for customer for current period.
     */
    public final UsageCountResponse getProcessedVolumeForCustomerApiKey(String subscriptionPublicKey, String subscriptionPrivateKey) {
        // This stays null if the request fails, because the catch below drops the exception
        // without logging it.
        UsageCountResponse usageCountResponse = null;
        try {
            GenericList handlers = new GenericList<>();
            handlers.addItem(new SuperUserJwtTokenRequestHandler());
            handlers.addItem(new NonceRequestHandler());
            handlers.addItem(new ApiExceptionRequestHandler());
            ApiInvoker apiInvoker = new ApiInvoker(handlers);
            String billingApiRootUrl = BillingOptions.getCurrentOptions().getBillingApiRootUrl(subscriptionPublicKey);
            // Sends a GET to root/billing/users/metered/{public key}/usages/by-period, with the
            // private key as the meteredPrivateKey query parameter.
            Object apiResponse = apiInvoker.invokeApi(StringHelper.format("{0}/billing/users/metered/{1}/usages/by-period?meteredPrivateKey={2}", new Object[]{billingApiRootUrl, subscriptionPublicKey, subscriptionPrivateKey}), "GET", TypeHelper.toType(UsageCountResponse.class));
            usageCountResponse = TypeHelper.castAs(apiResponse, UsageCountResponse.class);
        } catch (RuntimeException exp) {
        }

        return usageCountResponse;
    }

    /**
     * Stores the usages.
     *
     * @param usage The usage list.
     */
    public final void storeUsages(String subscriptionPublicKey, UsageResourceList usage) {
        String url = StringHelper.Empty;

        try {

            GenericList handlers = new GenericList<>();
            handlers.addItem(new SuperUserJwtTokenRequestHandler());
            handlers.addItem(new NonceRequestHandler());
            handlers.addItem(new ApiExceptionRequestHandler());

            ApiInvoker apiInvoker = new ApiInvoker(handlers);
            String billingApiRootUrl = BillingOptions.getCurrentOptions().getBillingApiRootUrl(subscriptionPublicKey);
            // POSTs the whole list as one JSON body to root/billing/users/usages/bulk, expecting a
            // UsageResponseList in return.
            Object apiResponse = apiInvoker.invokeApi(StringHelper.format("{0}/billing/users/usages/bulk", new Object[]{billingApiRootUrl}), "POST", JsonWriter.serialize(usage), null, null, "application/json", TypeHelper.toType(UsageResponseList.class));
            UsageResponseList usageResponse = TypeHelper.castAs(apiResponse, UsageResponseList.class);

        } catch (RuntimeException exp) {
            LoggerFactory.logException(exp);
            // Rethrown after logging so the caller learns the usages were not stored, unlike
            // getProcessedVolumeForCustomerApiKey, which returns null.
            throw exp;
        }
    }

    /**
     * Generates the usages.
     *
     * @param subscription current subscription info
     * @param inputSize    the input size.
     * @param billingCore  The billing cost.
     * @return Billing resource object with information about billing
     */
    public final UsageResourceList generateUsages(BillingSubscription subscription, Decimal inputSize, long billingCore) {
        // If neither billingCore nor inputSize is positive, the list comes back empty. The
        // subscription is then never checked, so a null subscription only throws once an entry is
        // added.
        UsageResourceList usages = new UsageResourceList();

        // If some credits are used, add the credit usage
        if (billingCore > 0) {
            // Credits are recorded under the ReportProcessedCredits method name with billingCore
            // as the volume; zero or a negative value adds nothing.
            usages.getUsages().addItem(createUsageResource(subscription, "ReportProcessedCredits", billingCore));
        }

        //  If some non-zero size of input data was processed, add the size-based usage

        if (Decimal.greaterThan(inputSize, TypeHelper.toDecimal(0, 9))) {
            // inputSize is divided by MB_Coefficient (1,048,576) before conversion to long, so an
            // input of 5,242,880 gives a ReportProcessedMB volume of 5.
            usages.getUsages().addItem(createUsageResource(subscription, "ReportProcessedMB", TypeHelper.toLong(Decimal.divide(inputSize, TypeHelper.toDecimal(MB_Coefficient, 9)), 15)));
        }

        return usages;
    }

    /**
     * Creates the usage resource.
     *
     * @param subscription      current subscription info.
     * @param methodName        Name of the product's metered API method.
     * @param processcingVolume The processing volume.
     * @return Resource object with necessary usage information
     */
    private UsageResource createUsageResource(BillingSubscription subscription, String methodName, long processcingVolume) {
        // A null subscription fails with SystemException2 before any field is read.
        if (subscription == null) {
            throw new SystemException2("Missing subscription");
        }

        UsageResource usage = new UsageResource();
        // Each call gets a new GUID, so the credit and MB entries built in one generateUsages call
        // get different trace ids.
        usage.setRequestTraceId(Guid.newGuid().toString());
        // Identity and customer information are taken directly from the subscription instance
        usage.setIdentityUserId(subscription.getIdentityUserId());
        // Uses the first element of the friendly-id array, or an empty string when that element is
        // null.
        usage.setIdentityUserFriendlyId(subscription.getIdentityUserFriendlyId()[0] != null ? subscription.getIdentityUserFriendlyId()[0].toString() : StringHelper.Empty);
        usage.setClientId("acme.usage");
        usage.setCustomerId(subscription.getCustomerId());
        usage.setCustomerIp("");
        // Falls back to an empty string when the customer or its email is null.
        usage.setCustomerEmail(subscription.getCustomer() != null && subscription.getCustomer().getEmail() != null ? subscription.getCustomer().getEmail() : StringHelper.Empty);
        // The plan counts as paid when the payment plan is not of the free type; the flag is
        // wrapped in a one-element array because the setter takes Boolean[].
        usage.setCustomerPaidPlan(new Boolean[]{!subscription.getPaymentPlan().isFreeType()});
        usage.setCustomerRegistrationDate(new DateTime[]{subscription.getCustomer().getRegistrationDate()});
        usage.setCustomerSubscription(new Long[]{subscription.getId()});
        usage.setRequest("");
        usage.setMethodName(methodName);
        usage.setProduct("Acme.Usage");
        usage.setSdk(UserAgentProvider.getUserAgent());
        usage.setInputData(new GenericList<>());
        usage.setOutputData(new GenericList<>());
        usage.setProcessedVolume(processcingVolume);
        // Start and end come from two separate reads of the current UTC time, so they may differ
        // slightly even though the processed duration is recorded as 0.
        usage.setRequestStartDate(DateTime.getNow().toUniversalTime());
        usage.setRequestEndDate(DateTime.getNow().toUniversalTime());
        usage.setProcessedDuration(0);
        usage.setStackTrace(null);
        // The response fields are fixed success values: an empty error code, HTTP 200 and the
        // description "Success".
        usage.setResponseSuccessful(true);
        usage.setResponseErrorCode("");
        usage.setResponseHttpCode(200L);
        usage.setDescription("Success");
        usage.setBillingSuccessfull(subscription != null);
        usage.setBillingResponse(null);

        return usage;
    }
}
