/*
 * Reads and writes up to three parts, a Group, a Region and a Marker, in that fixed order, with
 * the level count deciding how many. The count defaults to 3 and can be set through CountedRecord,
 * as CompositeRecord does from its header count.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.drawing3.Marker;

import com.aspose.python.pdf.internal.graphics.Region;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class TripleRecord extends XmlElementBase implements CountedRecord{
    /**
     * Example: 2 handles the Group and the Region but not the Marker, and 0 or a negative value
     * handles nothing.
     */
    private short levelCount = 3;

    public void setLevelCount(short value) {
        this.levelCount = value;
    }

    private Group primary = new Group();

    public Group getPrimary() {
        return primary;
    }

    public void setPrimary(Group value) {
        this.primary = value;
    }

    private Region secondary = new Region();

    public Region getSecondary() {
        return secondary;
    }

    public void setSecondary(Region value) {
        this.secondary = value;
    }

    private Marker tertiary = new Marker();

    public Marker getTertiary() {
        return tertiary;
    }

    public void setTertiary(Marker value) {
        this.tertiary = value;
    }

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
        // Writing uses the same thresholds as reading, so writing with the count that was read
        // reproduces the parts that were present.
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
