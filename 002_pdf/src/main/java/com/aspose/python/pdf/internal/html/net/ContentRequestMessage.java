package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.IO.Stream;

/**
 Represents content request message class.
*/
public class ContentRequestMessage extends RequestMessage {
	/**
	 URI for the stream-type content request message.
	*/
	public static final String AboutStream = "about:stream";

	/**
	 URI for the string-type content request message.
	*/
	public static final String AboutString = "about:string";

	/**
	 Creates the instance.
	
	 @param stream Stream with binary content.
	*/
	public ContentRequestMessage(Stream stream)
	{
		this(stream, TypeHelper.getType(ContentRequestMessage.class).getAssembly().getLocation());
	}

	/**
	 Creates the instance.
	
	 @param stream Stream with binary content.
	 @param mediaType Media type for the content headers.
	*/
	public ContentRequestMessage(Stream stream, String mediaType)
	{
		super(AboutStream);
		// Set before the header line, because the headers belong to the content object.
		this.setContent(new StreamContent(stream));
		this.getContent().getHeaders().setByHttpRequestHeader(15, mediaType);
	}

	/**
	 Creates the instance.
	
	 @param content String content for the response.
	*/
	public ContentRequestMessage(String content)
	{
		this(content, TypeHelper.getType(ContentRequestMessage.class).getAssembly().getLocation());
	}

	/**
	 Creates the instance.
	
	 @param content String content for the response.
	 @param mediaType Media type.
	*/
	public ContentRequestMessage(String content, String mediaType)
	{
		super(AboutString);
		this.setContent(new StringContent(content));
		// Sets the given media type on the content headers, after the constructor of StringContent
		// has set its own.
		this.getContent().getHeaders().setByHttpRequestHeader(15, mediaType);
	}

	@Override
	protected void dispose(boolean disposing)
	{
		// Only string content is disposed here. Stream content would dispose the caller's stream,
		// so it is left open.
		if (disposing && TypeHelper.is(this.getContent(), StringContent.class))
		{
			this.getContent().dispose();
		}
	}
}
