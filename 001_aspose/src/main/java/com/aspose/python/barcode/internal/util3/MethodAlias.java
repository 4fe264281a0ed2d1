/*
 * Runtime-retained method annotation carrying one string element, value, which is empty when not
 * given and readable through reflection.
 */
package com.aspose.python.barcode.internal.util3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.METHOD })
public @interface MethodAlias
{
   String value() default "";
}
