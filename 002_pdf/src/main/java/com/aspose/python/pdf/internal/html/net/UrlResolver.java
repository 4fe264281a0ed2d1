package com.aspose.python.pdf.internal.html.net;

import com.aspose.python.pdf.internal.html.Url;

/**
 Implements the resolver between URIs.
*/
public class UrlResolver {
	/**
	 Initializes a new instance of the UrlResolver class.
	*/
	public UrlResolver()
	{
	}

	/**
	 Combines URI based on a relative one.
	
	 @param baseUri Absolute URI.
	 @param relativeUri Relative URI.
	
	 @return Combined URI.
	*/
	public Url resolve(String baseUri, String relativeUri)
	{
		// Url takes the relative part first and the base second, so the order here is reversed on
		// purpose.
		return new Url(relativeUri, baseUri);
	}

	/**
	 Combines URI based on a relative one.
	
	 @param baseUri Absolute URI.
	 @param relativeUri Relative URI.
	
	 @return Combined URI.
	*/
	public Url resolve(Url baseUri, String relativeUri)
	{
		// Only the href of the base is used.
		return new Url(relativeUri, baseUri.getHref());
	}
}
