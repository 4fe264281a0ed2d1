/*
 * Wraps an inline frame element. Its string properties mirror the frame's attributes one to one,
 * while getContentDocument turns src into a loaded document: it resolves src against the owner's
 * base URI, sends the request through the context's network and builds the result with the
 * browsing context's document factory. The document is cached in a field, so a successful load
 * happens once per element.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.net.RequestMessage;
import com.aspose.python.pdf.internal.html.net.ResponseMessage;
import com.aspose.python.pdf.internal.html.services.INetworkService;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

@DOMObjectAttribute
@DOMNameAttribute(name = "HTMLIFrameElement")
public class HTMLIFrameElement extends HTMLElement {

    /**
     * Holds the cached frame document. It stays null until a load succeeds, and nothing in this
     * class clears it.
     */
    private ContentDocument document;

    public HTMLIFrameElement(ElementName name, Document doc) {
        super(name, doc);
    }

    @DOMNameAttribute(name = "align")
    public String getAlign() {
        return getAttributeOrDefault("align", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "align")
    public void setAlign(String value) {
        setAttribute("align", value);
    }

    /**
     * DOM property names are camelCase while the stored attribute names are lowercase, so
     * frameBorder maps to frameborder. The same holds for longDesc, marginHeight and marginWidth.
     */
    @DOMNameAttribute(name = "frameBorder")
    public String getFrameBorder() {
        return getAttributeOrDefault("frameborder", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "frameBorder")
    public void setFrameBorder(String value) {
        setAttribute("frameborder", value);
    }

    @DOMNameAttribute(name = "height")
    public String getHeight() {
        return getAttributeOrDefault("height", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "height")
    public void setHeight(String value) {
        setAttribute("height", value);
    }

    @DOMNameAttribute(name = "longDesc")
    public String getLongDesc() {
        return getAttributeOrDefault("longdesc", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "longDesc")
    public void setLongDesc(String value) {
        setAttribute("longdesc", value);
    }

    @DOMNameAttribute(name = "marginHeight")
    public String getMarginHeight() {
        return getAttributeOrDefault("marginheight", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "marginHeight")
    public void setMarginHeight(String value) {
        setAttribute("marginheight", value);
    }

    @DOMNameAttribute(name = "marginWidth")
    public String getMarginWidth() {
        return getAttributeOrDefault("marginwidth", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "marginWidth")
    public void setMarginWidth(String value) {
        setAttribute("marginwidth", value);
    }

    @DOMNameAttribute(name = "name")
    public String getName() {
        return getAttributeOrDefault("name", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "name")
    public void setName(String value) {
        setAttribute("name", value);
    }

    @DOMNameAttribute(name = "scrolling")
    public String getScrolling() {
        return getAttributeOrDefault("scrolling", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "scrolling")
    public void setScrolling(String value) {
        setAttribute("scrolling", value);
    }

    @DOMNameAttribute(name = "src")
    public String getSrc() {
        return getAttributeOrDefault("src", StringHelper.Empty);
    }

    /**
     * Changing src does not discard the cached document, so after a successful load
     * getContentDocument keeps returning the earlier frame.
     */
    @DOMNameAttribute(name = "src")
    public void setSrc(String value) {
        setAttribute("src", value);
    }

    @DOMNameAttribute(name = "width")
    public String getWidth() {
        return getAttributeOrDefault("width", StringHelper.Empty);
    }

    @DOMNameAttribute(name = "width")
    public void setWidth(String value) {
        setAttribute("width", value);
    }

    @DOMNameAttribute(name = "contentDocument")
    public ContentDocument getContentDocument() {
        // A cached document skips the whole load path, so network work happens only on calls that
        // find the field still null.
        if (document == null) {
            // An empty or missing src returns null without caching anything, so the next call can
            // load once src is set.
            if (StringHelper.isNullOrEmpty(getSrc())) {
                return null;
            }

            // Load the frame's source lazily and cache the resulting document
            Url url = getOwnerDocument().getContext().getService(INetworkService.class).getUrlResolver().resolve(getOwnerDocument().getBaseURI(), getSrc());
            // The request is created before the outer try, so that finally can dispose it however
            // send ends, even when send throws.
            RequestMessage request = new RequestMessage(url);
            try {
                ResponseMessage response = getOwnerDocument().getContext().getNetwork().send(request);
                try {
                    // On an unsuccessful response the field stays null and a later call sends the
                    // request again, while the response is still disposed.
                    if (response.isSuccess()) {
                        document = TypeHelper.safeCast(getOwnerDocument().getBrowsingContext().getDocumentFactory().createDocument(response),ContentDocument.class);
                    }
                } finally {
                    // The response is disposed in the inner finally, before the request in the
                    // outer one, so it is released even when document creation throws.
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
