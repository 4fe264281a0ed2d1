package com.aspose.python.pdf.internal.imaging.internal.streamed;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.elements.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.MemberVisitor;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.ValueAccessor;
import com.aspose.python.pdf.internal.collections.AsyncOperation;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Represents transformed group.
 */
public class TransformedGroup extends PageElement implements MemberVisitor {
    /**
     * Only Attributes is stream-backed. The key must match visit's memberId and the getter's
     * literal.
     */
    private final Dictionary<String, ValueAccessor> namedChildren;
    /**
     * Child storage is the supplied operation, and every child call is forwarded to it.
     */
    private final AsyncOperation<ContainerNode> items4;

    /**
     * Creates an instance of transformed group from specified stream.
     *
     * @param stream               The stream.
     * @param itemsOperation       The items.
     * @param memberVisitorTarget  The set of callback used to fill members of container.
     */
    public TransformedGroup(BinaryReader stream, AsyncOperation<ContainerNode> itemsOperation,
                            final com.aspose.python.pdf.internal.imaging.internal.members.MemberOffsets.Visitor memberVisitorTarget, int depth) {
        // Starts with an empty size and the given nesting depth.
        super(SizeF.EMPTY.copy(), depth);

        this.namedChildren = new Dictionary<String, ValueAccessor>();
        // The accessor reads from the supplied stream once visit gives it a target.
        namedChildren.addItem("Attributes", new ValueAccessor(stream));
        Iterator iterator = namedChildren.iterator();
        try {
            while (iterator.hasNext()) {
                // entry is a new final variable on each pass, so the callback keeps its own key.
                final KeyValuePair entry = (KeyValuePair) iterator.next();
                ((ValueAccessor) entry.getValue()).setWriteCallback(new Action<Long>() {
                    @Override
                    public void invoke(Long value) {
                        // Reports the member's offset to the visitor under its name, keeping the
                        // offset table current.
                        memberVisitorTarget.visit((String) entry.getKey(), value);
                    }
                });
            }
        } finally {
            // Release the iterator when it holds resources.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        this.items4 = itemsOperation;
    }

    /**
     * Obtains attributes.
     *
     * @return The attributes.
     */
    @Override
    public TransformParser getAttributes() {
        // The cast assumes the stored value is a TransformParser, and throws ClassCastException
        // otherwise.
        return (TransformParser) namedChildren.get_Item("Attributes").getValue();
    }

    /**
     * Obtains count of items.
     *
     * @return The count of items.
     */
    @Override
    public int getCount() {
        return items4.size();
    }
    /**
     * Creates or locates item at specified index.
     *
     * @param index The zero based item index.
     * @return The item.
     */
    @Override
    public ContainerNode getItem(int index) {
        ContainerNode node = items4.get_Item(index);
        // The parent is set on every read, so a fetched node always points back to this group.
        node.setParent(this);
        return node;
    }

    /**
     * Sets the item to specified index.
     *
     * @param index The index.
     * @param value The item.
     */
    @Override
    public void setItem(int index, ContainerNode value) {
        ContainerNode node = value;
        if (node == null) {
            throw new ArgumentNullException();
        }
        // The parent is cleared when stored and restored by the next getItem.
        node.setParent(null);
        items4.set_Item(index, node);
    }

    /**
     * Inserts an item at specified position.
     *
     * @param index The position.
     * @param value The item.
     */
    @Override
    public void insertItem(int index, ContainerNode value) {
        // There is no null check here, so a null value fails at setParent with
        // NullPointerException.
        value.setParent(null);
        items4.insertItem(index, value);
    }

    /**
     * Adds an item to this container.
     *
     * @param item The item.
     */
    @Override
    public int addItem(ContainerNode item) {
        item.setParent(null);
        items4.addItem(item);
        // Returns the last index: after adding to 0 items the result is 0.
        return getCount() - 1;
    }

    /**
     * Removes an item from this container.
     *
     * @param item The item.
     */
    @Override
    public void removeItem(ContainerNode item) {
        items4.removeItem(item);
    }

    /**
     * Clears sub items.
     */
    @Override
    public void clear() {
        items4.clear();
    }

    /**
     * Sets the stream location of the member with specified identifier.
     *
     * @param memberId       The member identifier.
     * @param memberOffset   The member stream offset.
     * @param memberCategory The member type.
     */
    @Override
    public final void visit(String memberId, long memberOffset, ReflectedType memberCategory) {
        // memberId must be "Attributes". No other name has an accessor.
        namedChildren.get_Item(memberId).setTarget(memberOffset, memberCategory);
    }
}
