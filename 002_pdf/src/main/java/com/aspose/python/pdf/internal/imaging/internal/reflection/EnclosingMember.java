package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

import java.lang.reflect.Executable;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

/**
 * A constructor or method: its parameters, modifiers and invocation.
 */
public abstract class EnclosingMember extends MemberInfo {
    /**
     * Makes the actual call of a method, so that a caller can run it in its own way.
     */
    public interface Invoker {
        Object invoke(Method method, Object target, Object[] args) throws Exception;
    }

    protected EnclosingMember() {
    }

    public abstract Executable getJavaMember();

    /**
     * Attribute flags: 1 private, 4 protected, 6 public, 0x10 static, 0x20 final, 0x400 abstract,
     * 0x800 accessor name, 0x1000 constructor.
     */
    public abstract int getModifiers();

    public abstract ParameterInfo[] getParameters();

    abstract ParameterInfo[] parameterList();

    abstract Type[] getGenericParameterTypes();

    abstract Type getGenericReturnType();

    public abstract Object invoke(Object target, int invokeAttr, Binder binder, Object[] parameters, Culture culture);

    public abstract Object invokeWithBinder(Invoker invoker, Object target, int invokeAttr, Binder binder,
            Object[] parameters, Culture culture);

    public boolean isStatic() {
        return (getModifiers() & 0x10) != 0;
    }

    public boolean isPublic() {
        return (getModifiers() & 7) == 6;
    }

    public boolean isAbstract() {
        return (getModifiers() & 0x400) != 0;
    }

    /**
     * An instance member that is neither private nor final can be overridden.
     */
    public boolean isOverridable() {
        int modifiers = getModifiers();
        return (modifiers & 0x10) == 0 && (modifiers & 0x20) == 0 && (modifiers & 7) != 1;
    }

    public boolean isVarArgs() {
        return getJavaMember().isVarArgs();
    }

    public boolean isSynthetic() {
        return getJavaMember().isSynthetic();
    }

    /**
     * The calling convention: 1 standard or 2 variable arguments, plus 0x20 for an instance
     * member.
     */
    public int getFlags() {
        int convention = isVarArgs() ? 2 : 1;
        if (!isStatic()) {
            convention |= 0x20;
        }
        return convention;
    }
}
