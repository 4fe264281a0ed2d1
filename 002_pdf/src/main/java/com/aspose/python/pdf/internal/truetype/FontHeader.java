/*
 * Holds a copy of each value FontWriter.writeFont puts in its buffer: the totals, the OS/2 and
 * head values, and the four name strings with their length fields. writeTo sends the fields to a
 * BinaryWriter in declaration order, choosing each write overload by the field's Java type. The
 * field names do not describe what writeFont stores; for example timestamp receives the OS/2
 * weight class and glyphOffsets the four Unicode range words.
 */
package com.aspose.python.pdf.internal.truetype;

import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class FontHeader {

    public long fontSize;
    public long dataSize;
    public long offset;
    public long checksum;
    public byte[] headerBytes;
    public byte majorVersion;
    public byte minorVersion;
    public long timestamp;
    public int numTables;
    public int searchRangeValue;
    public long[] glyphOffsets;
    public long[] cmapOffsets;
    public long fontChecksum;
    public long[] extraOffsets;
    public int flagsA;
    public int lengthA;
    public byte[] dataA;
    public int flagsB;
    public int lengthB;
    public byte[] dataB;
    public int flagsC;
    public int lengthC;
    public byte[] dataC;
    public int flagsD;
    public int lengthD;
    public byte[] dataD;
    public int flagsE;
    public int flagsF;

    public void writeTo(BinaryWriter writer) {
        writer.write(fontSize);
        writer.write(dataSize);
        writer.write(offset);
        writer.write(checksum);
        writer.write(headerBytes);
        writer.write(majorVersion);
        writer.write(minorVersion);
        writer.write(timestamp);
        writer.write(numTables);
        writer.write(searchRangeValue);

        for (long v : glyphOffsets) writer.write(v);
        for (long v : cmapOffsets) writer.write(v);

        writer.write(fontChecksum);

        for (long v : extraOffsets) writer.write(v);

        // Each string array is written only when the low 16 bits of its length are nonzero,
        // matching the 0xFFFF mask FontWriter applies when it sets the length; an empty name
        // therefore adds just its flags and length.
        writer.write(flagsA);
        writer.write(lengthA);
        if ((lengthA & 0xFFFF) != 0) writer.write(dataA);

        writer.write(flagsB);
        writer.write(lengthB);
        if ((lengthB & 0xFFFF) != 0) writer.write(dataB);

        writer.write(flagsC);
        writer.write(lengthC);
        if ((lengthC & 0xFFFF) != 0) writer.write(dataC);

        writer.write(flagsD);
        writer.write(lengthD);
        if ((lengthD & 0xFFFF) != 0) writer.write(dataD);

        writer.write(flagsE);
        writer.write(flagsF);
    }
}
