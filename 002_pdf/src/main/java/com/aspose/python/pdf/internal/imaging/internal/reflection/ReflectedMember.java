package com.aspose.python.pdf.internal.imaging.internal.reflection;

import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ReflectedType;
import com.aspose.python.pdf.internal.imaging.internal.globalization.Culture;

/// <summary>
/// Abstract member that exposes accessor methods, parameters and raw value access.
/// </summary>
public abstract class ReflectedMember extends MemberInfo {
    /// <summary>
    /// Gets the attribute flags of the member.
    /// </summary>
    public abstract int getModifiers();

    public abstract boolean isStatic();

    public abstract boolean isVirtual();

    /// <summary>
    /// Checks whether the 0x200 flag is set in <see cref="getModifiers" />.
    /// </summary>
    public boolean isInterface() {
        return (getModifiers() & 0x200) != 0;
    }

    @Override
    public int getBitSize() {
        // Fixed at 16 for every member unless a subclass overrides it.
        return 16;
    }

    /// <summary>
    /// The type of the member's value.
    /// </summary>
    public abstract ReflectedType getDeclaringType();

    protected ReflectedMember() {
    }

    /// <summary>Returns the result of <see cref="loadMethods" /> called with false.</summary>
    public ConstructorMember[] getMethods() {
        return loadMethods(false);
    }

    public abstract ConstructorMember[] loadMethods(boolean releaseInterfaces);

    public ConstructorMember getMethod() {
        // Like getMethods, this always passes false to the loading variant.
        return loadMethod(false);
    }

    public abstract ConstructorMember loadMethod(boolean releaseInterfaces);

    public abstract ParameterInfo[] getParameters();

    public ConstructorMember getReturnMember() {
        // Always passes false to LoadReturnMember.
        return loadReturnMember(false);
    }

    public abstract ConstructorMember loadReturnMember(boolean releaseInterfaces);

    public Object invokeUnsupported(Object obj, Object[] parameters) {
        // Throws on every call, so subclasses that support direct invocation must override it.
        throw new NotImplementedException();
    }

    public abstract Object invoke(Object target, int invokeAttr, Binder binder, Object[] parameters,
                                     Culture culture);

    public abstract void setValue(Object target, Object value, int invokeAttr, Binder binder, Object[] index,
                                     Culture culture);

    public abstract void setValueWithBinder(EnclosingMember.Invoker invoker, Object target, Object value,
                                             int invokeAttr, Binder binder, Object[] index, Culture culture);

    public void setValueUnsupported(Object obj, Object value, Object[] index) {
        throw new NotImplementedException();
    }

    /**
     * Returns the exception instead of throwing it, so callers write "throw notImplemented()" and
     * the compiler knows the method cannot fall through.
     */
    static NotImplementedException notImplemented() {
        return new NotImplementedException();
    }

    public Object getValueRaw() {
        throw notImplemented();
    }

    public Object getValueDirect() {
        throw notImplemented();
    }

}
