/*
 * Object that points at another ObjectBase and carries an int index; the target is stored by
 * reference and may be null.
 */
package com.aspose.python.pdf.internal.drawing3;

public final class ObjectRef extends ObjectBase {
    private ObjectBase target;

    public ObjectBase getTarget() {
        return target;
    }

    public void setTarget(ObjectBase value) {
        target = value;
    }

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int value) {
        index = value;
    }
}
