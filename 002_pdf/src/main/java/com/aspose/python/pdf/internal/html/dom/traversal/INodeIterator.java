package com.aspose.python.pdf.internal.html.dom.traversal;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/// <summary>
    /// A NodeIterator represents an iterator over a document contents.
    /// </summary>
    @DOMNameAttribute(name = "NodeIterator")
    @DOMObjectAttribute
    public interface INodeIterator extends ITraversal, Disposable
    {
        /// <summary>
        /// Gets the reference node of the iterator.
        /// </summary>
        @DOMNameAttribute(name = "referenceNode")
        Node getReferenceNode();

        /// <summary>
        /// Gets a value indicating whether pointer is before reference node.
        /// </summary>
        @DOMNameAttribute(name = "pointerBeforeReferenceNode")
        boolean getPointerBeforeReferenceNode();

        /// <summary>
        /// The nextNode method returns the next node from the document based on the traversal
        /// rules.
        /// </summary>
        /// <returns>
        /// Returns the next node based on the traversal rules or null if the method has
        /// reached the end of the iterator.
        /// </returns>
        @DOMNameAttribute(name = "nextNode")
        Node nextNode();

        /// <summary>
        /// The previousNode method returns the previous node from the document based on the
        /// traversal rules.
        /// </summary>
        /// <returns>
        /// Returns the previous node based on the traversal rules or null if the method has
        /// reached the end of the iterator.
        /// </returns>
        @DOMNameAttribute(name = "previousNode")
        Node previousNode();

        /// <summary>
        /// Empty in the current DOM implementation.
        /// </summary>
        @DOMNameAttribute(name = "detach")
        void detach();
    }
