package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetInvocationException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Reflection.TargetParameterCountException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.SystemArray;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

/// <summary>
/// Wraps a <see cref="T:java.lang.reflect.Constructor" />.
/// </summary>
final class ReflectedConstructor extends MethodMember {
    private final Constructor constructor;
    private final int slot;
    private ParameterInfo[] parameterCache;
    private int modifiers;

    /**
     * Modifiers are mapped once here and cached. The slot is stored exactly as passed.
     */
    ReflectedConstructor(Constructor constructor, int slot) {
        this.constructor = constructor;
        this.slot = slot;
        modifiers = computeModifiers();
    }

    /// <summary>Maps the Java modifiers of the constructor to attribute flags.</summary>
    private int computeModifiers() {
        // Public maps to 6 and protected to 4, so both set bit 4. Private maps to 1. 0x1000 is
        // added for every constructor, so a package-private one yields only 0x1000. Example: a
        // public constructor gives 6 | 0x1000 = 0x1006.
        int modifiers = this.constructor.getModifiers();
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

        flags |= 0x1000;
        return flags;
    }

    public int getSlot() {
        return slot;
    }

    /// <summary>Gets a <see langword="String" /> containing the name of this constructor.</summary>
    /// <value>
    /// A <see langword="String" /> that contains the constructor name.
    /// </value>
    @Override
    public String getName() {
        return (usesAlternateName() ? alternateName : name);
    }

    /// <summary>Gets the underlying constructor.</summary>
    /// <value>The underlying constructor.</value>
    /**
     * Always null for this member, as for the other member wrappers.
     */
    @Override
    public ReflectedType getReflectedType() {
        return null;
    }

    @Override
    public Constructor getJavaMember() {
        return constructor;
    }

    /// <summary>
    /// Gets the class that declares this member.
    /// </summary>
    /// <value>The <see cref="T:System.Type" /> object for the class that declares this member.</value>
    @Override
    public ReflectedType getDeclaringType() {
        return TypeChecks.typeOf(constructor.getDeclaringClass());
    }

    /// <summary>
    /// Invokes the underlying constructor with the specified parameters.
    /// </summary>
    /// <param name="parameters">The arguments passed to the constructor; bound values are copied back into this array.</param>
    /// <returns>The instance created by the constructor.</returns>
    /// <exception cref="T:System.Reflection.TargetException">The target is not null.</exception>
    /// <exception cref="T:System.Reflection.TargetParameterCountException">The array does not contain the number of parameters required for the constructor.</exception>
    /// <exception cref="T:System.ArgumentException">The arguments do not match the constructor's parameters.</exception>
    /// <exception cref="T:System.Reflection.TargetInvocationException">Creating the instance failed.</exception>
    @Override
    public Object invoke(Object target, int invokeAttr, Binder binder, Object[] parameters, Culture culture) {
        // Constructors take no target, so any non-null target is rejected before the arguments are
        // counted.
        if (target != null) {
            throw new TargetException();
        }
        int expectedParams = constructor.getParameterTypes().length;
        // A null array counts as zero arguments, so it matches a no-argument constructor.
        int actualParams = parameters != null ? parameters.length : 0;
        if (expectedParams != actualParams) {
            throw new TargetParameterCountException("parameters do not match signature");
        }
        if (actualParams <= 0) {
            // Binding is skipped here. Passing null to Constructor.newInstance is accepted for
            // zero parameters.
            return createInstance(null);
        }
        // Rejects arguments whose types do not match the constructor; the same array comes back.
        Object[] newParams = bindArguments(parameters, binder, invokeAttr, culture, constructor);
        Object newObj = createInstance(newParams);
        // Runs only after the instance was created, so a failed creation skips this step.
        System.arraycopy(newParams, 0, parameters, 0, actualParams);
        return newObj;
    }

    @Override
    public Object invokeWithBinder(EnclosingMember.Invoker invoker, Object target, int invokeAttr, Binder binder,
                                   Object[] parameters, Culture culture) {
        throw new NotImplementedException();
    }

