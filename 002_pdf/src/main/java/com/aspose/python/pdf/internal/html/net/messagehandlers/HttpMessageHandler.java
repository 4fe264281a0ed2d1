/*
 * Serves http and https requests by making a real web request from the request message and turning
 * the reply into the context's response. invoke first builds the request with createRequest, then
 * runs it through writeResponse, and last calls next. createRequest sets the method, credentials,
 * timeout, cookies and headers, and writes a body only for POST or PUT. writeResponse buffers the
 * reply body in memory and copies its status, cookies and headers. The two public static helpers
 * copy headers between the header collections and the web request or response.
 */
package com.aspose.python.pdf.internal.html.net.messagehandlers;

import com.aspose.python.pdf.internal.html.dom.constants.Protocols;
import com.aspose.python.pdf.internal.html.net.HttpMethod;
import com.aspose.python.pdf.internal.html.net.INetworkOperationContext;
import com.aspose.python.pdf.internal.html.net.MessageHandler;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.net.StreamContent;
import com.aspose.python.pdf.internal.html.net.StringContent;
import com.aspose.python.pdf.internal.html.net.messagefilters.ProtocolMessageFilter;
import com.aspose.python.pdf.internal.protocols.ProtocolHelper;
import com.aspose.python.pdf.internal.runtime.NameTable;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.streams.StreamCopier;
import com.aspose.python.pdf.internal.ms.System.Disposable;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Net.CookieContainer;
import com.aspose.python.pdf.internal.ms.System.Net.CredentialCache;
import com.aspose.python.pdf.internal.ms.System.Net.HttpWebRequest;
import com.aspose.python.pdf.internal.ms.System.Net.HttpWebResponse;
import com.aspose.python.pdf.internal.ms.System.Net.ICredentials;
import com.aspose.python.pdf.internal.ms.System.Net.WebHeaderCollection;
import com.aspose.python.pdf.internal.ms.System.Net.WebRequest;
import com.aspose.python.pdf.internal.ms.System.Net.WebResponse;

import java.util.Iterator;

public class HttpMessageHandler extends MessageHandler {
    /**
     * The order of the names fixes the switch indices in copyRequestHeaders: Accept is 0,
     * User-Agent 1, Content-Type 2 and Expect 3.
     */
    private static final NameTable restrictedHeaders = new NameTable("Accept", "User-Agent", "Content-Type", "Expect");

    public HttpMessageHandler() {
        getFilters().addItem(new ProtocolMessageFilter(ProtocolHelper.toProtocol(Protocols.Http),
                ProtocolHelper.toProtocol(Protocols.Https)));
    }

