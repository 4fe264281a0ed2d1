/*
 * Abstract base for method-like members that leaves modifiers, return type, parameters, accessor
 * collection and the full reflective invoke and setValue to subclasses. The getGetters, getSetters
 * and getOtherMethods conveniences call their collect counterparts with nonPublic set to false.
 * The short invoke and setValue overloads, getValue and getTarget all throw
 * NotImplementedException. Member kind is reported as 16.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;

public abstract class MethodBase3  extends MemberInfo {

	protected MethodBase3() {}

	public abstract int getModifiers();

	public abstract boolean isVirtual();

	public abstract boolean isAbstract();

	// 0x200 marks a special name
	public boolean isSpecialName() {
		// Tests bit 0x200 of getModifiers(); for example modifiers 0x206 give true and 0x006 give
		// false.
		return (getModifiers() & 0x200) != 0;
	}

	@Override
	public int getMemberKind() {
		return 16;
	}

	public abstract RuntimeType getReturnType();

	public MethodInfo[] getGetters() {
		return collectGetters(false);
	}
	public abstract MethodInfo[] collectGetters(boolean nonPublic);

	public MethodInfo getSetters() {
		return collectSetters(false);
	}
	public abstract MethodInfo collectSetters(boolean nonPublic);

	public abstract ParameterInfo[] getParameters();

	public MethodInfo getOtherMethods() {
		return collectOthers(false);
	}
	public abstract MethodInfo collectOthers(boolean nonPublic);

	public Object invoke(Object obj, Object[] parameters) {
		throw new com.aspose.python.barcode.internal.exceptions.NotImplementedException();
	}

	public abstract Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, Culture culture);

	public abstract void setValue(Object value, Object obj, int invokeAttr, Binder binder, Object[] index, Culture culture);
	public abstract void setValue(MethodBase2.MethodInvoker invoker, Object value, Object obj, int invokeAttr, Binder binder, Object[] index, Culture culture);
	public void setValue(Object value, Object obj, Object[] parameters) {
		throw new NotImplementedException();
	}

	/**
	 * Returns the exception instead of throwing it, so callers write throw unsupported() and the
	 * compiler sees the method end there.
	 */
	static NotImplementedException unsupported() {
		return new NotImplementedException();
	}

	public Object getValue() {
		throw unsupported();
	}
	public Object getTarget() {
		throw unsupported();
	}
}
