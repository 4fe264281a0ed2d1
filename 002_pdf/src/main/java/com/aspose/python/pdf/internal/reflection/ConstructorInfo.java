package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.ms.System.SystemType;

/**
 * A method of a type, with its return value.
 */
public abstract class ConstructorInfo extends MethodBase {
    protected ConstructorInfo() {
    }

    @Override
    public int getMemberType() {
        return 8;
    }

    public abstract ParameterInfo getReturnParameter();

    public SystemType getReturnType() {
        return getReturnParameter().getParameterType();
    }
}
