package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The ValueAttribute class allows applying any complex values to the type,
 * property or method of the class.
 *
 */
@Target({ ElementType.TYPE, ElementType.METHOD, ElementType.FIELD,
		ElementType.PARAMETER, ElementType.CONSTRUCTOR })
@Retention(RetentionPolicy.RUNTIME)
public @interface ValueAttribute {
	// Every member has a default, so an annotation may set only the one a reader needs. Unset
	// members read as false, zero, empty or Object.class.
	boolean enabled() default false;
	byte byteValue() default 0;
	char charValue() default 0;
	double doubleValue() default 0.0;
	short shortValue() default 0;
	int intValue() default 0;
	long longValue() default 0;
	float floatValue() default 0.0f;
	String stringValue() default "";
	Class classValue() default Object.class;
}
