/*
 * Performs an FTP operation for ftp URIs and stores the outcome as a response message. invoke
 * configures an FtpWebRequest from the operation's request: method, credentials,
 * pre-authentication, timeout and headers. It uploads the body for POST and PUT, then reads the
 * whole response into memory and copies its status code and headers. Only failures while getting
 * or reading the response become a 400 response. Exceptions while building the request or writing
 * its body propagate out of invoke and skip next.
 */
package com.aspose.python.pdf.internal.html.net.messagehandlers;

import com.aspose.python.pdf.internal.html.dom.constants.ProtocolNames;
import com.aspose.python.pdf.internal.html.net.HttpMethod;
import com.aspose.python.pdf.internal.html.net.INetworkOperationContext;
import com.aspose.python.pdf.internal.html.net.MessageHandler;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.net.StreamContent;
import com.aspose.python.pdf.internal.html.net.StringContent;
import com.aspose.python.pdf.internal.html.net.messagefilters.ProtocolMessageFilter;
import com.aspose.python.pdf.internal.text.StringConverter;
import com.aspose.python.pdf.internal.units.StreamHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Net.CredentialCache;
import com.aspose.python.pdf.internal.ms.System.Net.WebRequest;
import com.aspose.python.pdf.internal.ms.System.Net.FtpWebRequest;
import com.aspose.python.pdf.internal.ms.System.Net.FtpWebResponse;
import com.aspose.python.pdf.internal.ms.System.Net.Credentials;

public class FtpProtocolMessageHandler extends MessageHandler {
    public FtpProtocolMessageHandler() {
        this.getFilters().addItem(new ProtocolMessageFilter(StringConverter.convertToString(ProtocolNames.FTP)));
    }

    @Override
    public void invoke(final INetworkOperationContext context) {
        final FtpWebRequest request = (FtpWebRequest) WebRequest.create(context.getRequest().getRequestUri().getHref());
        // A null method falls back to the name of HttpMethod GET.
        request.setMethod(context.getRequest().getMethod() != null ? context.getRequest().getMethod().getName() : HttpMethod.getGet().getName());
        Credentials credentials = context.getRequest().getCredentials();
        // Credentials set on the request win; the default credentials are used only when none were
        // set.
        if (credentials == null) {
            credentials = CredentialCache.getDefaultCredentials();
        }
        request.setCredentials(credentials);
        request.setPreAuthenticate(context.getRequest().getPreAuthenticate());
        // The timeout's total milliseconds, a double, are converted by TypeChecks.convert into the
        // value setTimeout takes.
        request.setTimeout(TypeChecks.convert(Double.valueOf(context.getRequest().getTimeout().getTotalMilliseconds()), 14));

        HttpProtocolMessageHandler.copyHeadersToRequest(context.getRequest().getHeaders(), request);

        // Only POST and PUT send a body, and even for these a null content skips the upload.
        if (HttpMethod.getPost().equals(context.getRequest().getMethod()) ||
                HttpMethod.getPut().equals(context.getRequest().getMethod())) {
            if (context.getRequest().getContent() != null) {
                // Content headers are copied after the request headers, so an unrestricted key
                // present in both ends up with the content's value.
                HttpProtocolMessageHandler.copyHeadersToRequest(context.getRequest().getContent().getHeaders(), request);

                final Stream requestStream = request.getRequestStream();
                final byte[] buffer = context.getRequest().getContent().readAsByteArray();
                try {
                    // The stream is closed in finally, so the upload stream is released even when
                    // write throws.
                    requestStream.write(buffer, 0, buffer.length);
                } finally {
                    requestStream.close();
                }
            }
        }

        try {
            final FtpWebResponse response = (FtpWebResponse) request.getResponse();
            try {
                final Stream responseStream = response.getResponseStream();
                try {
                    final MemoryStream temporaryStream = new MemoryStream();
                    StreamHelper.copy(responseStream, temporaryStream);
                    temporaryStream.flush();
                    // Rewound so consumers of the StreamContent read from the first byte.
                    temporaryStream.seek(0, 0);

                    // The status comes from the FTP response rather than a fixed 200.
                    context.setResponse(new ResponseMessage(response.getStatusCode()));
                    context.getResponse().setRequest(context.getRequest());
                    context.getResponse().setContent(new StreamContent(temporaryStream));

                    HttpProtocolMessageHandler.copyHeadersToResponse(response, context.getResponse());
                } finally {
                    if (responseStream != null) {
                        responseStream.dispose();
                    }
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }
        } catch (RuntimeException ex) {
            // Replaces any response already set and uses the exception message as the body.
            context.setResponse(new ResponseMessage(400));
            context.getResponse().setContent(new StringContent(ex.getMessage()));
        }

        this.next(context);
    }
}
