/*
 * Reads a time chunk of a two-byte year and one byte each for month, day, hour, minute and second,
 * building a DateTime from them.
 */
package com.aspose.python.pdf.internal.imaging.internal.pngreaders;

import com.aspose.python.pdf.internal.errors.ErrorDetail;
import com.aspose.python.pdf.internal.imaging.internal.palette3.ByteConverter;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.ChunkPayload;
import com.aspose.python.pdf.internal.imaging.internal.pngchunks.TimePayload;
import com.aspose.python.pdf.internal.imaging.internal.pngio.PngStream;
import com.aspose.python.pdf.internal.ms.System.DateTime;
import com.aspose.python.pdf.internal.ms.System.StringHelper;

public class TimeChunkReader extends Chunk {

    public TimeChunkReader() {
    }

    @Override
    public int getType() {
        return 1950960965;
    }

    @Override
    protected ChunkPayload readData(PngStream stream, int dataLength) {
        TimePayload payload = new TimePayload();
        // Bodies shorter than seven bytes throw with the actual length in the message. Extra bytes
        // are read into the buffer and ignored.
        if (dataLength < 7) {
            throw new ErrorDetail(
                    StringHelper.format("Failed to read the tIME chunk data. Invalid chunk length = {0}",
                            new Object[]{Integer.valueOf(dataLength)}));
        }

        byte[] bytes = new byte[dataLength];
        stream.read(bytes, 0, bytes.length);
        // The year comes from ByteConverter.readUShort over bytes 0 and 1. The other fields are
        // masked with 0xff so values above 127 stay positive; for example, byte 0xC8 gives 200,
        // not -56.
        int year = ByteConverter.readUShort(bytes, 0);
        byte month = bytes[2];
        byte day = bytes[3];
        byte hour = bytes[4];
        byte minute = bytes[5];
        byte second = bytes[6];
        // The values go to DateTime without range checks here, so the DateTime constructor decides
        // what happens to an out-of-range month or day.
        payload.setTime(new DateTime(year & 0xffff, month & 0xff, day & 0xff, hour & 0xff, minute & 0xff,
                second & 0xff));
        return payload;
    }
}
