/*
 * Turns non-success HTTP responses from the billing service into thrown BillingException objects.
 * beforeSend records the request method in lastMethod, and processResponse later uses it to decide
 * which status codes count as success. So for each request, beforeSend must run before
 * processResponse. On failure, the response body is read as JSON into an ApiErrorResponse and its
 * carried exception is thrown. If the body is empty, unreadable or has no error, a generic
 * BillingException built from the status line is thrown.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers;

import com.aspose.python.pdf.internal.engine.metered.billing.errors.ApiErrorResponse;
import com.aspose.python.pdf.internal.engine.metered.billing.errors.BillingException;
import com.aspose.python.pdf.internal.engine.metered.billing.errors.CommonStatusCode;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.jsonconvert.JsonReader;
import com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.interfaces.IRequestHandler;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public class ApiExceptionRequestHandler implements IRequestHandler {
    /**
     * Method of the most recent request seen by beforeSend, kept so processResponse can judge the
     * status code against it.
     */
    private String lastMethod;

    public final String processUrl(String url) {
        return url;
    }

    public final void beforeSend(HttpURLConnection request, Stream streamToSend) {
        lastMethod = request.getRequestMethod();
    }

    /**
     * Accepts 200 for any method, plus 204 only after DELETE and 201 only after POST or PUT. For
     * example, a DELETE answered with 201 still reaches throwApiError.
     */
    public final void processResponse(HttpURLConnection connection, Stream resultStream) throws IOException {
        int responseCode = connection.getResponseCode();
        if ("DELETE".equals(lastMethod) && responseCode == 204) return;
        if ("POST".equals(lastMethod) && responseCode == 201) return;
        if ("PUT".equals(lastMethod) && responseCode == 201) return;
        if (responseCode != 200) {
            throwApiError(connection, resultStream);
        }
    }

    /**
     * Always ends by throwing. The exception comes from the response JSON when possible, and
     * otherwise from the connection's response message and code.
     */
    private void throwApiError(HttpURLConnection connection, Stream stream) throws IOException {
        try {
            if (stream.getLength() == 0) {
                throw new BillingException(connection.getResponseMessage(), CommonStatusCode.Error.getCode(), connection.getResponseCode());
            }
            // Rewinds the stream so the body is read from its start, even if it was already
            // consumed.
            stream.setPosition(0);
            BufferedReader reader = new BufferedReader(new InputStreamReader(stream.toInputStream()));
            String s;
            StringBuilder jsonString = new StringBuilder();
            // Lines are appended without separators, so any newlines in the JSON are dropped
            // before parsing.
            while ((s = reader.readLine()) != null) {
                jsonString.append(s);
            }
            reader.close();

            ApiErrorResponse error = (ApiErrorResponse) JsonReader.deserialize(jsonString.toString(), TypeHelper.typeOf(ApiErrorResponse.class));

            // If the JSON carries no error object, the raw body text becomes the message so the
            // server's reply is not lost.
            if (error == null || error.getError() == null) {
                error = new ApiErrorResponse();
                error.setError(new BillingException(jsonString.toString(), CommonStatusCode.Error.getCode(), connection.getResponseCode()));
            }

            throw error.getError();
        } catch (BillingException e) {
            throw e;
        } catch (Exception e) {
            throw new BillingException(connection.getResponseMessage(), CommonStatusCode.Error.getCode(), connection.getResponseCode());
        }
    }
}
