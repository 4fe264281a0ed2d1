/*
 * Single-method contract each registered factory implements: build a value object for a tag code.
 */
package com.aspose.python.barcode.internal.tagfactory;

import com.aspose.python.barcode.internal.tiff2.TiffDataType;

public interface TagValueFactory {
	TiffDataType create(int tagCode);
}
