/*
 * Hooks applied to a billing HTTP call: processUrl adjusts the URL, beforeSend prepares the
 * connection, and processResponse inspects the reply and may throw.
 */
package com.aspose.python.pdf.internal.engine.metered.billing.helpers.requesthandlers.interfaces;

import com.aspose.python.pdf.internal.ms.System.IO.Stream;

import java.io.IOException;
import java.net.HttpURLConnection;

public interface IRequestHandler {

    String processUrl(String url);

    void beforeSend(HttpURLConnection request, Stream streamToSend);

    void processResponse(HttpURLConnection response, Stream resultStream) throws IOException;
}
