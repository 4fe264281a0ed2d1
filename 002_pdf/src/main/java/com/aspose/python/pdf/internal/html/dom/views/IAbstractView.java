package com.aspose.python.pdf.internal.html.dom.views;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;

/**
 * A view of a document (DOM Level 2 Views), such as a window.
 */
@DOMNoInterfaceObjectAttribute
@DOMNameAttribute(name = "AbstractView")
public interface IAbstractView {
    @DOMNameAttribute(name = "document")
    IDocumentView getDocumentView();
}
