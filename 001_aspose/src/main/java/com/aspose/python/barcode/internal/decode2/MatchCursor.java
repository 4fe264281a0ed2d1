/*
 * Holds the traversal state for one frame over a tree of Action nodes: the node being run, its
 * progress state, the parent frame whose children it walks, and two node iterators, current and
 * lookahead. advance runs the node; once the node signals completion with state -1, advance moves
 * on to the parent's next child or ends at the root. matchForward and matchLookahead step an
 * iterator while skipping whitespace tokens that the stylesheet strips. resolveAll drains
 * lookahead into a sorted snapshot, while the value slots and properties give each frame its own
 * storage.
 */
package com.aspose.python.barcode.internal.decode2;

import com.aspose.python.barcode.internal.params.ElementBase;

import com.aspose.python.barcode.internal.collections2.ObjectList;
import com.aspose.python.barcode.internal.collections.ObjectTable;
import com.aspose.python.barcode.internal.query.NodeSetSource;
import com.aspose.python.barcode.internal.sorting.ListNodeIterator;
import com.aspose.python.barcode.internal.sorting.SortComparer;
import com.aspose.python.barcode.internal.sorting.SortEntry;
import com.aspose.python.barcode.internal.sorting.SortOptions;
import com.aspose.python.barcode.internal.xml.QualifiedName;
import com.aspose.python.barcode.internal.schema.NodeIterator;
import com.aspose.python.barcode.internal.xmlwriter.NodeNavigator;

public class MatchCursor implements NodeSetSource {
    /**
     * -1 means the current node has finished; begin and setNode start it at 0.
     */
    private int state;
    private int count;
    private Object[] values;
    private ObjectTable properties;
    private Action node;
    private MatchCursor parent;
    /**
     * Position of node among the parent node's children; advance increments it to reach the next
     * sibling.
     */
    private int childIndex;
    private NodeIterator current;
    private NodeIterator lookahead;
    private Filter filter;
    private String label;

    public final Filter getFilter() {
        return filter;
    }

    public final void setFilter(Filter value) {
        filter = value;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String value) {
        label = value;
    }

    public final int getState() {
        return state;
    }

    public final void setState(int value) {
        state = value;
    }

    public final int getCount() {
        return count;
    }

    public final void setCount(int value) {
        count = value;
    }

    public final MatchCursor getParent() {
        return parent;
    }

    public final NodeNavigator getCurrentToken() {
        return current != null ? current.getTopToken() : null;
    }

    public final NodeIterator getCurrent() {
        return current;
    }

    public final NodeIterator getLookahead() {
        return lookahead;
    }

    public final int incrementCount() {
        return ++count;
    }

    /**
     * A size of 0 or less leaves no storage, so getValue and setValue need an earlier positive
     * allocation.
     */
    public final void allocateValues(int requiredSize) {
        if (0 < requiredSize) {
            values = new Object[requiredSize];
        }
        else {
            values = null;
        }
    }

    public final Object getValue(int index) {
        return values[index];
    }

    public final void setValue(int index, Object value) {
        values[index] = value;
    }

    public final void setProperty(QualifiedName key, Object value) {
        if (properties == null) {
            properties = new ObjectTable();
        }

        properties.set(key, value);
    }

    public final void clearProperties() {
        if (properties != null) {
            properties.clear();
        }
    }

    public final Object getProperty(QualifiedName key) {
        if (properties != null) {
            return properties.get(key);
        }

        return null;
    }

    public final void setCurrent(NodeIterator current) {
        this.current = current;
    }

    public final void setLookahead(NodeIterator value) {
        lookahead = value;
    }

    /**
     * Assigns the origin's array rather than copying it, so writes through either cursor are seen
     * by both.
     */
    public final void copyValuesFrom(MatchCursor origin) {
        values = origin.values;
    }

    public final void resetState() {
        this.setState(-1);
    }

    private void initialize(Action node, MatchCursor parent, NodeIterator current) {
        state = 0;
        this.node = node;
        this.parent = parent;
        childIndex = 0;
        this.current = current;
        lookahead = null;
    }

    public final void begin(Action node, NodeIterator current) {
        initialize(node, null, current);
    }

    /**
     * Starts on the first child of the parent's node with childIndex 0, so advance can walk the
     * siblings from there.
     */
    public final void beginChild(MatchCursor parent, NodeIterator current) {
        initialize(parent.getChildNode(0), parent, current);
    }

    public final void setNode(Action node) {
        this.setNodeAndState(node, 0);
    }

    public final void setNodeAndState(Action node, int state) {
        this.node = node;
        this.setState(state);
    }

    private Action getChildNode(int index) {
        return ((ElementBase)node).getChild(index);
    }

    @Override
    public final NodeIterator getNode() {
        return current.copy();
    }

    public final void detach() {
        this.resetState();
        this.parent = null;
    }

