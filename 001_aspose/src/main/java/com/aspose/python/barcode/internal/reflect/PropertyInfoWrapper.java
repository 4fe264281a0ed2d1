/*
 * Presents a property as one member built from a getter method, a setter method, or both, each a
 * RuntimeMethodInfo. Queries such as modifiers, virtuality, parameters, declaring type and
 * annotations go to the getter when present and to the setter otherwise, so at least one of the
 * two must be non-null. Reading a value runs the getter obtained through collectSetters. Writing
 * runs the setter obtained through collectOthers, after the value is appended to any index
 * arguments. Attribute lookups go to AnnotationUtil's field-attribute routines with this wrapper
 * as the member.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.collections2.GenericList2;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.annotation.Annotation;

class PropertyInfoWrapper extends MethodBase3 {
    /**
     * Either accessor may be null, but not both; every fallback below reads the setter when the
     * getter is null.
     */
    private RuntimeMethodInfo getter;
    private RuntimeMethodInfo setter;

    private String propertyName;

    /**
     * Position index supplied by the creator and only read back by getSlot.
     */
    private final int slot;

    public PropertyInfoWrapper(RuntimeMethodInfo getter, RuntimeMethodInfo setter, int slot) {
        this.getter = getter;
        this.setter = setter;
        this.slot = slot;
        // Drops the first three characters of the accessor's name, so getWidth or setWidth gives
        // Width and get_Width gives _Width; the getter's name wins when both exist, and with both
        // accessors null this line throws a NullPointerException.
        this.propertyName = StringHelper
                .substringFromIndex((getter == null) ? setter.getName3() : getter.getName3(), 3);
    }

    public RuntimeMethodInfo getGetter() {
        return this.getter;
    }

    public RuntimeMethodInfo getSetter() {
        return this.setter;
    }

    public int getSlot() {
        return this.slot;
    }

    @Override
    public int getModifiers() {
        // Returns the bit flags RuntimeMethodInfo derived from the chosen accessor's Java
        // modifiers, including its accessor bit.
        return (getter != null) ? getter.getAttributes() : setter.getAttributes();
    }

    @Override
    public boolean isVirtual() {
        return (getter != null) ? getter.isVirtual() : setter.isVirtual();
    }

    @Override
    public boolean isAbstract() {
        return (getter != null) ? getter.isAbstract() : setter.isAbstract();
    }

    @Override
    public RuntimeType getReturnType() {
        if (getter != null) {
            // getReflectedType is the type of the getter's return parameter, which serves as the
            // property type.
            return getter.getReflectedType();
        } else {
            ParameterInfo[] pi = setter.getParameters();
            if (pi.length > 0) {
                // The value is the last setter argument because setValue appends it after any
                // index arguments; for setItem(int, String) this gives String.
                return pi[pi.length - 1].getParameterType();
            } else {
                // as the last resort return the setter's return type
                return setter.getReflectedType();
            }
        }
    }

    @Override
    public MethodInfo[] collectGetters(boolean inherit) {

        // Adds the getter first and then the setter, skipping a missing one, so a read-only
        // property yields a one-element array.
        GenericList2<MethodInfo> list = new GenericList2<MethodInfo>();
        if (getter != null) {
            // collectSetters returns the getter, and collectOthers below returns the setter.
            list.add3(collectSetters(inherit));
        }

        if (setter != null) {
            list.add3(collectOthers(inherit));
        }

        return list.toArray(new MethodInfo[0]);
    }

    @Override
    public MethodInfo collectSetters(boolean inherit) {
        // Returns the getter whatever inherit is; invoke relies on this to find the read accessor.
        return getter;
    }

    @Override
    public ParameterInfo[] getParameters() {
        if (getter != null) {
            return getter.getParameters();
        } else {
            return setter.getParameters();
        }
    }

    @Override
    public MethodInfo collectOthers(boolean inherit) {
        // Returns the setter whatever inherit is; both setValue overloads use it as the write
        // accessor.
        return setter;
    }

    @Override
    public TypeMetadata getDeclaringTypeInfo() {
        return null;
    }

    @Override
    public RuntimeType getDeclaringType() {
        if (getter != null)
            return getter.getDeclaringType();
        return setter.getDeclaringType();
    }

    @Override
    public String getName3() {
        return propertyName;
    }

    @Override
    public RuntimeType getMemberType() {
        return null;
    }

    @Override
    public boolean isDefined(RuntimeType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        // The attribute type must wrap a ClassType; any other runtime type is rejected before the
        // lookup, and inherit plays no part.
        ClassType attrType = NumberUtil.castTo(attributeType.getType(), ClassType.class);
        if (attrType == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }

        return AnnotationUtil.hasFieldAttributes(this, attrType);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Uses Object's runtime type as the attribute filter and ignores inherit.
        return AnnotationUtil.collectFieldAttributes(this, NumberUtil.toRuntimeType(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        ClassType type = NumberUtil.castTo(attributeType.getType(), ClassType.class);
        if (type == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");

        return AnnotationUtil.collectFieldAttributes(this, type);
    }

    @Override
    public Object invoke(Object obj, Object[] arguments) {
        // Delegates with invokeAttr 60 and no binder or culture, the same defaults the short
        // setValue overload passes.
        return invoke(obj, 60, null, arguments, null);
    }

    @Override
    public Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, Culture culture) {

        MethodInfo getMethod = collectSetters(true);

        if (getMethod != null) {
            return getMethod.invoke(obj, invokeAttr, binder, parameters, culture);
        } else {
            // Reached for a write-only property, since collectSetters then yields the null getter.
            throw new ArgumentException("Property Get method was not found.");
        }
    }

    @Override
    public void setValue(Object obj, Object value, Object[] arguments) {
        setValue(obj, value, 60, null, arguments, null);
    }

    @Override
    public void setValue(Object obj, Object val, int invokeAttr, Binder binder, Object[] index, Culture culture) {
        MethodInfo setter = collectOthers(true);
        if (setter != null) {

            Object[] objects = null;
            if (index != null) {
                // Index arguments come first and the value last, e.g. index [5] and val "x" give
                // [5, "x"]; with no index the array is just [val].
                objects = new Object[index.length + 1];
                for (int i = 0; i < index.length; i++) {
                    objects[i] = index[i];
                }
                objects[index.length] = val;
            } else {
                objects = new Object[] { val };
            }

            // RuntimeMethodInfo.invoke throws TargetParameterCountException if this array's length
            // differs from the setter's parameter count.
            setter.invoke(obj, invokeAttr, binder, objects, culture);
        } else {
            throw new ArgumentException("Property set method not found.");
        }
    }

    @Override
    public void setValue(MethodBase2.MethodInvoker invoker, Object obj, Object val, int invokeAttr, Binder binder,
            Object[] index, Culture culture) {

        MethodInfo setter = collectOthers(true);
        if (setter != null) {

            Object[] objects = null;
            if (index != null) {
                objects = new Object[index.length + 1];
                for (int i = 0; i < index.length; i++) {
                    objects[i] = index[i];
                }
                objects[index.length] = val;
            } else {
                objects = new Object[] { val };
            }

            // Same argument layout as the other overload, but the call goes through the supplied
            // invoker instead of plain reflection.
            setter.invokeWith(invoker, obj, invokeAttr, binder, objects, culture);
        } else {
            throw new ArgumentException("Property set method not found.");
        }
    }

    @Override
    public Annotation[] getAnnotations() {
        return (getter != null) ? getter.getAnnotations() : setter.getAnnotations();
    }
}
