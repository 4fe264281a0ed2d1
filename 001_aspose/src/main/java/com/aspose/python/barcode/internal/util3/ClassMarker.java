/*
 * Runtime-retained annotation for types with no elements, so only its presence can be read through
 * reflection.
 */
package com.aspose.python.barcode.internal.util3;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = { ElementType.TYPE })
public @interface ClassMarker
{
}
