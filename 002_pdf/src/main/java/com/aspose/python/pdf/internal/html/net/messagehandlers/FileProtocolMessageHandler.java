/*
 * Reads a local file named by a file URI into memory and stores it as a 200 response whose media
 * type follows the file extension. invoke strips the query and builds a file web request carrying
 * the operation's method, the default credentials and the copyable request headers. It copies the
 * whole response stream, then releases the stream and the web response in nested finally blocks. A
 * RuntimeException along the way becomes a 400 response holding the exception message. After
 * success or a caught exception, next is called.
 */
package com.aspose.python.pdf.internal.html.net.messagehandlers;

import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.constants.ProtocolNames;
import com.aspose.python.pdf.internal.html.net.INetworkOperationContext;
import com.aspose.python.pdf.internal.html.net.MessageHandler;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.net.StreamContent;
import com.aspose.python.pdf.internal.html.net.StringContent;
import com.aspose.python.pdf.internal.html.net.messagefilters.ProtocolMessageFilter;
import com.aspose.python.pdf.internal.text.StringConverter;
import com.aspose.python.pdf.internal.units.StreamHelper;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;
import com.aspose.python.pdf.internal.ms.System.Net.CredentialCache;
import com.aspose.python.pdf.internal.ms.System.Net.WebRequest;
import com.aspose.python.pdf.internal.ms.System.Net.FileWebRequest;
import com.aspose.python.pdf.internal.ms.System.Net.FileWebResponse;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

/**
 * This {@link MessageHandler} class handles the <c>file</c> protocol.
 */
public class FileProtocolMessageHandler extends MessageHandler {
    /**
     * Initializes a new instance of the {@link FileProtocolMessageHandler} class.
     */
    public FileProtocolMessageHandler() {
        this.getFilters().addItem(new ProtocolMessageFilter(StringConverter.convertToString(ProtocolNames.FILE)));
    }

    /**
     * Invokes the message handler.
     *
     * @param context The network operation context.
     */
    @Override
    public void invoke(final INetworkOperationContext context) {
        try {
            final Url uri = new Url(context.getRequest().getRequestUri().getHref());
            uri.setSearch(StringHelper.EMPTY);
            // The cast relies on the filter letting only file-protocol URIs reach this handler.
            final FileWebRequest request = (FileWebRequest) WebRequest.create(uri.getHref());
            // A null method leaves the web request's own default method in place.
            if (context.getRequest().getMethod() != null) {
                request.setMethod(context.getRequest().getMethod().toString());
            }
            request.setCredentials(CredentialCache.getDefaultCredentials());

            // Restricted headers are applied only to HTTP requests, so on a file request they are
            // dropped.
            HttpProtocolMessageHandler.copyHeadersToRequest(context.getRequest().getHeaders(), request);

            final FileWebResponse response = (FileWebResponse) request.getResponse();
            try {
                final Stream source = response.getResponseStream();
                try {
                    final MemoryStream temporaryStream = new MemoryStream();
                    // The file is buffered completely, so the source stream and response can be
                    // released before the content is read.
                    StreamHelper.copy(source, temporaryStream);
                    temporaryStream.flush();
                    // Rewound so readers of the StreamContent start at the first byte.
                    temporaryStream.seek(0, 0);

                    context.setResponse(new ResponseMessage(200));
                    context.getResponse().setRequest(context.getRequest());
                    context.getResponse().setContent(new StreamContent(temporaryStream));

                    HttpProtocolMessageHandler.copyHeadersToResponse(response, context.getResponse());
                    // The extension is taken from the request's href rather than from the
                    // query-stripped uri built above.
                    context.getResponse().getHeaders().getContentType().setMediaType(MimeType.fromFileExtension(Path2.getExtension(context.getRequest().getRequestUri().getHref())));
                } finally {
                    // The null checks stop a missing stream or response from throwing during
                    // cleanup and replacing the real outcome.
                    if (source != null) {
                        source.dispose();
                    }
                }
            } finally {
                if (response != null) {
                    response.dispose();
                }
            }
        } catch(RuntimeException ex) {
            // The exception has occurred.

            context.setResponse(new ResponseMessage(400));
            // The exception message becomes the body, and any response set earlier in the try is
            // replaced.
            context.getResponse().setContent(new StringContent(ex.getMessage()));
        }

        this.next(context);
    }
}
