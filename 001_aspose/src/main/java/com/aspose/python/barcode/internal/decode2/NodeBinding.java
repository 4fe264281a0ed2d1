/*
 * Holds a NodeNavigator and a Kind as one value, with field-wise equality and copying. copyInto,
 * copy, clone and Clone all end in the same reference assignment, so a copy shares the navigator
 * and does not duplicate it.
 */
package com.aspose.python.barcode.internal.decode2;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.collections.Kind;
import com.aspose.python.barcode.internal.xmlwriter.NodeNavigator;
import com.aspose.python.barcode.internal.util3.TypedBase;

/**
 * Value pair of a navigator and a second value; two instances are equal
 * when both fields are equal.
 */
public class NodeBinding extends TypedBase {
    private NodeNavigator handle;
    private Kind kind;

    /**
     * Leaves both fields null; copy fills them through copyInto.
     */
    public NodeBinding() {
    }

    public NodeBinding(NodeNavigator handle, Kind kind) {
        this.handle = handle;
        this.kind = kind;
    }

    public final NodeNavigator getHandle() {
        return handle;
    }

    public final Kind getKind() {
        return kind;
    }

    public void copyInto(NodeBinding target) {
        if (target == null) {
            target = new NodeBinding();
        }

        target.handle = this.handle;
        target.kind = this.kind;
    }

    public NodeBinding copy() {
        NodeBinding clone = new NodeBinding();
        copyInto(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean fieldsMatch(NodeBinding other) {
        return TypeHelper.equalsOrSame(other.handle, handle) &&
               TypeHelper.equalsOrSame(other.kind, kind);
    }

    @Override
    public boolean equals(Object obj) {
        // Null is never equal and the same reference always is; any other NodeBinding is compared
        // field by field with TypeHelper.equalsOrSame.
        if (TypeHelper.isSameReference(null, obj))
            return false;
        if (TypeHelper.isSameReference(this, obj))
            return true;
        if (!(obj instanceof NodeBinding))
            return false;
        return fieldsMatch((NodeBinding) obj);
    }

    /**
     * left must not be null, because its equals method is called.
     */
    public static boolean equal(NodeBinding left, NodeBinding right) {
        return left.equals(right);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // o must be a NodeBinding; any other object makes the cast throw ClassCastException.
        copyInto((NodeBinding) o);
    }
}
