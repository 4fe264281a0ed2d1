package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.MimeType;
import com.aspose.python.pdf.internal.html.Url;
import com.aspose.python.pdf.internal.html.dom.DOMException;
import com.aspose.python.pdf.internal.html.dom.ErrorEvent;
import com.aspose.python.pdf.internal.html.dom.ErrorService;
import com.aspose.python.pdf.internal.html.services.INetworkService;
import com.aspose.python.pdf.internal.html.services.IServiceContainer;
import com.aspose.python.pdf.internal.units.FunctionRegistry;
import com.aspose.python.pdf.internal.units.EditableTuple4;
import com.aspose.python.pdf.internal.delegates.BinaryCallback;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/**
 Represents a service network which uses IServiceContainer.
*/
public class ServiceNetwork implements INetwork {
	/**
	 * Cleared by dispose, so any send after dispose fails with a null dereference.
	 */
	private IServiceContainer serviceContainer;

	/**
	 Initializes a new instance of the ServiceNetwork class.
	
	 @param serviceContainer Service container which contains services
	                                        for the network messages processing.
	*/
	public ServiceNetwork(IServiceContainer serviceContainer)
	{
		this.serviceContainer = serviceContainer;
	}

	/**
	 Send request and gets response.
	
	 @param request Request to send.
	
	 @return Response which contains loaded byte array content.
	*/
	@Override
	public ResponseMessage send(RequestMessage request)
	{
		// A fresh context is created per call, so no request or response state is shared between
		// sends.
		INetworkOperationContext current = new NetworkOperationContext();
		current.setRequest(request);

		INetworkService networkService = this.serviceContainer.<INetworkService>getService(INetworkService.class);
		MessageHandlerCollection messageHandlers = networkService.getMessageHandlers();
		// Handlers may set a response, but none of them has to.
		messageHandlers.invoke(current);

		if (current.getResponse() == null)
		{
			// If no handler answered, the caller still gets a non-null response, here with status
			// 501.
			current.setResponse(new ResponseMessage(501));
		}
		// Links the response to the request it answers when a handler left that unset.
		if (current.getResponse().getRequest() == null)
		{
			current.getResponse().setRequest(request);
		}
		// The tuple starts with the response, no URL, the default MIME type and no bytes. The
		// callback receives it.
		EditableTuple4<ResponseMessage, Url, MimeType, byte[]> data = new EditableTuple4<ResponseMessage, Url, MimeType, byte[]>(current.getResponse(), null, com.aspose.python.pdf.internal.html.dom.DomConstants.MimeTypes.DEFAULT, null);
		// The response callback is looked up by its registered signature
		BinaryCallback responed = (BinaryCallback)FunctionRegistry.lookup("Func3<BrowsingContext, EditableTuple4<ResponseMessage, Url, MimeType, byte[]>, IDisposable>");

		// The container must be an HtmlContext, or the cast throws. A non-null result from the
		// callback is disposed at once.
		Disposable disposable = (Disposable)responed.invoke((HtmlContext)this.serviceContainer, data);
		if (disposable != null)
		{
			disposable.dispose();
		}

		// if response is not successful, send error message to error handlers
		if (!current.getResponse().isSuccess())
		{
			// The response body, read as a string or empty when there is none, is both the error
			// text and the input for the DOMException. The error is reported only if an
			// ErrorService exists.
			ErrorService errorHandlers = this.serviceContainer.<ErrorService>getService(ErrorService.class);
			String request1 = current.getResponse().getContent() == null ? StringHelper.EMPTY : current.getResponse().getContent().readAsString();
			DOMException error = com.aspose.python.pdf.internal.errors.DomExceptionFactory.create(request1);
			if (errorHandlers != null)
			{
				errorHandlers.handleError(new ErrorEvent((byte) 0, request1, error.getName(), error, null, null));
			}
		}

		return current.getResponse();
	}

	/**
	 Disposes network.
	*/
	@Override
	public void dispose()
	{
		this.serviceContainer = null;
	}
}
