package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a DOM collection that is indexed by position, and names the type of its items as defined in WebIDL.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
@Documented
public @interface DOMIndexerAttribute
{

    /**
     * Gets the name of the type of the indexed items.
     * 
     * @return the string.
     */
    String indexerType();
}
