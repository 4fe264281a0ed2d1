/*
 * Answers any request whose href is about:blank with a fixed, empty HTML document. The response
 * gets status 200, points back at the request and is marked as text/html. The context is then
 * handed on with next, so the handlers after this one still run.
 */
package com.aspose.python.pdf.internal.html.net.messagehandlers;

import com.aspose.python.pdf.internal.html.dom.constants.MimeTypes;
import com.aspose.python.pdf.internal.html.net.INetworkOperationContext;
import com.aspose.python.pdf.internal.html.net.MessageHandler;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.net.StringContent;
import com.aspose.python.pdf.internal.html.net.messagefilters.HrefMessageFilter;

public class AboutBlankMessageHandler extends MessageHandler {
    public AboutBlankMessageHandler() {
        // The filter limits this handler to requests for about:blank.
        getFilters().addItem(new HrefMessageFilter("about:blank"));
    }

    @Override
    public void invoke(INetworkOperationContext context) {
        String html = "<html><head></head><body></body></html>";

        context.setResponse(new ResponseMessage(200));
        context.getResponse().setRequest(context.getRequest());
        context.getResponse().setContent(new StringContent(html));
        context.getResponse().getHeaders().getContentType().setMediaType(MimeTypes.TextHtml);

        // The response is already set when the context moves on.
        next(context);
    }
}
