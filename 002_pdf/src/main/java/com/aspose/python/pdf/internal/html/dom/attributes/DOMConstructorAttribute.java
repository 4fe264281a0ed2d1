package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The JavaScript constructor is used to allow the instantiation of the interface object of the interface through the
 * use of the new operator to (optional) arguments as defined in WebIDL.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.CONSTRUCTOR)
public @interface DOMConstructorAttribute
{
}
