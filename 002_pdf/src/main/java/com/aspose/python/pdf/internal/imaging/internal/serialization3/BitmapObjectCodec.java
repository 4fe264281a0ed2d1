/*
 * Reads and writes a bitmap record made of five int32 header fields and a payload that may be
 * delivered over several calls. A first call parses the header and creates a PartialBuffer for the
 * whole payload. A later call passes the existing Box and finds that buffer in the context's
 * partials dictionary. Once the buffer is filled, the fifth header field chooses how the bytes are
 * decoded.
 */
package com.aspose.python.pdf.internal.imaging.internal.serialization3;

import com.aspose.python.pdf.internal.constants.BitmapDataType;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryReader;
import com.aspose.python.pdf.internal.imaging.internal.binaryio.BinaryWriter;
import com.aspose.python.pdf.internal.imaging.internal.buffers.PartialBuffer;
import com.aspose.python.pdf.internal.imaging.internal.context.ReadContext;
import com.aspose.python.pdf.internal.imaging.internal.context.WriteContext;
import com.aspose.python.pdf.internal.imaging.internal.dictionary.DictionaryObject;
import com.aspose.python.pdf.internal.ms.System.IO.InvalidDataException;
import com.aspose.python.pdf.internal.drawing3.BinaryData;
import com.aspose.python.pdf.internal.drawing3.Box;
import com.aspose.python.pdf.internal.drawing3.Resource;

public final class BitmapObjectCodec {

    /**
     * size counts this chunk and nSize counts the whole object, both including the 20-byte header
     * when obj is null. A non-null obj means a continuation, which requires a context and a
     * partials dictionary.
     */
    public static Box readBitmapObject(Box obj, int size, int nSize, BinaryReader reader, ReadContext context) {
        boolean partExists = false;
        DictionaryObject partialsObjects = context != null ? context.getPartialsObjects() : null;
        PartialBuffer partialBuffer = null;
        if (obj == null) {
            if (nSize < 20 || size < 20) {
                throw new InvalidDataException("Bitmap object size is smaller than its header.");
            }

            obj = new Box();
            obj.setPadding(reader.readInt32());
            obj.setLeft(reader.readInt32());
            obj.setRight(reader.readInt32());
            obj.setTop(reader.readInt32());
            obj.setBottom(reader.readInt32());

            // Example: nSize 1020 and size 520 give a 1000-byte buffer, and this chunk supplies
            // 500 bytes of it.
            partialBuffer = new PartialBuffer(nSize - 20);
            size -= 20; // five 4-byte header fields
        } else {
            if (context == null) {
                throw new ArgumentNullException("context");
            }

            if (partialsObjects == null) {
                throw new ArgumentNullException("partialsObjects");
            }

            partialBuffer = (PartialBuffer) (partialsObjects.get(context.getKey()));
            partExists = true;
        }

        // Taken before filling so that the check below can measure the bytes this chunk consumed.
        long position = reader.getBaseStream().getPosition();
        if (partialBuffer.fillFrom(size, reader)) {

            Resource data = null;

            // A value of 0 is decoded by PageDecoder over a stream of the buffer, 1 keeps the raw
            // bytes, and any other value throws.
            switch (obj.getBottom())
            {
                case 0:
                    data = new PageDecoder(obj).decode(new ImageStream(partialBuffer.getBuffer()));
                    break;
                case 1:
                    data = RawBitmapDataCodec.readRawBitmapData(partialBuffer.getBuffer());
                    break;
                default:
                    throw new InvalidDataException(StringHelper.concat(new String[]{"Unknown bitmap data type: ", BitmapDataType.getName(BitmapDataType.class, obj.getBottom())}));
            }

            obj.setResource(data);
            // The finished buffer is removed, so only incomplete ones stay stored.
            if (partExists) {
                partialsObjects.remove(context.getKey());
            }
        } else if (partialsObjects != null) {
            // An incomplete buffer is stored for the next call. Without a context it is not kept.
            partialsObjects.put(context.getKey(), partialBuffer);
        }

        // The test is for equality, so consuming fewer bytes fails as well as consuming more.
        if (position + size != reader.getBaseStream().getPosition()) {
            throw new InvalidDataException("Read more bytes than the object size.");
        }

        return obj;
    }

    public static void writeBitmapObject(Box obj, BinaryWriter writer, WriteContext context) {
        writer.writeInt32(obj.getPadding());
        writer.writeInt32(obj.getLeft());
        writer.writeInt32(obj.getRight());
        writer.writeInt32(obj.getTop());
        writer.writeInt32(obj.getBottom());

        switch (obj.getBottom())
        {
            case 0:
                // Type 0 writes no payload here; it only sets context.state to 2.
                context.state = 2;
                break;
            case 1:
                RawBitmapDataCodec.writeRawBitmapData((BinaryData) obj.getResource(), writer);
                break;
            default:
                throw new InvalidDataException(StringHelper.concat(new String[]{"Unknown bitmap data type: ", BitmapDataType.getName(BitmapDataType.class, obj.getBottom())}));
        }
    }

    private BitmapObjectCodec() {
    }
}
