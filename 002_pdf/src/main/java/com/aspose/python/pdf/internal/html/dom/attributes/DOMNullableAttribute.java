package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * An object A is said to be nullable if either A is an object type or A is a union type that includes an object type as
 * a dictionary or is a union type and one of its flattened member types includes the undefined type as a dictionary, in
 * both cases, as defined below.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target( { ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER })
@Inherited
@Documented
public @interface DOMNullableAttribute
{
}
