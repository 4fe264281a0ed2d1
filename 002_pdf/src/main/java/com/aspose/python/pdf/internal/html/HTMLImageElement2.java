/*
 * Element whose getSource reads the src attribute through the inherited getAttribute; the
 * constructor only passes the name and document to HTMLElement.
 */
package com.aspose.python.pdf.internal.html;

import com.aspose.python.pdf.internal.html.dom.Document;
import com.aspose.python.pdf.internal.html.dom.ElementName;

public class HTMLImageElement2 extends HTMLElement {
    public HTMLImageElement2(ElementName name,
                             Document document) {
        super(name, document);
    }

    public String getSource() {
        return getAttribute("src");
    }
}
