/*
 * Runtime-visible annotation for methods, types and constructors, carrying an int value that
 * defaults to 0 and an enabled flag that defaults to false.
 */
package com.aspose.python.pdf.internal.l68y;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD, ElementType.TYPE, ElementType.CONSTRUCTOR})
public @interface SecurityAttribute {
   int value() default 0;

   boolean enabled() default false;
}
