package com.aspose.python.pdf.internal.imaging.internal.wmf;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.ObjectHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.reader2.BinaryStreamReader;
import com.aspose.python.pdf.internal.imaging.internal.reader2.WmfWriter;
import com.aspose.python.pdf.internal.graphics.OffsetStream;
import com.aspose.python.pdf.internal.wmf.Element2;
import com.aspose.python.pdf.internal.metafiles.Polygon;
import com.aspose.python.pdf.internal.metafiles.PolyPolygonData;
import com.aspose.python.pdf.internal.metafiles.PolyPolygonElement;
import com.aspose.python.pdf.internal.wmf.Record;

/**
 * Serializes/deserializes polygon set data.
 */
public class PaletteHandler2 extends ReadOnlySerializer {
    @Override
    public void read(Element2 obj, BinaryStreamReader reader, Record record) {
        PolyPolygonElement poly = TypeChecks.tryCast(obj, PolyPolygonElement.class);
        if (null == poly) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't read object ", ObjectHelper.getType(obj).getName()}));
        }
        super.read(obj, reader, record);
        PolyPolygonData data = poly.getData();
        data.setFlags(reader.readInt16());
        data.setBrushStyle(reader.readInt16());
        data.setColor(reader.readInt32());
        data.setHatch(reader.readInt16());
        data.setPenStyle(reader.readInt16());
        data.setCount(reader.readInt16());
        data.setBounds(reader.readRectangle());
        Polygon[] pointsArray = new Polygon[data.getCount()];
        data.setPolygons(pointsArray);
        for (int i = 0; i < data.getCount(); i++) {
            pointsArray[i] = new Polygon();
            PointArraySerializer.readPoints(pointsArray[i], reader);
        }
    }

    @Override
    public void write(Element2 obj, WmfWriter writer) {
        PolyPolygonElement poly = TypeChecks.tryCast(obj, PolyPolygonElement.class);
        if (null == poly) {
            throw new ArgumentException(StringHelper.concat(new String[]{ObjectHelper.getType(this).getName(), " don't write object ", ObjectHelper.getType(obj).getName()}));
        }
        OffsetStream offsetStream = writer.getStream();
        long iStart = offsetStream.getPosition();
        writer.writeShort(poly.getData().getFlags());
        writer.writeShort(poly.getData().getBrushStyle());
        writer.writeInt32(poly.getData().getColor());
        long iPenIndex = offsetStream.getPosition();
        writer.writeShort(poly.getData().getPenStyle());
        Polygon[] polygons = poly.getData().getPolygons();
        if (null == polygons) {
            writer.writeShort((short) 0);
            writer.writeShort((short) 0);
        } else {
            writer.writeShort((short) polygons.length);
            int maxPoints = 0;
            for (Polygon pt : polygons) {
                maxPoints = Math.max(maxPoints, pt.getPoints().length);
            }
            writer.writeShort((short) maxPoints);
        }
        writer.writeRectangle(poly.getData().getBounds());
        if (null != polygons) {
            for (Polygon pt : polygons) {
                PointArraySerializer.writePoints(pt, writer);
            }
        }
        // go back and overwrite the placeholder with the written size
        long iEnd = offsetStream.getPosition();
        short penIndex = (short) (iEnd - iStart);
        offsetStream.setPosition(iPenIndex);
        writer.writeShort((short) penIndex);
        offsetStream.setPosition(iEnd);
    }
}
