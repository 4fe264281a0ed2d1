package com.aspose.python.pdf.internal.html.net;

/**
 Represents operation context for the browsing context instance.
*/
public class NetworkOperationContext implements INetworkOperationContext {
	/**
	 * A holder passed through the handler chain. Both fields start null, and a null response after
	 * the chain means no handler answered.
	 */
	private RequestMessage request;
	private ResponseMessage response;

	/**
	 Gets request.
	
	 @return Request.
	*/
	@Override
	public RequestMessage getRequest()
	{
		return this.request;
	}

	/**
	 Sets request.
	
	 @param value Value for the request.
	*/
	@Override
	public void setRequest(RequestMessage value)
	{
		this.request = value;
	}

	/**
	 Gets response.
	
	 @return Response.
	*/
	@Override
	public ResponseMessage getResponse()
	{
		return this.response;
	}

	/**
	 Sets response.
	
	 @param value Value for the rsponse.
	*/
	@Override
	public void setResponse(ResponseMessage value)
	{
		this.response = value;
	}
}
