package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * Chooses, among the members that match a lookup by name, the one whose signature fits the
 * given argument types.
 */
public abstract class Binder {
    protected Binder() {
    }

    /**
     * The constructor or method whose parameter types fit types, or null when none does.
     */
    public abstract MethodBase selectMethod(int bindingFlags, MethodBase[] candidates, SystemType[] types,
            ParameterModifier[] modifiers);

    /**
     * The property whose type and index parameter types fit, or null when none does.
     */
    public abstract PropertyInfo selectProperty(int bindingFlags, PropertyInfo[] candidates, SystemType returnType,
            SystemType[] indexes, ParameterModifier[] modifiers);
}
