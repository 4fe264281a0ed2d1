package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The MappingAttribute class allows applying the type mapping to the type,
 * method or constructor.
 *
 */
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
@Retention(RetentionPolicy.RUNTIME)
public @interface MappingAttribute {
	// Every member has a default, so an empty annotation is valid. An unset type reads as
	// Object.class.
	String name() default "";
	Class sourceType() default Object.class;
	Class targetType() default Object.class;
}
