/*
 * Base for serializers that write an object through an ObjectDispatcher bound to a registry of
 * handlers owned by each instance; subclasses add handlers through register. The payload is framed
 * by a presence flag and a 64-bit absolute end position, so deserialize can seek past the payload
 * once the dispatcher returns.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization9;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.surrogates.ObjectHandler;
import com.aspose.python.pdf.internal.imaging.internal.surrogates.ObjectSerializerRegistry;
import com.aspose.python.pdf.internal.serialization.StreamingContext;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.serialization5.ObjectDispatcher;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;

public abstract class AbstractSerializer implements ObjectSerializer
{
    private final ObjectDispatcher valueWriter = new ObjectDispatcher();
    private final ObjectSerializerRegistry typeRegistry = new ObjectSerializerRegistry();

    protected AbstractSerializer()
    {
        // Binds the dispatcher to this instance's registry before any serialize or deserialize
        // call can use it.
        valueWriter.setRegistry(typeRegistry);
    }

    @Override public final void serialize(Object obj, BinaryWriter output)
    {
        output.writeBoolean(obj != null);
        if( obj == null )
        {
            return;
        }

        ByteStream data = output.getBaseStream();
        // reserve room for the end position, patched once the payload is written
        long fixup = data.getPosition();
        output.writeInt64(0);
        valueWriter.write(data, obj);

        long position = data.getPosition();
        // For example, if the placeholder sits at position 10 and the payload ends at 90, then 90
        // is written at 10 and the stream returns to 90 for the next field.
        data.setPosition(fixup);
        output.writeInt64(position);
        data.setPosition(position);
    }

    @Override public final Object deserialize(BinaryReader input)
    {
        if( !input.readBoolean() )
            return null;

        long position = input.readInt64();
        ByteStream data = input.getBaseStream();
        try
        {
            return valueWriter.read(data);
        }
        finally
        {
            // always continue after the payload, however much of it was read
            data.setPosition(position);
        }
    }

    /**
     * Handlers go only into this instance's registry, so serializers of other subclasses or
     * instances do not see them.
     */
    protected final <T> void register(Class<T> type, ObjectHandler writer)
    {
        typeRegistry.register(TypeChecks.typeOf(type), new StreamingContext(255), writer);
    }
}
