/*
 * Holds as public fields the header values that FontTableBuilder.build writes, so callers can read
 * them without parsing the buffer. writeTo emits them through a BinaryDataWriter in declaration
 * order, with the write overload chosen by each field's Java type. Each name string is written
 * only when the low 16 bits of its length are non-zero.
 */
package com.aspose.python.pdf.internal.font2;

import com.aspose.python.pdf.internal.ms.System.IO.BinaryDataWriter;

public class TableHeader {

    // File header fields
    public long totalLength;
    public long dataLength;
    public long version;
    public long flags;

    // Font metadata taken from the OS/2 and head tables
    public byte[] glyphData;
    public byte format;
    public byte indexFlag;
    public long entryCount;
    public int reserved;
    public int extra;
    public long[] metrics;
    public long[] coordinates;
    public long count;

    // Name table records
    public long[] extraArray;
    /**
     * In build, offsets 1 to 4 are always 0, and each length equals the length of its data array.
     */
    public int offset1;
    public int length1;
    public byte[] data1;
    public int offset2;
    public int length2;
    public byte[] data2;
    public int offset3;
    public int length3;
    public byte[] data3;
    public int offset4;
    public int length4;
    public byte[] data4;
    public int trailerA;
    public int trailerB;

    public void writeTo(BinaryDataWriter stream) {
        stream.write(totalLength);
        stream.write(dataLength);
        stream.write(version);
        stream.write(flags);

        stream.write(glyphData);
        stream.write(format);
        stream.write(indexFlag);
        stream.write(entryCount);
        stream.write(reserved);
        stream.write(extra);

        // metrics, coordinates and extraArray must be non-null, because these for-each loops read
        // them directly.
        for (long v : metrics) {
            stream.write(v);
        }
        for (long v : coordinates) {
            stream.write(v);
        }
        stream.write(count);

        for (long v : extraArray) {
            stream.write(v);
        }

        stream.write(offset1);
        stream.write(length1);
        // Only the low 16 bits count here, so a length of 65536 writes the length field but skips
        // the data.
        if ((length1 & 0xFFFF) != 0) {
            stream.write(data1);
        }

        stream.write(offset2);
        stream.write(length2);
        if ((length2 & 0xFFFF) != 0) {
            stream.write(data2);
        }

        stream.write(offset3);
        stream.write(length3);
        if ((length3 & 0xFFFF) != 0) {
            stream.write(data3);
        }

        stream.write(offset4);
        stream.write(length4);
        if ((length4 & 0xFFFF) != 0) {
            stream.write(data4);
        }

        stream.write(trailerA);
        stream.write(trailerB);
    }
}
