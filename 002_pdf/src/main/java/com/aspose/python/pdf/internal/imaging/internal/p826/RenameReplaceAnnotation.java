package com.aspose.python.pdf.internal.imaging.internal.p826;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Every occurrence of value() in the method's name is prefixed with an underscore when the
 * method is reflected, so that "getType" with value "Type" reads as the .NET accessor "get_Type".
 */
@Target(ElementType.METHOD) @Retention(RetentionPolicy.RUNTIME)
public @interface RenameReplaceAnnotation
{
    String value();
}
