package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

/**
 * Member lookup on a type by name and binding flags, and invocation of a member by name.
 */
public interface IReflectable {
    ConstructorMember getMethodWithFlags(String name, int bindingAttr);

    ConstructorMember getMethodWithBinder(String name, int bindingAttr, Binder binder, ReflectedType[] types,
            ParameterModifier[] modifiers);

    ConstructorMember[] findMethods(int bindingAttr);

    FieldMember findField(String name, int bindingAttr);

    FieldMember[] findFields(int bindingAttr);

    ReflectedMember getPropertyWithFlags(String name, int bindingAttr);

    ReflectedMember getPropertyWithBinder(String name, int bindingAttr, Binder binder, ReflectedType returnType,
            ReflectedType[] types, ParameterModifier[] modifiers);

    ReflectedMember[] findProperties(int bindingAttr);

    MemberInfo[] getMembersWithFlags(String name, int bindingAttr);

    MemberInfo[] findAllMembers(int bindingAttr);

    Object invokeMemberAbstract(String name, int invokeAttr, Binder binder, Object target, Object[] args,
            ParameterModifier[] modifiers, Culture culture, String[] namedParameters);

    ReflectedType getUnderlyingType();

    /**
     * The type that encloses this one, or null for a top-level type.
     */
    ReflectedType getSuperclass();

    /**
     * The type that stands for this one in comparisons: the wrapper type for a primitive.
     */
    ReflectedType getRootElementType();
}
