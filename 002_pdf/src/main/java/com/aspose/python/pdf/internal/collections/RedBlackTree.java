package com.aspose.python.pdf.internal.collections;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The ordered node store under SortedDictionary. Nodes are kept in key order (by the tree's
 * comparer) and found by binary search; an enumerator fails once the tree has changed under it.
 */
public class RedBlackTree {

    /**
     * Orders a key against the key held by a node, and makes a node for a key that is new.
     */
    public interface TreeComparer<TKey> {
        int compare(TKey key, TreeNode node);

        TreeNode createNode(TKey key);
    }

    /**
     * A node of the tree; its subclass carries the entry.
     */
    public abstract static class TreeNode {
        /**
         * Exchanges the entries of this node and other.
         */
        public abstract void swap(TreeNode other);
    }

    private final TreeComparer comparer;
    private final List<TreeNode> nodes = new ArrayList<TreeNode>();
    private int version;

    public RedBlackTree(TreeComparer comparer) {
        this.comparer = comparer;
    }

    public int getCount() {
        return this.nodes.size();
    }

    /**
     * The index of key's node, or -(insertion point) - 1 when it is absent.
     */
    private int find(Object key) {
        int low = 0;
        int high = this.nodes.size() - 1;
        while (low <= high) {
            int mid = (low + high) >>> 1;
            int c = this.comparer.compare(key, this.nodes.get(mid));
            if (c == 0) {
                return mid;
            }
            if (c < 0) {
                high = mid - 1;
            } else {
                low = mid + 1;
            }
        }
        return -low - 1;
    }

    public TreeNode lookup(Object key) {
        int index = this.find(key);
        return index >= 0 ? this.nodes.get(index) : null;
    }

    /**
     * Returns the node already stored for key; else stores node (or, when node is null, one made
     * by the comparer) and returns it.
     */
    public TreeNode intern(Object key, TreeNode node) {
        int index = this.find(key);
        if (index >= 0) {
            return this.nodes.get(index);
        }
        if (node == null) {
            node = this.comparer.createNode(key);
        }
        this.nodes.add(-index - 1, node);
        this.version++;
        return node;
    }

    /**
     * Removes key's node and returns it, or null when key is absent.
     */
    public TreeNode remove(Object key) {
        int index = this.find(key);
        if (index < 0) {
            return null;
        }
        this.version++;
        return this.nodes.remove(index);
    }

    public void clear() {
        this.nodes.clear();
        this.version++;
    }

    /**
     * The nodes in key order (a read-only live view).
     */
    public Iterable<TreeNode> getNodes() {
        return Collections.unmodifiableList(this.nodes);
    }

    public TreeEnumerator getEnumerator() {
        TreeEnumerator e = new TreeEnumerator();
        e.tree = this;
        e.version = this.version;
        return e;
    }

    /**
     * Walks the nodes in key order: hasNext moves to the next node and tells whether there is one.
     */
    public static class TreeEnumerator {
        private RedBlackTree tree;
        private int version;
        private int position = -1;

        public void copyTo(TreeEnumerator other) {
            other.tree = this.tree;
            other.version = this.version;
            other.position = this.position;
        }

        private void checkVersion() {
            if (this.tree == null) {
                throw new InvalidOperationException("The enumerator is not bound to a tree.");
            }
            if (this.tree.version != this.version) {
                throw new InvalidOperationException("Collection was modified; enumeration operation may not execute.");
            }
        }

        public boolean hasNext() {
            this.checkVersion();
            if (this.position < this.tree.nodes.size()) {
                this.position++;
            }
            return this.position < this.tree.nodes.size();
        }

        public TreeNode getCurrent() {
            return this.position >= 0 && this.tree != null && this.position < this.tree.nodes.size()
                    ? this.tree.nodes.get(this.position) : null;
        }

        /**
         * Fails unless the enumerator stands on a node of an unchanged tree.
         */
        public void checkState() {
            this.checkVersion();
            if (this.position < 0 || this.position >= this.tree.nodes.size()) {
                throw new InvalidOperationException("Enumeration has either not started or has already finished.");
            }
        }

        public void reset() {
            this.checkVersion();
            this.position = -1;
        }

        public void dispose() {
            this.tree = null;
        }

        @Override
        public boolean equals(Object obj) {
            if (!(obj instanceof TreeEnumerator)) {
                return false;
            }
            TreeEnumerator other = (TreeEnumerator) obj;
            return other.tree == this.tree && other.version == this.version && other.position == this.position;
        }

        @Override
        public int hashCode() {
            return System.identityHashCode(this.tree) * 31 + this.position;
        }
    }
}
