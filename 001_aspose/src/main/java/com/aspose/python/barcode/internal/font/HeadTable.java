package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.exceptions.FontFormatException;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util2.BinaryWriter;

public class HeadTable extends TableBase {

    public long version;                  // for this table, set to 1.0
    public short fontRevisionMajor;
    public short fontRevisionMinor;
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
    public int indexToLocFormat;

    public HeadTable(BinaryReader reader) {

        version = reader.readUInt32();
        if ((version & 0xffffffffL) != 0x00010000L) {
            throw (new FontFormatException("Unsupported font head version."));
        }
        fontRevisionMajor = reader.readInt16();
        fontRevisionMinor = reader.readInt16();
        magicNumber = reader.readInt16();
        checksumAdjustment = reader.readUInt16();
        flags = reader.readInt16();
        unitsPerEm = reader.readInt16();
        createdHigh = reader.readInt16();
        createdLow = reader.readInt16();
        modifiedHigh = reader.readInt16();
        modifiedLow = reader.readInt16();
        xMin = reader.readInt16();
        yMin = reader.readInt16();
        xMax = reader.readInt16();
        yMax = reader.readInt16();
        macStyle = reader.readInt16();
        indexToLocFormat = reader.readUInt16();
    }


    @Override
    public void write(BinaryWriter writer) {


        writer.writeUInt32(version);
        writer.writeUInt16(fontRevisionMajor);
        writer.writeUInt16(fontRevisionMinor);
        writer.writeUInt16(magicNumber);
        writer.writeUInt16(checksumAdjustment & 0xffff);
        writer.writeUInt16(flags);
        writer.writeUInt16(unitsPerEm);
        writer.writeUInt16(createdHigh);
        writer.writeUInt16(createdLow);
        writer.writeUInt16(modifiedHigh);
        writer.writeUInt16(modifiedLow);
        writer.writeUInt16(xMin);
        writer.writeUInt16(yMin);
        writer.writeUInt16(xMax);
        writer.writeUInt16(yMax);
        writer.writeUInt16(macStyle);
        writer.writeUInt16(indexToLocFormat & 0xffff);

    }
}
