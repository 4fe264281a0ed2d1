package com.aspose.python.pdf.internal.html.dom.traversal;

import com.aspose.python.pdf.internal.errors.ExceptionFactory;
import com.aspose.python.pdf.internal.html.dom.DOMObject;
import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.ms.System.Disposable;

/// <summary>
    /// Represents a base of nodes manipulating objects.
    /// </summary>
    public abstract class TraversalBase extends DOMObject implements ITraversal, Disposable
    {
        private Node root;
        private final long whatToShow;
        private INodeFilter filter;
        /**
         * True only while the user filter runs.
         */
        private boolean filterActive;

        /// <summary>
        /// Creates a new node manipulating object.
        /// </summary>
        /// <param name="root">The root node of the iterator.</param>
        /// <param name="whatToShow">Indicates which nodes are shown.</param>
        /// <param name="filter">A filter, which indicates rules of navigating through a dom tree.</param>
        protected TraversalBase(Node root, long whatToShow, INodeFilter filter)
        {
            setRoot(root);
            this.whatToShow = whatToShow;
            setFilter(filter);
        }

        public Node getRoot()
        {
            return root;
        }

        private void setRoot(Node value)
        {
            root = value;
        }

        /// <summary>
        /// Gets a bitmap that specifies which types of nodes are traversed during the
        /// application of the traversal rules of the filter.
        /// </summary>
        public long getWhatToShow()
        {
            return whatToShow;
        }

        /// <summary>
        /// Gets a custom NodeFilter object, which is used to indicate which nodes are
        /// accepted, rejected or skipped by the filter.
        /// </summary>
        public INodeFilter getFilter()
        {
            return filter;
        }

        /// <summary>
        /// Sets a custom NodeFilter object, which is used to indicate which nodes are
        /// accepted, rejected or skipped by the filter.
        /// </summary>
        private void setFilter(INodeFilter value)
        {
            filter = value;
        }

        /// <summary>
        /// Checks whether the node should be traversed and executes the filter, if neccessary.
        /// </summary>
        /// <param name="node">The node to be checked.</param>
        /// <returns>The code of filter, which should be applied to node.</returns>
        protected short filterNode(Node node)
        {
            // A filter that calls back into this traversal while it is running is refused with an
            // invalid-state error.
            if (filterActive)
            {
                throw ExceptionFactory.invalidState();
            }

            // Node type n tests bit n-1 of whatToShow. An element (type 1) tests bit 0, mask 1; a
            // text node (type 3) tests bit 2, mask 4.
            int mask = 1 << ((byte) ((node.getNodeType() & 0xFFFF) - 1) & 0xFF);
            if ((mask & whatToShow) == 0L)
            {
                // A type hidden by whatToShow is skipped (3), not rejected, so its children can
                // still be visited. The codes are the DOM NodeFilter values: 1 accept, 2 reject, 3
                // skip.
                return 3;
            }
            if (getFilter() == null)
            {
                return 1;
            }

            // The finally block clears the flag even when the filter throws, so later calls are
            // not refused.
            try
            {
                filterActive = true;
                return getFilter().acceptNode(node);
            }
            finally
            {
                filterActive = false;
            }
        }

        /// <summary>
        /// Disposes the traversal object.
        /// </summary>
        public void dispose()
        {
            release(true);
        }

        protected void release(boolean disposing)
        {
            if (disposing)
            {
                setRoot(null);
                setFilter(null);
            }
        }
    }
