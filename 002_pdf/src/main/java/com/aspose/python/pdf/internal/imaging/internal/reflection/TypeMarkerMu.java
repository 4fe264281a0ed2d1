/*
 * Marker annotation with no elements; it can annotate only type declarations and stays visible to
 * runtime reflection.
 */
package com.aspose.python.pdf.internal.imaging.internal.reflection;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TypeMarkerMu {
}
