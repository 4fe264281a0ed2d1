package com.aspose.python.pdf.internal.html.dom.traversal;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/// <summary>
    /// Represents a filter used to select nodes in a DOM tree.
    /// </summary>
    @DOMNameAttribute(name = "NodeFilter")
    @DOMObjectAttribute
    public interface INodeFilter
    {
        /// <summary>
        /// Check whether the current node should be accepted.
        /// </summary>
        /// <param name="node">The node to check.</param>
        /// <returns>Value indicating if the node has been accepted.</returns>
        @DOMNameAttribute(name = "acceptNode")
        short acceptNode(Node node);
    }
