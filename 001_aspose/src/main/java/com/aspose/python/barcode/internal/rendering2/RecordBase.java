/*
 * Empty root type for both BaseRecord and Primitive records.
 */
package com.aspose.python.barcode.internal.rendering2;

public abstract class RecordBase
{
}
