package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The SynchronizedAttribute class allows applying the synchronization state to
 * the type, method or constructor.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface SynchronizedAttribute {
	// Enabled defaults to false, so it must be set to true explicitly.
	boolean enabled() default false;
}
