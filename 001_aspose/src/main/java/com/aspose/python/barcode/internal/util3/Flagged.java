/*
 * Runtime-retained annotation with no target restriction and one boolean element, enabled, which
 * defaults to false.
 */
package com.aspose.python.barcode.internal.util3;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(value = RetentionPolicy.RUNTIME)
public @interface Flagged
{
	boolean enabled() default false;
}
