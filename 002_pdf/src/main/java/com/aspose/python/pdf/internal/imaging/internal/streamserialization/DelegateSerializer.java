/*
 * Adapts a pair of AsyncSerializer and AsyncDeserializer delegates to the ObjectSerializer
 * interface by forwarding each call, with the same arguments, to the matching delegate. The
 * delegates' abstract serialize and deserialize methods are called directly, not serializeAsync or
 * deserializeAsync.
 */
package com.aspose.python.pdf.internal.imaging.internal.streamserialization;

import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.AsyncDeserializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry.AsyncSerializer;

/**
 * Serializer which invokes supplied serializer delegates
 */
public class DelegateSerializer implements ObjectSerializer {
    private final AsyncSerializer serializeOperation;
    private final AsyncDeserializer deserializeOperation;

    /**
     * Initializes a new instance of the {@link DelegateSerializer} class.
     *
     * @param serializeOperation serialize operation.
     * @param deserializeOperation deserialize operation.
     */
    public DelegateSerializer(AsyncSerializer serializeOperation, AsyncDeserializer deserializeOperation) {
        this.serializeOperation = serializeOperation;
        this.deserializeOperation = deserializeOperation;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final void serialize(Object value, BinaryWriter writer) {
        // Nothing is checked or wrapped here, so any exception from the delegate reaches the
        // caller unchanged.
        serializeOperation.serialize(value, writer);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public final Object deserialize(BinaryReader reader) {
        // The delegate's result is returned as is, including null.
        return deserializeOperation.deserialize(reader);
    }
}
