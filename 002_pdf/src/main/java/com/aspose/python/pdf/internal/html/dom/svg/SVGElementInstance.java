package com.aspose.python.pdf.internal.html.dom.svg;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.ShadowRoot;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * The shadow root that holds the instance of the element a use element references: a clone of it,
 * hosted by the use element.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "SVGElementInstance")
public class SVGElementInstance extends ShadowRoot {
    public SVGElementInstance(Document ownerDocument, int mode, Element host) {
        super(ownerDocument, mode, host);
    }

    @DOMNameAttribute(name = "correspondingUseElement")
    public SVGUseElement getCorrespondingUseElement() {
        return (SVGUseElement) getHost();
    }
}
