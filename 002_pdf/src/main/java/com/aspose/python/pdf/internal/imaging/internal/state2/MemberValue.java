/*
 * Immutable record of one captured field: the reflected field, the value read at capture time, and
 * whether that value is a nested ObjectState rather than the raw field value.
 */
package com.aspose.python.pdf.internal.imaging.internal.state2;

import com.aspose.python.pdf.internal.imaging.internal.reflection.FieldMember;

public final class MemberValue {
    private final FieldMember member;
    private final Object value;
    /**
     * True when the field was marked persistent; the value then holds the result of capturing the
     * field's object, which is null when the field was null.
     */
    private final boolean nested;

    public MemberValue(FieldMember member, Object value, boolean nested) {
        this.member = member;
        this.value = value;
        this.nested = nested;
    }

    public final FieldMember getMember() {
        return this.member;
    }

    public final Object getValue() {
        return this.value;
    }

    public final boolean isNested() {
        return this.nested;
    }
}
