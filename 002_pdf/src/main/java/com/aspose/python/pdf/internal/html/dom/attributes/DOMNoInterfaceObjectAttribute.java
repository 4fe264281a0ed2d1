package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * More specifically, when an interface is declared with the NoInterfaceObject extended attribute, the interface object
 * MUST NOT exist and therefore the interface prototype object MUST NOT have a constructor property, and finally, there
 * is no Constructor Function Object used for construction.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
@Inherited
@Documented
public @interface DOMNoInterfaceObjectAttribute
{
}
