/*
 * Represents one property built from a getter, a setter or both, as produced when MemberCache
 * pairs accessor methods. Most queries read from the getter and fall back to the setter, so at
 * least one of the two must be present. Reads go through the getter's invoke, writes through the
 * setter with any index values followed by the new value, and attribute queries are handed to
 * CustomAttributeHelper.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.collections.ObjectList;

import java.lang.annotation.Annotation;

class PropertyInfo extends ReflectedMember {
    private ReflectedMethod getterInfo;
    private ReflectedMethod setterInfo;
    private String name;
    private final int flags;

    /**
     * With both getter and setter null, the name lookup throws NullPointerException. The name
     * comes from the getter when there is one, qualified by its accessorKind, so a read-write
     * property uses the getter's name form.
     */
    public PropertyInfo(ReflectedMethod getter, ReflectedMethod setter, int flags) {
        this.getterInfo = getter;
        this.setterInfo = setter;
        this.flags = flags;
        if (getter != null) {
            this.name = StringHelper.qualifiedName(getter.getName(), getter.accessorKind);
        } else {
            this.name = StringHelper.qualifiedName(setter.getName(), setter.accessorKind);
        }
    }

    public int getFlags() {
        return this.flags;
    }

    @Override
    public int getModifiers() {
        return this.getterInfo != null ? this.getterInfo.getModifiers() : this.setterInfo.getModifiers();
    }

    @Override
    public boolean isStatic() {
        return this.getterInfo != null ? this.getterInfo.isStatic() : this.setterInfo.isStatic();
    }

    @Override
    public boolean isVirtual() {
        return this.getterInfo != null ? this.getterInfo.isOverridable() : this.setterInfo.isOverridable();
    }

    /**
     * Returns the property's value type, not the class that declares it. Example: with no getter,
     * a setter void set(int i, String v) gives String, and a parameterless setter gives its own
     * return type.
     */
    @Override
    public ReflectedType getDeclaringType() {
        if (this.getterInfo != null) {
            return this.getterInfo.getReturnType();
        }
        // Without a getter, the property type is the setter's last parameter type.
        ParameterInfo[] parameters = this.setterInfo.getParameters();
        return parameters.length > 0 ? parameters[parameters.length - 1].getParameterType() : this.setterInfo.getReturnType();
    }

    @Override
    public ConstructorMember[] loadMethods(boolean ignoreVisibility) {
        ObjectList<ConstructorMember> infos = new ObjectList<>();
        if (this.getterInfo != null) {
            infos.addItem(loadMethod(ignoreVisibility));
        }
        if (this.setterInfo != null) {
            infos.addItem(loadReturnMember(ignoreVisibility));
        }
        return infos.toArray(new ConstructorMember[0]);
    }

    /**
     * ignoreVisibility is not consulted; a write-only property returns null, which invoke turns
     * into an ArgumentException.
     */
    @Override
    public ConstructorMember loadMethod(boolean ignoreVisibility) {
        return this.getterInfo;
    }

    @Override
    public ParameterInfo[] getParameters() {
        return this.getterInfo != null ? this.getterInfo.getParameters() : this.setterInfo.getParameters();
    }

    /**
     * ignoreVisibility is not consulted; a read-only property returns null, which both setValue
     * variants reject.
     */
    @Override
    public ConstructorMember loadReturnMember(boolean ignoreVisibility) {
        return this.setterInfo;
    }

    @Override
    public ModuleInfo getDeclaringType2() {
        return null;
    }

    /**
     * Returns the class that declares the accessor, taken from the getter when there is one.
     */
    @Override
    public ReflectedType getReflectedType() {
        return this.getterInfo != null ? this.getterInfo.getDeclaringType() : this.setterInfo.getDeclaringType();
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public ReflectedType getDeclaringClass() {
        return null;
    }

    /**
     * The inherit argument is ignored. attributeType is first reduced with getRootElementType and
     * must then be a TypeInfo2, otherwise ArgumentException is thrown.
     */
    @Override
    public boolean isDefined(ReflectedType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        TypeInfo2 attrType = TypeChecks.tryCast(attributeType.getRootElementType(), TypeInfo2.class);
        if (attrType == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }
        return CustomAttributeHelper.isDefined(this, attrType);
    }

    /**
     * Passes Object's reflected type as the attribute filter; inherit is ignored.
     */
    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return CustomAttributeHelper.getCustomAttributes(this, TypeChecks.toReflectedType(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(ReflectedType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        TypeInfo2 attrType = TypeChecks.tryCast(attributeType.getRootElementType(), TypeInfo2.class);
        if (attrType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }
        return CustomAttributeHelper.getCustomAttributes(this, attrType);
    }

    /**
     * Delegates to invoke with invokeAttr 60 and no binder or culture.
     */
    @Override
    public Object invokeUnsupported(Object target, Object[] index) {
        return invoke(target, 60, null, index, null);
    }

    /**
     * Reads through the getter only and throws ArgumentException for a write-only property.
     */
    @Override
    public Object invoke(Object target, int invokeAttr, Binder binder, Object[] index, Culture culture) {
        ConstructorMember getterMethod = loadMethod(true);
        if (getterMethod == null) {
            throw new ArgumentException("Property Get method was not found.");
        }
        return getterMethod.invoke(target, invokeAttr, binder, index, culture);
    }

    @Override
    public void setValueUnsupported(Object target, Object value, Object[] index) {
        setValue(target, value, 60, null, index, null);
    }

    /**
     * Example: index [2, 3] with value v calls the setter with [2, 3, v], while a null index calls
     * it with [v]; an empty index array also gives [v].
     */
    @Override
    public void setValue(Object target, Object value, int invokeAttr, Binder binder, Object[] index, Culture culture) {
        Object[] args;
        ConstructorMember setter = loadReturnMember(true);
        if (setter == null) {
            throw new ArgumentException("Property set method not found.");
        }
        Object returnValue = null;
        // The value to assign is passed as the last argument after the index values.
        if (index != null) {
            args = new Object[index.length + 1];
            for (int i = 0; i < index.length; i++) {
                args[i] = index[i];
            }
            args[index.length] = value;
        } else {
            args = new Object[]{value};
        }
        setter.invoke(target, invokeAttr, binder, args, culture);
    }

    /**
     * Builds the same argument layout as setValue, but calls the setter through invokeWithBinder
     * with the given invoker.
     */
    @Override
    public void setValueWithBinder(EnclosingMember.Invoker invoker, Object target, Object value, int invokeAttr, Binder binder, Object[] index, Culture culture) {
        Object[] args;
        ConstructorMember setter = loadReturnMember(true);
        if (setter == null) {
            throw new ArgumentException("Property set method not found.");
        }
        Object returnValue = null;
        if (index != null) {
            args = new Object[index.length + 1];
            for (int i = 0; i < index.length; i++) {
                args[i] = index[i];
            }
            args[index.length] = value;
        } else {
            args = new Object[]{value};
        }
        setter.invokeWithBinder(invoker, target, invokeAttr, binder, args, culture);
    }

    /**
     * Returns the getter's annotations, or the setter's for a write-only property; the two
     * accessors' annotations are not merged.
     */
    @Override
    public Annotation[] getAnnotations() {
        return this.getterInfo != null ? this.getterInfo.getAnnotations() : this.setterInfo.getAnnotations();
    }
}
