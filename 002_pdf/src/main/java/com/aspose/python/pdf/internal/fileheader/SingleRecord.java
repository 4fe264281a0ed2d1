/*
 * Reads and writes a single Region only when its count is positive. The count defaults to 1 and is
 * set through CountedRecord, as CompositeRecord does before reading.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.graphics.Region;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;

public class SingleRecord extends XmlElementBase implements CountedRecord{
    /**
     * A count of 0 or below makes both reading and writing skip the Region entirely.
     */
    private short count = 1;

    public void setLevelCount(short value) {
        this.count = value;
    }

    private Region primary = new Region();

    public Region getPrimary() {
        return primary;
    }

    public void setPrimary(Region value) {
        this.primary = value;
    }

    @Override
    protected void writeContent(BinaryReader streamReader) {
        if (count > 0) {
            primary.write(streamReader);
        }
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        if (count > 0) {
            primary.write(streamWriter);
        }
    }
}
