/*
 * Adds a bearer token to billing requests and keeps that token current. The token is held in a
 * static field, so all instances share it. processUrl fetches the token lazily when it is missing,
 * and beforeSend puts it in the Authorization header along with the configured connect timeout. A
 * 401 response triggers a new fetch followed by NeedRepeatRequestException. The token comes from a
 * client-credentials POST to the identity server, using the id and secret from BillingOptions.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers;

import com.aspose.python.pdf.internal.engine.metered.billing.errors.NeedRepeatRequestException;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.ApiInvoker;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.jsonconvert.JsonReader;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.interfaces.IRequestHandler;
import com.aspose.python.pdf.internal.engine.metered.billing.options.BillingOptions;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import java.io.IOException;
import java.net.HttpURLConnection;

public class SuperUserJwtTokenRequestHandler implements IRequestHandler {

    private final ApiInvoker apiInvoker;
    /**
     * Static, so a token fetched or refreshed by one instance is used by every other instance.
     */
    private static String accessToken;

    /**
     * The token request goes through a separate ApiInvoker that holds only
     * ApiExceptionRequestHandler. That request therefore gets error-status checks, but this
     * handler does not add its own bearer header to it.
     */
    public SuperUserJwtTokenRequestHandler() {
        GenericList requestHandlers = new GenericList();
        requestHandlers.addItem(new ApiExceptionRequestHandler());
        apiInvoker = new ApiInvoker(requestHandlers);
    }

    public final String processUrl(String url) {
        // Fetches only when no token is cached. A failed earlier fetch leaves the field null, so
        // the next URL triggers another attempt.
        if (StringHelper.isNullOrEmpty(accessToken)) {
            fetchAccessToken();
        }
        return url;
    }


    public final void beforeSend(HttpURLConnection request, Stream streamToSend) {
        request.setRequestProperty("Authorization", "Bearer " + accessToken);
        request.setConnectTimeout(BillingOptions.getCurrentOptions().getTimeout());
    }

    /**
     * After a 401 the shared token is replaced before the exception is thrown. Any repeat of the
     * request therefore picks up the new token in beforeSend.
     */
    public final void processResponse(HttpURLConnection connection, Stream resultStream) throws IOException {
        if (connection.getResponseCode() == 401) {
            fetchAccessToken();
            throw new NeedRepeatRequestException();
        }
    }

    private void fetchAccessToken() {
        String endpoint = StringHelper.concat(new String[]{BillingOptions.getCurrentOptions().getIdentityServerBaseUrl(), "/connect/token"});
        // Builds the form body
        // "grant_type=client_credentials&client_id=<id>&client_secret=<secret>" from the current
        // BillingOptions values.
        String postParams = StringHelper.concat(StringHelper.concat("grant_type=client_credentials",
                StringHelper.concat(new String[]{"&client_id=", BillingOptions.getCurrentOptions().getClientId()})),
                StringHelper.concat(new String[]{"&client_secret=", BillingOptions.getCurrentOptions().getClientSecret()}));
        Object response = apiInvoker.invokeApi(endpoint, "POST", postParams, null, null, "application/x-www-form-urlencoded", TypeHelper.typeOf(String.class));

        GetAccessTokenResult getAccessTokenResult = (GetAccessTokenResult) JsonReader.deserialize(TypeHelper.cast(response, String.class), TypeHelper.typeOf(GetAccessTokenResult.class));
        // A body that deserializes to null clears the cached token rather than keeping the old
        // one.
        accessToken = getAccessTokenResult != null ? getAccessTokenResult.AccessToken : null;
    }

    public static class GetAccessTokenResult {

        public final String getAccessToken() {
            return AccessToken;
        }

        public final void setAccessToken(String value) {
            AccessToken = value;
        }

        public String AccessToken;
    }
}
