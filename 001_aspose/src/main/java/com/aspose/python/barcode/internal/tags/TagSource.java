/*
 * Supplies, as a list, the integer tag numbers a reader supports.
 */
package com.aspose.python.barcode.internal.tags;

import com.aspose.python.barcode.internal.collections2.GenericList;

public interface TagSource {
	GenericList<Integer> getTags();
}
