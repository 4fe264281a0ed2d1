package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Only numeric defaults fit because defaultValue is a long; if left out it is 0, which matches
 * CanvasFillRule.NonZero.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
@Inherited
@Documented
public @interface DOMParameterAttribute
{

    /**
     * Gets the name of the parameter.
     * @return the string.
     */
    String name();

    /**
     * Gets a value indicating whether the parameter is optional.
     * @return the bool.
     */
    boolean optional();

    /**
     * Gets the default value of the parameter (if optional).
     * @return the value.
     */
    long defaultValue() default 0L;
}
