/*
 * Window object for an HTML context that also acts as its own CSS view. Construction passes the
 * context to DocumentWindow, the document view it reports is itself, and computed-style queries
 * are forwarded to the element.
 */
package com.aspose.python.pdf.internal.html.window;

import com.aspose.python.pdf.internal.html.HtmlContext;
import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.css.ICSSStyleDeclaration;
import com.aspose.python.pdf.internal.html.dom.css.IViewCSS;
import com.aspose.python.pdf.internal.html.dom.views.IDocumentView;
import com.aspose.python.pdf.internal.htmlwindow.DocumentWindow;

@DOMObjectAttribute
@DOMNameAttribute(name = "Window")
public class DefaultWindow extends DocumentWindow implements IViewCSS {

    public DefaultWindow(HtmlContext context) {
        super(context);
    }

    @Override
    public IDocumentView getDocumentView() {
        return this;
    }

    /**
     * Delegates to the element, so the window keeps no style state of its own; the overload below
     * adds a pseudo-element string.
     */
    @Override
    public ICSSStyleDeclaration getComputedStyle(Element element) {
        return element.getComputedStyle();
    }

    @Override
    public ICSSStyleDeclaration getComputedStyle(Element element, String pseudoElt) {
        return element.getComputedStyle(pseudoElt);
    }
}
