/*
 * Abstract RecordBase subtype with no members; Coords, Palette and Point3 extend it.
 */
package com.aspose.python.barcode.internal.rendering2;

public abstract class Primitive extends RecordBase
{
}
