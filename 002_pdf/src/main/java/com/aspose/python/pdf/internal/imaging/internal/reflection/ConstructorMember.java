package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;

import java.lang.reflect.Method;

/**
 * A method of a type, with its return value.
 */
public abstract class ConstructorMember extends EnclosingMember {
    protected ConstructorMember() {
    }

    @Override
    public int getBitSize() {
        return 8;
    }

    @Override
    public abstract Method getJavaMember();

    public abstract ReflectedType getReturnType();

    public abstract ParameterInfo getReturnParameter();

    /**
     * The attributes of the return value; null when it has none.
     */
    public abstract ReturnInfo getReturnInfo();

    /**
     * The declaration this method overrides, or null.
     */
    public abstract ConstructorMember getBaseMethod();

    /**
     * The first declaration of this method up the class hierarchy.
     */
    public abstract ConstructorMember getRootMethod();

    public abstract ReflectedType[] getExceptionTypes();
}
