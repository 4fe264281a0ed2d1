package com.aspose.python.pdf.internal.ms.System;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks whether a member keeps to the Common Language Specification (false: it uses unsigned
 * types or other forms not every .NET language has).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface CLSCompliant
{
    boolean value() default true;
}
