/*
 * Mixin for documents, with no interface object, that exposes the attached style sheets under the
 * name styleSheets.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface IDocumentStyle {
	@DOMNameAttribute(name = "styleSheets")
    IStyleSheetList getStyleSheets();
}
