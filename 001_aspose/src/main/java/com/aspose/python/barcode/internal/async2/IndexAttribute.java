package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The IndexAttribute class allows applying the index to the appropriate object
 * by annotation.
 *
 */
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
@Retention(RetentionPolicy.RUNTIME)
public @interface IndexAttribute {
	// Index reads as 0 when not set, so an explicit 0 cannot be told apart from an unset one.
	int index() default 0;
}
