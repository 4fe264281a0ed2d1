package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Gives the name under which a DOM interface, attribute, operation or constant is exposed to scripts, as defined in
 * WebIDL.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.TYPE, ElementType.METHOD, ElementType.FIELD, ElementType.CONSTRUCTOR, ElementType.PARAMETER })
@Documented
public @interface DOMNameAttribute
{

    /**
     * Gets the DOM name.
     * 
     * @return the string.
     */
    String name();
}
