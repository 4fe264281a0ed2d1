/*
 * Builds the default message handler chain once per instance, in the constructor, adding the
 * about:blank, about:stream, data and file handlers in that order. getMessageHandlers returns that
 * same collection each time, so handlers a caller adds through it change this service's chain.
 */
package com.aspose.python.pdf.internal.html.services;

import com.aspose.python.pdf.internal.html.net.MessageHandlerCollection;
import com.aspose.python.pdf.internal.html.net.messagehandlers.AboutBlankMessageHandler;
import com.aspose.python.pdf.internal.html.net.messagehandlers.AboutStreamMessageHandler;
import com.aspose.python.pdf.internal.html.net.messagehandlers.DataUriMessageHandler;
import com.aspose.python.pdf.internal.html.net.messagehandlers.FileProtocolMessageHandler;

/**
 * The network service a browsing context starts with: handlers for about:blank, about:stream,
 * data: and file: requests.
 */
public class NetworkService implements INetworkService {
    private final MessageHandlerCollection messageHandlers = new MessageHandlerCollection();

    public NetworkService() {
        messageHandlers.addItem(new AboutBlankMessageHandler());
        messageHandlers.addItem(new AboutStreamMessageHandler());
        messageHandlers.addItem(new DataUriMessageHandler());
        messageHandlers.addItem(new FileProtocolMessageHandler());
    }

    @Override
    public MessageHandlerCollection getMessageHandlers() {
        // The live collection is returned, not a copy, so any change made through it stays on this
        // service.
        return messageHandlers;
    }
}
