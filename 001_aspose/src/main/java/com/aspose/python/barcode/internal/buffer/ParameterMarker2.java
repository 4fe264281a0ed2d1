/*
 * Declares an empty parameter annotation kept at runtime, so reflection can detect it.
 */
package com.aspose.python.barcode.internal.buffer;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.RUNTIME)
public @interface ParameterMarker2
{
	
}
