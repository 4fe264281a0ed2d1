/*
 * Runtime-retained annotation for methods, types or constructors that names the target class of a
 * conversion, read by reflection.
 */
package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the target type of a conversion.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface ConverterAttribute {
	// If the annotation leaves this unset, reflection reads Object.class.
	Class targetType() default Object.class;
}
