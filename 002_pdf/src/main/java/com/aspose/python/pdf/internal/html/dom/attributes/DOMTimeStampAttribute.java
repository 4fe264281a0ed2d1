package com.aspose.python.pdf.internal.html.dom.attributes;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Inherited;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The [TimeStamp] extended attribute must be ignored. Implementations will treat unsigned long long or double values as
 * if it were marked with the [EnforceRange] extended attribute.
 */
@Retention(RetentionPolicy.RUNTIME)
@Inherited
@Documented
@Target( { ElementType.FIELD, ElementType.METHOD })
public @interface DOMTimeStampAttribute
{
}
