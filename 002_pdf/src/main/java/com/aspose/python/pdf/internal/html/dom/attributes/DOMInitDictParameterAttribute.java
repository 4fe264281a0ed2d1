package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a field of an init dictionary; name and optional have no defaults, so every use must give
 * both.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.PARAMETER, ElementType.METHOD })
@Documented
public @interface DOMInitDictParameterAttribute
{

    /**
     * Gets the name of the field.
     * 
     * @return the string.
     */
    String name();

    /**
     * Gets a value indicating whether the parameter is optional.
     * 
     * @return the bool.
     */
    boolean optional();
}
