package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The ReadOnlyAttribute class allows the annotation of the type, method or
 * property of the class as the readonly, which disallows set property and
 * enables only get.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface ReadOnlyAttribute {
	// Enabled is false by default, so the bare annotation does not mark anything read-only;
	// enabled must be set to true.
	boolean enabled() default false;
}
