/*
 * Models the frame element. Its presentational attributes map to string DOM properties, and
 * noresize is handled as a presence flag. getContentDocument loads the framed page on demand: it
 * resolves src against the owner document's base URI, sends a request through the owner context's
 * network, and hands a successful response to the browsing context's loader. The loaded
 * ContentDocument is cached in a field, so later calls skip the network.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.services.INetworkService;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

@com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute
@com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute(name = "HTMLFrameElement")
public class HTMLFrameElement extends com.aspose.python.pdf.internal.html.HTMLElement
{
	/**
	 * Stays null until a load succeeds, so a missing src or a failed response leads to another
	 * attempt on the next getContentDocument call.
	 */
	private com.aspose.python.pdf.internal.html.ContentDocument document;

	public HTMLFrameElement(com.aspose.python.pdf.internal.html.dom.ElementName name,
			com.aspose.python.pdf.internal.html.dom.Document owner) {
		super(name, owner);
	}

	@DOMNameAttribute(name = "frameBorder")
	public String getFrameBorder()
	{
		// Each getter reads the lowercase attribute behind a camelCase DOM name and returns the
		// empty string when the attribute is absent.
		return getAttributeOrDefault("frameborder", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "frameBorder")
	public void setFrameBorder(String value)
	{
		setAttribute("frameborder", value);
	}

	@DOMNameAttribute(name = "longDesc")
	public String getLongDesc()
	{
		return getAttributeOrDefault("longdesc", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "longDesc")
	public void setLongDesc(String value)
	{
		setAttribute("longdesc", value);
	}

	@DOMNameAttribute(name = "marginHeight")
	public String getMarginHeight()
	{
		return getAttributeOrDefault("marginheight", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "marginHeight")
	public void setMarginHeight(String value)
	{
		setAttribute("marginheight", value);
	}

	@DOMNameAttribute(name = "marginWidth")
	public String getMarginWidth()
	{
		return getAttributeOrDefault("marginwidth", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "marginWidth")
	public void setMarginWidth(String value)
	{
		setAttribute("marginwidth", value);
	}

	@DOMNameAttribute(name = "name")
	public String getName()
	{
		return getAttributeOrDefault("name", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "name")
	public void setName(String value)
	{
		setAttribute("name", value);
	}

	@DOMNameAttribute(name = "noResize")
	public boolean getNoResize()
	{
		// noResize depends only on whether the attribute exists. The setter adds or removes it
		// through toggleAttribute, and the attribute's value is never read.
		return hasAttribute("noresize");
	}

	@DOMNameAttribute(name = "noResize")
	public void setNoResize(boolean value)
	{
		toggleAttribute("noresize", value);
	}

	@DOMNameAttribute(name = "scrolling")
	public String getScrolling()
	{
		return getAttributeOrDefault("scrolling", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "scrolling")
	public void setScrolling(String value)
	{
		setAttribute("scrolling", value);
	}

	@DOMNameAttribute(name = "src")
	public String getSrc()
	{
		return getAttributeOrDefault("src", StringHelper.EMPTY);
	}

	@DOMNameAttribute(name = "src")
	public void setSrc(String value)
	{
		setAttribute("src", value);
	}

	@DOMNameAttribute(name = "contentDocument")
	public com.aspose.python.pdf.internal.html.ContentDocument getContentDocument()
	{
		if (document == null) {
			// Without a src there is nothing to load, so null is returned and nothing is cached.
			if (StringHelper.isNullOrEmpty(getSrc())) {
				return null;
			}
			// The URL resolver comes from the owner document context's INetworkService and
			// combines the owner document's base URI with the src attribute.
			Url url = getOwnerDocument().getContext()
					.getService(INetworkService.class)
					.getUrlResolver().resolve(getOwnerDocument().getBaseURI(), getSrc());
			RequestMessage request = new RequestMessage(url);
			try {
				ResponseMessage response = getOwnerDocument().getContext().getNetwork().send(request);
				try {
					// Only a successful response is passed to the loader, and the result is cast
					// to ContentDocument. A failed response leaves the field null.
					if (response.isSuccess()) {
						document = TypeHelper
								.cast(getOwnerDocument().getBrowsingContext().getLoader()
										.loadDocument(response),
										com.aspose.python.pdf.internal.html.ContentDocument.class);
					}
				} finally {
					// The response is disposed before the request, in reverse order of creation,
					// and both are disposed even if loading throws.
					if (response != null) {
						response.dispose();
					}
				}
			} finally {
				if (request != null) {
					request.dispose();
				}
			}
		}

		return document;
	}
}
