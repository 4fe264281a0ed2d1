/*
 * Declares the DOM calls that create traversal objects over a subtree. There is a node iterator
 * and a tree walker, and each one takes a root, a node-type bitmask and an optional filter.
 */
package com.aspose.python.pdf.internal.html.dom.traversal;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNoInterfaceObjectAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMParameterAttribute;

@DOMNoInterfaceObjectAttribute
    public interface IDocumentTraversal
    {
        /**
         * The whatToShow value defaults to 0xFFFFFFFF, which sets every bit of the type mask, so
         * no node type is excluded by the mask.
         */
        @DOMNameAttribute(name = "createNodeIterator")
        INodeIterator createNodeIterator(Node root, @DOMParameterAttribute(name = "whatToShow", optional = true, defaultValue = 0xFFFFFFFFL) long whatToShow, @DOMParameterAttribute(name = "filter", optional = true)  INodeFilter filter);

        /**
         * If the filter is omitted, every node that passes the whatToShow mask is accepted.
         */
        @DOMNameAttribute(name = "createTreeWalker")
        ITreeWalker createTreeWalker(Node root,@DOMParameterAttribute(name = "whatToShow", optional = true, defaultValue = 0xFFFFFFFFL) long whatToShow,@DOMParameterAttribute(name = "filter", optional = true)  INodeFilter filter);
    }
