package com.aspose.python.pdf.internal.reflection;

import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.ms.System.ArgumentException2;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemType;

import java.lang.annotation.Annotation;

/**
 * A property formed by a getter, a setter or both, with the binding flags it was listed under. It
 * is named after its accessor without the prefix: getWidth and setWidth give "Width".
 */
public class PropertyEntry extends PropertyInfo {
    private final ConstructorEntry getter;
    private final ConstructorEntry setter;
    private final int bindingFlags;
    private final String name;

    /**
     * At least one of getter and setter must be given.
     */
    public PropertyEntry(ConstructorEntry getter, ConstructorEntry setter, int bindingFlags) {
        this.getter = getter;
        this.setter = setter;
        this.bindingFlags = bindingFlags;
        ConstructorEntry named = getter != null ? getter : setter;
        this.name = StringHelper.qualifiedName(named.getName(), named.getAccessorKind());
    }

    public ConstructorEntry getGetter() {
        return getter;
    }

    public ConstructorEntry getSetter() {
        return setter;
    }

    public int getBindingFlags() {
        return bindingFlags;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public SystemType getDeclaringType() {
        return (getter != null ? getter : setter).getDeclaringType();
    }

    @Override
    public SystemType getReflectedType() {
        return getDeclaringType();
    }

    /**
     * The getter's return type, or else the type of the setter's last parameter.
     */
    @Override
    public SystemType getPropertyType() {
        if (getter != null) {
            return getter.getReturnType();
        }
        ParameterInfo[] parameters = setter.getParameters();
        return parameters[parameters.length - 1].getParameterType();
    }

    /**
     * The getter's parameters, or the setter's without the value parameter.
     */
    @Override
    public ParameterInfo[] getIndexParameters() {
        if (getter != null) {
            return getter.getParameters();
        }
        ParameterInfo[] parameters = setter.getParameters();
        ParameterInfo[] index = new ParameterInfo[Math.max(0, parameters.length - 1)];
        System.arraycopy(parameters, 0, index, 0, index.length);
        return index;
    }

    @Override
    public boolean canRead() {
        return getter != null;
    }

    @Override
    public boolean canWrite() {
        return setter != null;
    }

    @Override
    public Object getValue(Object target, Object[] index) {
        if (getter == null) {
            throw new ArgumentException2("Property Get method was not found.");
        }
        return getter.invoke(target, index == null ? new Object[0] : index);
    }

    /**
     * The value is passed after the index values, as the setter's last argument.
     */
    @Override
    public void setValue(Object target, Object value, Object[] index) {
        if (setter == null) {
            throw new ArgumentException2("Property set method not found.");
        }
        int count = index == null ? 0 : index.length;
        Object[] args = new Object[count + 1];
        if (count > 0) {
            System.arraycopy(index, 0, args, 0, count);
        }
        args[count] = value;
        setter.invoke(target, args);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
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
        return (getter != null ? getter : setter).getAnnotations();
    }
}
