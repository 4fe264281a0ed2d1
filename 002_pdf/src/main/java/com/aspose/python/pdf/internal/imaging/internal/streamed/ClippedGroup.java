package com.aspose.python.pdf.internal.imaging.internal.streamed;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.Action;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ActionReader;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.elements.TransformParser;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.MemberVisitor;
import com.aspose.python.pdf.internal.imaging.internal.streamserialization.ValueAccessor;
import com.aspose.python.pdf.internal.collections.AsyncOperation;
import com.aspose.python.pdf.internal.collections.Dictionary;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.KeyValuePair;
import com.aspose.python.pdf.internal.ms.System.Disposable;

import java.util.Iterator;

/**
 * Represents clipping group.
 */
public class ClippedGroup extends Canvas implements MemberVisitor {
    /**
     * Stream-backed members keyed by name. These keys must match the memberId strings passed to
     * visit and the literals used in the getters and setters below.
     */
    private final Dictionary<String, ValueAccessor> namedChildren;
    /**
     * This group keeps a reference to the supplied operation, and all child access goes through
     * it.
     */
    private final AsyncOperation<ContainerNode> items3;

    /**
     * Creates an instance of clipped group from specified stream.
     *
     * @param reader  The stream.
     * @param items   The items
     * @param visitor The set of callback used to fill members of container.
     */
    public ClippedGroup(BinaryReader reader, AsyncOperation<ContainerNode> items,
                        final com.aspose.python.pdf.internal.imaging.internal.members.MemberOffsets.Visitor visitor) {
        // Every accessor shares the one reader, so all three members come from the same stream.
        namedChildren = new Dictionary<String, ValueAccessor>();
        namedChildren.addItem("Attributes", new ValueAccessor(reader));
        namedChildren.addItem("Clip", new ValueAccessor(reader));
        namedChildren.addItem("Hyperlink", new ValueAccessor(reader));
        Iterator iterator = namedChildren.iterator();
        try {
            while (iterator.hasNext()) {
                // entry is a new final variable on each pass, so each callback reports its own key
                // rather than the last one iterated.
                final KeyValuePair entry = (KeyValuePair) iterator.next();
                ((ValueAccessor) entry.getValue()).setWriteCallback(new Action<Long>() {
                    @Override
                    public void invoke(Long value) {
                        // A reported offset is passed to the visitor under the member's name,
                        // keeping the outer offset table in step with this group.
                        visitor.visit((String) entry.getKey(), value);
                    }
                });
            }
        } finally {
            // Release the iterator when it holds resources.
            if (TypeChecks.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        this.items3 = items;
    }

    /**
     * Obtains hyperlink object associated with this group.
     *
     * @return The hyperlink object.
     */
    @Override
    public ActionReader getHyperlink() {
        // The cast assumes the value stored under Hyperlink is an ActionReader. Any other type
        // fails here with ClassCastException.
        return (ActionReader) namedChildren.get_Item("Hyperlink").getValue();
    }

    /**
     * Sets hyperlink object associated with this group.
     *
     * @param value The hyperlink object.
     */
    @Override
    public void setHyperlink(ActionReader value) {
        namedChildren.get_Item("Hyperlink").setValue(value);
    }

    /**
     * Obtains clip of this clipped group.
     *
     * @return The clip.
     */
    @Override
    public ContentGroup getClip() {
        return (ContentGroup) namedChildren.get_Item("Clip").getValue();
    }

    /**
     * Sets clip of this clipped group.
     *
     * @param value The clip.
     */
    @Override
    public void setClip(ContentGroup value) {
        namedChildren.get_Item("Clip").setValue(value);
    }

    /**
     * Obtains attributes.
     *
     * @return The attributes.
     */
    @Override
    public TransformParser getAttributes() {
        return (TransformParser) namedChildren.get_Item("Attributes").getValue();
    }

    /**
     * Obtains count of items.
     *
     * @return The count of items.
     */
    @Override
    public int getCount() {
        return items3.size();
    }
    /**
     * Creates or locates item at specified index.
     *
     * @param index The zero based item index.
     * @return The item.
     */
    @Override
    public ContainerNode getItem(int index) {
        ContainerNode node = items3.get_Item(index);
        // The parent is set on every read, not when the node is stored. A node fetched here always
        // points back to this group.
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
        // Stored nodes have their parent cleared, and getItem restores it on the next read.
        node.setParent(null);
        items3.set_Item(index, node);
    }

    /**
     * Inserts an item at specified position.
     *
     * @param index The position.
     * @param value The item.
     */
    @Override
    public void insertItem(int index, ContainerNode value) {
        // Unlike setItem there is no explicit null check, so a null value fails at setParent with
        // NullPointerException.
        value.setParent(null);
        items3.insertItem(index, value);
    }

    /**
     * Adds an item to this container.
     *
     * @param item The item.
     */
    @Override
    public int addItem(ContainerNode item) {
        item.setParent(null);
        items3.addItem(item);
        // Returns the last index after the add. With 2 items the count becomes 3 and the result is
        // 2.
        return getCount() - 1;
    }

    /**
     * Removes an item from this container.
     *
     * @param item The item.
     */
    @Override
    public void removeItem(ContainerNode item) {
        items3.removeItem(item);
    }

    /**
     * Clears sub items.
     */
    @Override
    public void clear() {
        items3.clear();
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
        // memberId must be Attributes, Clip or Hyperlink. No other name has an accessor to receive
        // the offset.
        namedChildren.get_Item(memberId).setTarget(memberOffset, memberCategory);
    }
}
