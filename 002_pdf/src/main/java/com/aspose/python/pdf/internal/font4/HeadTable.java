/*
 * Reads a font header table field by field from a big-endian reader and writes the same fields
 * back in the same order through write. Construction fails as soon as the version differs, before
 * any other field is read.
 */
package com.aspose.python.pdf.internal.font4;

import com.aspose.python.pdf.internal.ms.System.NotSupportedException3;
import com.aspose.python.pdf.internal.units.BigEndianReader;
import com.aspose.python.pdf.internal.units.BigEndianWriter;

public class HeadTable extends FontTable
{
    public long version;
    public short fontRevisionHigh;
    public short fontRevisionLow;
    public short magicNumber;
    public int checksumAdjustment;
    public short flags;
    public short unitsPerEm;
    public short createdHigh;
    public short createdLow;
    public short modifiedHigh;
    public short modifiedLow;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    public short macStyle;
    public int glyphDataFormat;

    /**
     * Throws NotSupportedException3 when the first 32-bit value is not 0x00010000.
     */
    public HeadTable(BigEndianReader reader)
    {
        version = (reader.readUInt32());
        if ((version & 0xFFFFFFFFL) != 0x00010000L)
        {
            throw new NotSupportedException3("Unsupported font head version.");
        }
        fontRevisionHigh = (reader.readShort());
        fontRevisionLow = (reader.readShort());
        magicNumber = (reader.readShort());
        // Read as an unsigned 16-bit value into an int. write masks it back to 16 bits.
        checksumAdjustment = (reader.readUShort());
        flags = (reader.readShort());
        unitsPerEm = (reader.readShort());
        createdHigh = (reader.readShort());
        createdLow = (reader.readShort());
        modifiedHigh = (reader.readShort());
        modifiedLow = (reader.readShort());
        xMin = (reader.readShort());
        yMin = (reader.readShort());
        xMax = (reader.readShort());
        yMax = (reader.readShort());
        macStyle = (reader.readShort());
        glyphDataFormat = (reader.readUShort());
    }

    /**
     * The write order must match the read order in the constructor, so adding or moving a field
     * means changing both.
     */
    @Override
    public void write(BigEndianWriter writer)
    {
        writer.writeLong(version);
        writer.writeShort(fontRevisionHigh);
        writer.writeShort(fontRevisionLow);
        writer.writeShort(magicNumber);

        writer.writeShort(checksumAdjustment & 0xFFFF);
        writer.writeShort(flags);
        writer.writeShort(unitsPerEm);

        writer.writeShort(createdHigh);
        writer.writeShort(createdLow);
        writer.writeShort(modifiedHigh);
        writer.writeShort(modifiedLow);

        writer.writeShort(xMin);
        writer.writeShort(yMin);
        writer.writeShort(xMax);
        writer.writeShort(yMax);

        writer.writeShort(macStyle);
        writer.writeShort(glyphDataFormat & 0xFFFF);
    }
}
