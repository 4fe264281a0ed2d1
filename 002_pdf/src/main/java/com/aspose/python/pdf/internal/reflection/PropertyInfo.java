package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * A property of a type: a getter, a setter or both, and the index parameters they take.
 */
public abstract class PropertyInfo extends MemberInfo {
    protected PropertyInfo() {
    }

    @Override
    public int getMemberType() {
        return 16;
    }

    public abstract SystemType getPropertyType();

    public abstract ParameterInfo[] getIndexParameters();

    public abstract boolean canRead();

    public abstract boolean canWrite();

    public abstract Object getValue(Object target, Object[] index);

    public abstract void setValue(Object target, Object value, Object[] index);
}
