/*
 * Marker base with no members; Frame, Stream and Triple extend it.
 */
package com.aspose.python.barcode.internal.rendering2;

public abstract class AbstractItem extends BaseElement
{
}
