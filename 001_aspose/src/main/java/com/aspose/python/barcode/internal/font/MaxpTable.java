package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.exceptions.FontFormatException;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util2.BinaryWriter;

public class MaxpTable extends TableBase {

    public long version;              // 0x00005000 for version 0.5, 0x00010000 for version 1.0.
    public int numGlyphs;
    public int maxPoints;
    public int maxContours;
    public int maxCompositePoints;
    public int maxCompositeContours;
    public int maxZones;
    public int maxTwilightPoints;
    public int maxStorage;
    public int maxFunctionDefs;
    public int maxInstructionDefs;
    public int maxStackElements;
    public int maxSizeOfInstructions;
    public int maxComponentElements;
    public int maxComponentDepth;

    public MaxpTable(BinaryReader reader) {

        version = reader.readUInt32();
        numGlyphs = reader.readUInt16();

        if ((version & 0xffffffffL) == 0x00005000L) {
            return;
        } else if ((version & 0xffffffffL) != 0x00010000L) {
            throw new FontFormatException("Unsupported maximum profile version.");
        }

        maxPoints = reader.readUInt16();
        maxContours = reader.readUInt16();
        maxCompositePoints = reader.readUInt16();
        maxCompositeContours = reader.readUInt16();
        maxZones = reader.readUInt16();
        maxTwilightPoints = reader.readUInt16();
        maxStorage = reader.readUInt16();
        maxFunctionDefs = reader.readUInt16();
        maxInstructionDefs = reader.readUInt16();
        maxStackElements = reader.readUInt16();
        maxSizeOfInstructions = reader.readUInt16();
        maxComponentElements = reader.readUInt16();
        maxComponentDepth = reader.readUInt16();
    }

    @Override
    public void write(BinaryWriter writer) {

        writer.writeUInt32(version);
        writer.writeUInt16(numGlyphs & 0xffff);

        if ((version & 0xffffffffL) == 0x00005000L) {
            return;
        }

        writer.writeUInt16(maxPoints & 0xffff);
        writer.writeUInt16(maxContours & 0xffff);
        writer.writeUInt16(maxCompositePoints & 0xffff);
        writer.writeUInt16(maxCompositeContours & 0xffff);
        writer.writeUInt16(maxZones & 0xffff);
        writer.writeUInt16(maxTwilightPoints & 0xffff);
        writer.writeUInt16(maxStorage & 0xffff);
        writer.writeUInt16(maxFunctionDefs & 0xffff);
        writer.writeUInt16(maxInstructionDefs & 0xffff);
        writer.writeUInt16(maxStackElements & 0xffff);
        writer.writeUInt16(maxSizeOfInstructions & 0xffff);
        writer.writeUInt16(maxComponentElements & 0xffff);
        writer.writeUInt16(maxComponentDepth & 0xffff);
    }
}
