package com.aspose.python.pdf.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The .NET property name of an accessor whose Java name differs, such as an indexer.
 */
@Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface PropertyName
{
    String value();
}
