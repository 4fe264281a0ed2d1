package com.aspose.python.pdf.internal.imaging.internal.elements;

import com.aspose.python.pdf.internal.imaging.internal.shapes2.ElementGroup;

/**
 * A scene group kind serialization8.BasicTypeSerializers registers with the scene serializers; it
 * holds children as every ElementGroup does and adds no member of its own.
 */
public class TransformGroup extends ElementGroup
{
}
