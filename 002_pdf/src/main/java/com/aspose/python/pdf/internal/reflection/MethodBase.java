/*
 * Wraps a Java constructor or method, which a subclass supplies through getExecutable, and answers
 * .NET-style reflection queries from it. Name, declaring type, modifiers, annotations and text are
 * read from the executable on each call. Only the parameter list is cached; it is built once from
 * the executable's parameter types and names. Declaring and parameter types are turned into
 * SystemType through TypeHelper.typeOf.
 */
package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Executable;
import java.lang.reflect.Modifier;

/**
 * A constructor or method backed by a java.lang.reflect.Executable: its parameters, calling
 * convention and modifiers.
 */
public abstract class MethodBase extends MemberInfo {
    /**
     * Null until the first getParameters call fills it, then reused for every later call.
     */
    private ParameterInfo[] parameters;

    protected MethodBase() {
    }

    /**
     * Every other member reads from this, and the parameter cache is built from its first result
     * only.
     */
    public abstract Executable getExecutable();

    @Override
    public String getName() {
        return getExecutable().getName();
    }

    @Override
    public SystemType getDeclaringType() {
        return TypeHelper.typeOf(getExecutable().getDeclaringClass());
    }

    @Override
    public SystemType getReflectedType() {
        // Same as the declaring type, because no separate reflected type is kept.
        return getDeclaringType();
    }

    /**
     * One parameter per declared parameter, in order; the array is a copy.
     */
    public ParameterInfo[] getParameters() {
        if (parameters == null) {
            Class<?>[] types = getExecutable().getParameterTypes();
            ParameterInfo[] list = new ParameterInfo[types.length];
            // types and declared are both in declaration order and have the same length, so index
            // i names the same parameter in both, and i becomes its zero-based position.
            java.lang.reflect.Parameter[] declared = getExecutable().getParameters();
            for (int i = 0; i < types.length; i++) {
                list[i] = new ParameterInfo(TypeHelper.typeOf(types[i]), i, declared[i].getName(), this);
            }
            parameters = list;
        }
        // The clone is shallow: callers get their own array but share the ParameterInfo objects,
        // whose fields are final.
        return parameters.clone();
    }

    /**
     * 1 (standard) or 2 (variable arguments), plus 0x20 for an instance member.
     */
    public int getCallingConvention() {
        // Example: a static varargs method gives 2, and an instance method without varargs gives 1
        // | 0x20 = 0x21 (33).
        int convention = getExecutable().isVarArgs() ? 2 : 1;
        if (!Modifier.isStatic(getExecutable().getModifiers())) {
            convention |= 0x20;
        }
        return convention;
    }

    public boolean isStatic() {
        return Modifier.isStatic(getExecutable().getModifiers());
    }

    public boolean isPublic() {
        return Modifier.isPublic(getExecutable().getModifiers());
    }

    public boolean isAbstract() {
        return Modifier.isAbstract(getExecutable().getModifiers());
    }

    /**
     * An instance method that is not private can be overridden, as a virtual method can.
     */
    public boolean isVirtual() {
        int modifiers = getExecutable().getModifiers();
        // All three must hold: member type 8, not static and not private; a final method still
        // counts.
        return getMemberType() == 8 && !Modifier.isStatic(modifiers) && !Modifier.isPrivate(modifiers);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AttributeQuery.getCustomAttributes(this, TypeHelper.typeOf(Object.class), inherit);
    }

    @Override
    public Object[] getCustomAttributes(SystemType attributeType, boolean inherit) {
        return AttributeQuery.getCustomAttributes(this, attributeType, inherit);
    }

    @Override
    public boolean isDefined(SystemType attributeType, boolean inherit) {
        return AttributeQuery.isDefined(this, attributeType, inherit);
    }

    @Override
    public Annotation[] getAnnotations() {
        return getExecutable().getAnnotations();
    }

    @Override
    public String toString() {
        return getExecutable().toString();
    }
}
