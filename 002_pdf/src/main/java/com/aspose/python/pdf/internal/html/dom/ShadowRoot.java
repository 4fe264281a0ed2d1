package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * ShadowRoot objects are the document objects representing shadow trees. They
 * differ from the Document objects of ordinary XML or HTML documents in that
 * shadow roots have a host element defined.
 * 
 * Properties: mode, host
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "ShadowRoot")
public class ShadowRoot extends DocumentFragment {
    /**
     * The mode is expected to be ShadowRootMode.Open or Closed, though any int is accepted. The
     * host is stored as given.
     */
    public ShadowRoot(Document ownerDocument, int mode, Element host) {
        super(ownerDocument);
        this.setMode(mode);
        this.setHost(host);
    }

    private int auto_Mode;

    @DOMNameAttribute(name = "mode")
    public int getMode() {
        return this.auto_Mode;
    }

    /**
     * Private setters keep the mode and host fixed after construction.
     */
    @DOMNameAttribute(name = "mode")
    private void setMode(int value) {
        this.auto_Mode = value;
    }

    private Element auto_Host;

    @DOMNameAttribute(name = "host")
    public Element getHost() {
        return this.auto_Host;
    }

    /**
     * The host is set only by the constructor.
     */
    @DOMNameAttribute(name = "host")
    private void setHost(Element value) {
        this.auto_Host = value;
    }
}
