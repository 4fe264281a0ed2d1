package com.aspose.python.pdf.internal.html.dom.traversal;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/// <summary>
    /// Represents an object, which provides a mean to traverse a DOM tree.
    /// </summary>
    @DOMNoInterfaceObjectAttribute
    @DOMObjectAttribute
    public interface ITraversal extends Disposable
    {
        /// <summary>
        /// Gets the root of the current object.
        /// </summary>
        @DOMNameAttribute(name = "root")
        Node getRoot();

        /// <summary>
        /// Gets a bitmap that specifies which types of nodes are traversed during the
        /// application of the traversal rules of the filter.
        /// </summary>
        @DOMNameAttribute(name = "whatToShow")
        long getWhatToShow();

        /// <summary>
        /// Gets a custom NodeFilter object, which is used to indicate which nodes are
        /// accepted, rejected or skipped by the filter.
        /// </summary>
        @DOMNameAttribute(name = "filter")
        INodeFilter getFilter();
    }
