/*
 * Common base whose size() gives each record's byte count.
 */
package com.aspose.python.barcode.internal.records4;

abstract class Structure {
	public abstract int size();
}
