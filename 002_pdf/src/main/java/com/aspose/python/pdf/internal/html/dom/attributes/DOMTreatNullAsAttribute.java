package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Defines what to map a null value to when retrieving the associated value from the attribute node.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.METHOD, ElementType.FIELD })
@Inherited
@Documented
public @interface DOMTreatNullAsAttribute
{

    /**
     * Gets the type of the replacement value.
     * 
     * @return the type.
     */
    Class type();

    /**
     * Gets the value the null value should be mapped to.
     * 
     * @return the value.
     */
    String value();
}
