/*
 * Method annotation kept at runtime, so reflection can read the required guid string it carries.
 */
package com.aspose.python.pdf.internal.imaging.internal;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface ToolMethod {

    String guid();
}
