/*
 * Presents the descendants of a root node that pass a node-type mask and a filter as an indexed,
 * enumerable node list. Nothing is stored: get_Item, getLength and each enumerator create a fresh
 * TreeWalkerImpl over the same root, mask and filter and walk it forward, so each answer reflects
 * the tree at the time of the call.
 */
package com.aspose.python.pdf.internal.html.collections;

import com.aspose.python.pdf.internal.html.dom.Node;
import com.aspose.python.pdf.internal.html.dom.traversal.INodeFilter;
import com.aspose.python.pdf.internal.html.dom.traversal.TreeWalkerImpl;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.Enumerator;

/**
 * The live list of the descendants of a node that a filter accepts, in document order. Every
 * access walks the current tree, so the list follows later changes.
 */
public class FilteredNodeList extends NodeList {
    private final Node root;
    private final long whatToShow;
    private final INodeFilter filter;

    public FilteredNodeList(Node root, long whatToShow, INodeFilter filter) {
        this.root = root;
        this.whatToShow = whatToShow;
        this.filter = filter;
    }

    public FilteredNodeList(Node root, INodeFilter filter) {
        // 0xFFFFFFFF sets every bit of the node-type mask, so the filter alone decides which nodes
        // are listed.
        this(root, 0xFFFFFFFFL, filter);
    }

    @Override
    public Node get_Item(int index) {
        // A negative index can never match, so null comes back without creating a walker.
        if (index < 0)
            return null;
        TreeWalkerImpl walker = new TreeWalkerImpl(root, whatToShow, filter);
        try {
            Node node;
            while ((node = walker.nextNode()) != null) {
                // The post-decrement compares before counting down: for index 2 the first two
                // accepted nodes bring it to 0 and the third one is returned.
                if (index-- == 0)
                    return node;
            }
            return null;
        } finally {
            // Disposal runs on every exit, the early return of a match included.
            walker.dispose();
        }
    }

    @Override
    public int getLength() {
        TreeWalkerImpl walker = new TreeWalkerImpl(root, whatToShow, filter);
        try {
            int count = 0;
            while (walker.nextNode() != null)
                count++;
            return count;
        } finally {
            walker.dispose();
        }
    }

    @Override
    public Enumerator<Node> iterator() {
        return new Enumerator<Node>() {
            private TreeWalkerImpl walker = new TreeWalkerImpl(root, whatToShow, filter);
            private Node next;
            // Tells whether next already holds the walker's answer, so repeated hasNext calls
            // advance the walker only once per item.
            private boolean fetched;

            @Override
            public boolean hasNext() {
                if (!fetched) {
                    next = walker.nextNode();
                    fetched = true;
                }
                return next != null;
            }

            @Override
            public Node next() {
                if (!hasNext())
                    throw new java.util.NoSuchElementException();
                fetched = false;
                return next;
            }

            @Override
            public void reset() {
                walker.dispose();
                // A new walker starts again from the root, because the old one only moves forward.
                walker = new TreeWalkerImpl(root, whatToShow, filter);
                fetched = false;
                next = null;
            }

            @Override
            public void dispose() {
                walker.dispose();
            }
        };
    }
}
