package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;

/**
 * Stores a Font2 as its family name, size, style and capitals mode; deserialize reads them back in
 * that order and finds the face by its family name again, as the scene reader does.
 */
public class FontSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        ObjectSerializer name = SerializerRegistry.getSerializer(TypeChecks.<String>typeOf(String.class));
        Font2 font = (Font2)obj;

        name.serialize(font.getFamilyName(), output);
        // The size is read back with readFloat, so it has to stay written as a 4-byte float.
        output.write(font.getSize());
        output.writeInt32(font.getStyle());
        output.writeInt32(font.getCapitals());
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer name = SerializerRegistry.getSerializer(TypeChecks.<String>typeOf(String.class));
        String familyName = (String)name.deserialize(input);
        float size = input.readFloat();
        int style = input.readInt32();
        int capitals = input.readInt32();

        return EffectFactory.getInstance().create(familyName, size, style, capitals);
    }
}
