package com.aspose.python.barcode.internal.fixup;

import com.aspose.python.barcode.internal.arrays.LayoutOptions;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Specifies the order of field in a class.
 */
@Target(ElementType.FIELD)
@Retention(RetentionPolicy.RUNTIME)
@LayoutOptions(isVisible = false)
public @interface FieldMarker {
	/**
	 * Gets position of a field in a class.
	 * 
	 * @return Position of a field in a class.
	 */
	int order() default 0;
}
