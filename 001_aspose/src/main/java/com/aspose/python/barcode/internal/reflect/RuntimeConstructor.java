/*
 * Wraps a java.lang.reflect.Constructor as a ConstructorMethod, so constructors can be described
 * and invoked through the same reflection model as other members. The constructor's Java modifiers
 * are turned into an attribute bit set once, at creation. Invocation checks the argument count,
 * validates the arguments with TypeMatcher and calls the constructor reflectively, wrapping any
 * failure. Parameter descriptions are built lazily by ParameterInfo.getParameters, cached on the
 * instance and handed out as copies.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.arrays.SystemArray;
import com.aspose.python.barcode.internal.support.TypeMatcher;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.TargetException;
import com.aspose.python.barcode.internal.exceptions.TargetInvocationException;
import com.aspose.python.barcode.internal.exceptions.TargetParameterCountException;
import com.aspose.python.barcode.internal.exceptions.NotImplementedException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Constructor;
import java.lang.reflect.Modifier;
import java.lang.reflect.Type;

final class RuntimeConstructor extends ConstructorMethod {
	
	private final Constructor constructor;
	private final int position;
	private ParameterInfo[] parameters;
	private int attributes;
	
	RuntimeConstructor(Constructor constructor, int position) {
		super();
		this.constructor = constructor;
		this.position = position;
		this.attributes = computeAttributes();
	}
	
	/**
	 * Public adds 6, private 1 and protected 4, and 0x1000 is always set. A public constructor
	 * gives 0x1006; a package-private one gives only 0x1000.
	 */
	private int computeAttributes() {
		int modifiers = constructor.getModifiers();
		int i = 0;
		if (Modifier.isPublic(modifiers))
		{
		    i |= 6;
		}
		if (Modifier.isPrivate(modifiers))
		{
		    i |= 1;
		}
		if (Modifier.isProtected(modifiers))
		{
		    i |= 4;
		}
		i |= 0x1000;
		return i;
	}

	public int getPosition() {
		return position;
	}

	@Override
	public String getName3() {
		return isStatic() ? STATIC_CONSTRUCTOR_NAME : CONSTRUCTOR_NAME;
	}

	@Override
	public Constructor getConstructor() {
		return constructor;
	}

	@Override
	public RuntimeType getDeclaringType() {
		return NumberUtil.typeOf(constructor.getDeclaringClass());
	}
	
	@Override
	public Object invoke(Object obj, int invokeAttr, Binder binder, Object[] parameters, Culture culture) {
		// Constructors need no target instance, so any non-null obj is rejected before the
		// arguments are counted.
		if (obj != null){
			throw new TargetException();
		}
		int cParameters = constructor.getParameterTypes().length;
		int pCount = parameters!=null ? parameters.length: 0;
		if (cParameters != pCount){
			throw new TargetParameterCountException("parameters do not match signature");
		}

		// With no arguments the constructor is called directly, bypassing the TypeMatcher check.
		if (pCount <= 0)
		{
		    return newInstance(null);
		}

		Object[] arguments = checkArguments(parameters, binder, invokeAttr, culture, constructor);

		Object ret = newInstance(arguments);

		// Copies the checked arguments back into the caller's array after construction.
		System.arraycopy(arguments, 0, parameters, 0, pCount);

		return ret;
	}
	
	@Override
	public  Object invokeWith(MethodBase2.MethodInvoker invoker, Object obj, int invokeAttr, Binder binder, Object[] parameters, Culture culture) {
		throw new NotImplementedException();
	}

	@Override
	public Object invokeWith(int invokeAttr, Binder binder, Object[] parameters, Culture culture) {
		int cParameters = constructor.getParameterTypes().length;
		int pCount = parameters!=null ? parameters.length: 0;
		if (cParameters != pCount){
			throw new TargetParameterCountException("parameters do not match signature");
		}

		if (pCount <= 0)
		{
		    return newInstance(parameters);
		}

		Object[] arguments = checkArguments(parameters, binder, invokeAttr, culture, constructor);

		Object ret = newInstance(arguments);

		System.arraycopy(arguments, 0, parameters, 0, pCount);

		return ret;
	}

	private Object[] checkArguments(Object[] arguments, Binder binder, int invokeAttr ,Culture culture ,Constructor constructor) {
		// Rejects argument lists whose values do not match the constructor's parameter types, as
		// judged by TypeMatcher. binder, invokeAttr and culture are not consulted.
		if (!TypeMatcher.matchesConstructorArgs(constructor, arguments)){
			throw new ArgumentException();
		}
		return arguments;
	}
	private Object newInstance(Object[] arguments) {
		try {
			// Access checks are switched off before every call so non-public constructors can be
			// used. Any exception, including one thrown by the constructor body, surfaces as
			// TargetInvocationException.
			constructor.setAccessible(true);
			return constructor.newInstance(arguments);
		} catch (Exception e) {
			throw new TargetInvocationException(e);
		}

	}

	@Override
	public TypeMetadata getDeclaringTypeInfo() {
		return null;
	}

	@Override
	public int getAttributes() {
		return attributes;
	}

	@Override
	Type[] getParameterTypes() {
		return constructor.getGenericParameterTypes();
	}
	
	@Override
	Type getReturnType() {
		return null;
	}

	@Override
	public Object[] getCustomAttributes(boolean inherit) {
		return AnnotationUtil.collectConstructorAttributes(this, NumberUtil.typeOf(Object.class));
	}

	@Override
	public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
		if (attributeType == null) {
			throw new ArgumentNullException("attributeType");
		}

		ClassType attributeClass = NumberUtil.asType(attributeType.getType(), ClassType.class);
		if (attributeClass == null) {
			throw new ArgumentException("Type must be a type provided by the runtime.","attributeType");
		}

		return AnnotationUtil.collectConstructorAttributes(this, attributeClass);
	}

	@Override
	ParameterInfo[] getParameterInfos() {
		// cached per instance
		if (parameters == null){
			// Built on first request and kept for the life of this wrapper.
			parameters = ParameterInfo.getParameters(this, this);
		}
		return parameters;
	}

	@Override
	public ParameterInfo[] getParameters() {
		ParameterInfo[] results = this.getParameterInfos();

		if (results.length == 0) return results;

		// Callers receive a fresh array, so replacing its entries cannot alter the cached one. An
		// empty cache array is returned directly, since nothing in it can be replaced.
		ParameterInfo[] ret = new ParameterInfo[results.length];

		SystemArray.copy(results, 0, ret, 0, results.length);

		return ret;
	}

	@Override
	public Annotation[] getAnnotations() {
		return constructor.getAnnotations();
	}

	@Override
	public boolean isDefined(RuntimeType attributeType, boolean inherit) {
		return AnnotationUtil.hasConstructorAttributes(this, attributeType);
	}
}
