/*
 * Declares child-element access and selector queries for nodes that can hold children. The
 * first-child, last-child and count members are redeclared from IElementTraversal with @Override
 * and no DOM name of their own. children, querySelector and querySelectorAll carry DOM names.
 * querySelector returns a single Element marked nullable, while querySelectorAll returns a
 * NodeList that is not marked nullable.
 */
package com.aspose.python.pdf.internal.html.dom;

import com.aspose.python.pdf.internal.html.collections.HTMLCollection;
import com.aspose.python.pdf.internal.html.collections.NodeList;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.traversal.IElementTraversal;

/**
 * Properties: children, firstElementChild, lastElementChild, childElementCount
 * Methods: querySelector, querySelectorAll
 */
@DOMNoInterfaceObjectAttribute
public interface IParentNode extends IElementTraversal {
    @DOMNameAttribute(name = "children")
    HTMLCollection getChildren();

    @Override
    Element getFirstElementChild();

    @Override
    Element getLastElementChild();

    @Override
    int getChildElementCount();

    @DOMNameAttribute(name = "querySelector")
    @DOMNullableAttribute
    Element querySelector(String selectors);

    @DOMNameAttribute(name = "querySelectorAll")
    NodeList querySelectorAll(String selectors);
}
