/*
 * Contract for looking up the members of one runtime type by name and binding flags. It returns
 * fields, methods, properties or all members, and can invoke a named member. Properties are
 * returned as MethodBase3.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.calendar.Culture;

public interface MemberResolver {
    RuntimeType getType();
    MemberInfo[] getMembers(int bindingFlags);
    MemberInfo[] getMemberInfos(String memberName, int bindingFlags);
    MethodBase3 getPropertyInfo(String name, int bindingFlags);
    MethodInfo getMethodInfo(String name, int bindingFlags);
    MethodInfo[] getMethods(int bindingFlags);
    FieldInfo getFieldInfo(String name, int bindingFlags);
    FieldInfo[] getFields(int bindingFlags);
    MethodBase3 getProperty(String name, int bindingFlags, Binder binder, RuntimeType returnType, RuntimeType[] runtimeTypes, FlagSet[] modifiers);
    MethodBase3[] getProperties(int bindingFlags);
    MethodInfo getMethod(String name, int bindingFlags, Binder binder, RuntimeType[] runtimeTypes, FlagSet[] modifiers);
    /**
     * Takes the target, the argument array, optional named-parameter names and a culture, along
     * with the binding flags.
     */
    Object invokeMember(String name, int bindingFlags, Binder binder, Object target, Object[] args, FlagSet[] modifiers, Culture culture, String[] namedParameters);
}
