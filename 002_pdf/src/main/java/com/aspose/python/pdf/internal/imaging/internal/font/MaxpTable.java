/*
 * Reads and writes the maximum profile table. Version 20480 holds only the glyph count, version
 * 65536 adds thirteen limits, and any other version throws NotSupportedException. The constructor
 * and write branch on version in the same way, so a table read as the short form is written back
 * with only version and numGlyphs.
 */
package com.aspose.python.pdf.internal.imaging.internal.font;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataReader;
import com.aspose.python.pdf.internal.imaging.internal.fontio.FontDataWriter;

public class MaxpTable extends FontSource2 {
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

    public MaxpTable(FontDataReader reader) {
        this.version = reader.readUInt32();
        // numGlyphs is read before the version check, so both accepted versions provide it.
        this.numGlyphs = reader.readUInt16();

        // The short form stops here, leaving every limit field at zero.
        if ((this.version & 0xffffffffL) == 20480L) {
            return;
        }
        if ((this.version & 0xffffffffL) != 65536L) {
            throw new NotSupportedException("Unsupported maximum profile version.");
        }
        this.maxPoints = reader.readUInt16();
        this.maxContours = reader.readUInt16();
        this.maxCompositePoints = reader.readUInt16();
        this.maxCompositeContours = reader.readUInt16();
        this.maxZones = reader.readUInt16();
        this.maxTwilightPoints = reader.readUInt16();
        this.maxStorage = reader.readUInt16();
        this.maxFunctionDefs = reader.readUInt16();
        this.maxInstructionDefs = reader.readUInt16();
        this.maxStackElements = reader.readUInt16();
        this.maxSizeOfInstructions = reader.readUInt16();
        this.maxComponentElements = reader.readUInt16();
        this.maxComponentDepth = reader.readUInt16();

    }

    @Override
    public void write(FontDataWriter writer) {
        writer.writeUInt32(this.version);
        // Fields are masked to 16 bits as they are written.
        writer.writeUInt16(this.numGlyphs & 0xffff);



        if ((this.version & 0xffffffffL) == 20480L) {
            return;
        }
        writer.writeUInt16(this.maxPoints & 0xffff);
        writer.writeUInt16(this.maxContours & 0xffff);
        writer.writeUInt16(this.maxCompositePoints & 0xffff);
        writer.writeUInt16(this.maxCompositeContours & 0xffff);
        writer.writeUInt16(this.maxZones & 0xffff);
        writer.writeUInt16(this.maxTwilightPoints & 0xffff);
        writer.writeUInt16(this.maxStorage & 0xffff);
        writer.writeUInt16(this.maxFunctionDefs & 0xffff);
        writer.writeUInt16(this.maxInstructionDefs & 0xffff);
        writer.writeUInt16(this.maxStackElements & 0xffff);
        writer.writeUInt16(this.maxSizeOfInstructions & 0xffff);
        writer.writeUInt16(this.maxComponentElements & 0xffff);
        writer.writeUInt16(this.maxComponentDepth & 0xffff);
        
    }
}
