/*
 * Writes each array element through an ObjectDispatcher onto a ByteBufferStream that wraps the
 * buffer. Reading uses the same wrapping and fills the caller's array in order. The stream is
 * disposed in a finally block after either pass, even when the dispatcher throws.
 */
package com.aspose.python.pdf.internal.imaging.internal.bufferio;

import com.aspose.python.pdf.internal.imaging.internal.bytestream.ByteBufferStream;
import com.aspose.python.pdf.internal.imaging.internal.serialization5.ObjectDispatcher;

import java.nio.ByteBuffer;

public class ObjectArraySaverLoader<T> extends ArraySaverLoader {
    @SuppressWarnings("unchecked")
    @Override
    public void write(Object objects, ByteBuffer buffer) {
        T[] objs = (T[]) objects;
        ByteBufferStream stream = new ByteBufferStream(buffer);
        try {
            // A new dispatcher is made on each call, so nothing it holds carries over from one
            // call to the next.
            ObjectDispatcher dispatcher = new ObjectDispatcher();
            for (Object o : objs) {
                dispatcher.write(stream, o);
            }
        } finally {
            stream.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void read(Object objects, ByteBuffer buffer) {
        T[] objs = (T[]) objects;
        ObjectDispatcher dispatcher = new ObjectDispatcher();
        ByteBufferStream stream = new ByteBufferStream(buffer);
        try {
            for (int i = 0; i < objs.length; i++) {
                // The array's length decides how many objects are read, and each result replaces
                // the entry at index i.
                objs[i] = (T) dispatcher.read(stream);
            }
        } finally {
            stream.dispose();
        }
    }
}
