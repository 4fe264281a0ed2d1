package com.aspose.python.pdf.internal.ms.System;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks a member whose code was carried over as it is (value false: it was not transformed).
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface NoTransform
{
    boolean value() default true;
}
