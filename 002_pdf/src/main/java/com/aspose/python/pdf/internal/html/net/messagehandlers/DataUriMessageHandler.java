/*
 * Serves data URIs whose payload is Base64. The constructor registers a protocol filter for the
 * data scheme. invoke parses the href with one lazily built, shared pattern and decodes the
 * payload into an in-memory stream. It then stores a 200 response carrying that stream, or a 400
 * text response when parsing or decoding fails. Every path except a failed pattern match then
 * passes the context on with next.
 */
package com.aspose.python.pdf.internal.html.net.messagehandlers;

import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.dom.constants.MediaTypeNames;
import com.aspose.python.pdf.internal.html.dom.constants.ProtocolNames;
import com.aspose.python.pdf.internal.html.net.INetworkOperationContext;
import com.aspose.python.pdf.internal.html.net.MessageHandler;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.net.StreamContent;
import com.aspose.python.pdf.internal.html.net.StringContent;
import com.aspose.python.pdf.internal.html.net.messagefilters.ProtocolMessageFilter;
import com.aspose.python.pdf.internal.text.StringConverter;
import com.aspose.python.pdf.internal.regex.RegexMatch;
import com.aspose.python.pdf.internal.regex.RegexPattern;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

import javax.xml.bind.DatatypeConverter;

/**
 * This {@link MessageHandler} class handles the <i>data</i> protocol. The data URI is the URI scheme
 * which lets content creators embed small files inline in documents.
 */
public class DataUriMessageHandler extends MessageHandler {
    private static final String dataPrefix = "data:";
    /**
     * volatile, so the double-checked initialization in getDataPattern gives other threads a fully
     * built pattern.
     */
    private static volatile RegexPattern dataPattern;

    /**
     * Guards the one-time creation of dataPattern.
     */
    private static Object lock = new Object();

    /**
     * Initializes a new instance of the {@link DataUriMessageHandler} class.
     */
    public DataUriMessageHandler() {
        this.getFilters().addItem(new ProtocolMessageFilter(StringConverter.convertToString(ProtocolNames.DATA)));
    }

    private static RegexPattern getDataPattern() {
        if (dataPattern == null) // First check (no locking)
        {
            synchronized (lock) {
                if (dataPattern == null) // Second check (with locking)
                {
                    // Group 1 is the media type before the first ';', group 2 an optional
                    // parameter and group 3 everything after the comma that follows "base64". For
                    // "data:text/plain;charset=utf-8;base64,<payload>" the groups are
                    // "text/plain", "charset=utf-8" and "<payload>". A URI with no ';' after the
                    // type, or with no base64 marker, does not match.
                    dataPattern = new RegexPattern("data:([^;]*);\\s*([^;]*);*\\s*base64\\s*,\\s*([^;]*)",
                            66);
                }
            }
        }
        return dataPattern;
    }

    private void sendInvalidBase64Error(
            final INetworkOperationContext context) {
        // The message echoes the whole href, so a caller can see which URI failed.
        final String message = StringHelper.format(
                "The '{0}' is not the Base64 string.",
                new Object[] { context.getRequest().getRequestUri().getHref() });
        context.setResponse(new ResponseMessage(400));
        context.getResponse().setContent(new StringContent(message));
    }

    /**
     * Invokes the message handler.
     *
     * @param context The network operation context.
     */
    @Override
    public void invoke(final INetworkOperationContext context) {
        final RegexMatch match = getDataPattern()
                .match(context.getRequest().getRequestUri().getHref());
        // A non-matching href gets the 400 response and returns early, so next is not called on
        // this path.
        if (!match.isSuccess()) {
            this.sendInvalidBase64Error(context);
            return;
        } else {
            // Empty when nothing stands between "data:" and the first ';'; that case selects the
            // default data URI type below.
            final String mimeType = match.getGroups().get(1).getValue();
            byte[] buffer;
            final MemoryStream temporaryStream = new MemoryStream();
            if (match.getGroups().get(2).isSuccess()) {
                try {
                    buffer = DatatypeConverter.parseBase64Binary(match.getGroups().get(3).getValue());
                    temporaryStream.write(buffer, 0, buffer.length);
                    temporaryStream.flush();
                    // Rewinds to position 0 so readers of the StreamContent start at the first
                    // decoded byte instead of at the end.
                    temporaryStream.seek(0, 0);

                    context.setResponse(new ResponseMessage(200));
                    context.getResponse().setRequest(context.getRequest());
                    context.getResponse().setContent(new StreamContent(temporaryStream));

                    context.getResponse().getHeaders().getContentType()
                            .setMediaType(StringHelper.isNullOrEmpty(
                                    mimeType) ? MediaTypeNames.DEFAULT_DATA_URI_TYPE : MimeType.to_MimeType(mimeType));
                } catch (RuntimeException ex) {
                    // A RuntimeException from decoding, the stream or the media type lookup
                    // replaces any partly set 200 response with the 400 error.
                    this.sendInvalidBase64Error(context);
                }
            } else {
                this.sendInvalidBase64Error(context);
            }
        }

        // Reached after success and after a caught error, so later handlers see either the 200 or
        // the 400 response.
        this.next(context);
    }
}