    /**
     * Returns true when nothing is left to run: at once if node is null, or after the node
     * finishes and there is no next sibling or this is the root. For example, under a parent with
     * two children, finishing child 0 moves to child 1 and returns false; finishing child 1 asks
     * for child 2 and returns true if that is null.
     */
    public final boolean advance(StateMachine context) {
        if (this.node == null) {
            return true;
        }
        this.node.execute(context, this);
        if (this.getState() == -1) {
            if (this.parent != null) {
                //ascent
                childIndex++;
                this.node = this.parent.getChildNode(childIndex);
                this.setState(0);
            }
            else {
                //we are at the root node
                this.node = null;
            }
            return this.node == null;
        }
        // iteration not completed yet
        return false;
    }

    /**
     * Steps current once. If whitespace rules are active and it lands on a type-6 token, it keeps
     * stepping while that token's parent does not preserve whitespace and the next token is again
     * type 6. The result turns false if the iterator runs out while skipping; a preserved token
     * ends the loop and stays current.
     */
    public final boolean matchForward(StateMachine context) {
        boolean result = current.moveNext();

        if (result) {
            // check for whitespace handler
            if (context.getStylesheet().hasWhitespaceRules()) {
                // check if current token is whitespace
                if (current.getTopToken().getNodeType() == 6) {
                    NodeNavigator item = current.getTopToken().copy();
                    boolean skip;
                    int type;
                    do {
                        // item is re-pointed at each new token, so the parent tested is always
                        // that token's own parent.
                        item.moveTo(current.getTopToken());

                        // advance all further tokens that satisfy whitespace handler
                        item.moveToParent();
                        skip = !context.getStylesheet().preservesWhitespace(context, item) && (result = current.moveNext());
                        type = current.getTopToken().getNodeType();
                    }
                    while (skip && (type == 6));
                }
            }
        }

        return result;
    }

    /**
     * Applies the same whitespace skipping as matchForward, but to the lookahead iterator.
     */
    public final boolean matchLookahead(StateMachine context) {
        boolean result = lookahead.moveNext();

        if (result) {
            // check for whitespace handler
            if (context.getStylesheet().hasWhitespaceRules()) {
                // check if current token is whitespace
                if (lookahead.getTopToken().getNodeType() == 6) {
                    NodeNavigator item = lookahead.getTopToken().copy();
                    boolean skip;
                    int type;
                    do {
                        item.moveTo(lookahead.getTopToken());

                        // advance all further tokens that satisfy whitespace handler
                        item.moveToParent();
                        skip = !context.getStylesheet().preservesWhitespace(context, item) && (result = lookahead.moveNext());
                        type = lookahead.getTopToken().getNodeType();
                    }
                    while (skip && (type == 6));
                }
            }
        }

        return result;
    }


    /**
     * Builds one sort key per SortSpec and evaluates every key for each remaining lookahead node.
     * Each entry records the node's arrival index and a copy of its navigator. The entries are
     * then sorted and lookahead is replaced by an iterator over them, e.g. nodes keyed b, a, c
     * arriving as 0, 1, 2 are replayed in the order 1, 0, 2.
     */
    public final void resolveAll(StateMachine context, ObjectList matcherList) {
        int matcherCount = matcherList.size();
        SortComparer sortOrder = new SortComparer(matcherCount);

        for (int i = 0; i < matcherCount; i++) {
            SortSpec m = (SortSpec)matcherList.get(i);
            sortOrder.addSort(context.getQuery(m.selectKey),
                new SortOptions(m.order, m.caseOrder, m.language, m.dataType));
        }

        ObjectList sortList = new ObjectList();

        while (matchLookahead(context)) {
            // current points at lookahead while keys are evaluated, so anything reading this
            // cursor's current sees the node being keyed; it is restored afterwards.
            NodeIterator temp = this.current;
            this.current = this.lookahead;

            SortEntry entry = new SortEntry(matcherCount, sortList.size(), this.lookahead.getTopToken().copy());
            for (int i = 0; i < matcherCount; i++) {
                entry.setKey(i,
                    sortOrder.getExpression(i).evaluate(this.lookahead));
            }
            sortList.add(entry);

            this.current = temp;
        }

        sortList.sort(sortOrder);

        this.lookahead = new MatchCursor.CursorSnapshot(sortList);
    }

    /**
     * Iterates the sorted SortEntry items; copy and deepClone both return a new snapshot built
     * from this one. The top token is the entry at position - 1, so position is one past the
     * current entry.
     */
    private static class CursorSnapshot extends ListNodeIterator {
        public CursorSnapshot(ObjectList list) {
            super(list);
        }

        public CursorSnapshot(CursorSnapshot other) {
            super(other);
        }

        @Override
        public NodeIterator copy() {
            return new CursorSnapshot(this);
        }

        @Override
        public NodeNavigator getTopToken() {
            return ((SortEntry)list.get(position - 1)).getNavigator();
        }

        @Override
        public java.lang.Object deepClone() {
            return copy();
        }
    }
}
