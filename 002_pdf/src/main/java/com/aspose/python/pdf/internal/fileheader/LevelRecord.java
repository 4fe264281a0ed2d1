/*
 * Reads and writes up to three parts, a Region, a Marker and a TertiaryRecord, in that fixed
 * order, with the level count deciding how many. The count defaults to 3 and is set through
 * CountedRecord, for example by CompositeRecord from its header before reading.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.drawing3.Marker;

import com.aspose.python.pdf.internal.graphics.Region;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class LevelRecord extends XmlElementBase implements CountedRecord{
    /**
     * Example: 1 handles only the Region, 2 adds the Marker, and 0 or a negative value handles
     * nothing.
     */
    private short levelCount = 3;

    public void setLevelCount(short value) {
        this.levelCount = value;
    }

    private Region primary = new Region();

    public Region getPrimary() {
        return primary;
    }

    public void setPrimary(Region value) {
        this.primary = value;
    }

    public void setSecondary(Marker value) {
        this.secondary = value;
    }

    private Marker secondary = new Marker();

    public Marker getSecondary() {
        return secondary;
    }

    /**
     * The tertiary part has no accessor and takes part only in reading and writing.
     */
    private TertiaryRecord tertiary = new TertiaryRecord();

    @Override
    protected void writeContent(BinaryReader streamReader) {
        if (levelCount > 0) {
            primary.write(streamReader);
        }
        if (levelCount > 1) {
            secondary.write(streamReader);
        }
        if (levelCount > 2) {
            tertiary.write(streamReader);
        }
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        // Writing uses the same thresholds as reading, so a record written with the count it was
        // read with reproduces the same parts.
        if (levelCount > 0) {
            primary.write(streamWriter);
        }
        if (levelCount > 1) {
            secondary.write(streamWriter);
        }
        if (levelCount > 2) {
            tertiary.write(streamWriter);
        }
    }
}
