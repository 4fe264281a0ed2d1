package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * The PriorityAttribute class allows applying the Priority of the event or
 * method execution by annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface PriorityAttribute {
	// Priority reads as 1 when not given. It is retained at runtime so it can be read by
	// reflection.
	int value() default 1;
}
