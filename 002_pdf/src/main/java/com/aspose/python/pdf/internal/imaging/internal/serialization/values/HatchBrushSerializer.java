/*
 * Writes a HatchBrush as its hatch style and two colours, and rebuilds it by passing the same
 * three values to the HatchBrush constructor. The colours go through the registry's Color2
 * serializer, so their byte layout is defined there.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;

/**
 * Stores a HatchBrush as its hatch style, then its foreground and background colors; deserialize
 * reads them back in that order.
 */
public class HatchBrushSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        // A leading flag marks null, and deserialize then returns null without reading any
        // further.
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));
        HatchBrush brush = (HatchBrush)obj;

        // The order here, style then foreground then background, is the order deserialize reads
        // back.
        output.writeInt32(brush.getHatchStyle());
        color.serialize(brush.getForegroundColor(), output);
        color.serialize(brush.getBackgroundColor(), output);
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer color = SerializerRegistry.getSerializer(TypeChecks.<Color2>typeOf(Color2.class));
        int hatchStyle = input.readInt32();
        Color2 foreColor = (Color2)color.deserialize(input);
        Color2 backColor = (Color2)color.deserialize(input);

        // The brush is built only after all three values have been read, so the constructor
        // receives the stored style and colours.
        return new HatchBrush(hatchStyle, foreColor, backColor);
    }
}
