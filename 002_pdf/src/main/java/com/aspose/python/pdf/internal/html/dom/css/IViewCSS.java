/*
 * View-level mixin, with no interface object, that returns an element's computed style
 * declaration.
 */
package com.aspose.python.pdf.internal.html.dom.css;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.views.IAbstractView;

@DOMObjectAttribute
@DOMNoInterfaceObjectAttribute
public interface IViewCSS extends IAbstractView {
	
	/**
	 * Only the two-argument overload carries the exposed name getComputedStyle; this one has no
	 * DOM name of its own.
	 */
	ICSSStyleDeclaration getComputedStyle(Element element);
	
	@DOMNameAttribute(name = "getComputedStyle")
    ICSSStyleDeclaration getComputedStyle(Element element, String pseudoElement);
}
