package com.aspose.python.pdf.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that stands for a .NET value type (a struct or an enum), so that type queries
 * such as isValueType can tell it from a reference type.
 */
@Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME)
public @interface MarkerAnnotation
{
}
