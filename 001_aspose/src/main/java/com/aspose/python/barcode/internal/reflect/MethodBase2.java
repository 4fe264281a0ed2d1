/*
 * Abstract base for methods, including the constructors that isConstructor recognises. Subclasses
 * supply attribute bits, parameters, return type and invocation. The is- methods read access level
 * and modifiers from getAttributes using MethodAttributes2. The two-argument invoke funnels into
 * the five-argument form, and invokeWith lets a caller supply a MethodInvoker that performs the
 * reflective call.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;

import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class MethodBase2 extends MemberInfo {
    protected MethodBase2() {

    }

    public int getArity() {
        return 1;
    }

    public Object invoke(Object object, Object[] parameters) {
        // Passes invokeAttr 0 and a null binder and culture; subclasses decide what those nulls
        // mean.
        return invoke(object, 0, null, parameters, null);
    }

    public abstract Object invoke(Object object, int invokeAttr, Binder binder, Object[] parameters, Culture culture);

    /**
     * Access tests compare the low three bits for equality. So 70 (public plus virtual) is public
     * but not private, and 0 (privateScope) matches none of these six tests.
     */
    public boolean isPublic() {
        return (getAttributes() & MethodAttributes2.memberAccessMask) == MethodAttributes2.publicAccess;
    }

    public boolean isPrivate() {
        return (getAttributes() & MethodAttributes2.memberAccessMask) == MethodAttributes2.privateAccess;
    }

    public boolean isFamily() {
        return (getAttributes() & MethodAttributes2.memberAccessMask) == MethodAttributes2.family;
    }

    public boolean isAssembly() {
        return (getAttributes() & MethodAttributes2.memberAccessMask) == MethodAttributes2.assembly;
    }

    public boolean isFamilyAndAssembly() {
        return (getAttributes() & MethodAttributes2.memberAccessMask) == MethodAttributes2.familyAndAssembly;
    }

    public boolean isFamilyOrAssembly() {
        return (getAttributes() & MethodAttributes2.memberAccessMask) == MethodAttributes2.familyOrAssembly;
    }

    /**
     * Single-bit tests: any nonzero masked result means the modifier is present.
     */
    public boolean isStatic() {
        return (getAttributes() & MethodAttributes2.isStaticFlag) != 0;
    }

    public boolean isFinal() {
        return (getAttributes() & MethodAttributes2.finalFlag) != 0;
    }

    public boolean isVirtual() {
        return (getAttributes() & MethodAttributes2.virtual) != 0;
    }

    public boolean isHideBySig() {
        return (getAttributes() & MethodAttributes2.hideBySig) != 0;
    }

    public boolean isAbstract() {
        return (getAttributes() & MethodAttributes2.abstractFlag) != 0;
    }

    public boolean isSpecialName() {
        return (getAttributes() & MethodAttributes2.specialName) != 0;
    }

    /**
     * Both the rtSpecialName bit and the name ConstructorMethod.CONSTRUCTOR_NAME are needed; either
     * one alone gives false.
     */
    public boolean isConstructor() {
        return (getAttributes() & MethodAttributes2.rtSpecialName) != 0 && ConstructorMethod.CONSTRUCTOR_NAME.equals(getName3());
    }

    public RuntimeType[] getGenericArguments() {
        throw new NotSupportedException();
    }

    /**
     * Non-generic by default; MethodInfo overrides these methods with the same answers.
     */
    public boolean isGenericMethod() {
        return false;
    }

    public boolean isGenericMethodDefinition() {
        return false;
    }

    public boolean containsGenericParameters() {
        return false;
    }

    public MethodBody getMethodBody() {
        throw new NotSupportedException();
    }

    /**
     * Package-level alias that returns getParameters unchanged.
     */
    ParameterInfo[] getParameterInfos() {
        return getParameters();
    }

    abstract Type[] getParameterTypes();

    public abstract ParameterInfo[] getParameters();

    public abstract int getAttributes();

    abstract Type getReturnType();

    /**
     * Like invoke, but the reflective call goes through the given invoker, so a caller can wrap or
     * replace the Method invocation.
     */
    public abstract Object invokeWith(MethodInvoker invoker, Object object, int invokeAttr, Binder binder, Object[] parameters, Culture culture);

    /**
     * Receives the java.lang.reflect.Method, the target and the argument array; any checked
     * exception may propagate from it.
     */
    public interface MethodInvoker {
        Object invoke(Method method, Object object, Object[] params) throws Exception;
    }
}
