package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

import java.lang.annotation.Annotation;

/**
 * A member of a type (a constructor, method, property, field, event or the type itself): its
 * kind, name, declaring type and the annotations on it.
 */
public abstract class MemberInfo {
    protected MemberInfo() {
    }

    /**
     * The member kind: 1 constructor, 2 event, 4 field, 8 method, 16 property, 32 type.
     */
    public abstract int getBitSize();

    public abstract String getName();

    public abstract ReflectedType getDeclaringType();

    /**
     * The type through which this member was obtained.
     */
    public abstract ReflectedType getReflectedType();

    public abstract boolean isDefined(ReflectedType attributeType, boolean inherit);

    public abstract Object[] getCustomAttributes(boolean inherit);

    /**
     * The annotations on this member that are instances of attributeType.
     */
    public abstract Object[] getCustomAttributes(ReflectedType attributeType, boolean inherit);

    public abstract Annotation[] getAnnotations();

    /**
     * The module of the member; null when the member does not tell.
     */
    public ModuleInfo getEnclosing() {
        return null;
    }

    /**
     * The module of the member as a property reports it; null when the member does not tell.
     */
    public ModuleInfo getDeclaringType2() {
        return getEnclosing();
    }

    /**
     * The class declaring the member's accessors; null when the member does not tell.
     */
    public ReflectedType getDeclaringClass() {
        return null;
    }
}
