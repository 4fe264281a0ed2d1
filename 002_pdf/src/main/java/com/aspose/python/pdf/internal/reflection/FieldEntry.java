/*
 * Wraps a reflected Java field as a member record. Its name and types come from the field. Its
 * value is read and written through reflection with access checks turned off, and its attributes
 * are its annotations, filtered by AttributeQuery. Reflection failures come back as
 * ArgumentException2.
 */
package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;

/**
 * A field found by member lookup, with the binding flags it was listed under.
 */
public class FieldEntry extends FieldInfo {
    private final Field field;
    private final int bindingFlags;

    public FieldEntry(Field field, int bindingFlags) {
        this.field = field;
        this.bindingFlags = bindingFlags;
    }

    public int getBindingFlags() {
        return bindingFlags;
    }

    public Field getField() {
        return field;
    }

    @Override
    public String getName() {
        return field.getName();
    }

    @Override
    public SystemType getDeclaringType() {
        return TypeHelper.typeOf(field.getDeclaringClass());
    }

    @Override
    public SystemType getReflectedType() {
        return getDeclaringType();
    }

    @Override
    public SystemType getType() {
        return TypeHelper.typeOf(field.getType());
    }

    /**
     * The field's value on target (null for a static field).
     */
    @Override
    public Object getValue(Object target) {
        try {
            // Turned on before each access so that private and package-private fields can be read
            // too; the flag stays set on the Field object.
            field.setAccessible(true);
            return field.get(target);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            // An IllegalArgumentException arises when target is not an instance of the declaring
            // class. Both kinds come out as ArgumentException2, with the original as the cause.
            throw new ArgumentException2(e.getMessage(), e);
        }
    }

    @Override
    public void setValue(Object target, Object value) {
        try {
            field.setAccessible(true);
            // Field.set unboxes for a primitive field, so an Integer fits an int field; a wrong
            // type, or null for a primitive, throws and is rewrapped below.
            field.set(target, value);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            throw new ArgumentException2(e.getMessage(), e);
        }
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Passing Object as the filter makes this return every annotation on the field.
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
        return field.getAnnotations();
    }
}
