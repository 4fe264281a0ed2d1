/*
 * Fetches the metered subscription record for a public and private key pair from the billing API.
 * Each call builds a fresh ApiInvoker with three request handlers. It then forms the URL from the
 * root that BillingOptions gives for the public key and casts the typed response to
 * BillingSubscription. Any runtime exception is logged and becomes a null result, so callers must
 * handle null.
 */
package com.aspose.python.pdf.internal.engine.metered.billing;

import com.aspose.python.pdf.internal.engine.metered.billing.helpers.ApiInvoker;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.ApiExceptionRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.NonceRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.SuperUserJwtTokenRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.options.BillingOptions;
import com.aspose.python.pdf.internal.engine.metered.billing.resources.BillingSubscription;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * Subscription service
 */
public class SubscriptionService {
    /**
     * Return current metered subscription information
     */
    public final BillingSubscription getBillingSubscriptionForMeteredKeys(String subscriptionPublicKey, String subscriptionPrivateKey) {
        BillingSubscription billingSubscription = null;
        try {
            // The handlers go to ApiInvoker in this order: super-user JWT, nonce, API exception.
            GenericList handlers = new GenericList<>();
            handlers.addItem(new SuperUserJwtTokenRequestHandler());
            handlers.addItem(new NonceRequestHandler());
            handlers.addItem(new ApiExceptionRequestHandler());
            ApiInvoker apiInvoker = new ApiInvoker(handlers);
            String billingApiRootUrl = BillingOptions.getCurrentOptions().getBillingApiRootUrl(subscriptionPublicKey);
            // With root R, public key P and private key K, the GET goes to
            // R/billing/users/metered/P/subscription?meteredPrivateKey=K.
            Object apiResponse = apiInvoker.invokeApi(StringHelper.format("{0}/billing/users/metered/{1}/subscription?meteredPrivateKey={2}", new Object[]{billingApiRootUrl, subscriptionPublicKey, subscriptionPrivateKey}), "GET", TypeHelper.toType(BillingSubscription.class));
            billingSubscription = TypeHelper.castAs(apiResponse, BillingSubscription.class);

        } catch (RuntimeException exp) {
            LoggerFactory.logException(exp);
        }

        // This is still null when an exception was caught above.
        return billingSubscription;
    }
}
