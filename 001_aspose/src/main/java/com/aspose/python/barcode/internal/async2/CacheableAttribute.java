package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The CacheableAttribute class allows applying the state of cacheable to the
 * type, method or property indicating that calling the method or getting the
 * properties value produces the same values depending on the same arguments.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface CacheableAttribute {
	// Enabled is false by default, so the bare annotation marks nothing as cacheable; enabled must
	// be set to true.
	boolean enabled() default false;
}
