/*
 * Runtime-retained annotation, so reflection can read it on methods, types and constructors;
 * enabled defaults to false.
 */
package com.aspose.python.barcode.internal.arrays;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface MemberFlag {
	boolean enabled() default false;
}
