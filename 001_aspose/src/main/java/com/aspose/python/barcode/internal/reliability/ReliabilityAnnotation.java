/*
 * Declares a run-time annotation with two required int elements, stage and scope. It is allowed on
 * annotation types, constructors, methods, types and packages.
 */
package com.aspose.python.barcode.internal.reliability;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.ANNOTATION_TYPE, ElementType.CONSTRUCTOR, ElementType.METHOD, ElementType.TYPE, ElementType.PACKAGE})
public @interface ReliabilityAnnotation {
    public int stage  ();
    public int scope  ();
}
