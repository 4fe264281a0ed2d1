/*
 * Parses and writes the font header table field by field in one fixed order, so write emits the
 * same layout the constructor consumed. The constructor reads from the reader's current position
 * and throws FontFormatException unless the version is exactly 0x00010000. The other fields are
 * kept as raw integers with no further checks.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.exceptions.FontFormatException;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util2.BinaryWriter;

public class HeadTable extends FontTable {

    public long version;                  // for this table, set to 1.0
    public short fontRevisionMajor;
    public short fontRevisionMinor;
    public int checksumAdjustment;
    public int magicNumber;
    public short flags;
    public short unitsPerEm;
    /**
     * The 64-bit creation time is kept as two 32-bit halves, high half first, and written back in
     * that order; modifiedHigh and modifiedLow follow the same rule.
     */
    public int createdHigh;
    public int createdLow;
    public int modifiedHigh;
    public int modifiedLow;
    public short xMin;
    public short yMin;
    public short xMax;
    public short yMax;
    public short macStyle;
    public short lowestRecPPEM;
    public short fontDirectionHint;
    /**
     * Read as an unsigned 16-bit value; in the TrueType header, 0 selects short loca offsets and 1
     * selects long ones.
     */
    public int indexToLocFormat;

    public HeadTable(BinaryReader reader) {

        version = reader.readUInt();
        // Masking with 0xffffffffL compares only the low 32 bits, so version 1.0 must arrive as
        // 0x00010000.
        if ((version & 0xffffffffL) != 0x00010000L) {
            throw (new FontFormatException("Unsupported font head version."));
        }
        fontRevisionMajor = reader.readShort();
        fontRevisionMinor = reader.readShort();
        checksumAdjustment = reader.readInt();
        magicNumber = reader.readInt();
        flags = reader.readShort();
        unitsPerEm = reader.readShort();
        createdHigh = reader.readInt();
        createdLow = reader.readInt();
        modifiedHigh = reader.readInt();
        modifiedLow = reader.readInt();
        xMin = reader.readShort();
        yMin = reader.readShort();
        xMax = reader.readShort();
        yMax = reader.readShort();
        macStyle = reader.readShort();
        lowestRecPPEM = reader.readShort();
        fontDirectionHint = reader.readShort();
        indexToLocFormat = reader.readUShort();
    }


    /**
     * Writes every field in the order the constructor read it, with signed shorts passed through
     * writeUShort. indexToLocFormat is masked to 16 bits first, so 0x10001 would be written as 1.
     */
    @Override
    public void write(BinaryWriter writer) {


        writer.writeUInt(version);
        writer.writeUShort(fontRevisionMajor);
        writer.writeUShort(fontRevisionMinor);
        writer.writeInt(checksumAdjustment);
        writer.writeInt(magicNumber);
        writer.writeUShort(flags);
        writer.writeUShort(unitsPerEm);
        writer.writeInt(createdHigh);
        writer.writeInt(createdLow);
        writer.writeInt(modifiedHigh);
        writer.writeInt(modifiedLow);
        writer.writeUShort(xMin);
        writer.writeUShort(yMin);
        writer.writeUShort(xMax);
        writer.writeUShort(yMax);
        writer.writeUShort(macStyle);
        writer.writeUShort(lowestRecPPEM);
        writer.writeUShort(fontDirectionHint);
        writer.writeUShort(indexToLocFormat & 0xffff);

    }
}
