/*
 * Reads and writes a CreateRegionOperation's region: fixed header fields, a bounding rectangle,
 * then one scan object per scan, each through PointArraySerializer. read uses the stored scan
 * count. write recomputes the scan count and the largest scan-line count from the scans it holds,
 * and backpatches the region size with the number of bytes it actually wrote, so those three
 * header values are derived rather than copied on output.
 */
package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.wmf.WmfRegion;
import com.aspose.python.pdf.internal.wmf.WmfScanObject;
import com.aspose.python.pdf.internal.wmf.CreateRegionOperation;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializes/deserializes polygon set data.
 */
public class PaletteHandler2 extends ReadOnlySerializer {
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record record) {
        CreateRegionOperation poly = TypeChecks.tryCast(obj, CreateRegionOperation.class);
        if (null == poly) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(obj).getName()}));
        }
        super.read(obj, reader, record);
        WmfRegion data = poly.getRegion();
        data.setNextInChain(reader.readInt16());
        data.setObjectType(reader.readInt16());
        data.setObjectCount(reader.readInt32());
        data.setRegionSize(reader.readInt16());
        data.setScanCount(reader.readInt16());
        data.setMaxScan(reader.readInt16());
        data.setBoundingRectangle(reader.readRectangle());
        // The array is sized from the stored scan count, so a negative count throws
        // NegativeArraySizeException before any scan is read.
        WmfScanObject[] pointsArray = new WmfScanObject[data.getScanCount()];
        data.setScans(pointsArray);
        for (int i = 0; i < data.getScanCount(); i++) {
            pointsArray[i] = new WmfScanObject();
            PointArraySerializer.readPoints(pointsArray[i], reader);
        }
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        CreateRegionOperation poly = TypeChecks.tryCast(obj, CreateRegionOperation.class);
        if (null == poly) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(obj).getName()}));
        }
        OffsetStream offsetStream = writer.getStream();
        // Start of the region; the written size is measured from here.
        long iStart = offsetStream.getPosition();
        writer.writeShort(poly.getRegion().getNextInChain());
        writer.writeShort(poly.getRegion().getObjectType());
        writer.writeInt32(poly.getRegion().getObjectCount());
        // Position of the region size field, kept so it can be overwritten once the total length
        // is known; the value written next is only a placeholder.
        long iPenIndex = offsetStream.getPosition();
        writer.writeShort(poly.getRegion().getRegionSize());
        WmfScanObject[] polygons = poly.getRegion().getScans();
        // Without scans, both counts are written as zero and no scan data follows.
        if (null == polygons) {
            writer.writeShort((short) 0);
            writer.writeShort((short) 0);
        } else {
            writer.writeShort((short) polygons.length);
            int maxPoints = 0;
            for (WmfScanObject pt : polygons) {
                // maxScan is the largest scan-line array length among the scans, not the stored
                // value.
                maxPoints = Math.max(maxPoints, pt.getScanLines().length);
            }
            writer.writeShort((short) maxPoints);
        }
        writer.writeRectangle(poly.getRegion().getBoundingRectangle());
        if (null != polygons) {
            for (WmfScanObject pt : polygons) {
                PointArraySerializer.writePoints(pt, writer);
            }
        }
        // go back and overwrite the placeholder with the written size
        long iEnd = offsetStream.getPosition();
        // Example: a start at 100 and an end at 150 stores 50; the cast to short wraps totals
        // above 32767.
        short penIndex = (short) (iEnd - iStart);
        offsetStream.setPosition(iPenIndex);
        writer.writeShort(penIndex);
        // Returning to the end lets later writes continue after the region instead of overwriting
        // it.
        offsetStream.setPosition(iEnd);
    }
}
