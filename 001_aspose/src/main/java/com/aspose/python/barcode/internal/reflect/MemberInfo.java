/*
 * Abstract base for reflected members. It ties the attribute queries of AttributeProvider to the
 * name, kind, member type, declaring type and annotations that subclasses supply.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.Immutable;
import com.aspose.python.barcode.internal.arrays.RuntimeType;

import java.lang.annotation.Annotation;

@Immutable
public abstract class MemberInfo implements AttributeProvider {
    protected MemberInfo() {

    }

    /**
     * Subclasses here return MemberKinds values: FieldInfo gives 4 (field) and MethodInfo gives 8
     * (method).
     */
    public abstract int getMemberKind();

    public abstract String getName3();

    public abstract RuntimeType getMemberType();

    public abstract RuntimeType getDeclaringType();

    public abstract TypeMetadata getDeclaringTypeInfo();

    protected RuntimeType memberType;

    @Override
    public abstract boolean isDefined(RuntimeType attributeType, boolean inherit);

    @Override
    public abstract Object[] getCustomAttributes(boolean inherit);

    @Override
    public abstract Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit);

    public abstract Annotation[] getAnnotations();
}
