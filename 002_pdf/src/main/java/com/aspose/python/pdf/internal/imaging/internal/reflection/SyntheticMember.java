package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.lang.annotation.Annotation;

/**
 * Name, position, modifiers and accessors are held in fields that this class never assigns. Every
 * accessor getter ignores its nonPublic flag.
 */
public class SyntheticMember extends EventMember {
    private int position;
    private int modifiers;
    private ReflectedMethod getterMethod;
    private ReflectedMethod setterMethod;
    private ReflectedMethod adderMethod;
    private String name;

    @Override
    public int getModifiers() {
        return modifiers;
    }

    @Override
    public ConstructorMember getGetter(boolean nonPublic) {
        // Returns the stored getter as is, which may be null.
        return getterMethod;
    }


    @Override
    public ConstructorMember getSetter(boolean nonPublic) {
        return setterMethod;
    }


    @Override
    public ConstructorMember getAdder(boolean nonPublic) {
        return adderMethod;
    }

    @Override
    public ModuleInfo getEnclosing() {
        return null;
    }

    @Override
    public ReflectedType getDeclaringType() {
        // Taken from the getter; null when no getter is held.
        return getterMethod == null ? null : getterMethod.getDeclaringType();
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ReflectedType getReflectedType() {
        // Always null for this member.
        return null;
    }

    /// <summary>
    /// Indicates whether an attribute of the specified type is applied to this member
    /// </summary>
    /// <param name="attributeType">The type of the custom attribute</param>
    /// <param name="inherit">Ignored</param>
    /// <returns>true if this member is decorated with an attribute of the specified type; otherwise, false</returns>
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
    /// Returns the custom attributes of this member.
    /// </summary>
    /// <param name="inherit">Ignored</param>
    /// <returns>Custom attributes for this member in array form</returns>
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
        // No Java element backs this member, so the result is always empty, with a new array on
        // each call.
        return new Annotation[0];
    }


    public int getPosition() {
        return position;
    }
}
