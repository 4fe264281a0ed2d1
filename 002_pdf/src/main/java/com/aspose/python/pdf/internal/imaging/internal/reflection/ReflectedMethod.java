/*
 * Wraps a java.lang.reflect.Method as a ConstructorMember. Construction first derives a display
 * name from two renaming annotations, then maps the Java modifiers, plus a name-based accessor
 * test, onto attribute flags. Invocation checks the argument count and fills null primitive
 * arguments with defaults. It then calls the method directly or through a supplied invoker,
 * wrapping any failure in TargetInvocationException. The parameter list, the return parameter and
 * the root method are each built on first request and cached in fields.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetInvocationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetParameterCountException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.imaging.internal.p826.RenameReplaceAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.p826.RenameSuffixAnnotation;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/// <summary>
/// Wraps a <see cref="T:java.lang.reflect.Method" />.
/// </summary>
final class ReflectedMethod extends ConstructorMember {
    /**
     * Every invocation and metadata read goes through this wrapped method; it is never reassigned.
     */
    final Method method;
    /**
     * Holds the annotation-adjusted name. Accessor classification and the root-method lookup use
     * this value, not method.getName().
     */
    private String name;
    final int slot;
    final int modifiers;
    /**
     * Stays null until loadParameters first runs.
     */
    ParameterInfo[] parameterCache;
    /**
     * Stays null until loadReturnParameter first runs.
     */
    ParameterInfo returnParameter;

    ReflectedMethod(Method method, int slot) {
        this.method = method;
        // Must run before computeModifiers, because classifyAccessor reads getName(), and calling
        // length() on a still-null name would throw.
        this.name = computeName();
        this.slot = slot;

        this.modifiers = computeModifiers();
    }

    private String computeName() {
        String name = this.method.getName();

        // When present with a nonempty value, that value in the name is replaced by itself with an
        // underscore in front. For example, "getItem" with value "Item" becomes "get_Item".
        RenameReplaceAnnotation nr = this.method.getAnnotation(RenameReplaceAnnotation.class);
        if (nr != null) {
            String id = nr.value();
            if (!id.isEmpty()) {
                name =
                        StringHelper.replace(name, id, "_" + id);
            }
        }

        // Runs after the replacement, so it sees the already-renamed name. It keeps the first four
        // characters and appends the value, e.g. "get_Item" with value "Count" gives "get_Count".
        RenameSuffixAnnotation rs = this.method.getAnnotation(RenameSuffixAnnotation.class);
        if (rs != null) {
            String id = rs.value();
            if (!id.isEmpty()) {
                name =
                        StringHelper.substring(name, 0, 4) + id;
            }
        }

        return name;
    }

    /**
     * Whether the name marks the method as a property or event accessor.
     */
    boolean isAccessor() {
        // Reads the 0x800 bit that computeModifiers sets when classifyAccessor returns true.
        return (this.modifiers & 0x800) != 0;
    }

    public int getSlot() {
        return slot;
    }

    @Override
    public Method getJavaMember() {
        return method;
    }

    /// <summary>Returns the base-most declaration of this method found along the non-interface base types.</summary>
    /// <value>The last matching method found while walking up the base types, or this method if none matches.</value>
    @Override
    public ConstructorMember getRootMethod() {
        // Computed once; found starts as this method, so the cached value is never null.
        if (rootMethod == null) {
            ReflectedType baseType = this.getDeclaringType().getBaseType();
            ConstructorMember found = this;
            // The walk stops at the first null or interface base type. Each level that declares a
            // method with the same name and parameter types overwrites found, so the highest such
            // declaration wins. For C extends B extends A, with both B and A declaring it, A's
            // method is kept.
            while (baseType != null && !baseType.isInterface()) {
                Class[] types = this.method.getParameterTypes();
                ReflectedType[] typeInfos = new ReflectedType[types.length];
                for (int i = 0; i < typeInfos.length; i++) {
                    typeInfos[i] = TypeChecks.typeOf(types[i]);
                }
                // The lookup uses the renamed name from getName(), and the parameter classes are
                // converted to ReflectedType again on every pass.
                ConstructorMember cm = baseType.getMethodWithTypes(this.getName(), typeInfos);
                if (cm != null)
                    found = cm;
                baseType = baseType.getBaseType();
            }

            rootMethod = found;
        }
        return rootMethod;
    }

    /// <summary>
    /// Always returns null.
    /// </summary>
    @Override
    public ReturnInfo getReturnInfo() {
        return null;
    }

    @Override
    Type[] getGenericParameterTypes() {
        return method.getGenericParameterTypes();
    }

    @Override
    Type getGenericReturnType() {
        return method.getGenericReturnType();
    }

    /// <summary>Gets an array of <see cref="T:System.Reflection.ParameterInfo" /> objects representing the parameters of this method.</summary>
    /// <returns>A copy of the parameter array, or the cached empty array when there are no parameters.</returns>
    @Override
    public ParameterInfo[] getParameters() {
        loadParameters();

        // An empty cache is returned as it is. A nonempty one is copied, so callers cannot replace
        // the cached entries.
        if ((parameterCache.length == 0)) {
            return parameterCache;
        }

        ParameterInfo[] ret = new ParameterInfo[parameterCache.length];
        SystemArray.copy(parameterCache, 0, ret, 0, parameterCache.length);
        return ret;
    }

    @Override
    ParameterInfo[] parameterList() {
        loadParameters();
        return parameterCache;
    }

    ParameterInfo[] loadParameters() {
        // Built from this member on first use and reused afterwards.
        if (parameterCache == null) {
            parameterCache = ParameterInfo.createParameters(this, this);
        }

        return parameterCache;
    }

    /// <summary>Invokes the method on the given object.</summary>
    /// <param name="obj">The object on which to invoke the method.</param>
    /// <param name="parameters">The arguments for the method; null arguments of primitive parameters are replaced by default values, and the bound values are copied back into this array.</param>
    /// <returns>The return value of the invoked method.</returns>
    /// <exception cref="T:System.Reflection.TargetParameterCountException">The parameters array does not have the correct number of arguments.</exception>
    /// <exception cref="T:System.Reflection.TargetInvocationException">The invocation failed.</exception>
    @Override
    public Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, Culture culture) {
        int numParamsExpected = this.method.getParameterTypes().length;
        int numParamsActual = parameters != null ? parameters.length : 0;
        // The count must match exactly; a null array counts as zero arguments.
        if (numParamsExpected != numParamsActual)
            throw new TargetParameterCountException("parameters do not match signature");
        // With no arguments, the method is called with a null argument array.
        if (numParamsActual <= 0)
            return invokeDirect(obj, null);

        // bindArguments writes defaults into the caller's array and returns that same array, so
        // the caller sees the substituted values.
        Object[] newParams = bindArguments(parameters, binder, invokeAttr, culture,
                this.method);
        Object ret = invokeDirect(obj, newParams);

        System.arraycopy(newParams, 0, parameters, 0, numParamsActual);
        return ret;
    }

    @Override
    public Object invokeWithBinder(EnclosingMember.Invoker invoker, Object obj, int invokeAttr, Binder binder,
                                   Object[] parameters, Culture culture) {
        // Uses the same count check and binding as invoke; only the call itself goes through the
        // given invoker.
        int numParamsExpected = this.method.getParameterTypes().length;
        int numParamsActual = parameters != null ? parameters.length : 0;
        if (numParamsExpected != numParamsActual)
            throw new TargetParameterCountException("parameters do not match signature");
        if (numParamsActual <= 0)
            return invokeVia(invoker, obj, null);

        Object[] newParams = bindArguments(parameters, binder, invokeAttr, culture,
                this.method);
        Object ret = invokeVia(invoker, obj, newParams);

        System.arraycopy(newParams, 0, parameters, 0, numParamsActual);
        return ret;
    }

    private Object[] bindArguments(Object[] params, Binder binder, int invokeAttr,
                                   Culture culture, Method methodToInvoke) {
        // Only null entries for primitive parameter types change. For parameters (int, String) and
        // arguments {null, null}, the first becomes TypeChecks.defaultValue(int.class) and the
        // second stays null. The binder, invokeAttr and culture are not consulted. Callers have
        // already checked that params has one entry per parameter type.
        for (int i = 0; i < params.length; i++) {
            Class[] types = methodToInvoke.getParameterTypes();
            if (params[i] == null && TypeChecks.typeOf(types[i]).isPrimitive()) {
                params[i] = TypeChecks.defaultValue(types[i]);

            }
        }

        return params;
    }

    private Object invokeDirect(Object thisObj, Object[] parameters) {
        Object returnObj = null;

        try {
            // Any exception from the reflective call is rethrown as TargetInvocationException with
            // its message and cause. This covers access or argument problems as well as a wrapped
            // exception thrown by the method itself.
            returnObj = this.method.invoke(thisObj, parameters);
        } catch (Exception ex) {
            throw new TargetInvocationException(ex.getMessage(), ex);
        }

        return returnObj;
    }

    private Object invokeVia(EnclosingMember.Invoker invoker, Object thisObj, Object[] parameters) {
        Object returnObj = null;

        try {
            // The invoker performs the call, and its failures are wrapped the same way as in
            // invokeDirect.
            returnObj = invoker.invoke(this.method, thisObj, parameters);
        } catch (Exception ex) {
            throw new TargetInvocationException(ex.getMessage(), ex);
        }

        return returnObj;
    }

    @Override
    public int getModifiers() {
        return this.modifiers;

    }

    /// <summary>Maps the Java modifiers of the method to attribute flags.</summary>
    private int computeModifiers() {
        int modifiers = this.method.getModifiers();

        int flags = 0;
        // Access maps as public to 6, private to 1 and protected to 4; a package-private method
        // gets none of these bits.
        if (Modifier.isPublic(modifiers)) {
            flags |= 6;
        }
        if (Modifier.isPrivate(modifiers)) {
            flags |= 1;
        }
        if (Modifier.isProtected(modifiers)) {
            flags |= 4;
        }
        // For example, a public static final getX() with no parameters yields 6|0x10|0x800|0x20 =
        // 0x836.
        if (Modifier.isStatic(modifiers)) {
            flags |= 0x10;
        }

        // classifyAccessor also sets isGetter, isSetter, isAdder, isRemover and accessorKind as
        // side effects, so those fields are meaningful only after construction.
        if (classifyAccessor())
            flags |= 0x800;

        if (Modifier.isFinal(modifiers))
            flags |= 0x20;

        if (Modifier.isAbstract(modifiers))
            flags |= 0x400;

        return flags;
    }

    /**
     * Cache for getRootMethod; null until its first call.
     */
    ConstructorMember rootMethod = null;
    /**
     * This and the next three flags are set by classifyAccessor during construction and default to
     * false.
     */
    boolean isGetter = false;
    boolean isSetter = false;
    boolean isAdder = false;
    boolean isRemover = false;
    // Length of the accessor prefix in the method name.
    int accessorKind = 3;

    private boolean classifyAccessor() {
        String name = getName();
        // Names shorter than five characters never count, which also guarantees that charAt(3)
        // below exists.
        if (name.length() < 5 || name.equals("hashCode"))
            return false;

        // "get_" is checked before "get", so the underscore form gets prefix length 4 and is a
        // getter for any parameter count. A plain name such as "getName" needs zero parameters.
        if (name.startsWith("get_")) {
            accessorKind = 4;
            isGetter = true;
        } else if (name.startsWith("get")) {
            accessorKind = 3;
            isGetter = method.getParameterTypes().length == 0;
        } else if (name.startsWith("has")) {
            // Counts only when the fourth character is uppercase: "hasValue" qualifies and
            // "hashes" does not.
            if (Character.isUpperCase(name.charAt(3))) {
                accessorKind = 3;
                isGetter = (method.getParameterTypes().length == 0);
            } else
                return false;
        } else if (name.startsWith("is")) {
            // For example, "isEmpty" with no parameters is a getter with prefix length 2.
            accessorKind = 2;
            isGetter = (method.getParameterTypes().length == 0);
        } else {
            isGetter = false;
            // "set_" names are setters for any parameter count; plain "setName" needs exactly one
            // parameter.
            if (name.startsWith("set_")) {
                accessorKind = 4;
                isSetter = true;
            } else if (name.startsWith("set")) {
                accessorKind = 3;
                isSetter = method.getParameterTypes().length == 1;
            } else {
                isSetter = false;
            }
        }

        // These two are set purely by prefix, independent of the checks above. "removeItem" makes
        // classifyAccessor return true whatever its parameters.
        isAdder = StringHelper.startsWith(name, "add");
        isRemover = StringHelper.startsWith(name, "remove");

        return isGetter || isSetter || isAdder || isRemover;
    }

    @Override
    public ModuleInfo getEnclosing() {
        return null;
    }

    @Override
    public ReflectedType getDeclaringType() {
        return TypeChecks.typeOf(this.method.getDeclaringClass());
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public ReflectedType getReflectedType() {
        return null;
    }

    @Override
    public boolean isDefined(ReflectedType attributeType, boolean inherit) {
        // Here inherit is passed on to CustomAttributeHelper rather than dropped.
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }
        TypeInfo2 attributeTypeInfo = TypeChecks.asTypeInfo(attributeType.getRootElementType(),
                TypeInfo2.class);

        if (attributeTypeInfo == null) {
            throw new ArgumentException(
                    "Argument must be a Type", "attributeType");
        }
        return CustomAttributeHelper.isDefined(this, attributeTypeInfo, inherit);
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        return CustomAttributeHelper.getCustomAttributes(this, TypeChecks.typeOf(Object.class), inherit);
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

        return CustomAttributeHelper.getCustomAttributes(this, attribType, inherit);
    }

    /// <summary>
    /// Gets the return type of this method.
    /// </summary>
    /// <value>The parameter type of the return parameter for this method.</value>
    ///
    /// <altmember cref="T:System.Reflection.ParameterInfo" />
    @Override
    public ReflectedType getReturnType() {
        // Comes from the return parameter, which is built on first use.
        return getReturnParameter().getParameterType();
    }

    /// <summary>Gets the return parameter of this method.</summary>
    /// <returns>A <see cref="T:System.Reflection.ParameterInfo" /> object that describes the return value of the method.</returns>
    @Override
    public ParameterInfo getReturnParameter() {
        loadReturnParameter();
        return returnParameter;
    }

    ParameterInfo loadReturnParameter() {
        // Created once from this member and reused afterwards.
        if (returnParameter == null) {
            returnParameter = ParameterInfo.createReturnParameter(this, this);
        }

        return returnParameter;
    }

    /**
     * Fixed answer; the wrapped method is not consulted.
     */
    @Override
    public ConstructorMember getBaseMethod() {
        return null;
    }

    /**
     * Returns null rather than an empty array, so callers must check for null.
     */
    @Override
    public ReflectedType[] getExceptionTypes() {
        return null;
    }

    /**
     * Reported as false whatever the wrapped method's own varargs flag says.
     */
    @Override
    public boolean isVarArgs() {
        return false;
    }

    @Override
    public boolean isSynthetic() {
        return false;
    }

    /**
     * Only delegates; no method-specific logic is added.
     */
    @Override
    public boolean isOverridable() {
        return super.isOverridable();
    }

    @Override
    public int getFlags() {
        return super.getFlags();
    }

    @Override
    public Annotation[] getAnnotations() {
        // Read straight from the wrapped method, whereas getCustomAttributes goes through
        // CustomAttributeHelper.
        return method.getAnnotations();
    }
}
