/*
 * Adapts a ByteStream to Java object streams: serialize writes the graph through an
 * ObjectOutputStream whose sink forwards every byte to the stream, and deserialize reads one
 * object back through an ObjectInputStream fed from the same kind of stream. IOException and
 * ClassNotFoundException become SerializationException carrying only the message.
 */
package com.aspose.python.barcode.internal.serialization;

import com.aspose.python.barcode.internal.exceptions.SerializationException;
import com.aspose.python.barcode.internal.io.ByteStream;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * Writes an object graph to a stream and reads it back, through Java serialization: every object
 * in the graph must be java.io.Serializable.
 */
public class BinaryFormatter {

    public void serialize(final ByteStream stream, Object graph) {
        try {
            ObjectOutputStream out = new ObjectOutputStream(new OutputStream() {
                @Override
                public void write(int b) {
                    // The cast keeps the low 8 bits, which is all OutputStream.write(int) is meant
                    // to write.
                    stream.writeByte((byte) b);
                }

                @Override
                public void write(byte[] buffer, int offset, int count) {
                    stream.write(buffer, offset, count);
                }
            });
            out.writeObject(graph);
            // Flushing pushes the object stream's buffered block data into the ByteStream; without
            // it the last bytes could stay behind.
            out.flush();
        } catch (IOException ex) {
            throw new SerializationException(ex.getMessage());
        }
    }

    public Object deserialize(final ByteStream stream) {
        try {
            ObjectInputStream in = new ObjectInputStream(new InputStream() {
                @Override
                public int read() {
                    return stream.readByte();
                }

                @Override
                public int read(byte[] buffer, int offset, int count) {
                    if (count == 0) {
                        return 0;
                    }
                    int read = stream.read(buffer, offset, count);
                    // A result of 0 or less from the ByteStream is reported as -1, the InputStream
                    // end-of-stream signal.
                    return read <= 0 ? -1 : read;
                }
            });
            return in.readObject();
        } catch (IOException ex) {
            throw new SerializationException(ex.getMessage());
        } catch (ClassNotFoundException ex) {
            throw new SerializationException(ex.getMessage());
        }
    }
}
