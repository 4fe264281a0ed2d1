package com.aspose.python.pdf.internal.html.dom.views;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

/**
 * Something that has views (DOM Level 2 Views); its default view is the one it is shown in.
 */
@DOMNoInterfaceObjectAttribute
@DOMNameAttribute(name = "DocumentView")
public interface IDocumentView {
    @DOMNameAttribute(name = "defaultView")
    IAbstractView getDefaultView();
}
