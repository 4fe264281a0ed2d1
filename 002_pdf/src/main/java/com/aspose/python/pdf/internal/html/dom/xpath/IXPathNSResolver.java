/*
 * Declares the callback that maps a namespace prefix in an XPath expression to its namespace URI.
 * Annotations give it its DOM name and mark both prefix and result as nullable.
 */
package com.aspose.python.pdf.internal.html.dom.xpath;

import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/**
 * Resolves the namespace prefixes of an XPath expression.
 */
@DOMObjectAttribute
@DOMNameAttribute(name = "XPathNSResolver")
public interface IXPathNSResolver {
    @DOMNameAttribute(name = "lookupNamespaceURI")
    @DOMNullableAttribute
    String lookupNamespaceURI(@DOMNullableAttribute String prefix);
}
