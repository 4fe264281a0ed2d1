/*
 * Bridges a DOM namespace resolver to the XML namespace resolver that the XPath compiler uses.
 * Only prefix-to-URI lookup is supported, and both other members throw a not-implemented DOM
 * error.
 */
package com.aspose.python.pdf.internal.html.dom.xpath;

import com.aspose.python.pdf.internal.exceptions.DOMExceptionFactory;
import com.aspose.python.pdf.internal.xmlparsing.IXmlNamespaceResolver;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IDictionary;

public class XPathNamespaceContext implements IXmlNamespaceResolver {
    private final IXPathNSResolver resolver;

    public XPathNamespaceContext(IXPathNSResolver resolver) {
        this.resolver = resolver;
    }

    @Override
    public IDictionary<String, String> getNamespacesInScope(int scope) {
        throw DOMExceptionFactory.notImplementedError();
    }

    @Override
    public String lookupNamespace(String prefix) {
        // A missing resolver and an unresolved prefix both throw, so the compiler never receives a
        // null URI.
        if (resolver == null) {
            throw DOMExceptionFactory.notImplementedError();
        }
        String uri = resolver.lookupNamespaceURI(prefix);
        if (uri == null)
            throw DOMExceptionFactory.notImplementedError();
        return uri;
    }

    @Override
    public String lookupPrefix(String uri) {
        throw DOMExceptionFactory.notImplementedError();
    }
}
