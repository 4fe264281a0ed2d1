package com.aspose.python.pdf.internal.imaging.internal.arrays4;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks an enum class whose values are bits that combine with | (a flags enum).
 */
@Target(ElementType.TYPE) @Retention(RetentionPolicy.RUNTIME)
public @interface Attribute2
{
}
