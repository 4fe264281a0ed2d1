package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;

/**
 * Stores a ColorStop as its color followed by its offset; deserialize reads them back in that
 * order.
 */
public class WeightedItemSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));
        ColorStop stop = (ColorStop)obj;

        color.serialize(stop.getColor(), output);
        // The offset is read back with readFloat, so it has to stay written as a 4-byte float.
        output.write(stop.getOffset());
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));
        Color2 key = (Color2)color.deserialize(input);
        float weight = input.readFloat();

        return new ColorStop(key, weight);
    }
}
