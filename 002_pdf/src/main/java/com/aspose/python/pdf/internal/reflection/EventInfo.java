package com.aspose.python.pdf.internal.reflection;

/**
 * An event of a type.
 */
public abstract class EventInfo extends MemberInfo {
    protected EventInfo() {
    }

    @Override
    public int getMemberType() {
        return 2;
    }
}
