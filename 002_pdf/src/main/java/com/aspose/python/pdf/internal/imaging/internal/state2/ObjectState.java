/*
 * Snapshot of an object's fields: its runtime type plus one MemberValue per captured field,
 * gathered from the type and all its base types. capture and restore only delegate to
 * ObjectStateSerializer, and restore accepts only a target of exactly the captured type.
 */
package com.aspose.python.pdf.internal.imaging.internal.state2;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

public final class ObjectState {
    private final ReflectedType type;
    private final MemberValue[] members;

    public ObjectState(ReflectedType type, MemberValue[] members) {
        this.type = type;
        this.members = members;
    }

    public final ReflectedType getType() {
        return this.type;
    }

    public final MemberValue[] getMembers() {
        // Returns the stored array itself, so changes made through it alter this snapshot.
        return this.members;
    }

    public static ObjectState capture(Object targetObject) {
        // Returns null for a null target.
        return ObjectStateSerializer.createState(targetObject);
    }

    public final void restore(Object targetObject) {
        ObjectStateSerializer.restoreState(targetObject, this);
    }
}
