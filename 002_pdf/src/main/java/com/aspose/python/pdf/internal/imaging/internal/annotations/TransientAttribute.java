package com.aspose.python.pdf.internal.imaging.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a property accessor with whether it is listed among the object's properties; false keeps a
 * computed or internal property out of such listings.
 */
@Target({ ElementType.METHOD, ElementType.FIELD }) @Retention(RetentionPolicy.RUNTIME)
public @interface TransientAttribute
{
    boolean value() default true;
}
