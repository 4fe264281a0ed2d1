/*
 * Parses object records into object bodies and stores each body in the record context's object
 * cache. readRecord reassembles a keyed object that arrives in several records: each chunk is
 * appended to a per-key stream in the context's stream cache until the declared size is reached,
 * after which the whole buffer is parsed from its start. The object type selects one of nine body
 * readers; type zero and unknown types throw. applyWithCache parses a single record without
 * reassembly and passes any image data source already cached under the same key to the image data
 * reader. Both methods check that the reader did not run past the expected size and trace when
 * more than four bytes are left unread.
 */
package com.aspose.python.pdf.internal.imaging.internal.objectfilters;

import com.aspose.python.pdf.internal.imaging.internal.arrays4.IntFormatter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.objects.EmfPlusImageDataSource;
import com.aspose.python.pdf.internal.imaging.internal.objects.EmfPlusRecordBody;
import com.aspose.python.pdf.internal.imaging.internal.emfplusreaders.EmfPlusRecordHandler;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.BrushReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusHeaderReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusPathReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.EmfPlusRecordBodyReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.ImageDataReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.ImageHeaderReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.PathRecordReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.RecordReader;
import com.aspose.python.pdf.internal.imaging.internal.emfplus2.TransformReader;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusKeyedRecord;
import com.aspose.python.pdf.internal.imaging.internal.records.EmfPlusRecord;
import com.aspose.python.pdf.internal.parse.ParseException2;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.process.DebugTrace;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

/**
 * ObjectReader filter.
 *
 */
