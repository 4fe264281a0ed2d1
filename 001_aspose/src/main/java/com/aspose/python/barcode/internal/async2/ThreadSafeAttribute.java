package com.aspose.python.barcode.internal.async2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The ThreadSafeAttribute class allows applying the thread safety state to the
 * type, method or property indicating that get or set property or call a method
 * of an object can be made from multiple threads without any problem.
 *
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR })
public @interface ThreadSafeAttribute {
	// Enabled is false by default, so the bare annotation claims nothing; enabled must be set to
	// true.
	boolean enabled() default false;
}
