/*
 * Declares a runtime-visible annotation for methods, fields and parameters that carries one
 * optional text value, empty by default.
 */
package com.aspose.python.barcode.internal.state;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(
{ ElementType.METHOD, ElementType.FIELD, ElementType.PARAMETER })
@Retention(RetentionPolicy.RUNTIME)
public @interface ElementMeta
{
    String text() default "";
}
