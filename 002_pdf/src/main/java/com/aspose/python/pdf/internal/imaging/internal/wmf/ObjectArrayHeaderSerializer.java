/*
 * Static helpers that move a WmfRegion header between a stream and the region, a mix of 16-bit
 * fields, one 32-bit count and a bounding rectangle. Neither method carries the scan entries
 * themselves. readTable gives the region a fresh array of empty scans sized from the count it
 * reads. writeTable writes the current array length as the count and then resets every existing
 * entry to an empty one.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.wmf.WmfRegion;
import com.aspose.python.pdf.internal.wmf.WmfScanObject;

public final class ObjectArrayHeaderSerializer {
    public static void readTable(WmfRegion table, BinaryStreamReader reader) {
        table.setNextInChain(reader.readInt16());
        table.setObjectType(reader.readInt16());
        // The object count is the only 32-bit field; every other scalar here is 16 bits, so
        // changing this read shifts every later field by two bytes.
        table.setObjectCount(reader.readInt32());    
        table.setRegionSize(reader.readInt16());
        table.setMaxScan(reader.readInt16());
        table.setScanCount(reader.readInt16());
        table.setBoundingRectangle(reader.readRectangle());
        // scan entries are not read from the stream; the array is filled with empty ones
        WmfScanObject[] secolorTable = new WmfScanObject[table.getScanCount()];
        // The array is attached before the loop fills it, so the region ends up holding the same
        // filled array. A negative scan count makes the array allocation throw
        // NegativeArraySizeException.
        table.setScans(secolorTable);
        for (int i = 0; i < secolorTable.length; i++) {
            secolorTable[i] = new WmfScanObject();
        }
    }


    public static void writeTable(WmfRegion table, WmfWriter writer) {
        // A null scans array is written as count 0. The cast keeps only the low 16 bits of the
        // length.
        short secolorTableLength = (short) ((table.getScans() != null) ? table.getScans().length : 0);
        writer.writeShort(table.getNextInChain());
        writer.writeShort(table.getObjectType());
        writer.writeInt32(table.getObjectCount());
        writer.writeShort(table.getRegionSize());
        writer.writeShort(secolorTableLength);
        writer.writeShort(table.getMaxScan());
        writer.writeRectangle(table.getBoundingRectangle().Clone());
        // scan entries are not written; the existing ones are replaced with empty ones
        if (table.getScans() != null) {
            // The loop runs over the cast length, so for example 3 scans replace indexes 0 to 2
            // with new empty objects.
            for (int i = 0; i < secolorTableLength; i++) {
                table.getScans()[i] = new WmfScanObject();
            }
        }
    }
    
    /**
     * Private, so the class is only used through its static methods.
     */
    private ObjectArrayHeaderSerializer() {
    }
}
