/*
 * Base for ordinary methods. It reports the method kind, keeps the non-generic defaults of
 * MethodBase2, and requires subclasses to expose the underlying java.lang.reflect.Method, an
 * attribute provider and a base definition. fromReflectionMethod turns a Java Method into a
 * RuntimeMethodInfo.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.TypeHelper;
import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.NotSupportedException;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

public abstract class MethodInfo extends MethodBase2 {
    protected MethodInfo() {

    }

    @Override
    public int getMemberKind() {
        // Equals MemberKinds.method.
        return 8;
    }

    public abstract Method getReflectionMethod();

    public RuntimeType getReflectedType() {
        // Returns null here unless a subclass overrides it.
        return null;
    }

    public abstract AttributeProvider getAttributeProvider();

    public abstract MethodInfo getBaseDefinition();

    public MethodInfo getGenericMethodDefinition() {
        throw new NotSupportedException();
    }

    public MethodInfo makeGenericMethod(RuntimeType... typeArguments) {
        throw new NotSupportedException(TypeHelper.typeOf(this).toString());
    }

    @Override
    public RuntimeType[] getGenericArguments() {
        throw new NotSupportedException();
    }

    @Override
    public boolean containsGenericParameters() {
        return false;
    }

    @Override
    public boolean isGenericMethodDefinition() {
        return false;
    }

    @Override
    public boolean isGenericMethod() {
        return false;
    }

    public ParameterInfo getReturnParameter() {
        throw new NotSupportedException();
    }

    /**
     * Reads Java's public and static modifiers and passes them, with false between them, to
     * ClassType.computeFlags. Other modifiers, such as final or abstract, are not passed on.
     */
    public static MethodInfo fromReflectionMethod(Method method) {
        int modifiers = method.getModifiers();

        int flags = ClassType.computeFlags(Modifier.isPublic(modifiers), false, Modifier.isStatic(modifiers));
        return new RuntimeMethodInfo(method, flags);
    }
}
