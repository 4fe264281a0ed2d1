package com.aspose.python.pdf.internal.imaging.internal.reflection;

/**
 * An event of a type, with the methods that read, set and add to it.
 */
public abstract class EventMember extends MemberInfo {
    protected EventMember() {
    }

    @Override
    public int getBitSize() {
        return 2;
    }

    public abstract int getModifiers();

    public abstract ConstructorMember getGetter(boolean nonPublic);

    public abstract ConstructorMember getSetter(boolean nonPublic);

    public abstract ConstructorMember getAdder(boolean nonPublic);
}
