/*
 * Describes a property as a set of accessor methods, a getter, a setter and one other method,
 * together with a name, modifiers and attributes. The three signature lookups return those stored
 * methods as they are and ignore nonPublic. The declaring type is taken from the getter. Attribute
 * queries go through AnnotationUtil's empty-member helpers, while getAnnotations always gives an
 * empty array.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.annotation.Annotation;

public class RuntimeProperty extends AccessorMember {
	private int modifiers;
	private int attributes;
	private RuntimeMethodInfo getter;
	private RuntimeMethodInfo setter;
	private RuntimeMethodInfo otherMethod;
	private String name;

	@Override
	public int getAttributes() {
		return attributes;
	}
	
	/**
	 * getParameterSignatureFor maps to the getter, getReturnSignatureFor to the setter and
	 * getFullSignatureFor to otherMethod.
	 */
	@Override
	public MethodInfo getParameterSignatureFor(boolean nonPublic) {
		return getter;
	}

	@Override
	public MethodInfo getReturnSignatureFor(boolean nonPublic) {
		return setter;
	}

	@Override
	public MethodInfo getFullSignatureFor(boolean nonPublic) {
		return otherMethod;
	}

	@Override
	public TypeMetadata getDeclaringTypeInfo() {
		return null;
	}

	@Override
	public RuntimeType getDeclaringType() {
		// The declaring type is read from the getter, so this needs the getter to be set.
		return getter.getDeclaringType();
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

		ClassType attributeClass = NumberUtil.asType(attributeType.getType(), ClassType.class);
		if (attributeClass == null) {
			throw new ArgumentException("Argument must be a Type", "attributeType");
		}

		return AnnotationUtil.hasEmptyMemberAttributes(this, attributeClass);
	}

	@Override
	public Object[] getCustomAttributes(boolean inherit) {
		return AnnotationUtil.collectEmptyMemberAttributes(this, NumberUtil.typeOf(Object.class));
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

		return AnnotationUtil.collectEmptyMemberAttributes(this, attributeClass);
	}

	@Override
	public Annotation[] getAnnotations() {
		// A new empty array is made on each call, so callers cannot rely on getting the same array
		// twice.
		return new Annotation[0];
	}

	public int getModifiers() {
		return this.modifiers;
	}
}
