package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * A field of a type, with read and write access to its value.
 */
public abstract class FieldInfo extends MemberInfo {
    protected FieldInfo() {
    }

    @Override
    public int getMemberType() {
        return 4;
    }

    /**
     * The type of the field's value.
     */
    public abstract SystemType getType();

    public abstract Object getValue(Object target);

    public abstract void setValue(Object target, Object value);
}
