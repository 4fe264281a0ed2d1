/*
 * Declares a member-less marker annotation that is kept at run time and allowed only on method
 * parameters.
 */
package com.aspose.python.barcode.internal.buffer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER})
public @interface ParameterMarker {
}
