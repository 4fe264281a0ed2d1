package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.FieldAccessException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/// <summary>Wraps a <see cref="T:java.lang.reflect.Field" />.</summary>
public class ReflectedField extends FieldMember {
    private final Field field;
    private final int slot;
    private int modifiers;

    public ReflectedField(Field field, int slot) {

        this.field = field;
        this.slot = slot;
        // Modifiers are mapped once here and cached. The slot is stored as passed.
        modifiers = computeModifiers();
    }

    public int getSlot() {
        return slot;
    }

    @Override
    public Field getField() {
        return this.field;
    }

    @Override
    public int getModifiers() {
        return modifiers;
    }

    /// <summary>Maps the Java modifiers of the field to attribute flags.</summary>
    private int computeModifiers() {
        // Public gives 6, private 1, protected 4 and static adds 0x10. A non-static
        // package-private field yields 0. Example: public static gives 6 | 0x10 = 0x16.
        int modifiers = this.field.getModifiers();

        int flags = 0;
        if (Modifier.isPublic(modifiers)) {
            flags |= 6;
        }
        if (Modifier.isPrivate(modifiers)) {
            flags |= 1;
        }
        if (Modifier.isProtected(modifiers)) {
            flags |= 4;
        }

        if (Modifier.isStatic(modifiers)) {
            flags |= 0x10;
        }

        return flags;
    }

    @Override
    public ReflectedType getType() {
        return TypeChecks.typeOf(field.getType());
    }

    /// <summary>Obtains the value of the field supported by the given object.</summary>
    /// <param name="obj">The object whose field value is to be obtained.</param>
    /// <returns>The value of this field for the given object.</returns>
    /// <exception cref="T:!:TargetException">
    /// <br /><i>field</i> is nonstatic and <i>obj</i> is null.
    /// </exception>
    /// <exception cref="T:!:ArgumentException">
    /// <br />The method is neither declared nor inherited by the class of <i>obj</i>.
    /// </exception>
    /// <exception cref="T:!:FieldAccessException">
    /// <br />The caller does not have permission to access this field.
    /// </exception>
    @Override
    public Object getValue(Object obj) {
        // Checked first because Field.get with null on an instance field throws
        // NullPointerException. This reports it as TargetException instead.
        if (!isStatic() && obj == null) {
            throw new TargetException("The field is non-static and obj is null");
        }

        try {
            // Access is not forced here, unlike in ReflectedConstructor. Java access checks apply,
            // and a failed check surfaces as FieldAccessException.
            return field.get(obj);
        } catch (IllegalArgumentException ex) {
            // Raised when obj is not an instance of the declaring class. The original exception is
            // not chained.
            throw new ArgumentException("The method is neither declared nor inherited by the class of obj");
        } catch (IllegalAccessException ex) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }

    }

    /// <summary>Sets the field supported by the given object to the given value.</summary>
    /// <param name="obj">The object whose field value will be set.</param>
    /// <param name="value">The value to assign to the field.</param>
    /// <param name="invokeAttr">Ignored.</param>
    /// <param name="binder">Ignored.</param>
    /// <param name="culture">Ignored.</param>
    /// <exception cref="T:!:ArgumentException">
    /// <br />The value cannot be assigned to the field of <i>obj</i>.
    /// </exception>
    /// <exception cref="T:!:FieldAccessException">
    /// <br />The caller does not have permission to access this field.
    /// </exception>
    @Override
    public void setValue(Object obj, Object value, int invokeAttr, Binder binder, Culture culture) {
        try {
            // Unlike getValue, obj is not checked first. A null obj on an instance field reaches
            // Field.set, and its NullPointerException passes through untranslated. Setting a final
            // field fails the access check and becomes FieldAccessException.
            field.set(obj, value);
        } catch (IllegalArgumentException ex) {
            // Covers a value of the wrong type, or a null or unconvertible value for a primitive
            // field.
            throw new ArgumentException("");
        } catch (IllegalAccessException ex) {
            throw new FieldAccessException("The caller does not have permission to access this field");
        }
    }

    @Override
    public ModuleInfo getEnclosing() {
        return null;
    }

    @Override
    public ReflectedType getDeclaringType() {
        return TypeChecks.typeOf(field.getDeclaringClass());
    }

    @Override
    public String getName() {
        // The Java name is used unchanged; no rename annotations are applied to fields.
        return field.getName();
    }

    @Override
    public ReflectedType getReflectedType() {
        return null;
    }

    /// <summary>
    /// Indicates whether an attribute of the specified type is applied to this field
    /// </summary>
    /// <param name="attributeType">The type of the custom attribute</param>
    /// <param name="inherit">Ignored</param>
    /// <returns>true if this field is decorated with an attribute of the specified type; otherwise, false</returns>
    @Override
    public boolean isDefined(ReflectedType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        TypeInfo2 attributeTypeInfo = TypeChecks.asTypeInfo(attributeType.getRootElementType(), TypeInfo2.class);

        if (attributeTypeInfo == null) {
            throw new ArgumentException(
                    "Argument must be a Type", "attributeType");
        }
        return CustomAttributeHelper.isDefined(this, attributeTypeInfo);
    }

    /// <summary>
    /// Returns the custom attributes of this field.
    /// </summary>
    /// <param name="inherit">Ignored</param>
    /// <returns>Custom attributes for this field in array form</returns>
    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Filters by Object; inherit is not used.
        return CustomAttributeHelper.getCustomAttributes(this, TypeChecks.typeOf(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(ReflectedType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        TypeInfo2 attribType = TypeChecks.asTypeInfo(attributeType.getRootElementType(), TypeInfo2.class);
        if (attribType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return CustomAttributeHelper.getCustomAttributes(this, attribType);
    }

    @Override
    public Annotation[] getAnnotations() {
        return field.getAnnotations();
    }

}
