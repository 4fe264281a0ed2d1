/*
 * Parses and writes the maximum profile table, whose layout depends on its version: version 0.5
 * holds only the version and glyph count, while version 1.0 adds thirteen 16-bit limits. The
 * constructor throws FontFormatException for any other version, and write checks the same version
 * to emit the matching layout.
 */
package com.aspose.python.barcode.internal.font;

import com.aspose.python.barcode.internal.exceptions.FontFormatException;
import com.aspose.python.barcode.internal.util2.BinaryReader;
import com.aspose.python.barcode.internal.util2.BinaryWriter;

public class MaxpTable extends FontTable {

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

        version = reader.readUInt();
        numGlyphs = reader.readUShort();

        // The 0.5 check runs before the 1.0 check and returns early, leaving every max field at 0;
        // only other versions reach the exception.
        if ((version & 0xffffffffL) == 0x00005000L) {
            return;
        } else if ((version & 0xffffffffL) != 0x00010000L) {
            throw new FontFormatException("Unsupported maximum profile version.");
        }

        // Version 1.0 fields are read in the exact order that write emits them.
        maxPoints = reader.readUShort();
        maxContours = reader.readUShort();
        maxCompositePoints = reader.readUShort();
        maxCompositeContours = reader.readUShort();
        maxZones = reader.readUShort();
        maxTwilightPoints = reader.readUShort();
        maxStorage = reader.readUShort();
        maxFunctionDefs = reader.readUShort();
        maxInstructionDefs = reader.readUShort();
        maxStackElements = reader.readUShort();
        maxSizeOfInstructions = reader.readUShort();
        maxComponentElements = reader.readUShort();
        maxComponentDepth = reader.readUShort();
    }

    @Override
    public void write(BinaryWriter writer) {

        // Writes the version as read; for 0.5, write stops after numGlyphs, so the output keeps
        // the same 6-byte layout as the input.
        writer.writeUInt(version);
        writer.writeUShort(numGlyphs & 0xffff);

        if ((version & 0xffffffffL) == 0x00005000L) {
            return;
        }

        // Each value is masked to 16 bits before writing, so 70000 would become 4464.
        writer.writeUShort(maxPoints & 0xffff);
        writer.writeUShort(maxContours & 0xffff);
        writer.writeUShort(maxCompositePoints & 0xffff);
        writer.writeUShort(maxCompositeContours & 0xffff);
        writer.writeUShort(maxZones & 0xffff);
        writer.writeUShort(maxTwilightPoints & 0xffff);
        writer.writeUShort(maxStorage & 0xffff);
        writer.writeUShort(maxFunctionDefs & 0xffff);
        writer.writeUShort(maxInstructionDefs & 0xffff);
        writer.writeUShort(maxStackElements & 0xffff);
        writer.writeUShort(maxSizeOfInstructions & 0xffff);
        writer.writeUShort(maxComponentElements & 0xffff);
        writer.writeUShort(maxComponentDepth & 0xffff);
    }
}
