package com.aspose.python.pdf.internal.html.dom.traversal;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/// <summary>
    /// A TreeWalker object represents a traverser over a document contents.
    /// </summary>
    public class TreeWalkerImpl extends TraversalBase implements ITreeWalker, Disposable
    {
        private Node currentNode;

        /// <summary>
        /// Create a new instance of the TreeWalker class.
        /// </summary>
        /// <param name="root">The root node of the walker.</param>
        /// <param name="whatToShow">The bitmap indicating the types of nodes which are shown.</param>
        /// <param name="filter">The filter for the walker.</param>
        public TreeWalkerImpl(Node root, long whatToShow, INodeFilter filter)
        {
             super(root, whatToShow, filter);

            // The current node starts at root.
            setCurrentNode(root);
        }

        /**
         * Finds the first visible node (or the last, when first is false) inside the current
         * node's subtree. Skipped nodes are searched inside; rejected nodes are passed over with
         * their whole subtree. When nothing is found it returns null and leaves the current node
         * as it was.
         */
        private static Node traverseChild(TreeWalkerImpl walker, boolean first)
        {
            var node = walker.getCurrentNode();
            Node child;
            if (first)
            {
                child = node.getFirstChild();
            }
            else
            {
                child = node.getLastChild();
            }

            while (child != null)
            {
                final short result = walker.filterNode(child);

                if (result == 1)
                {
                    walker.setCurrentNode(child);
                    return child;
                }

                // A skipped node with children is entered, since its descendants stand in for it
                // in the filtered view.
                if (result == 3)
                {
                    Node skip;
                    if (first)
                    {
                        skip = child.getFirstChild();
                    }
                    else
                    {
                        skip = child.getLastChild();
                    }
                    if (skip != null)
                    {
                        child = skip;
                        continue;
                    }
                }

                // For a rejected node or a leaf, move to the next sibling in scan direction,
                // climbing out of finished subtrees.
                while (true)
                {
                    Node sibling = null;
                    if (child != null)
                    {
                        if (first)
                        {
                            sibling = child.getNextSibling();
                        }
                        else
                        {
                            sibling = child.getPreviousSibling();
                        }
                    }
                    if (sibling != null)
                    {
                        child = sibling;
                        break;
                    }
                    if (child == null)
                    {
                        return null;
                    }
                    var p = child.getParentNode();
                    // Climbing stops at the root or at the starting node, so the search never
                    // leaves the current node's subtree.
                    if (p == null || (walker.getRoot() == p || walker.getCurrentNode() == p))
                    {
                        return null;
                    }

                    child = p;
                }
            }

            return null;
        }

        private static Node traverseSibling(TreeWalkerImpl walker, boolean first)
        {
            var node = walker.getCurrentNode();
            // The root's siblings lie outside the traversal, so the result is null at the root.
            if (node == walker.getRoot())
            {
                return null;
            }
            Node sibling;

            while (true)
            {
                if (first)
                {
                    sibling = node.getNextSibling();
                }
                else
                {
                    sibling = node.getPreviousSibling();
                }
                while (sibling != null)
                {
                    node = sibling;
                    final short result = walker.filterNode(node);
                    if (result == 1)
                    {
                        walker.setCurrentNode(node);
                        return node;
                    }
                    if (first)
                    {
                        sibling = node.getFirstChild();
                    }
                    else
                    {
                        sibling = node.getLastChild();
                    }
                    if (result == 2 || sibling == null)
                    {
                        if (first)
                        {
                            sibling = node.getNextSibling();
                        }
                        else
                        {
                            sibling = node.getPreviousSibling();
                        }
                    }
                }

                // Once the siblings are used up, climb to the parent and continue with its
                // siblings, stopping at the root.
                node = node.getParentNode();
                if (node == null || (walker.getRoot() == node))
                {
                    return null;
                }
                // An accepted parent is visible itself, so nodes past it are not siblings of the
                // current node in the filtered view.
                if (1 == walker.filterNode(node))
                {
                    return null;
                }
            }
        }

        /// <summary>
        /// Gets current node.
        /// </summary>
        public Node getCurrentNode()
        {
            return currentNode;
        }

        /// <summary>
        /// Sets current node.
        /// </summary>
        public void setCurrentNode(Node value)
        {
            currentNode = value;
        }

        /// <summary>
        /// The parentNode method goes to and gets the closest visible ancestor node in the
        /// document (relative to the current node).
        /// If there is no such node, or if the root is reached, null is returned.
        /// The current node will become the last node returned.
        /// </summary>
        /// <returns>The parent node of the current node.</returns>
        public Node parentNode()
        {
            var node = getCurrentNode();

            // The walk never climbs past root. Root itself can be returned when accepted, and the
            // result is null when the current node is root.
            while (node != getRoot())
            {
                node = node.getParentNode();
                if (node == null)
                {
                    return null;
                }

                if (1 == filterNode(node))
                {
                    setCurrentNode(node);
                    return node;
                }
            }
            return null;
        }

        /// <summary>
        /// The firstChild method goes to and gets the first visible child of the current node.
        /// If there is no such node, null is returned.
        /// The current node will become the first child returned, if there is any.
        /// </summary>
        /// <returns>The first child of the current node.</returns>
        public Node firstChild()
        {
            return traverseChild(this, true);
        }

        /// <summary>
        /// The lastChild method goes to and gets the last visible child of the current node.
        /// If there is no such node, null is returned.
        /// The current node will become the last child returned, if there is any.
        /// </summary>
        /// <returns>The last child of the current node.</returns>
        public Node lastChild()
        {
            return traverseChild(this, false);
        }

        /// <summary>
        /// The previousSibling method returns the closest visible preceding sibling node.
        /// (The one immediately before it in the document (relative to the current node).)
        /// If there is no such node, null is returned.
        /// The current node will become the first sibling that is returned, if there is any.
        /// </summary>
        /// <returns>The previous sibling node of the current node.</returns>
        public Node previousSibling()
        {
            return traverseSibling(this, false);
        }

        /// <summary>
        /// The nextSibling method returns the closest visible next sibling node. (The one
        /// immediately after it in the document (relative to the current node).)
        /// If there is no such node, null is returned.
        /// The current node will become the first sibling that is returned, if there is any.
        /// </summary>
        /// <returns>The next sibling node of the current node.</returns>
        public Node nextSibling()
        {
            return traverseSibling(this, true);
        }

        /// <summary>
        /// The previousNode method goes to the first closest visible preceding node (either a
        /// sibling, an ancestor or a child of those in the document (relative to the current
        /// node)).
        /// If there is no such node, or if the root is reached, null is returned.
        /// The current node will become the node returned, if there is any.
        /// </summary>
        /// <returns>The previous node of the current node.</returns>
        public Node previousNode()
        {
            Node node = getCurrentNode();

            while (node != getRoot())
            {
                var preceding = node.getPreviousSibling();
                while (preceding != null)
                {
                    node = preceding;
                    short result = filterNode(node);
                    // Reverse document order reaches a preceding sibling's deepest last descendant
                    // first. Descent stops at a rejected node, because its subtree is hidden.
                    while (2 != result && node.getFirstChild() != null)
                    {
                        node = node.getLastChild();
                        result = filterNode(node);
                    }
                    if (result == 1)
                    {
                        setCurrentNode(node);
                        return node;
                    }
                    preceding = node.getPreviousSibling();
                }

                // After the preceding siblings comes their parent. The walk ends at root or at a
                // node with no parent.
                if (node == getRoot() || node.getParentNode() == null)
                {
                    return null;
                }
                node = node.getParentNode();
                if (1 == filterNode(node))
                {
                    setCurrentNode(node);
                    return node;
                }
            }
            return null;
        }

        /// <summary>
        /// The nextNode method goes to the closest visible following node (either a sibling,
        /// an ancestor or a child of those in the document (relative to the current node)).
        /// If there is no such node, or if the root is reached, null is returned.
        /// The current node will become the node returned, if there is any.
        /// </summary>
        /// <returns>The next node of the current node.</returns>
        public Node nextNode()
        {
            Node node = getCurrentNode();
            // Starting at 1 makes the first step descend into the current node's children.
            short result = 1;

            while (true)
            {
                // Children are entered unless the last node tested was rejected.
                if (2 != result && node != null && node.getFirstChild() != null)
                {
                    node = node.getFirstChild();
                }
                else
                {
                    // With no child to enter, the next node is the next sibling of the nearest
                    // ancestor that has one. Reaching root ends the walk, which keeps it inside
                    // root's subtree.
                    Node ancestor = node;
                    while (ancestor != null)
                    {
                        if (ancestor == getRoot())
                        {
                            return null;
                        }
                        Node following = ancestor.getNextSibling();
                        if (following != null)
                        {
                            node = following;
                            break;
                        }
                        ancestor = ancestor.getParentNode();
                    }
                }

                // Skipped and rejected nodes are not returned; the loop continues from them.
                result = filterNode(node);
                if (1 == result)
                {
                    setCurrentNode(node);
                    return node;
                }
            }
        }
    }
