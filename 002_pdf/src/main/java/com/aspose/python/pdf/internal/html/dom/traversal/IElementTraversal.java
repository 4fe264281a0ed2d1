package com.aspose.python.pdf.internal.html.dom.traversal;

import com.aspose.python.pdf.internal.html.dom.Element;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNullableAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;

/// <summary>
    /// Provides methods to discover the first and last elements and the respective
    /// siblings of the currently selected element. Only element nodes are considered.
    /// </summary>
    @DOMNoInterfaceObjectAttribute
    @DOMObjectAttribute
    public interface IElementTraversal
    {
        /// <summary>
        /// Gets the first child of this node which is an element.
        /// </summary>
        @DOMNameAttribute(name = "firstElementChild")
        @DOMNullableAttribute
        Element getFirstElementChild();

        /// <summary>
        /// Gets the last child of this node which is an element.
        /// </summary>
        @DOMNameAttribute(name = "lastElementChild")
        @DOMNullableAttribute
        Element getLastElementChild();

        /// <summary>
        /// Gets node's previous sibling node which is an element.
        /// </summary>
        @DOMNameAttribute(name = "previousElementSibling")
        Element getPreviousElementSibling();

        /// <summary>
        /// Gets node's next sibling node which is an element.
        /// </summary>
        @DOMNameAttribute(name = "nextElementSibling")
        Element getNextElementSibling();

        /// <summary>
        /// Gets the number of children which are elements.
        /// </summary>
        @DOMNameAttribute(name = "childElementCount")
        int getChildElementCount();
    }
