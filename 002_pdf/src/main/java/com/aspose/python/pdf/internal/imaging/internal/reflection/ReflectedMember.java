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
    public int getSize() {
        // Fixed at 16 for every member unless a subclass overrides it.
        return 16;
    }

    /// <summary>
    /// Gets the type of the member's value.
    /// </summary>
    public abstract ReflectedType getValueType();

    protected ReflectedMember() {
    }

    /// <summary>Returns the result of <see cref="LoadMethods" /> called with false.</summary>
    public ConstructorMember[] getMethods() {
        return LoadMethods(false);
    }

    public abstract ConstructorMember[] LoadMethods(boolean releaseInterfaces);

    public ConstructorMember getMethod() {
        // Like getMethods, this always passes false to the loading variant.
        return LoadMethod(false);
    }

    public abstract ConstructorMember LoadMethod(boolean releaseInterfaces);

    public abstract ParameterInfo[] getParameters();

    public ConstructorMember getReturnMember() {
        // Always passes false to LoadReturnMember.
        return LoadReturnMember(false);
    }

    public abstract ConstructorMember LoadReturnMember(boolean releaseInterfaces);

    public Object invokeDirect(Object obj, Object[] parameters) {
        // Throws on every call, so subclasses that support direct invocation must override it.
        throw new NotImplementedException();
    }

    public abstract Object invokeRaw(Object target, int invokeAttr, Binder binder, Object[] parameters,
                                     Culture culture);

    public abstract void setValueRaw(Object target, Object value, int invokeAttr, Binder binder, Object[] index,
                                     Culture culture);

    public abstract void setValueRawInternal(EnclosingMember.Invoker invoker, Object target, Object value,
                                             int invokeAttr, Binder binder, Object[] index, Culture culture);

    public void setValueDirect(Object obj, Object value, Object[] index) {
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
