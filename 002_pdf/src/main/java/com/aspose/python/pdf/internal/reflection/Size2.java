/*
 * Declares the lookups a reflectable type offers: constructors, fields and properties by name and
 * binding flags, all declared members of a kind, members by name or by flags, and invocation of a
 * member by name. The overloads that take a Binder, types and modifiers let an implementation pick
 * one member among several.
 */
package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.globalization.CultureInfo;
import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * Member lookup on a type by name and binding flags, and invocation of a member by name.
 */
public interface Size2 {
    ConstructorInfo getConstructor(String name, int bindingFlags);

    ConstructorInfo getConstructor(String name, int bindingFlags, Binder binder, SystemType[] types,
            ParameterModifier[] modifiers);

    ConstructorInfo[] getDeclaredConstructors(int bindingFlags);

    FieldInfo getField(String name, int bindingFlags);

    FieldInfo[] getDeclaredFields(int bindingFlags);

    PropertyInfo getProperty(String name, int bindingFlags);

    /**
     * Takes a return type as well as argument types, the same inputs as Binder.selectProperty.
     */
    PropertyInfo getMethod(String name, int bindingFlags, Binder binder, SystemType returnType, SystemType[] types,
            ParameterModifier[] modifiers);

    PropertyInfo[] getDeclaredProperties(int bindingFlags);

    MemberInfo[] getMembersNamed(String name, int bindingFlags);

    MemberInfo[] getMembersByFlags(int bindingFlags);

    Object invokeMember(String name, int bindingFlags, Binder binder, Object target, Object[] args,
            ParameterModifier[] modifiers, CultureInfo culture, String[] namedParameters);

    SystemType getUnderlyingSystemType();
}
