package com.aspose.python.pdf.internal.html.net;

/**
 * Carries the request and response through a handler chain. Handlers may replace either one.
 */
public interface INetworkOperationContext {
    RequestMessage getRequest();

    void setRequest(RequestMessage arg0);

    ResponseMessage getResponse();

    void setResponse(ResponseMessage arg0);
}
