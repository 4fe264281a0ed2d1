/*
 * Marker annotation with no members, allowed only on method parameters.
 */
package com.aspose.python.barcode.internal.arrays;

import java.lang.annotation.ElementType;
import java.lang.annotation.Target;

@Target({ElementType.PARAMETER})
public @interface ParameterAnnotation {
}
