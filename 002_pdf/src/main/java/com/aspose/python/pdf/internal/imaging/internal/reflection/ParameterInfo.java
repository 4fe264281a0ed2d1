package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.lang.reflect.WildcardType;

/**
 * A parameter (or the return value, at position -1) of a constructor or method.
 */
public class ParameterInfo {
    private final ReflectedType parameterType;
    private final int position;
    private final MemberInfo member;

    ParameterInfo(ReflectedType parameterType, int position, MemberInfo member) {
        this.parameterType = parameterType;
        this.position = position;
        this.member = member;
    }

    /**
     * The parameters of method, typed by the erasure of their declared (generic) types.
     */
    static ParameterInfo[] createParameters(MemberInfo member, EnclosingMember method) {
        Type[] types = method.getGenericParameterTypes();
        ParameterInfo[] parameters = new ParameterInfo[types.length];
        for (int i = 0; i < types.length; i++) {
            parameters[i] = new ParameterInfo(TypeChecks.typeOf(erase(types[i])), i, member);
        }
        return parameters;
    }

    /**
     * The return value of method; a constructor returns void.
     */
    static ParameterInfo createReturnParameter(MemberInfo member, EnclosingMember method) {
        Type type = method.getGenericReturnType();
        return new ParameterInfo(TypeChecks.typeOf(type == null ? void.class : erase(type)), -1, member);
    }

    /**
     * The class a declared type erases to: a type variable or wildcard erases to its first bound.
     */
    private static Class<?> erase(Type type) {
        if (type instanceof Class) {
            return (Class<?>) type;
        }
        if (type instanceof ParameterizedType) {
            return erase(((ParameterizedType) type).getRawType());
        }
        if (type instanceof GenericArrayType) {
            return java.lang.reflect.Array.newInstance(erase(((GenericArrayType) type).getGenericComponentType()), 0).getClass();
        }
        if (type instanceof TypeVariable) {
            Type[] bounds = ((TypeVariable<?>) type).getBounds();
            return bounds.length == 0 ? Object.class : erase(bounds[0]);
        }
        if (type instanceof WildcardType) {
            Type[] bounds = ((WildcardType) type).getUpperBounds();
            return bounds.length == 0 ? Object.class : erase(bounds[0]);
        }
        return Object.class;
    }

    public ReflectedType getParameterType() {
        return parameterType;
    }

    public int getPosition() {
        return position;
    }

    public MemberInfo getMember() {
        return member;
    }

    /**
     * Java parameters always need an argument.
     */
    public boolean isOptional() {
        return false;
    }

    @Override
    public String toString() {
        return parameterType.getName();
    }
}
