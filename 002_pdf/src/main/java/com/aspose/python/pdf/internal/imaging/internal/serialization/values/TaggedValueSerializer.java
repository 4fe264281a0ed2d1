/*
 * Stores an ActionReader as a presence flag, its bounds, its target string, three ints (kind,
 * page, jump type) and a named flag. It rebuilds the object by picking a constructor from the kind
 * and the jump type. Kind 0 becomes a target link, with the "#" restored when the flag is set; any
 * other kind becomes a page link or a jump created by ActionReader.create.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization.values;

import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ActionReader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;

public class TaggedValueSerializer implements ObjectSerializer
{
    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        output.writeBoolean(obj != null);
        if( obj == null )
            return;

        ObjectSerializer bounds = SerializerRegistry.getSerializer(TypeChecks.<RectangleF>typeOf(RectangleF.class));
        ObjectSerializer name = SerializerRegistry.getSerializer(TypeChecks.<String>typeOf(String.class));

        ActionReader token = (ActionReader)obj;
        bounds.serialize(token.getBounds(), output);
        // A named target is written without its "#", which the flag restores on reading.
        name.serialize(token.isNamed() ? token.getTarget().substring(1) : token.getTarget(), output);

        // All three ints and the flag are written for every kind, even though deserialize uses
        // only some of them in each branch.
        output.writeInt32(token.getKind());
        output.writeInt32(token.getPage());
        output.writeInt32(token.getJumpType());
        output.writeBoolean(token.isNamed());
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        ObjectSerializer bounds = SerializerRegistry.getSerializer(TypeChecks.<RectangleF>typeOf(RectangleF.class));
        ObjectSerializer name = SerializerRegistry.getSerializer(TypeChecks.<String>typeOf(String.class));

        RectangleF area = TypeChecks.<RectangleF>cast(bounds.deserialize(input), RectangleF.class);
        String result = (String)name.deserialize(input);

        int kind = input.readInt32();
        int number = input.readInt32();
        int index = input.readInt32();
        boolean warning = input.readBoolean();

        // Kind 0 uses only the area and the string. For example, a named target "#intro" was
        // written as "intro" with the flag true, so the join below rebuilds "#intro"; with the
        // flag false the string is used as read.
        if( (kind == 0) )
        {
            if( warning )
            {
                result = StringHelper.join(new String[] { "#", result });
            }
            return new ActionReader(area, result);
        }

        // For any other kind, index -1 selects the page link; any other index is the jump type.
        if( (index == -1) )
        {
            return new ActionReader(area, number);
        }

        // Any index other than -1, for example 2, is passed to ActionReader.create together with
        // the area, and the page number is ignored.
        return ActionReader.create(area, index);
    }
}
