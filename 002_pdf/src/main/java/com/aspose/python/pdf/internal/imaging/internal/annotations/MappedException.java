package com.aspose.python.pdf.internal.imaging.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an exception class that stands for a Java runtime exception it extends (for example
 * InvalidCastException for ClassCastException).
 */
@Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME)
public @interface MappedException
{
}
