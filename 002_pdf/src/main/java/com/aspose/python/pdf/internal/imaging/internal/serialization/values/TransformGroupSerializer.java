package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

/**
 * The serializer BasicTypeSerializers registers for elements.TransformGroup: a scene group, written
 * as ElementSerializer writes every scene node (its fields, then its children).
 */
public class TransformGroupSerializer extends ElementSerializer {
}
