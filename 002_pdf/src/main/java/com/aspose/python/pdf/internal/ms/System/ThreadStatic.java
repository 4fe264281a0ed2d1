package com.aspose.python.pdf.internal.ms.System;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static field that .NET keeps once per thread. The annotation alone does not make a
 * Java field per-thread: a field that must be is a ThreadLocal.
 */
@Target(ElementType.FIELD) @Retention(RetentionPolicy.RUNTIME)
public @interface ThreadStatic
{
}
