package com.aspose.python.pdf.internal.imaging.internal.p826;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The reflected name of the method keeps its first four characters and ends with value(), so
 * that "get_Foo" with value "Bar" reads as "get_Bar".
 */
@Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface RenameSuffixAnnotation
{
    String value();
}
