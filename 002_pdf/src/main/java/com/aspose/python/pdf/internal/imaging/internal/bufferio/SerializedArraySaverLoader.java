/*
 * Writes the array's elements with standard Java object serialization into a ByteBufferStream over
 * the buffer, and reads them back through an ObjectInputStream. Each write call emits one stream
 * header, so a read must start where a single write call started. Checked IOExceptions are
 * rethrown as the library's IO exception, and ClassNotFoundException becomes
 * SerializationException. The wrapping stream is disposed in every case.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.Runtime.Serialization.SerializationException;
import com.aspose.python.pdf.internal.imaging.internal.bytestream.ByteBufferStream;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.ByteBuffer;

class SerializedArraySaverLoader<T> extends ArraySaverLoader {
    @SuppressWarnings("unchecked")
    @Override
    public void write(Object value, ByteBuffer buffer) {
        T[] objects = (T[]) value;
        ByteBufferStream stream = new ByteBufferStream(buffer);
        try {
            // Constructing the ObjectOutputStream writes the serialization header into the buffer
            // before any element.
            ObjectOutputStream objectStream = new ObjectOutputStream(stream.toOutputStream());
            try {
                for (T o : objects) {
                    objectStream.writeObject(o);
                }
            } finally {
                // Closing flushes the object stream's buffered data through to the buffer before
                // the wrapping stream is disposed.
                objectStream.close();
            }
        } catch (IOException ex) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
        } finally {
            stream.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void read(Object value, ByteBuffer buffer) {
        T[] objects = (T[]) value;
        // Only objects of exactly the array's element type are kept.
        Class<?> clazz = objects.getClass().getComponentType();
        ByteBufferStream stream = new ByteBufferStream(buffer);
        try {
            // Constructing the ObjectInputStream reads the header. If the buffer does not begin
            // with one, this throws an IOException that is rethrown as the library's IO exception.
            ObjectInputStream objectStream = new ObjectInputStream(stream.toInputStream());
            try {
                for (int i = 0; i < objects.length; i++) {
                    Object object = objectStream.readObject();
                    // The match is exact, so a subclass instance read into an array of its
                    // superclass becomes null. Each object is still read, which keeps the stream
                    // in step with the following elements.
                    if (object != null && object.getClass().equals(clazz)) {
                        objects[i] = (T) object;
                    } else {
                        objects[i] = null;
                    }
                }
            } catch (ClassNotFoundException ex) {
                throw new SerializationException(ex.getMessage());
            } finally {
                objectStream.close();
            }
        } catch (IOException ex) {
            throw new com.aspose.python.pdf.internal.imaging.internal.Exceptions.IO.IOException(ex.getMessage(), ex);
        } finally {
            stream.dispose();
        }
    }
}
