package com.aspose.python.pdf.internal.html.dom.traversal;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.traversal.filters.NodeFilter;
import com.aspose.python.pdf.internal.domutils.NodeRelations;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/// <summary>
    /// A NodeIterator represents an iterator over a document contents.
    /// </summary>
    public class NodeIteratorImpl extends TraversalBase implements INodeIterator, Disposable
    {
        /**
         * Moves registered iterators off a node being removed. The rules read the node's siblings
         * and parent, so the node must still be attached when this runs.
         */
        public static class NodeIteratorRegistry extends GenericList<NodeIteratorImpl>
        {
            /// <summary>
            /// Moves the registered iterators of the node's document off a node that is being removed.
            /// </summary>
            public void onNodeRemoved(Node node )
            {
                for (NodeIteratorImpl it : this)
                {
                    // A removal in another document leaves this iterator alone.
                    if (it.getRoot().getOwnerDocument() != node.nodeDocument)
                        continue;
                    // This iterator is skipped when the removed node is the iterator's root or when
                    // the removed node does not contain the reference node.
                    if (node == it.getRoot() || !NodeRelations.isInclusiveDescendant(it.getReferenceNode(), node))
                    {
                        continue;
                    }
                    // With the pointer before the reference, the reference advances to the first
                    // following node outside the removed node. nextNode itself moves the reference
                    // as it goes.
                    if (it.getPointerBeforeReferenceNode())
                    {
                        Node n2;
                        while ((n2 = it.nextNode()) != null && NodeRelations.isInclusiveDescendant(n2, node))
                        {
                        }
                        if (n2 != null)
                        {
                            it.setRoot(n2);
                            continue;
                        }
                        // No node follows outside the removed one, so the pointer flips to after
                        // the reference.
                        it.setPointerBeforeReferenceNode(false);
                    }

                    // The reference falls back to the removed node's previous sibling, or to its
                    // parent when the removed node is a first child.
                    if (node.getPreviousSibling() == null)
                    {
                        it.setRoot(node.getParentNode());
                    }
                    else
                    {
                        it.setRoot(node.getPreviousSibling());
                    }
                }
            }
        }

        private ITreeWalker treeWalker;
        private Node referenceNode;
        private boolean pointerBeforeReferenceNode;

        /// <summary>
        /// Creates and initializes a new instance of NodeIterator class.
        /// </summary>
        /// <param name="root">The root node of the iterator.</param>
        /// <param name="whatToShow">Indicates which nodes are shown.</param>
        /// <param name="filter">A filter, which indicates rules of navigating through a dom tree.</param>
        public NodeIteratorImpl(Node root, long whatToShow, INodeFilter filter)
        {
            // The reference starts at root with the pointer before it, so the first nextNode call
            // can return root itself.
            super(root, whatToShow, filter);
            setRoot(root);
            setPointerBeforeReferenceNode(true);
            // The iterator's own filter results never reach this walker, so a node the iterator
            // rejects does not hide its descendants.
            treeWalker = new TreeWalkerImpl(root, whatToShow, NodeFilter.ANY);
        }

        /// <summary>
        /// Gets the reference node of the iterator.
        /// </summary>
        public Node getReferenceNode()
        {
            return referenceNode;
        }

        /// <summary>
        /// Sets the reference node of the iterator.
        /// </summary>
        private void setRoot(Node value)
        {
            // Assigns the reference node. The traversal root kept by TraversalBase is untouched.
            referenceNode = value;
        }

        /// <summary>
        /// Gets a value indicating whether pointer is before reference node.
        /// </summary>
        public boolean getPointerBeforeReferenceNode()
        {
            return pointerBeforeReferenceNode;
        }

        /// <summary>
        /// Sets a value indicating whether pointer is before reference node.
        /// </summary>
        private void setPointerBeforeReferenceNode(boolean value)
        {
            pointerBeforeReferenceNode = value;
        }

        /// <summary>
        /// The nextNode method returns the next node from the document based on the traversal
        /// rules.
        /// </summary>
        /// <returns>
        /// Returns the next node based on the traversal rules or null if the method has
        /// reached the end of the iterator.
        /// </returns>
        public Node nextNode()
        {
            return nextAccepted();
        }

        /// <summary>
        /// The previousNode method returns the previous node from the document based on the
        /// traversal rules.
        /// </summary>
        /// <returns>
        /// Returns the previous node based on the traversal rules or null if the method has
        /// reached the end of the iterator.
        /// </returns>
        public Node previousNode()
        {
            return previousAccepted();
        }

        /// <summary>
        /// Empty in the current DOM implementation.
        /// </summary>
        public void detach()
        {
            //Empty in the current DOM implementation.
        }

        /**
         * When the pointer is after the reference, the reference itself is tested first; otherwise
         * the walker steps back. Reject and skip both just move on. On success the pointer ends
         * before the returned node. When null is returned, the reference and pointer stay as they
         * were.
         */
        private Node previousAccepted()
        {
            Node node = getReferenceNode();
            boolean isbefore = getPointerBeforeReferenceNode();
            // The walker starts at the reference, which a call that returned null left unchanged.
            treeWalker.setCurrentNode(node);
            while (true)
            {
                if (isbefore)
                {
                    node = treeWalker.previousNode();
                    if (node == null)
                    {
                        return null;
                    }
                }
                else
                {
                    isbefore = true;
                }

                if (filterNode(node) == 1)
                {
                    break;
                }
            }

            setRoot(node);
            setPointerBeforeReferenceNode(isbefore);
            return node;
        }

        /**
         * Mirrors previousAccepted. When the pointer is before the reference, the reference is
         * tested first. On success the pointer ends after the returned node.
         */
        private Node nextAccepted()
        {
            Node node = getReferenceNode();
            boolean isbefore = getPointerBeforeReferenceNode();
            treeWalker.setCurrentNode(node);
            while (true)
            {
                if (!isbefore)
                {
                    node = treeWalker.nextNode();
                    if (node == null)
                    {
                        return null;
                    }
                }
                else
                {
                    isbefore = false;
                }

                if (filterNode(node) == 1)
                {
                    break;
                }
            }
            setRoot(node);
            setPointerBeforeReferenceNode(isbefore);
            return node;
        }

        /**
         * Clears the reference node before the base clears root and filter.
         */
        protected void release(boolean disposing)
        {
            if (disposing)
            {
                setRoot(null);
            }

            super.release(disposing);
        }
    }
