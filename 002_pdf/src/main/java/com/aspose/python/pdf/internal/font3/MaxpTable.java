/*
 * Reads and writes a font's maximum profile table. The version and glyph count are always handled;
 * the thirteen limits on points, contours, zones, storage, function and instruction definitions,
 * stack, instruction size and components are handled only for version 0x00010000.
 */
package com.aspose.python.pdf.internal.font3;

import com.aspose.python.pdf.internal.xmlio.BinaryReader;
import com.aspose.python.pdf.internal.xmlio.DataWriter;

public class MaxpTable extends FontTable {

    public long version;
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
        version = reader.readLong();
        numGlyphs = reader.readUInt32();

        // Only the low 32 bits of the version are compared, so any bits read above them are
        // ignored.
        long longVersion = (version & 0x00000000FFFFFFFFL);

        // Version 0x00005000 carries only the glyph count, so reading stops here and the limits
        // stay 0; any version other than this one and 0x00010000 throws.
        if (longVersion == 0x00005000) {
            return;
        } else if (longVersion != 0x00010000) {
            throw new UnsupportedOperationException("Unsupported maximum profile version.");
        }

        maxPoints = reader.readUInt32();
        maxContours = reader.readUInt32();
        maxCompositePoints = reader.readUInt32();
        maxCompositeContours = reader.readUInt32();
        maxZones = reader.readUInt32();
        maxTwilightPoints = reader.readUInt32();
        maxStorage = reader.readUInt32();
        maxFunctionDefs = reader.readUInt32();
        maxInstructionDefs = reader.readUInt32();
        maxStackElements = reader.readUInt32();
        maxSizeOfInstructions = reader.readUInt32();
        maxComponentElements = reader.readUInt32();
        maxComponentDepth = reader.readUInt32();
    }

    @Override
    public void write(DataWriter writer) {
        writer.writeLong(version);
        // Each value is written as a 16-bit field masked to its low 16 bits, so a numGlyphs of
        // 70000 would be written as 4464.
        writer.writeShort(numGlyphs & 0xFFFF);

        long longVersion = (version & 0x00000000FFFFFFFFL);

        // The same version test as the reader keeps the written layout matching what was read: the
        // short version ends after the glyph count.
        if (longVersion == 0x00005000)
            return;

        writer.writeShort(maxPoints & 0xFFFF);
        writer.writeShort(maxContours & 0xFFFF);
        writer.writeShort(maxCompositePoints & 0xFFFF);
        writer.writeShort(maxCompositeContours & 0xFFFF);
        writer.writeShort(maxZones & 0xFFFF);
        writer.writeShort(maxTwilightPoints & 0xFFFF);
        writer.writeShort(maxStorage & 0xFFFF);
        writer.writeShort(maxFunctionDefs & 0xFFFF);
        writer.writeShort(maxInstructionDefs & 0xFFFF);
        writer.writeShort(maxStackElements & 0xFFFF);
        writer.writeShort(maxSizeOfInstructions & 0xFFFF);
        writer.writeShort(maxComponentElements & 0xFFFF);
        writer.writeShort(maxComponentDepth & 0xFFFF);
    }
}