    /**
     * Adds each response header that WebHeaderCollection.isRestricted, called with true, does not
     * flag. A flagged header is left out of the response message.
     */
    public static void copyResponseHeaders(WebResponse response, ResponseMessage responseMessage) {
        Iterator iterator = response.getHeaders().getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                final String key = (String) iterator.next();
                if (!WebHeaderCollection.isRestricted(key, true)) {
                    responseMessage.getHeaders().add(key, response.getHeaders().get(key));
                }
            }
        } finally {
            // The iterator is disposed in finally, so this also happens when a header copy throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    /**
     * Copies headers onto a web request. A header that is not restricted is set directly. A
     * restricted header is only applied when the target is an HttpWebRequest, and then only
     * through the matching property for the four names in restrictedHeaders.
     */
    public static void copyRequestHeaders(WebHeaderCollection headers, WebRequest request) {
        Iterator iterator = headers.getKeys().iterator();
        try {
            while (iterator.hasNext()) {
                final String key = (String) iterator.next();
                if (!WebHeaderCollection.isRestricted(key)) {
                    request.getHeaders().set(key, headers.get_Item(key));
                } else {
                    final HttpWebRequest httpWebRequest = TypeHelper.asType(request, HttpWebRequest.class);
                    if (httpWebRequest != null) {
                        // A restricted name that is not in the table matches no case, so it is
                        // skipped.
                        switch (restrictedHeaders.indexOf(key)) {
                            case 0: { // Accept
                                httpWebRequest.setAccept(headers.get_Item(key));
                                break;
                            }
                            case 1: { // User-Agent
                                httpWebRequest.setUserAgent(headers.get_Item(key));
                                break;
                            }
                            case 2: { // Content-Type
                                httpWebRequest.setContentType(headers.get_Item(key));
                                break;
                            }
                            case 3: { // Expect
                                httpWebRequest.setExpect(headers.get_Item(key));
                                break;
                            }
                        }
                    }
                }
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
    }

    @Override
    public void invoke(INetworkOperationContext context) {
        // The request must be built before writeResponse can send it. next is called even after a
        // failed request has produced a 400 response.
        writeResponse(context, createRequest(context));
        next(context);
    }

    private static void writeResponse(INetworkOperationContext context, HttpWebRequest httpWebRequest) {
        try {
            HttpWebResponse response = (HttpWebResponse) httpWebRequest.getResponse();
            try {
                Stream responseStream = response.getResponseStream();
                try {
                    // The whole body is copied into memory, so the network stream and the response
                    // can be disposed in the finally blocks below while the content stays
                    // readable.
                    MemoryStream responseMemoryStream = new MemoryStream();

                    StreamCopier.copy(responseStream, responseMemoryStream);
                    responseMemoryStream.flush();
                    // Rewinding to position 0 lets later readers of the content start at the first
                    // byte.
                    responseMemoryStream.seek(0, 0);

                    context.setResponse(new ResponseMessage(response.getStatusCode()));
                    context.getResponse().setRequest(context.getRequest());
                    context.getResponse().setContent(new StreamContent(responseMemoryStream));
                    context.getResponse().setCookies(response.getCookies());
                    copyResponseHeaders(response, context.getResponse());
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
        } catch (RuntimeException e) {
            // Any RuntimeException from sending or reading becomes a 400 response whose string
            // content is the exception message. This branch does not set a request, cookies or
            // headers.
            context.setResponse(new ResponseMessage(400));
            context.getResponse().setContent(new StringContent(e.getMessage()));
        }
    }

    private static HttpWebRequest createRequest(INetworkOperationContext context) {
        // The href of the request URI becomes the address of the web request.
        final HttpWebRequest httpWebRequest = (HttpWebRequest) WebRequest
                .create(context.getRequest().getRequestUri().getHref());
        // When the request has no method, GET is used.
        httpWebRequest.setMethod((context.getRequest().getMethod() != null) ? context.getRequest().getMethod().getName()
                : HttpMethod.getGet().getName());
        ICredentials credentials = context.getRequest().getCredentials();
        // When no credentials are given, the default credential cache takes their place.
        if (credentials == null) {
            credentials = CredentialCache.getDefaultCredentials();
        }
        httpWebRequest.setCredentials(credentials);
        httpWebRequest.setPreAuthenticate(context.getRequest().getPreAuthenticate());
        // timeout is passed on in milliseconds
        httpWebRequest
                .setTimeout(TypeHelper.castTo(Double.valueOf(context.getRequest().getTimeout().getTotalMilliseconds()), 14));
        CookieContainer cookieContainer = context.getRequest().getCookieContainer();
        // A fresh cookie container is used when the request has none, so the web request always
        // has a container to collect cookies into.
        if (cookieContainer == null) {
            cookieContainer = new CookieContainer();
        }
        httpWebRequest.setCookieContainer(cookieContainer);

        HttpMessageHandler.copyRequestHeaders(context.getRequest().getHeaders(), httpWebRequest);
        httpWebRequest.setAccept("*/*");

        // A body is written only for POST or PUT with non-null content. Content headers such as
        // Content-Type are copied first, because they must be on the request before its stream is
        // opened.
        if ((HttpMethod.getPost().equals(context.getRequest().getMethod()) || HttpMethod.getPut()
                .equals(context.getRequest().getMethod()))
                && context.getRequest().getContent() != null) {
            HttpMessageHandler.copyRequestHeaders(context.getRequest().getContent().getHeaders(), httpWebRequest);
            Stream requestStream = httpWebRequest.getRequestStream();
            try {
                // The content is read fully into an array and written in one call. The stream is
                // closed in finally even when the write fails.
                byte[] b = context.getRequest().getContent().readAsByteArray();
                requestStream.write(b, 0, b.length);
            } finally {
                requestStream.close();
            }
        }

        return httpWebRequest;
    }
}
