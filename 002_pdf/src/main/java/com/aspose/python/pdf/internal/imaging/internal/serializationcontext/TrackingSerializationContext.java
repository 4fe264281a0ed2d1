/*
 * Round trips values through a temporary file. Each non-null value is written with the serializer
 * SerializerRegistry gives for its runtime type, then read back from the same bytes as a new
 * instance. Each round trip opens its own session over a fresh temporary file and keeps it open.
 * takeDisposable hands over the sessions gathered since the previous call so the caller can
 * dispose of them later.
 */
package com.aspose.python.pdf.internal.imaging.internal.serializationcontext;

import com.aspose.python.pdf.internal.fileio.ByteStream;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.ms.System.IO.Path2;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.ObjectSerializer;
import com.aspose.python.pdf.internal.imaging.internal.serialization7.SerializerRegistry;
import com.aspose.python.pdf.internal.imaging.internal.streams2.OffsetStream;
import com.aspose.python.pdf.internal.imaging.internal.streams2.TemporaryFileStream;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList2;
import com.aspose.python.pdf.internal.collections.ObjectList;
import com.aspose.python.pdf.internal.ms.System.Disposable;

public class TrackingSerializationContext implements SerializationContext {

    /**
     * Holds the sessions created by roundTrip since the last takeDisposable call.
     */
    private final ObjectList<Disposable> disposables = new ObjectList<Disposable>();

    @Override
    public final <T> T roundTrip(T value) {
        // A null value skips the serializer lookup and creates no temporary file.
        if (value == null) {
            return null;
        }
        SerializationSession context = new SerializationSession(Path2.getTempFileName());
        T result = context.roundTrip(value);

        // Dispose of the context when IDisposable is disposed.
        disposables.add(context);

        return result;
    }

    @Override
    public final Disposable takeDisposable() {
        // For example, after three round trips the caller gets one CompositeDisposable, after one
        // it gets the session itself, and after none it gets null.
        Disposable result;
        switch (disposables.size()) {
            case 0:
                result = null;
                break;
            case 1:
                result = disposables.get(0);
                break;
            default:
                result = new CompositeDisposable(disposables);
                break;
        }
        // Cleared so that the next call returns only sessions created after this one.
        disposables.clear();
        return result;
    }

    private static final class CompositeDisposable extends ObjectList<Disposable> implements Disposable {

        public CompositeDisposable(GenericList2<Disposable> lt) {
            super(lt);
        }

        @Override
        public void dispose() {
            // Disposes of the gathered sessions in list order, then empties itself, so a second
            // dispose has nothing left to close.
            for (Disposable disposable : this) {
                disposable.dispose();
            }
            clear();
        }

    }

    private static class SerializationSession implements Disposable {

        private final ByteStream stream;

        private final OffsetStream binaryStream;

        private final BinaryWriter valueWriter;

        private final BinaryReader valueReader;

        /**
         * The writer and reader share the one OffsetStream over the temporary file, so they also
         * share one position.
         */
        public SerializationSession(String filename) {
            stream = new TemporaryFileStream(filename);
            binaryStream = new OffsetStream(stream);
            valueWriter = new BinaryWriter(binaryStream);
            valueReader = new BinaryReader(binaryStream);
        }

        public final <T> T roundTrip(T value) {
            ObjectSerializer serializer = SerializerRegistry.getSerializer(ObjectHelper.getType(value));
            long position = binaryStream.getPosition();
            serializer.serialize(value, valueWriter);
            // Rewinding to the position saved before writing makes the reader start at the first
            // byte this round trip wrote.
            binaryStream.setPosition(position);
            return (T) serializer.deserialize(valueReader);
        }

        @Override
        public final void dispose() {
            // The OffsetStream is disposed of before the file stream it wraps.
            binaryStream.dispose();
            stream.dispose();
        }

    }
}
