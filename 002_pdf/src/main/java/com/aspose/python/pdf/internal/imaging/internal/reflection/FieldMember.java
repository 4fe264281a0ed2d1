package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

import java.lang.reflect.Field;

/**
 * A field of a type, with read and write access to its value.
 */
public abstract class FieldMember extends MemberInfo {
    protected FieldMember() {
    }

    @Override
    public int getBitSize() {
        return 4;
    }

    public abstract Field getField();

    /**
     * Attribute flags: 1 private, 4 protected, 6 public, 0x10 static.
     */
    public abstract int getModifiers();

    /**
     * The type of the field's value.
     */
    public abstract ReflectedType getType();

    public abstract Object getValue(Object obj);

    public abstract void setValue(Object obj, Object value, int invokeAttr, Binder binder, Culture culture);

    public boolean isStatic() {
        return (getModifiers() & 0x10) != 0;
    }

    public boolean isPublic() {
        return (getModifiers() & 7) == 6;
    }
}
