package com.aspose.python.barcode.internal.fixup;

import com.aspose.python.barcode.internal.arrays.LayoutOptions;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks methods which have to be invoked during deserialization to substitute reference to object.
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
@LayoutOptions(isVisible = false)
public @interface ReferenceMethodMarker {
}
