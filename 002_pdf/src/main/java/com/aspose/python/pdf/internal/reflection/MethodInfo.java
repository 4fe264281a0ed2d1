package com.aspose.python.pdf.internal.reflection;

/**
 * A constructor of a type.
 */
public abstract class MethodInfo extends MethodBase {
    protected MethodInfo() {
    }

    @Override
    public int getMemberType() {
        return 1;
    }
}
