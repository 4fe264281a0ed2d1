package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 *
 * The LabelAttribute class attaches a label text by annotation.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface LabelAttribute {
	// Retained at runtime so the label can be read by reflection.
	String text() default "";
}
