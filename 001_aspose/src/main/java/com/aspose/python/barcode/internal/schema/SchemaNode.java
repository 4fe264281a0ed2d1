/*
 * The root of the schema node tree. It holds the source location, the parent link, a lazily
 * created metadata bag and a resolved flag. Subclasses override the empty hooks they need. These
 * are the onItem callbacks, which NodeList2 calls on its owner, along with the text, value, facet
 * and annotation accessors. copy makes a shallow clone through cloneObject, which subclasses may
 * override.
 */
package com.aspose.python.barcode.internal.schema;

import com.aspose.python.barcode.internal.model2.Annotation2;

import com.aspose.python.barcode.internal.state.MetadataBag;
import com.aspose.python.barcode.internal.state.Nested;
import com.aspose.python.barcode.internal.state.Transient;
import com.aspose.python.barcode.internal.xmlwriter.AttrNode;

public abstract class SchemaNode implements Cloneable {
    /**
     * The line and column numbers both default to 0 until a reader sets them.
     */
    private int lineNumber = 0;
    private int columnNumber = 0;
    private String sourceName;
    private MetadataBag metadata;
    private SchemaNode parent;
    private boolean resolved;

    @Transient
    public final int getLineNumber() {
        return lineNumber;
    }

    @Transient
    public final void setLineNumber(int value) {
        lineNumber = value;
    }

    @Transient
    public final int getColumnNumber() {
        return columnNumber;
    }

    @Transient
    public final void setColumnNumber(int value) {
        columnNumber = value;
    }

    @Transient
    public final String getSourceName() {
        return sourceName;
    }

    @Transient
    public final void setSourceName(String value) {
        sourceName = value;
    }

    @Transient
    public final SchemaNode getParent() {
        return parent;
    }

    @Transient
    public final void setParent(SchemaNode value) {
        parent = value;
    }

    /**
     * Creates the bag on first access, so this getter never returns null, even after
     * setMetadata(null).
     */
    @Nested
    public final MetadataBag getMetadata() {
        if (metadata == null)
            metadata = new MetadataBag();

        return metadata;
    }

    @Nested
    public final void setMetadata(MetadataBag value) {
        metadata = value;
    }

    public SchemaNode() {
    }

    /**
     * Called by a NodeList2 that has this node as its owner. The default does nothing.
     */
    public void onItemAdded(NodeList2 sender, Object item) {
    }

    public void onItemRemoved(NodeList2 sender, Object item) {
    }

    public void onItemsCleared(NodeList2 sender) {
    }

    /**
     * Returns null unless a subclass overrides it. setText discards its argument for the same
     * reason.
     */
    @Transient
    public String getText() {
        return null;
    }

    @Transient
    public void setText(String value) {
    }

    /**
     * The default ignores the given facets. Only subclasses that override this method keep them.
     */
    public void attachFacets(AttrNode[] items) {
    }

    public void setAnnotation(Annotation2 item) {
    }

    /**
     * Returns null by default. Several subclasses override it to alias their name.
     */
    @Transient
    public String getValue() {
        return null;
    }

    @Transient
    public void setValue(String value) {
    }

    @Transient
    public final boolean isResolved() {
        return resolved;
    }

    @Transient
    final public void setResolved(boolean value) {
        resolved = value;
    }

    /**
     * A shallow copy that shares the parent, metadata bag and any lists with the original.
     */
    public SchemaNode copy() {
        return (SchemaNode) this.cloneObject();
    }

    /**
     * This class implements Cloneable, so Object.clone succeeds for it. The catch only wraps the
     * checked exception.
     */
    protected Object cloneObject() {
        try {
            return this.clone();
        } catch (CloneNotSupportedException e) {
            // this shouldn't happen, since we are Cloneable
            throw new IllegalStateException(e);
        }
    }
}
