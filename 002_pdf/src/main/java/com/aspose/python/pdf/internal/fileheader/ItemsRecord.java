/*
 * Reads a leading 16-bit value and then a fixed number of RegionProcessor items; the number is
 * supplied from outside through setCount. Writing emits the value 4 and then every item held.
 */
package com.aspose.python.pdf.internal.fileheader;

import com.aspose.python.pdf.internal.imaging.internal.dicom2.RegionProcessor;

import com.aspose.python.pdf.internal.docbin.XmlElementBase;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryReader;
import com.aspose.python.pdf.internal.ms.System.IO.BinaryWriter;
import java.util.ArrayList;
import java.util.List;

public class ItemsRecord extends XmlElementBase {
    private List<RegionProcessor> items = new ArrayList<>();

    public List<RegionProcessor> getItems() {
        return items;
    }

    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        this.count = value;
    }

    @Override
    protected void writeContent(BinaryReader streamReader) {
        // Group type value is read and not checked
        streamReader.readUInt16();

        // Only the low 16 bits of the count are used, so -1 means 65535 items. Items are appended,
        // so reading twice into one instance keeps the first batch as well.
        int count = this.count & 0xFFFF;

        for (int i = count; i > 0; i--) {
            RegionProcessor processor = new RegionProcessor();
            processor.write(streamReader);
            items.add(processor);
        }
    }

    @Override
    protected void writeContent(BinaryWriter streamWriter) {
        // The leading value is always written as 4, whatever was read.
        streamWriter.writeInt16(4);

        for (RegionProcessor item : items) {
            item.write(streamWriter);
        }
    }
}
