/*
 * Holds one parameter's type, zero-based position, name and owning member, all fixed at
 * construction; the accessors only return them.
 */
package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * A parameter (or the return value, at position -1) of a constructor or method.
 */
public class ParameterInfo {
    private final SystemType parameterType;
    private final int position;
    private final String name;
    /**
     * The constructor or method the parameter belongs to; MethodBase passes itself here.
     */
    private final MemberInfo member;

    public ParameterInfo(SystemType parameterType, int position, String name, MemberInfo member) {
        this.parameterType = parameterType;
        this.position = position;
        this.name = name;
        this.member = member;
    }

    public SystemType getParameterType() {
        return parameterType;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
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
        // Prints the type's getName(), a space, then the parameter name.
        return parameterType.getName() + " " + name;
    }
}
