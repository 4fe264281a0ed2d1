/*
 * Reads and writes the font header table. The constructor reads the fields in stream order and
 * accepts only version 65536, throwing NotSupportedException for any other. The 64-bit created and
 * modified values are each read as two 32-bit halves: the first half is discarded and the second
 * is truncated to a short. write emits the version as 32 bits and every other field as a 16-bit
 * value, with checksumAdjustment and indexToLocFormat masked to their low 16 bits.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;

public class HeadTable extends FontSource2 {
    public long version;
    public short fontRevisionHigh;

    public short fontRevisionLow;

    public short magicNumber;
    public int checksumAdjustment;
    public short flags;
    public short unitsPerEm;

    public short created;
    public short modified;

    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;

    public short macStyle;
    public short lowestRecPPEM;
    public short fontDirectionHint;
    /**
     * Read as unsigned 16 bits; GlyphLoader's shortLocFormat is meant to follow this value.
     */
    public int indexToLocFormat;

    public HeadTable(FontDataReader reader) {
        this.version = reader.readUInt32();
        // The mask compares the value as an unsigned 32-bit number, whatever the sign of the long.
        if ((this.version & 0xffffffffL) != 65536L) {
            throw new NotSupportedException("Unsupported font head version.");
        }
        this.fontRevisionHigh = reader.readInt16();
        this.fontRevisionLow = reader.readInt16();
        this.checksumAdjustment = reader.readUInt32();
        // Only the low 16 bits of the 32-bit value are kept.
        this.magicNumber = (short) reader.readUInt32();
        this.flags = reader.readInt16();
        this.unitsPerEm = reader.readInt16();

        reader.readUInt32();
        this.created = (short) reader.readUInt32();
        reader.readUInt32();
        this.modified = (short) reader.readUInt32();

        this.xMin = reader.readInt16();
        this.yMin = reader.readInt16();
        this.xMax = reader.readInt16();
        this.yMax = reader.readInt16();

        this.macStyle = reader.readInt16();
        this.lowestRecPPEM = reader.readInt16();
        this.fontDirectionHint = reader.readInt16();
        this.indexToLocFormat = reader.readUInt16();
    }


    @Override
    public void write(FontDataWriter writer) {
        writer.writeUInt32(this.version);
        writer.writeUInt16(this.fontRevisionHigh);
        writer.writeUInt16(this.fontRevisionLow);
        writer.writeUInt16(this.magicNumber);
        writer.writeUInt16(this.checksumAdjustment & 0xffff);
        writer.writeUInt16(this.flags);
        writer.writeUInt16(this.unitsPerEm);

        writer.writeUInt16(this.created);
        writer.writeUInt16(this.modified);

        writer.writeUInt16(this.xMin);
        writer.writeUInt16(this.yMin);
        writer.writeUInt16(this.xMax);
        writer.writeUInt16(this.yMax);

        writer.writeUInt16(this.macStyle);
        writer.writeUInt16(this.lowestRecPPEM);
        writer.writeUInt16(this.fontDirectionHint);
        writer.writeUInt16(this.indexToLocFormat & 0xffff);
    }
}
