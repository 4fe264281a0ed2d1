package com.aspose.python.barcode.internal.shapes2;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.util4.ByteUtils;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.records2.Record;
import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

/**
 * Record type 1065.
 * Outlines a region with a stroke of the stored width and height and
 * draws the outline with a selected object.
 */
public final class StrokedPathShape extends Record {
    /** The width and height of the stroke around the region. */
    Dimension size;
    short penId;
    short imageId;

    @Override
    public void remap(int[] count) {
        // Both stored indices are passed through remapIndex with the same table, so they stay
        // consistent with each other.
        this.imageId = this.remapIndex(count, this.imageId);
        this.penId = this.remapIndex(count, this.penId);
    }

    @Override
    public void writeBytes(byte[] data, int offset, int size) throws BarcodeRuntimeException, IOException {
        // Height is stored before width, and writeTo uses the same order.
        short height = ByteUtils.readShort(data, offset);
        offset += 2;
        short width = ByteUtils.readShort(data, offset);
        offset += 2;
        this.size = new Dimension(width, height);
        this.penId = ByteUtils.readShort(data, offset);
        offset += 2;
        this.imageId = ByteUtils.readShort(data, offset);
        offset += 2;
    }

    @Override
    public int getType() {
        return 1065;
    }

    @Override
    public int getFlags() {
        // Four 2-byte fields: height, width, pen index and region index.
        return 8;
    }

    @Override
    public int writeTo(byte[] data, int offset) {
        ByteUtils.writeShort(data, offset, (short) this.size.height);
        offset += 2;
        ByteUtils.writeShort(data, offset, (short) this.size.width);
        offset += 2;
        ByteUtils.writeShort(data, offset, this.penId);
        offset += 2;
        ByteUtils.writeShort(data, offset, this.imageId);
        offset += 2;
        return offset;
    }

    @Override
    public void play(GraphicsBase graph, Metafile metafile, int count) throws BarcodeRuntimeException {
        // Get the region from the object table.
        RectRegion pattern = graph.getRegionSlot(this.imageId);
        double scaleX;
        double scaleY;
        float penWidth;
        // The larger side becomes the pen width, and the other axis is stretched by the ratio. For
        // width 6 and height 2 this gives a scale of 1 by 3 and a pen of 6. Scaling back divides y
        // extents by 3.
        if (this.size.width > this.size.height) {
            scaleX = 1.0;
            scaleY = (float) this.size.width / this.size.height;
            penWidth = this.size.width;
        } else {
            scaleX = (float) this.size.height / this.size.width;
            scaleY = 1.0;
            penWidth = this.size.height;
        }
        // Scale the region so that one square stroke width covers both dimensions.
        PathIterator scaled = new Area(pattern).getPathIterator(AffineTransform.getScaleInstance(scaleX, scaleY));
        Stroke stroke = new BasicStroke(penWidth, BasicStroke.CAP_BUTT, BasicStroke.JOIN_MITER);
        // The path keeps the area's winding rule so holes in the region stay holes when stroked.
        GeneralPath path = new GeneralPath(scaled.getWindingRule());
        path.append(scaled, false);
        // Scale the stroked outline back to the coordinate space.
        PathIterator unscaled = stroke.createStrokedShape(path)
                .getPathIterator(AffineTransform.getScaleInstance(1.0 / scaleX, 1.0 / scaleY));
        // The outline again keeps the stroked shape's winding rule through the back-scaling.
        GeneralPath outline = new GeneralPath(unscaled.getWindingRule());
        outline.append(unscaled, false);
        graph.pushState();
        graph.selectObject(this.penId);
        graph.fillShapeIfNotPath(outline);
        graph.restoreLevel(-1);
        super.play(graph, metafile, count);
    }
}
