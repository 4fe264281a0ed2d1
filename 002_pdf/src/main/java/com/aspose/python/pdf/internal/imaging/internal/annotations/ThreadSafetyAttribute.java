package com.aspose.python.pdf.internal.imaging.internal.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Records how safe a member is to call from several threads at once: the level of safety and the
 * kind of member it is stated for. It marks the member only; nothing reads it at run time.
 */
@Target({ ElementType.METHOD, ElementType.CONSTRUCTOR, ElementType.TYPE }) @Retention(RetentionPolicy.RUNTIME)
public @interface ThreadSafetyAttribute
{
    int level();

    int kind() default 0;
}
