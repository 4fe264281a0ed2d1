/*
 * Describes one parameter of a reflected method or constructor: its runtime type, owning member,
 * name, zero-based position and attribute bits. The static helpers build these descriptions from
 * Java reflection. collectParameters reads the member's generic parameter types, or its return
 * type, and createParameter turns each Type into a RuntimeType. Annotation lookups either go
 * through AnnotationUtil or index into Java's per-parameter annotation table using this
 * parameter's place in its owner's list.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.Modifier;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;

public class ParameterInfo implements AttributeProvider {
    private RuntimeType type;
    private MemberInfo owner;
    private String name;
    private int position;
    private int attributes;

    protected ParameterInfo() {
    };

    public ParameterInfo(RuntimeType type, MemberInfo owner, String name, int position, int attributes) {
        this.type = type;
        this.owner = owner;
        this.name = name;
        this.position = position;
        this.attributes = attributes;
    }

    public RuntimeType getParameterType() {
        return type;
    }

    public int getAttributes() {
        return attributes;
    }

    /**
     * Attribute bits tested by these predicates are 1 in, 2 out, 4 lcid, 8 retval and 0x10
     * optional. Parameters built by createParameter carry 0, so all of these predicates report
     * false for them.
     */
    public boolean isIn() {
        return (getAttributes() & 1) != 0;
    }

    public boolean isLcid() {
        return (getAttributes() & 4) != 0;
    }

    public boolean isOptional() {
        return (getAttributes() & 0x0010) != 0;
    }

    public boolean isOut() {
        return (getAttributes() & 2) != 0;
    }

    public boolean isRetval() {
        return (getAttributes() & 8) != 0;
    }

    public MemberInfo getMember() {
        return owner;
    }

    public String getName() {
        return name;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AnnotationUtil.collectParameterAttributes(this, NumberUtil.typeOf(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        ClassType attributeClass = NumberUtil.asType(attributeType.getType(), ClassType.class);
        if (attributeClass == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return AnnotationUtil.collectParameterAttributes(this, attributeClass);
    }

    @Override
    public boolean isDefined(RuntimeType attributeType, boolean inherit) {
        return AnnotationUtil.hasParameterAttributes(this, attributeType);
    }

    /**
     * owner is not used, because createParameter makes the member itself the owner of each
     * parameter. The one-slot array is only needed by the returnOnly path.
     */
    static ParameterInfo[] getParameters(MethodBase2 member, MemberInfo owner) {
        ParameterInfo[] params = { null };
        return collectParameters(member, params, false);
    }

    static ParameterInfo[] collectParameters(MethodBase2 member, ParameterInfo[] params, boolean returnOnly) {
        Type[] types = member.getParameterTypes();

        boolean skip = false;
        if (member instanceof ConstructorMethod) {
            // a non-static nested class receives its outer instance as the first constructor parameter
            RuntimeType declaring = member.getDeclaringType();
            // Only a constructor of a non-static class that has a base type drops its first Java
            // parameter. Example: an inner class constructor with Java types (Outer, int) gives
            // types.length 2 and skip true. The result array then has length 1, and the loop
            // starts at j 1, so int lands at index 0 with position 0.
            skip = declaring.hasBaseType() && !Modifier.isStatic(declaring.getJavaClass().getModifiers());
        }

        Type returnType = member.getReturnType();

        ParameterInfo[] params1 = returnOnly ? null
                : new ParameterInfo[skip ? types.length - 1 : types.length];
        // In return-only mode the result goes into params[0] and the method returns null.
        // getReturnParameter reads that slot instead of the return value.
        if (returnOnly) {
            params[0] = createParameter(returnType, member, 0);
        } else {
            for (int j = skip ? 1 : 0, index = 0, length = types.length; j < length; j++, index++) {
                params1[index] = createParameter(types[j], member, index);
            }
        }
        return params1;
    }

    /**
     * Maps a reflected Type to a RuntimeType. Plain classes are used as they are, generic arrays
     * become Object[], type variables become Object, and parameterized types recurse on their raw
     * type, so List<String> ends as List. The recorded name is the class name of that type, not a
     * source parameter name, and attributes are always 0.
     */
    static ParameterInfo createParameter(Type type, MethodBase2 member, int position) {
        if (type instanceof Class) {
            Class cls = (Class) type;
            return new ParameterInfo(NumberUtil.typeOf(cls), member, cls.getName(), position, 0);
        } else {
            try {
                if (type instanceof GenericArrayType) {
                    return new ParameterInfo(NumberUtil.typeOf(Object[].class), member, Object[].class.getName(), position, 0);
                } else if (type instanceof TypeVariable) {
                    return new ParameterInfo(NumberUtil.typeOf(Object.class), member, Object.class.getName(), position, 0);
                } else {
                    return createParameter(((ParameterizedType) type).getRawType(), member, position);
                }
            } catch (Exception e1) {
                // Any other Type, such as a wildcard, fails the ParameterizedType cast and is
                // reported here as NotImplementedException carrying the Type's class name.
                throw new NotImplementedException("Parameter type is unsupported: " + type.getClass().getName() + "! " + e1.getMessage(), e1);
            }
        }
    }

    /**
     * Finds this parameter's index in the owner's parameter list by equals and uses it to pick the
     * matching row of Java's per-parameter annotation table. Owners that are neither MethodInfo
     * nor ConstructorMethod yield null.
     */
    public Annotation[] getParameterAnnotations2() {
        Annotation[] annotations = null;

        MemberInfo member = this.getMember();

        if (member instanceof MethodInfo) {
            ParameterInfo[] params = ((MethodInfo) member).getParameters();

            int index = 0;
            for (ParameterInfo param : params) {
                if (param.equals(this)) {
                    break;
                }

                index++;
            }

            annotations = ((MethodInfo) member).getReflectionMethod().getParameterAnnotations()[index];
        } else if (member instanceof ConstructorMethod) {
            ParameterInfo[] params = ((ConstructorMethod) member).getParameters();

            int index = 0;
            for (ParameterInfo param : params) {
                if (param.equals(this)) {
                    break;
                }

                index++;
            }

            annotations = ((ConstructorMethod) member).getConstructor().getParameterAnnotations()[index];
        }

        return annotations;
    }

    static ParameterInfo getReturnParameter(MethodBase2 member, MemberInfo owner) {
        ParameterInfo[] params = { null };
        collectParameters(member, params, true);
        return params[0];
    }
}
