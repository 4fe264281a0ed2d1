/*
 * Abstract element base that adds no members to BaseElement.
 */
package com.aspose.python.barcode.internal.rendering2;

public abstract class Segment extends BaseElement
{
}
