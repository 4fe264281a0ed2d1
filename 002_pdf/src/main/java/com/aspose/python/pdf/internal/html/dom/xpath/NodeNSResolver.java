/*
 * Adapts a DOM node into an XPath namespace resolver: each prefix is looked up through the wrapped
 * node's own lookupNamespaceURI and the answer is passed back unchanged.
 */
package com.aspose.python.pdf.internal.html.dom.xpath;

import com.aspose.python.pdf.internal.bindings.ScriptBinding;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Node;

public class NodeNSResolver extends DOMObject implements IXPathNSResolver {
    private final Node node;
    private ScriptBinding context;

    public NodeNSResolver(Node node) {
        this.node = node;
    }

    @Override
    public String lookupNamespaceURI(String prefix) {
        return node.lookupNamespaceURI(prefix);
    }
}
