/*
 * Writes an ImageBrush as its encoded image bytes, wrap mode, colour array and transform matrix,
 * each non-primitive part through a serializer looked up in the registry. Reading follows the same
 * order: the brush is built from the image bytes and wrap mode, then the colours and the transform
 * are applied through setters. Because reading and writing must stay in step, a change to the
 * order or to the value types here needs the same change in both methods.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;

/**
 * Stores an ImageBrush as its encoded image, wrap mode, replacement colours and transform;
 * deserialize reads them back in that order.
 */
public class ImageBrushSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        // The three serializers are looked up once per call and reused for each part.
        ObjectSerializer bytes = SerializerRegistry.getSerializer(TypeChecks.<byte[]>typeOf(byte[].class));
        ObjectSerializer colors = SerializerRegistry.getSerializer(TypeChecks.<Color2[]>typeOf(Color2[].class));
        ObjectSerializer transform = SerializerRegistry.getSerializer(TypeChecks.<Matrix2>typeOf(Matrix2.class));

        ImageBrush brush = (ImageBrush)obj;
        bytes.serialize(brush.getImageData(), output);
        // The wrap mode sits between the image bytes and the colours, which is where the
        // constructor call in deserialize reads it.
        output.writeInt32(brush.getWrapMode());
        colors.serialize(brush.getColors(), output);
        transform.serialize(brush.getTransform(), output);
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer bytes = SerializerRegistry.getSerializer(TypeChecks.<byte[]>typeOf(byte[].class));
        ObjectSerializer colors = SerializerRegistry.getSerializer(TypeChecks.<Color2[]>typeOf(Color2[].class));
        ObjectSerializer transform = SerializerRegistry.getSerializer(TypeChecks.<Matrix2>typeOf(Matrix2.class));

        // The image bytes are read before the constructor call, so the wrap mode read inside that
        // call comes next in the stream, as written.
        byte[] imageData = TypeChecks.<byte[]>castArray(bytes.deserialize(input), byte[].class);
        ImageBrush brush = new ImageBrush(imageData, input.readInt32());
        // The colours are read before the transform, in the order serialize wrote them.
        brush.setColors(TypeChecks.<Color2[]>castArray(colors.deserialize(input), Color2[].class));
        brush.setTransform((Matrix2)transform.deserialize(input));
        return brush;
    }
}
