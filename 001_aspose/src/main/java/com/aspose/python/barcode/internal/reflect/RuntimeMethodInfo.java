/*
 * Wraps a java.lang.reflect.Method as a runtime method description. Its exposed name is rewritten
 * from MethodDescription and MethodAlias annotations, and its attribute bits are derived once, at
 * construction, from the Java modifiers plus a check that classifies get, set, add and remove
 * accessors. Parameter and return-parameter infos are built lazily and cached, and the base
 * definition is found by walking superclasses and then cached. Invocation checks the argument
 * count and fills defaults for nulls passed to value-type parameters. It then calls the method
 * reflectively or through a caller-supplied invoker, wrapping every failure in
 * TargetInvocationException.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.StringHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class RuntimeMethodInfo extends MethodInfo {

    final Method method;
    private String name;
    /**
     * Index supplied by the creator; only read back by getSlot.
     */
    final int slot;

    final int flags;
    /**
     * Filled on first use by loadParameterInfos and shared afterwards; getParameters hands out
     * copies.
     */
    ParameterInfo[] parameters;
    ParameterInfo returnInfo;

    // set by initAccessorKind when this method is a property getter/setter or
    // an event adder/remover
    boolean isGetter, isSetter, isAdder, isRemover = false;

    RuntimeMethodInfo(Method m, int i) {
        this.method = m;
        // The name must be resolved before computeFlags runs, because initAccessorKind reads it
        // through getName3.
        this.name = resolveName();
        this.slot = i;
        // computeFlags calls initAccessorKind, which loads the parameter and return infos during
        // construction.
        this.flags = computeFlags();
    }

    private String resolveName() {
        String javaName = method.getName();
        com.aspose.python.barcode.internal.util3.MethodDescription methodDescAnnotation = method.getAnnotation(com.aspose.python.barcode.internal.util3.MethodDescription.class);
        if (methodDescAnnotation != null) {
            String methodDesc = methodDescAnnotation.value();
            // The description text inside the Java name gets an underscore in front of it, e.g.
            // description Width turns getWidth into get_Width.
            javaName = StringHelper.replaceString(javaName, methodDesc, "_" + methodDesc);
        }
        com.aspose.python.barcode.internal.util3.MethodAlias methodAnnotation = method.getAnnotation(com.aspose.python.barcode.internal.util3.MethodAlias.class);
        if (methodAnnotation != null) {
            String methodAlias = methodAnnotation.value();
            // An alias keeps only the first four characters of the possibly rewritten name and
            // appends the alias, so get_Width with alias Size becomes get_Size.
            javaName = StringHelper.substringRange(javaName, 0, 4) + methodAlias;
        }

        return javaName;
    }

    public int getSlot() {
        return this.slot;
    }

	@Override
    public Method getReflectionMethod() {
        return method;
    }

    private MethodInfo resolved = null;

    @Override
    public MethodInfo getBaseDefinition() {
        // Computed once and cached in resolved; later calls return the cached member.
        if (resolved == null) {

            MethodInfo typeMethod;
            RuntimeType baseType;

            RuntimeType type = getDeclaringType();

            baseType = type.getBaseType();

            MethodInfo found = this;
            // Walks superclasses until the chain ends or reaches an interface, looking for a
            // method with the same resolved name and parameter types.
            while (baseType != null && !baseType.isInterface()) {

                Class<?>[] javaParamTypes = method.getParameterTypes();
                RuntimeType[] aposeParamTypes = new RuntimeType[javaParamTypes.length];
                for (int i = 0; i < aposeParamTypes.length; i++) {
                    aposeParamTypes[i] = NumberUtil.toRuntimeType(javaParamTypes[i]);
                }

                typeMethod = baseType.getMethod(getName3(), aposeParamTypes);

                if (typeMethod != null) {
                    // Each later match overwrites the earlier one, so the result is the highest
                    // ancestor declaring the method: with C extends B extends A and both A and B
                    // declaring it, C's method resolves to A's; with no match the result is this
                    // method.
                    found = typeMethod;
                }

                baseType = baseType.getBaseType();
            }
            resolved = found;
        }
        return resolved;
    }

	@Override
    public AttributeProvider getAttributeProvider() {
        return null;
    }

	@Override
	Type[] getParameterTypes() {
		return method.getGenericParameterTypes();
	}

    @Override
    Type getReturnType() {
        return this.method.getGenericReturnType();
    }

    @Override
    ParameterInfo[] getParameterInfos() {
        loadParameterInfos();
        return parameters;
    }

    @Override
    public ParameterInfo[] getParameters() {
        loadParameterInfos();

        if (parameters.length == 0)
            return parameters;

        // A non-empty cache is copied so callers cannot alter the shared array; an empty one is
        // returned as is.
        ParameterInfo[] copy = new ParameterInfo[parameters.length];
        SystemArray.copy(parameters, 0, copy, 0, parameters.length);
        return copy;
    }

    ParameterInfo[] loadParameterInfos() {

        // ParameterInfo.getParameters is asked only once; the result stays cached for this
        // instance.
        if (parameters == null)
            parameters = ParameterInfo.getParameters(this, this);

        return parameters;
    }

    @Override
    public Object invoke(Object obj, int invokeAttr, Binder p3, Object[] parameters, Culture culture) {

        int count1 = method.getParameterTypes().length;
		int count2 = (parameters != null) ? parameters.length : 0;

        // The argument count must equal the Java parameter count exactly; a null array counts as
        // zero arguments.
        if (count1 != count2) {
            throw new com.aspose.python.barcode.internal.exceptions.TargetParameterCountException(
                    "parameters do not match signature");
		}

        if (count2 <= 0) {
            // A method without parameters is called with a null argument array.
            return invokeReflected(obj, null);
        }
		else {
            // fillDefaultArgs changes the caller's array in place, so the caller sees the
            // substituted defaults afterwards.
            parameters = fillDefaultArgs(parameters, p3, invokeAttr, culture, method);
            Object result = invokeReflected(obj, parameters);
            System.arraycopy(parameters, 0, parameters, 0, count2);
            return result;
		}

    }

    @Override
    public Object invokeWith(MethodBase2.MethodInvoker invoker, Object obj, int invokeAttr, Binder p3, Object[] parameters,
            Culture culture) {
        // Same count check and default filling as invoke, but the final call is left to the
        // supplied invoker.
        int count1 = method.getParameterTypes().length;
        int count2 = (parameters != null) ? parameters.length : 0;

        if (count1 != count2) {
            throw new com.aspose.python.barcode.internal.exceptions.TargetParameterCountException(
                    "parameters do not match signature");
        } else {
            if (count2 <= 0) {
                return invokeCaller(invoker, obj, null);
            } else {
                parameters = fillDefaultArgs(parameters, p3, invokeAttr, culture, method);
                Object result = invokeCaller(invoker, obj, parameters);
                System.arraycopy(parameters, 0, parameters, 0, count2);
                return result;
            }
        }
    }

    private Object[] fillDefaultArgs(Object[] parameters, Binder p3, int invokeAttr, Culture culture, Method method) {
        for (int i = 0; i < parameters.length; i++) {
            Class<?>[] param = method.getParameterTypes();
            // put default values for struct type anywhere where null was
            // passed
            if (parameters[i] == null && NumberUtil.toRuntimeType(param[i]).isValueType()) {
                parameters[i] = NumberUtil.defaultValue(param[i]);
            }
        }

        return parameters;
    }

    private Object invokeReflected(Object obj, Object[] parameters) {
        try {
            if (this.method.isAccessible())
                return method.invoke(obj, parameters);

            // An inaccessible method is opened just for this call and closed again in the finally
            // block, even when the call throws.
            method.setAccessible(true);
            try {
                return method.invoke(obj, parameters);
            } finally {
                method.setAccessible(false);
            }
        } catch (Exception e1) {
            // Every exception, including access errors and an exception thrown by the method
            // itself, is rethrown as TargetInvocationException with the original as its cause.
            throw new com.aspose.python.barcode.internal.exceptions.TargetInvocationException(e1.getMessage(), e1);
        }
    }

    private Object invokeCaller(MethodBase2.MethodInvoker invoker, Object obj, Object[] parameters) {

        try {
            // Exceptions from the invoker are wrapped the same way as in invokeReflected.
            return invoker.invoke(method, obj, parameters);
        } catch (Exception e1) {
            throw new com.aspose.python.barcode.internal.exceptions.TargetInvocationException(e1.getMessage(), e1);
        }
    }

    @Override
    public int getAttributes() {
        return flags;
    }

    private int computeFlags() {

        int flags = 0;

        int modifiers = method.getModifiers();

        if (Modifier.isPublic(modifiers)) {
            // Public sets bits 1 and 2 and protected only bit 2, so the two share bit 2; private
            // sets bit 0.
            flags |= (1 << 1) | (1 << 2);
        }
        if (Modifier.isPrivate(modifiers)) {
            flags |= (1 << 0);
        }
        if (Modifier.isProtected(modifiers)) {
            flags |= (1 << 2);
        }
        if (Modifier.isStatic(modifiers)) {
            // Static adds bit 4, final bit 5, abstract bit 10 and a recognised accessor bit 11;
            // e.g. a public static getCount() returning int gives 2 + 4 + 16 + 2048 = 2070.
            flags |= (1 << 4);
        }

        // Besides returning whether the method is an accessor, initAccessorKind sets the isGetter,
        // isSetter, isAdder and isRemover fields.
        if (initAccessorKind()) {
            flags |= (1 << 11);
        }

        if (Modifier.isFinal(modifiers)) {
            flags |= (1 << 5);
        }
        if (Modifier.isAbstract(modifiers)) {
            flags |= (1 << 10);
        }

        return flags;
    }



    private boolean initAccessorKind() {

        String name = getName3();
        // Names shorter than four characters are not accessors and skip even the add and remove
        // checks, leaving all four fields false.
        if (name.length() < 4) {
            return false;
        }

        String prefix = StringHelper.substringRange(name, 0, 3);
        // The prefix comes from the resolved name, while the property part below is taken from the
        // raw Java name.
        isGetter = prefix.equals("get");
        isSetter = prefix.equals("set");

        if (isGetter || isSetter) {
            String methodName = method.getName();

            int startIndex = 0, underscoreCount = 0;

            if (methodName.length() > 3) {

                char p = StringHelper.charAt(methodName, 3);

                // An underscore after the prefix is skipped, so get_Width and getWidth both look
                // at W and take Width as the property name.
                if (p == '_' && methodName.length() > 4) {
                    p = StringHelper.charAt(methodName, 4);
                    startIndex = 4;
                } else
                    startIndex = 3;

                // A character that toUpperCase leaves unchanged, such as an uppercase letter or a
                // digit, keeps the accessor; getwidth is rejected.
                if (Character.toUpperCase(p) != p) {
                    // char is lowercase - not an accessor indeed
                    isGetter = false;
                    isSetter = false;
                } else {
                    String propertyName = StringHelper.substringFromIndex(methodName, startIndex);

                    // setter/getter for item
                    if (propertyName.equals("Item")) {
                        // An Item getter takes exactly one index argument and an Item setter at
                        // least one, e.g. setItem(int, Object); setters must also pass the
                        // void.class assignability check on their return type.
                        isGetter = isGetter && (getParameters().length == 1);
                        isSetter = isSetter && (getParameters().length >= 1)
                                && NumberUtil.toRuntimeType(void.class).isAssignableFrom(getReflectedType());
                    } else {
                        // setter/getter for ordinary property
                        isGetter = isGetter && (getParameters().length == 0);
                        isSetter = isSetter && (getParameters().length == 1)
                                && NumberUtil.toRuntimeType(void.class).isAssignableFrom(getReflectedType());
                    }
                }
            }
        }

        // add/remove prefixes mark event accessors
        isAdder = StringHelper.startsWith(name, "add");
        // Add and remove are checked on the resolved name independently of get and set, so any
        // name of four or more characters starting with add or remove, such as addListener,
        // counts.
        isRemover = StringHelper.startsWith(name, "remove");

        return isGetter || isSetter || isAdder || isRemover;
    }


    @Override
    public TypeMetadata getDeclaringTypeInfo() {
        return null;
    }

    @Override
    public RuntimeType getDeclaringType() {
        return NumberUtil.toRuntimeType(method.getDeclaringClass());
    }

    @Override
    public String getName3() {
        return name;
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

        ClassType attrType = NumberUtil.castTo(attributeType.getType(), ClassType.class);
        if (attrType == null) {
            throw new ArgumentException("Argument must be a Type", "attributeType");
        }

        return AnnotationUtil.hasGenericAttributes(this, attrType, inherit);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return AnnotationUtil.collectGenericAttributes(this, NumberUtil.toRuntimeType(Object.class), inherit);
    }

    @Override
    public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
        if (attributeType == null)
            throw new ArgumentNullException("attributeType");

        ClassType type = NumberUtil.castTo(attributeType.getType(), ClassType.class);
        if (type == null)
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");

        return AnnotationUtil.collectGenericAttributes(this, type, inherit);
    }

    @Override
    public RuntimeType getReflectedType() {

        // The return parameter is loaded lazily, so the first call may build it;
        // PropertyInfoWrapper uses this result as a getter's property type.
        return getReturnParameter().getParameterType();
    }


    @Override
    public MethodInfo getGenericMethodDefinition() {
        return null;
    }

    @Override
    public RuntimeType[] getGenericArguments() {
        return null;
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean isGenericMethodDefinition() {
        return false;
    }

    /**
     * Always returns false.
     */
    @Override
    public boolean containsGenericParameters() {
        return false;
    }

    @Override
    public boolean isGenericMethod() {
        return super.isGenericMethod();
    }

    @Override
    public ParameterInfo getReturnParameter() {

        loadReturnInfo();
        return returnInfo;
    }

    ParameterInfo loadReturnInfo() {

        // Built once by ParameterInfo.getReturnParameter and reused afterwards.
        if (returnInfo == null)
            returnInfo = ParameterInfo.getReturnParameter(this, this);

        return returnInfo;
    }

    @Override
    public int getArity() {
        return super.getArity();
    }

    @Override
    public Annotation[] getAnnotations() {
        return method.getAnnotations();
    }
}
