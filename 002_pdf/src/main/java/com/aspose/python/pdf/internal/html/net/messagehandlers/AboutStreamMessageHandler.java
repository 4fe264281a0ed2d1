/*
 * Answers about:stream and about:string requests by returning the request's own body as the
 * response body with status 200. The media type comes from request header 12 and falls back to
 * text/html when that header is absent. Header 15 is copied from the request content to both the
 * response content headers and the response headers. The context is then passed on with next.
 */
package com.aspose.python.pdf.internal.html.net.messagehandlers;

import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.dom.constants.MimeTypes;
import com.aspose.python.pdf.internal.html.net.INetworkOperationContext;
import com.aspose.python.pdf.internal.html.net.MessageHandler;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.net.StreamContent;
import com.aspose.python.pdf.internal.html.net.messagefilters.HrefMessageFilter;

public class AboutStreamMessageHandler extends MessageHandler {
    public AboutStreamMessageHandler() {
        getFilters().addItem(new HrefMessageFilter("about:stream"));
        // Two filters are added, so this one handler serves both pseudo-addresses.
        getFilters().addItem(new HrefMessageFilter("about:string"));
    }

    @Override
    public void invoke(INetworkOperationContext context) {
        context.setResponse(new ResponseMessage(200));
        context.getResponse().setRequest(context.getRequest());
        // The request content must not be null here, because its stream becomes the response body.
        context.getResponse().setContent(new StreamContent(context.getRequest().getContent().readAsStream()));

        String mime = context.getRequest().getHeaders()
                .getByHttpRequestHeader(12);
        // A missing header means the content is treated as HTML.
        if (mime == null) {
            mime = MimeType.to_String(MimeTypes.TextHtml);
        }

        context.getResponse().getHeaders().getContentType()
                .setMediaType(MimeType.to_MimeType(mime));
        // Header 15 is written twice, once on the content headers and once on the response
        // headers. Either place is filled even when the request value is null.
        context.getResponse().getContent().getHeaders()
                .setByHttpRequestHeader(15, context.getRequest()
                        .getContent().getHeaders()
                        .getByHttpRequestHeader(15));
        context.getResponse().getHeaders().setByHttpRequestHeader(15, context.getRequest()
                        .getContent().getHeaders()
                        .getByHttpRequestHeader(15));

        next(context);
    }
}
