package com.aspose.python.pdf.internal.html.dom.traversal;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMNameAttribute;
import com.aspose.python.pdf.internal.html.dom.attributes.DOMObjectAttribute;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/// <summary>
    /// A TreeWalker object represents a traverser over a document contents.
    /// </summary>
    @DOMNameAttribute(name = "TreeWalker")
    @DOMObjectAttribute
    public interface ITreeWalker extends ITraversal, Disposable
    {
        /// <summary>
        /// Gets current node.
        /// </summary>
        @DOMNameAttribute(name = "currentNode")
        Node getCurrentNode();

        /// <summary>
        /// Sets current node.
        /// </summary>
        @DOMNameAttribute(name = "currentNode")
        void setCurrentNode(Node value);

        /// <summary>
        /// The parentNode method goes to and gets the closest visible ancestor node in the
        /// document (relative to the current node).
        /// If there is no such node, or if the root is reached, null is returned.
        /// The current node will become the last node returned.
        /// </summary>
        /// <returns>The parent node of the current node.</returns>
        @DOMNameAttribute(name = "parentNode")
        Node parentNode();

        /// <summary>
        /// The firstChild method goes to and gets the first visible child of the current node.
        /// If there is no such node, null is returned.
        /// The current node will become the first child returned, if there is any.
        /// </summary>
        /// <returns>The first child of the current node.</returns>
        @DOMNameAttribute(name = "firstChild")
        Node firstChild();

        /// <summary>
        /// The lastChild method goes to and gets the last visible child of the current node.
        /// If there is no such node, null is returned.
        /// The current node will become the last child returned, if there is any.
        /// </summary>
        /// <returns>The last child of the current node.</returns>
        @DOMNameAttribute(name = "lastChild")
        Node lastChild();

        /// <summary>
        /// The previousSibling method returns the closest visible preceding sibling node.
        /// (The one immediately before it in the document (relative to the current node).)
        /// If there is no such node, null is returned.
        /// The current node will become the first sibling that is returned, if there is any.
        /// </summary>
        /// <returns>The previous sibling node of the current node.</returns>
        @DOMNameAttribute(name = "previousSibling")
        Node previousSibling();

        /// <summary>
        /// The nextSibling method returns the closest visible next sibling node. (The one
        /// immediately after it in the document (relative to the current node).)
        /// If there is no such node, null is returned.
        /// The current node will become the first sibling that is returned, if there is any.
        /// </summary>
        /// <returns>The next sibling node of the current node.</returns>
        @DOMNameAttribute(name = "nextSibling")
        Node nextSibling();

        /// <summary>
        /// The previousNode method goes to the first closest visible preceding node (either a
        /// sibling, an ancestor or a child of those in the document (relative to the current
        /// node)).
        /// If there is no such node, or if the root is reached, null is returned.
        /// The current node will become the node returned, if there is any.
        /// </summary>
        /// <returns>The previous node of the current node.</returns>
        @DOMNameAttribute(name = "previousNode")
        Node previousNode();

        /// <summary>
        /// The nextNode method goes to the closest visible following node (either a sibling,
        /// an ancestor or a child of those in the document (relative to the current node)).
        /// If there is no such node, or if the root is reached, null is returned.
        /// The current node will become the node returned, if there is any.
        /// </summary>
        /// <returns>The next node of the current node.</returns>
        @DOMNameAttribute(name = "nextNode")
        Node nextNode();
    }
