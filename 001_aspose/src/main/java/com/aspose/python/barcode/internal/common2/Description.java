/*
 * Declares a run-time annotation for methods that carries one string, which is empty when the
 * annotation leaves it out.
 */
package com.aspose.python.barcode.internal.common2;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface Description {
    String value() default "";
}
