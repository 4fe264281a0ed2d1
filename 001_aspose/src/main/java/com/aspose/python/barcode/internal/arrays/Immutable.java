package com.aspose.python.barcode.internal.arrays;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class that stands for a .NET value type: callers copy it (copy(), copyTo()) rather than
 * share it. Kept at runtime so reflection can read it; applies to types only.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Immutable {
}