    /// <summary>
    /// Invokes the underlying constructor.
    /// </summary>
    /// <param name="parameters">The arguments passed to the constructor; bound values are copied back into this array.</param>
    /// <returns>An instance of the class associated with this constructor.</returns>
    /// <exception cref="T:System.Reflection.TargetParameterCountException">The array does not contain the number of parameters required.</exception>
    /// <exception cref="T:System.ArgumentException">The arguments do not match the constructor's parameters.</exception>
    /// <exception cref="T:System.Reflection.TargetInvocationException">Creating the instance failed.</exception>
    @Override
    public Object newInstance(int invokeAttr, Binder binder, Object[] parameters, Culture culture) {
        // Same rules as invoke except that there is no target to check.
        int expectedParams = constructor.getParameterTypes().length;
        int actualParams = parameters != null ? parameters.length : 0;
        if (expectedParams != actualParams) {
            throw new TargetParameterCountException("parameters do not match signature");
        }
        if (actualParams <= 0) {
            // The array is passed as given, null or empty; both work for a zero-parameter
            // constructor.
            return createInstance(parameters);
        }
        Object[] newParams = bindArguments(parameters, binder, invokeAttr, culture, constructor);
        Object newObj = createInstance(newParams);
        System.arraycopy(newParams, 0, parameters, 0, actualParams);
        return newObj;
    }

    private Object[] bindArguments(Object[] parameters, Binder binder, int invokeAttr, Culture culture, Constructor m) {
        if(!TypeHelper.argumentsMatch(m, parameters))
            throw new ArgumentException();
        return parameters;
    }

    private Object createInstance(Object[] parameters) {
        try {
            // Access is forced on every call so non-public constructors can be created. Any
            // exception from this call is wrapped as well, because it sits inside the try.
            constructor.setAccessible(true);
            return constructor.newInstance(parameters);
        } catch (Exception ex) {
            // Every failure is wrapped with the original as its cause, including an exception
            // thrown by the constructor body (which arrives as InvocationTargetException) and
            // wrong argument types.
            throw new TargetInvocationException(ex);
        }
    }

    @Override
    public ModuleInfo getEnclosing() {
        return null;
    }

    @Override
    public int getModifiers() {
        return modifiers;
    }

    @Override
    Type[] getGenericParameterTypes() {
        return constructor.getGenericParameterTypes();
    }

    @Override
    Type getGenericReturnType() {
        // Constructors have no return type.
        return null;
    }

    @Override
    public Object[] getCustomAttributes(boolean inherit) {
        // Filters by Object; the inherit flag is not used.
        return CustomAttributeHelper.getCustomAttributes(this, TypeChecks.typeOf(Object.class));
    }

    @Override
    public Object[] getCustomAttributes(ReflectedType attributeType, boolean inherit) {
        if (attributeType == null) {
            throw new ArgumentNullException("attributeType");
        }

        // The root element type must resolve to a TypeInfo2, otherwise it is rejected.
        TypeInfo2 attribType = TypeChecks.asTypeInfo(attributeType.getRootElementType(), TypeInfo2.class);
        if (attribType == null) {
            throw new ArgumentException("Type must be a type provided by the runtime.", "attributeType");
        }

        return CustomAttributeHelper.getCustomAttributes(this, attribType);
    }

    @Override
    ParameterInfo[] parameterList() {
        // Built on first use and cached. There is no locking, so two threads may each build it on
        // the first call.
        if (parameterCache == null) {
            parameterCache = ParameterInfo.createParameters(this, this);
        }

        return parameterCache;
    }

    /// <summary>
    /// Gets an array of <see cref="T:System.Reflection.ParameterInfo" /> objects representing the parameters of this constructor.
    /// </summary>
    /// <returns>A copy of the parameter array, or the cached empty array when there are no parameters.</returns>
    @Override
    public ParameterInfo[] getParameters() {
        ParameterInfo[] parameters = parameterList();
        if ((parameters.length == 0)) {
            // An empty array cannot be altered, so it is shared. A non-empty one is copied so
            // callers cannot change the cache.
            return parameters;
        }

        ParameterInfo[] ret = new ParameterInfo[parameters.length];
        SystemArray.copy(parameters, 0, ret, 0, parameters.length);
        return ret;
    }

    @Override
    public Annotation[] getAnnotations() {
        return constructor.getAnnotations();
    }

    /// <summary>
    /// Indicates whether an attribute of the given type is defined on the member.
    /// </summary>
    /// <param name="attributeType">The attribute type to look for.</param>
    /// <param name="inherit">Ignored.</param>
    @Override
    public boolean isDefined(ReflectedType attributeType, boolean inherit) {
        return CustomAttributeHelper.isDefined(this, attributeType);
    }
}
