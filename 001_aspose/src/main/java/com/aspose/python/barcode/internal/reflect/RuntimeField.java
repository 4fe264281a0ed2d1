/*
 * Wraps a java.lang.reflect.Field as a FieldInfo, exposing its type, declaring class, name,
 * annotations and value access. Java modifiers are folded into an attribute bit set once, in the
 * constructor. Reads and writes go through Field.get and Field.set, with Java reflection
 * exceptions converted to the library's ArgumentException and FieldAccessException. Attribute
 * queries are answered by AnnotationUtil's event-attribute helpers.
 */
package com.aspose.python.barcode.internal.reflect;

import com.aspose.python.barcode.internal.arrays.RuntimeType;
import com.aspose.python.barcode.internal.calendar.Culture;
import com.aspose.python.barcode.internal.exceptions.ArgumentException;
import com.aspose.python.barcode.internal.exceptions.ArgumentNullException;
import com.aspose.python.barcode.internal.exceptions.FieldAccessException;
import com.aspose.python.barcode.internal.exceptions.TargetException;
import com.aspose.python.barcode.internal.util3.NumberUtil;

import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

public class RuntimeField extends FieldInfo {
	private final Field field;
	private final int position;
	private int attributes;
	
	public RuntimeField(Field field, int position) {
		super();
		

		this.field = field;
		this.position = position;
		this.attributes = computeAttributes();
	}
	public int getPosition() {
		return position;
	}
	@Override
	public Field getField() {
		return field;
	}

	@Override
	public int getAttributes() {
		return attributes;
	}

	/**
	 * Public adds 6, private 1, protected 4 and static 0x10. A public static field gives 0x16; a
	 * private instance field gives 0x1.
	 */
	private int computeAttributes() {
		int modifiers = field.getModifiers();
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
		if (Modifier.isStatic(modifiers))
		{
			i |= 0x10;		
		}
		return i;
	}
	@Override
	public RuntimeType getFieldType() {
		return NumberUtil.typeOf(field.getType());
	}

	@Override
	public Object getValue(Object obj) {
		// Instance fields need a target. Static fields ignore obj, so null is allowed for them.
		if (!isStatic() && obj == null) {
			  throw new TargetException("The field is non-static and obj is null");    
			}
		try {
			if (field.isAccessible()) {
				return field.get(obj);
			} else {
				// Access checks are lifted only for this read, and the flag is restored in
				// finally, so the field is left as it was found even if get fails.
				field.setAccessible(true);
				try {
					return field.get(obj);
				} finally {
					field.setAccessible(false);
				}
			}
		} catch (IllegalArgumentException e1){
			throw new ArgumentException("The method is neither declared nor inherited by the class of obj");
		} catch (IllegalAccessException e1){
			throw new FieldAccessException("The caller does not have permission to access this field");
		}
	}

	@Override
	public void setValueWithBinder(Object obj, Object value, int invokeAttr, Binder binder, Culture culture)
	 {
		// Unlike getValue, this does not change accessibility, and invokeAttr, binder and culture
		// are ignored. A type mismatch becomes ArgumentException and an access denial becomes
		// FieldAccessException.
		try {
			field.set(obj, value);
		} catch (IllegalArgumentException e1){
			throw new ArgumentException("");
		} catch (IllegalAccessException e1){
			throw new FieldAccessException("The caller does not have permission to access this field");
		}
	}
	@Override
	public TypeMetadata getDeclaringTypeInfo() {
		return null;
	}

	@Override
	public RuntimeType getDeclaringType() {
		return NumberUtil.typeOf(field.getDeclaringClass());
	}

	@Override
	public String getName3() {
		return field.getName();
	}

	@Override
	public RuntimeType getMemberType() {
		// No member type is reported for fields; getFieldType gives the field's type.
		return null;
	}

	@Override
	public boolean isDefined(RuntimeType attributeType, boolean inherit) {
		if (attributeType == null)
		{
		    throw new ArgumentNullException("attributeType");
		}

		// The attribute type must resolve to a ClassType; otherwise ArgumentException is thrown
		// before any lookup.
		ClassType attributeClass = NumberUtil.asType(attributeType.getType(), ClassType.class);
		if (attributeClass == null)
		{
		    throw new ArgumentException("Argument must be a Type", "attributeType");
		}

		return AnnotationUtil.hasEventAttributes(this, attributeClass);
	}

	@Override
	public Object[] getCustomAttributes(boolean inherit) {
		return AnnotationUtil.collectEventAttributes(this, NumberUtil.typeOf(Object.class));
	}

	@Override
	public Object[] getCustomAttributes(RuntimeType attributeType, boolean inherit) {
		if (attributeType == null)
		{
		    throw new ArgumentNullException("attributeType");
		}

		ClassType attributeClass = NumberUtil.asType(attributeType.getType(), ClassType.class);
		if (attributeClass == null)
		{
		    throw new ArgumentException("Type must be a type provided by the runtime.","attributeType");
		}

		return AnnotationUtil.collectEventAttributes(this, attributeClass);
	}

	@Override
	public Annotation[] getAnnotations() {
		return field.getAnnotations();
	}
}
