/*
 * Carries the request and response of one network operation between message handlers and their
 * filters.
 */
package com.aspose.python.pdf.internal.html.net;

public interface INetworkOperationContext {
    RequestMessage getRequest();

    void setRequest(RequestMessage value);

    ResponseMessage getResponse();

    void setResponse(ResponseMessage value);
}
