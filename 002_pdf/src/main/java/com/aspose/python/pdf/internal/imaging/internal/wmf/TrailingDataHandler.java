/*
 * Copies the rest of a PaintRegionOperation record into the element as a byte array. The remaining
 * length comes from the record size minus 3, and readTrailingBytes fetches that many bytes in
 * chunks of at most 65536. The write method checks that the element has the right type. Both
 * methods throw an ArgumentException for other element types.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import java.io.ByteArrayOutputStream;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.Record;
import com.aspose.python.pdf.internal.wmf.PaintRegionOperation;

/**
 * Handles a PaintRegionOperation whose bytes fill the rest of the record after its header.
 */
public class TrailingDataHandler extends ObjectSerializer {
    /**
     * Caps both the size of each readBytes request and the buffer's starting capacity, so a large
     * declared size does not allocate that much memory before any data has arrived.
     */
    private static final int READ_CHUNK_SIZE = 65536;

    @Override
    public void read(Element2 object, BinaryStreamReader reader, Record data) {
        PaintRegionOperation trailingDataObject = TypeChecks.safeCast(object,
                PaintRegionOperation.class);
        if (trailingDataObject == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ",
                    ObjectHelper.getType(object).getName()}));
        }
        // Record size minus the three header words
        long remaining = data.getSize() - 3;
        // A record size of 3 or less gives a remaining count of zero or less; nothing is read and
        // the element's data is left unset. For example, a size of 10 asks for 7 bytes.
        if (remaining > 0) {
            // The count is later cast to int, so values above Integer.MAX_VALUE are rejected here
            // rather than wrapping to a negative length.
            if (remaining > Integer.MAX_VALUE) {
                throw new ArgumentException("Record size exceeds the readable range");
            }
            trailingDataObject.setData(readTrailingBytes(reader, (int) remaining));
        }
    }

    private static byte[] readTrailingBytes(BinaryStreamReader reader, int count) {
        // Starts the buffer at the smaller of the count and the chunk size, then lets it grow as
        // chunks arrive.
        ByteArrayOutputStream buffer = new ByteArrayOutputStream(Math.min(count, READ_CHUNK_SIZE));
        int left = count;
        while (left > 0) {
            // Example: a count of 150000 makes requests of 65536, 65536 and then 18928 bytes.
            int requested = Math.min(left, READ_CHUNK_SIZE);
            byte[] chunk = reader.readBytes(requested);
            buffer.write(chunk, 0, chunk.length);
            // A chunk shorter than requested ends the loop, and the bytes gathered so far are
            // returned. The result can therefore be shorter than count when the stream runs out.
            if (chunk.length < requested) {
                break;
            }
            left -= chunk.length;
        }
        return buffer.toByteArray();
    }

    @Override
    public void write(Element2 object, WmfWriter writer) {
        // Only the type check runs here; the element's data is not read during writing.
        if (TypeChecks.safeCast(object, PaintRegionOperation.class) == null) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ",
                    ObjectHelper.getType(object).getName()}));
        }
    }
}
