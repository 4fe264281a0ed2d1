/*
 * Declares a runtime-retained type annotation with four int parts: major, minor, build, revision;
 * none has a default, so each use must set all four.
 */
package com.aspose.python.barcode.internal.buffer;

import com.aspose.python.barcode.internal.arrays.LayoutOptions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Target(ElementType.TYPE)
@Retention(RetentionPolicy.RUNTIME)
@LayoutOptions(getLimit = 12, isVisible = false)
public @interface TypeLayout {
	int major();
	int minor();
	int build();
	int revision();
}
