/*
 * Reads and writes a tree of tagged values: each value starts with a kind byte, then either
 * nothing (null), a type name with named members, or a length-prefixed block of Java
 * serialization. The write and read methods recurse through writeValue and readValue, so nested
 * members use the same format. The registry decides which types take the member path. With no
 * registry set, every non-null value is written through Java serialization, and reading a
 * member-form value fails. One streaming context is shared by every lookup, save and load.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization5;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.Serialization.SerializationException;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.surrogates.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.surrogates.ObjectHandler;
import com.aspose.python.pdf.internal.imaging.internal.surrogates.ObjectSerializerRegistry;
import com.aspose.python.pdf.internal.serialization.SerializationInfo;
import com.aspose.python.pdf.internal.serialization.SerializationInfoEnumerator;
import com.aspose.python.pdf.internal.serialization.StreamingContext;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * Writes an object graph to a stream. An object whose type has a handler in the registry is
 * written as its type name and the named values the handler saves (each written the same way);
 * any other object must be java.io.Serializable and is written in Java's serialized form.
 */
public class ObjectDispatcher implements LengthParser {
    /**
     * Kind tags that readValue dispatches on, so the writer and reader must use the same values.
     */
    private static final byte NULL_VALUE = 0;
    private static final byte HANDLED_VALUE = 1;
    private static final byte SERIALIZED_VALUE = 2;

    private final StreamingContext context = new StreamingContext(255);

    private ObjectSerializerRegistry registry;

    public void setRegistry(ObjectSerializerRegistry registry) {
        this.registry = registry;
    }

    public void write(ByteStream stream, Object graph) {
        writeValue(new BinaryWriter(stream), graph);
    }

    public Object read(ByteStream stream) {
        return readValue(new BinaryReader(stream));
    }

    private void writeValue(BinaryWriter writer, Object value) {
        if (value == null) {
            writer.writeByte(NULL_VALUE);
            return;
        }

        // The handler is looked up by the value's runtime class, so a subclass is matched only as
        // far as the registry's find allows.
        ObjectHandler handler = findHandler(value.getClass());
        if (handler != null) {
            writer.writeByte(HANDLED_VALUE);
            writer.writeString(value.getClass().getName());
            SerializationInfo info = new SerializationInfo();
            handler.save(value, info, context);
            // The member count comes before the pairs so the reader knows how many name/value
            // pairs to read. For example, an object saving two members is written as byte 1, class
            // name, 2, name, value, name, value.
            writer.writeInt32(info.getMemberCount());
            SerializationInfoEnumerator members = info.getEnumerator();
            while (members.hasNext()) {
                writer.writeString(members.getName());
                writeValue(writer, members.getValue());
            }

            return;
        }

        if (!(value instanceof Serializable)) {
            throw new SerializationException("Type '" + value.getClass().getName() + "' is not serializable.");
        }

        // The object is serialized into a buffer first so that its length can be written before
        // the bytes. If serialization fails, no kind byte is written for this value.
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream output = new ObjectOutputStream(bytes);
            output.writeObject(value);
            output.close();
        } catch (IOException e) {
            throw new SerializationException(e.getMessage());
        }

        writer.writeByte(SERIALIZED_VALUE);
        writer.writeInt32(bytes.size());
        writer.writeBytes(bytes.toByteArray());
    }

    private Object readValue(BinaryReader reader) {
        byte kind = reader.readByte();
        if (kind == NULL_VALUE) {
            return null;
        }

        if (kind == HANDLED_VALUE) {
            String typeName = reader.readString();
            Class type;
            try {
                // The name was written with getName, so Class.forName resolves it with the same
                // binary name, including nested classes.
                type = Class.forName(typeName);
            } catch (ClassNotFoundException e) {
                throw new SerializationException("Type '" + typeName + "' is not found.");
            }

            ObjectHandler handler = findHandler(type);
            if (handler == null) {
                throw new SerializationException("No handler is registered for type '" + typeName + "'.");
            }

            SerializationInfo info = new SerializationInfo();
            int count = reader.readInt32();
            for (int i = 0; i < count; i++) {
                String name = reader.readString();
                info.addValue(name, readValue(reader));
            }

            // The instance comes from the public or declared no-argument constructor. When that
            // cannot be called, the handler gets null as the target to fill.
            return handler.load(newInstance(type), info, context, registry);
        }

        // Any tag other than the three known kinds ends the read here.
        if (kind != SERIALIZED_VALUE) {
            throw new SerializationException("The stream holds no serialized object.");
        }

        // The length prefix gives the exact number of bytes to hand to ObjectInputStream.
        byte[] data = reader.readBytes(reader.readInt32());
        try {
            ObjectInputStream input = new ObjectInputStream(new ByteArrayInputStream(data));
            try {
                return input.readObject();
            } finally {
                input.close();
            }
        } catch (IOException e) {
            throw new SerializationException(e.getMessage());
        } catch (ClassNotFoundException e) {
            throw new SerializationException(e.getMessage());
        }
    }

    private ObjectHandler findHandler(Class type) {
        return registry == null ? null : registry.find(type, context);
    }

    private static Object newInstance(Class type) {
        try {
            return type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }
}
