package com.aspose.python.pdf.internal.html.services;

import com.aspose.python.pdf.internal.html.net.MessageHandlerCollection;

/**
 * The network service of a browsing context: the chain of message handlers that answers its
 * requests (by protocol: file, data, about, http...).
 */
public interface INetworkService extends IService {
    MessageHandlerCollection getMessageHandlers();
}
