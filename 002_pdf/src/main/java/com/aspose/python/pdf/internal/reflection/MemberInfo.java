package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.lang.annotation.Annotation;

/**
 * A member of a type (a constructor, method, property, field, event or nested type): its kind,
 * name, the type that declares it, and the annotations on it.
 */
public abstract class MemberInfo {
    protected MemberInfo() {
    }

    /**
     * The member kind: 1 constructor, 2 event, 4 field, 8 method, 16 property, 32 type, 128
     * nested type.
     */
    public abstract int getMemberType();

    public abstract String getName();

    public abstract SystemType getDeclaringType();

    /**
     * The type through which this member was obtained.
     */
    public abstract SystemType getReflectedType();

    public abstract Object[] getCustomAttributes(boolean inherit);

    /**
     * The annotations on this member that are instances of attributeType.
     */
    public abstract Object[] getCustomAttributes(SystemType attributeType, boolean inherit);

    public abstract boolean isDefined(SystemType attributeType, boolean inherit);

    public abstract Annotation[] getAnnotations();
}
