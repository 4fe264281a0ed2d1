/*
 * Writes a SolidBrush as a presence flag followed by its color, serialized with the registry's
 * Color2 serializer, and reads it back by wrapping the deserialized color in a new SolidBrush.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;

public class WrapperSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        // A false flag alone encodes null, and no color is written for it.
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));

        SolidBrush brush = (SolidBrush)obj;
        color.serialize(brush.getColor(), output);
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));
        Color2 paint = (Color2)color.deserialize(input);

        // Only the color is stored, so the brush is rebuilt from the color alone.
        return new SolidBrush(paint);
    }
}
