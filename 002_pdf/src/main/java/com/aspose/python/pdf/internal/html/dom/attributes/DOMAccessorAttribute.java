package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JavaScript accessor is used to expose a named property on the global object that serves as a getter or setter for
 * the interface object, invoking internal slots as defined in WebIDL.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DOMAccessorAttribute
{

    /**
     * Gets the type of the accessor method.
     * 
     * @return the {@link Accessors} type.
     */
    byte type() default 0;
}
