package com.aspose.python.pdf.internal.engine.metered.billing.options;

/**
 * Represents configuration options for the billing system.
 *
 * This class encapsulates configuration settings for the billing system, such as the base URL for the billing API, the identity server base URL, client ID and secret, timeout and public api key.
 *
 * @apiNote It is essential to properly configure these options for the billing system to function correctly. Make sure to provide accurate values for the base URLs and client credentials.
 */
public class BillingOptions {

    /** Constant to set API version used by billing system */
    private static final java.lang.String API_VERSION = "v2.0";

    /**
     * Gets or sets the base URL for the billing API.
     */
    private java.lang.String billingBaseUrl;

    public final java.lang.String getBillingBaseUrl() {
        return billingBaseUrl;
    }

    public final void setBillingBaseUrl(java.lang.String value) {
        billingBaseUrl = value;
    }


    /**
     * Gets or sets the base URL for the identity server responsible for authentication and authorization.
     */
    private java.lang.String identityServerBaseUrl;

    public final java.lang.String getIdentityServerBaseUrl() {
        return identityServerBaseUrl;
    }

    public final void setIdentityServerBaseUrl(java.lang.String value) {
        identityServerBaseUrl = value;
    }

    /**
     * Gets or sets the client ID for authentication.
     */
    private java.lang.String clientId;

    public final java.lang.String getClientId() {
        return clientId;
    }

    public final void setClientId(java.lang.String value) {
        clientId = value;
    }

    /**
     * Gets or sets the client secret for authentication.
     */
    private java.lang.String clientSecret;

    public final java.lang.String getClientSecret() {
        return clientSecret;
    }

    public final void setClientSecret(java.lang.String value) {
        clientSecret = value;
    }

    /**
     * Gets or sets the timeout for API requests.
     */
    private int timeout;

    public final int getTimeout() {
        return timeout;
    }

    public final void setTimeout(int value) {
        timeout = value;
    }

    /**
     * Gets or sets the public api key of assembly.
     */
    private java.lang.String publicApiKey;

    public final java.lang.String getPublicApiKey() {
        return publicApiKey;
    }

    public final void setPublicApiKey(java.lang.String value) {
        publicApiKey = value;
    }

    /**
     * Gets or sets the billing product version.
     */
    public java.lang.String BillingVersion = "v21.2.0";

    /**
     * Process-wide options shared through static accessors. The field is null until
     * setCurrentOptions is called, and it is not synchronized.
     */
    private static BillingOptions currentOptions;
    /**
     * Gets current configured billing options.
     */
    public static BillingOptions getCurrentOptions() {
        return currentOptions;
    }

    /**
     * Replaces the shared options for all later getBillingApiRootUrl calls on any instance.
     */
    public static void setCurrentOptions(BillingOptions value) {
        currentOptions = value;
    }

    public BillingOptions() {
        // Every new instance starts with timeout 300000; setTimeout may override it.
        setTimeout(300000);
    }

    /**
     * Gets api root url used by metering service.
     *
     * @return The api root url regarding to public api key.
     */
    public final java.lang.String getBillingApiRootUrl(java.lang.String subscriptionPublicKey) {
        java.lang.String subdomain = getSiteSubdomain(subscriptionPublicKey);
        java.lang.String apiDomain = resolveApiDomain(subdomain);
        // The base URL comes from the current static options, not from this instance, so this
        // throws NullPointerException if setCurrentOptions was never called. When the subdomain is
        // null, DEFAULT_DOMAIN is replaced by itself and the URL is unchanged.
        java.lang.String billingApiRootUrl = com.aspose.python.pdf.internal.ms.System.StringHelper.replace(BillingOptions.getCurrentOptions().getBillingBaseUrl(), DEFAULT_DOMAIN, apiDomain);
        // The API version follows a slash, e.g. base + "/v2.0".
        java.lang.String routeUrlParts = com.aspose.python.pdf.internal.ms.System.StringHelper.concat(new java.lang.String[]{billingApiRootUrl, "/", API_VERSION});
        if (com.aspose.python.pdf.internal.ms.System.StringHelper.endsWith(routeUrlParts, "/", (short) 4)) {
            return com.aspose.python.pdf.internal.ms.System.StringHelper.substring(routeUrlParts, 0, routeUrlParts.length() - 1);
        }
        return routeUrlParts;
    }

    /**
     * Resolve API domain.
     *
     * @param apiDomain The API domain.
     * @return A string representing the result of the operation.
     */
    private java.lang.String resolveApiDomain(final java.lang.String apiDomain) {
        // With no subdomain the default domain is kept, which leaves the base URL unchanged in
        // getBillingApiRootUrl.
        if (apiDomain == null) {
            return DEFAULT_DOMAIN;
        }

        final com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<java.lang.String> products = new com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList<java.lang.String>();
        products.addItem("aspose");
        products.addItem("groupdocs");
        products.addItem("conholdate");
        // The first product name that apiDomain contains wins, checked in the order aspose,
        // groupdocs, conholdate.
        java.lang.String productName = (java.lang.String) products.find(new com.aspose.python.pdf.internal.ms.System.Predicate<java.lang.String>() {
            @Override
            public boolean invoke(java.lang.String product) {
                return com.aspose.python.pdf.internal.ms.System.StringHelper.contains(apiDomain, product);
            }
        });

        // "cloud" is tested before "org", so a subdomain containing both maps to cloud; anything
        // else maps to "com". Example: "groupdocs-cloud" gives "groupdocs.cloud".
        java.lang.String domain = com.aspose.python.pdf.internal.ms.System.StringHelper.contains(apiDomain, "cloud") ? "cloud" : com.aspose.python.pdf.internal.ms.System.StringHelper.contains(apiDomain, "org") ? "org" : "com";
        return com.aspose.python.pdf.internal.ms.System.StringHelper.format("{0}.{1}", new Object[]{productName, domain});
    }

    /**
     * Constant to set default api domain for metering service
     */
    private static final java.lang.String DEFAULT_DOMAIN = "vendor.example";

    /**
     * The length of subscription public key suffix (which we need to remove)
     */
    private static final int KEY_SUFFIX_LENGTH = 32;

    /**
     * Gets the site subdomain.
     *
     * @param publicApiKey The public API key.
     * @return A string representing the result of the operation.
     */
    public final java.lang.String getSiteSubdomain(final java.lang.String publicApiKey) {
        // Null or empty keys have no subdomain.
        if (com.aspose.python.pdf.internal.ms.System.StringHelper.isNullOrEmpty(publicApiKey)) {
            return null;
        }

        // The last 32 characters are dropped. Example: a 40-character key yields its first 8
        // characters, and a key of 32 characters or fewer yields null.
        final int subdomainLength = publicApiKey.length() - KEY_SUFFIX_LENGTH;
        return (subdomainLength <= 0) ? null : com.aspose.python.pdf.internal.ms.System.StringHelper.substring(publicApiKey, 0, subdomainLength);
    }

}
