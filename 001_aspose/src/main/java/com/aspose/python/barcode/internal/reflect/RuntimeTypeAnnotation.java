/*
 * Marker annotation with no elements, for classes; it is retained at run time so reflection can
 * detect it.
 */
package com.aspose.python.barcode.internal.reflect;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface RuntimeTypeAnnotation {
}