public class ObjectReader extends EmfPlusRecordHandler {
    @Override
    public boolean readRecord(EmfPlusRecord records[], ByteStream stream) {
        // The typed record wraps the header passed in records[0]; isKeyed, getSize, getLength and
        // getObjectType below all come from it.
        EmfPlusKeyedRecord record = new EmfPlusKeyedRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        // body stays null on the early return for an incomplete keyed object, so no body is set or
        // cached for that record.
        EmfPlusRecordBody body = null;
        int length = 0;
        // schedule is the byte budget the body reader may consume; it is compared against the
        // bytes actually read after parsing.
        int schedule = 0;
        // source is the stream whose position is measured after parsing; it is switched to the
        // reassembly buffer when a keyed object completes.
        ByteStream source = stream;
        if (record.isKeyed()) {
            // Object split over several records: collect the chunks per key until the whole object is present
            record.setDataSize(record.getSize());
            // The four bytes subtracted are the 32-bit key read on the next line, so chunkSize is
            // the object payload in this record. For example, a record length of 1004 gives a
            // 1000-byte chunk.
            int chunkSize = record.getLength() - 4;
            record.setKey(reader.readInt32());
            // The record's size is the total object size across all chunks and is the target the
            // reassembly buffer must reach.
            length = record.getSize();

            // A negative chunk size (record length under 4) or one larger than the bytes left in
            // the stream is rejected before any buffer is allocated.
            if (chunkSize < 0 || chunkSize > stream.getLength() - stream.getPosition()) {
                throw new ParseException2("Object chunk size is out of stream bounds.");
            }

            // Cache entries are keyed by the key byte masked to 0..255, so a key byte of -1 maps
            // to entry 255; the first chunk for a key creates an empty ImageStream.
            if (!record.getContext().getStreamCache().containsKey((int) (record.getKey() & 0xFF))) {
                record.getContext().getStreamCache().set_Item((int) (record.getKey() & 0xFF), new ImageStream());
            }
            ByteStream cache = (ByteStream) record.getContext().getStreamCache().get_Item((int) (record.getKey() & 0xFF));
            // The whole chunk is read into a buffer and appended to the per-key stream.
            byte[] buffer = new byte[chunkSize];
            reader.read(buffer, 0, buffer.length);
            cache.write(buffer, 0, buffer.length);
            // Until the buffer holds at least the total size, the record is handed back without a
            // body. For a 10000-byte object sent as 4000, 4000 and 2000 bytes, the first two
            // chunks return here and the third continues.
            if (cache.getLength() < length) {
                records[0] = record;
                return true;
            }

            // Removing the entry means a later object with the same key starts a new buffer rather
            // than appending to this one.
            record.getContext().getStreamCache().removeItemByKey((int) (record.getKey() & 0xFF));
            schedule = length;
            // The buffer is rewound so parsing starts at the object's first byte, and the reader
            // and measured source are switched to it so the bounds check below counts bytes of the
            // reassembled object.
            cache.seek(0L, 0);
            reader = new BinaryReader(cache);
            source = cache;
        } else {
            // A non-keyed object is read in place from the record stream, so the budget equals the
            // record size.
            length = schedule = record.getSize();
        }

        // The starting position is taken on whichever stream is actually parsed, so the difference
        // after the switch is the number of bytes the body reader consumed.
        long offset = source.getPosition();

        // Type 0 is rejected as invalid and any type above 9 throws with its number; each of types
        // 1 to 9 has its own reader.
        switch (record.getObjectType()) {
            case 0:
                throw new ParseException2("The object is not a valid object.");
            case 1:
                body = new BrushReader(length).read(reader);
                break;
            case 2:
                body = new EmfPlusRecordBodyReader(length).readRecordBody(reader);
                break;
            case 3:
                body = EmfPlusPathReader.read(reader);
                break;
            case 4:
                body = PathRecordReader.read(reader);
                break;
            case 5:
                // No previous image data source is passed here; only applyWithCache supplies one
                // from the object cache.
                body = new ImageDataReader(null, schedule, length).read(reader);
                break;
            case 6:
                body = EmfPlusHeaderReader.read(reader);
                break;
            case 7:
                body = ImageHeaderReader.read(reader);
                break;
            case 8:
                body = TransformReader.read(reader);
                break;
            case 9:
                body = RecordReader.readRecord(reader);
                break;
            default:
                throw new ParseException2(StringHelper.concat(new String[]{"Unknown object type: ", IntFormatter.format(record.getObjectType())}));
        }

        record.setBody(body);
        // If the reader consumed more than the budget, parsing has overrun the object and a
        // ParseException2 is thrown after the body has already been set on the record.
        int readed = (int) (source.getPosition() - offset);
        if (readed > schedule) {
            throw new ParseException2("Stream position is out of object bounds.");
        }

        // A trace line is written only when more than four bytes remain unread. With a budget of
        // 100, reading 94 bytes leaves 6 and traces, while reading 97 leaves 3 and does not.
        DebugTrace.writeLineIf(schedule - readed > 4, StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " Unparsed data remains in the stream. PartialSize = ", IntFormatter.format(schedule), ", ReadedBytes = ", IntFormatter.format(readed)}));

        // The body is stored in the object cache under a key built from the record's key byte, the
        // same key applyWithCache looks up.
        record.getContext().getObjectCache().set_Item(TypeChecks.keyOf(Byte.valueOf(record.getKey()), 6), body);
        records[0] = record;
        return true;
    }

    /**
     * Parses one object record directly from the given stream, without chunk reassembly. For a
     * keyed record it looks up a body already cached under the same key and, for image data,
     * passes it to the image data reader; the new body then replaces that cache entry.
     */
    public boolean applyWithCache(EmfPlusRecord records[], ByteStream stream) {
        EmfPlusKeyedRecord record = new EmfPlusKeyedRecord(records[0]);
        BinaryReader reader = new BinaryReader(stream);
        EmfPlusRecordBody body = null;
        int length = 0;
        int schedule = 0;

        EmfPlusRecordBody cachedBody = null;

        if (record.isKeyed()) {
            record.setDataSize(record.getSize());
            // Here the budget is the payload of this single record (length minus the four key
            // bytes), not the total object size, so the overrun check below applies per record.
            schedule = record.getLength() - 4;
            record.setKey(reader.readInt32());
            length = record.getSize();

            // The cached body is only fetched here; it is used solely in the image data case below
            // and ignored for other types.
            if (record.getContext().getObjectCache().containsKey(TypeChecks.keyOf(Byte.valueOf(record.getKey()), 6))) {
                cachedBody = (EmfPlusRecordBody) record.getContext().getObjectCache().get_Item(TypeChecks.keyOf(Byte.valueOf(record.getKey()), 6));
            }
        } else {
            // Without a key there is no cache lookup, so cachedBody stays null and image data is
            // read with no previous source.
            length = schedule = record.getSize();
        }

        // Position is measured on the original stream, because this method never switches to a
        // reassembly buffer.
        long offset = stream.getPosition();
        switch (record.getObjectType()) {
            case 0:
                throw new ParseException2("The object is not a valid object.");
            case 1:
                body = new BrushReader(length).read(reader);
                break;
            case 2:
                body = new EmfPlusRecordBodyReader(length).readRecordBody(reader);
                break;
            case 3:
                body = EmfPlusPathReader.read(reader);
                break;
            case 4:
                body = PathRecordReader.read(reader);
                break;
            case 5:
                // Only a cached body that is an EmfPlusImageDataSource is passed on; any other
                // cached type is replaced by null.
                body = new ImageDataReader(cachedBody instanceof EmfPlusImageDataSource ? (EmfPlusImageDataSource) cachedBody : null, schedule, length).read(reader);
                break;
            case 6:
                body = EmfPlusHeaderReader.read(reader);
                break;
            case 7:
                body = ImageHeaderReader.read(reader);
                break;
            case 8:
                body = TransformReader.read(reader);
                break;
            case 9:
                body = RecordReader.readRecord(reader);
                break;
            default:
                throw new ParseException2(StringHelper.concat(new String[]{"Unknown object type: ", IntFormatter.format(record.getObjectType())}));
        }

        record.setBody(body);
        // Bytes consumed are compared against the per-record budget; exceeding it throws, and more
        // than four bytes left unread is traced.
        int readed = (int) (stream.getPosition() - offset);
        if (readed > schedule) {
            throw new ParseException2("Stream position is out of object bounds.");
        }

        DebugTrace.writeLineIf(schedule - readed > 4, StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " Unparsed data remains in the stream. PartialSize = ", IntFormatter.format(schedule), ", ReadedBytes = ", IntFormatter.format(readed)}));

        // The new body overwrites the cache entry under this key, so the next lookup for the same
        // key sees this body.
        record.getContext().getObjectCache().set_Item(TypeChecks.keyOf(Byte.valueOf(record.getKey()), 6), body);
        records[0] = record;
        return true;
    }
}
