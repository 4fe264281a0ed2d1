/*
 * Parses a rectangle, an object index, a pen size and a region under type code 72, and draws the
 * region's outline as a filled shape. The body is the rectangle, the region's byte size, the
 * index, an 8-byte size and then the region bytes, so getFlags reports 32 plus the region size.
 * readFrom builds the outline with Java2D: it stretches the region so that a pen of the given
 * width and height becomes round, strokes it, shrinks the result back, and fills it inside a
 * pushed state with the indexed object selected.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.drawing2.RectRegion;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.BasicStroke;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.Stroke;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;
import java.awt.geom.GeneralPath;
import java.awt.geom.PathIterator;
import java.io.IOException;

public final class StrokedAreaRecord extends Chunk {
    Rectangle bounds;
    int colorIndex;
    Dimension size;
    RectRegion area;

    @Override
    public void writeBytes(final byte[] data, int offset, final int limit) throws BarcodeRuntimeException, IOException {
        this.bounds = ByteUtils.readRect(data, offset);
        offset += 16;
        // The region size field is skipped, since readEmf reports how many bytes the region used.
        offset += 4;
        this.colorIndex = ByteUtils.readInt(data, offset);
        offset += 4;
        this.size = ByteUtils.readDimension(data, offset);
        offset += 8;
        this.area = new RectRegion();
        offset += this.area.readEmf(data, offset);
    }

    @Override
    public int getType() {
        return 72;
    }

    @Override
    public int getFlags() {
        return 32 + this.area.getEmfSize();
    }

    @Override
    public int writeTo(final byte[] data, int offset) {
        ByteUtils.writeRect(data, offset, this.bounds);
        offset += 16;
        ByteUtils.writeInt(data, offset, this.area.getEmfSize());
        offset += 4;
        ByteUtils.writeInt(data, offset, this.colorIndex);
        offset += 4;
        ByteUtils.writeDimension(data, offset, this.size);
        offset += 8;
        return this.area.writeEmf(data, offset);
    }

    @Override
    protected void readFrom(final EmfRecorder emf, final Metafile metafile, final int flags) throws BarcodeRuntimeException {
        double sx;
        double sy;
        float lineWidth;
        // The shorter axis is scaled up to match the longer one: a size of 6 by 2 gives sx 1, sy 3
        // and a line width of 6, so after scaling back by 1/3 the outline band is 6 units across
        // horizontally and 2 vertically.
        if (this.size.width > this.size.height) {
            sx = 1.0;
            sy = this.size.width / (float)this.size.height;
            lineWidth = (float)this.size.width;
        } else {
            sx = this.size.height / (float)this.size.width;
            sy = 1.0;
            lineWidth = (float)this.size.height;
        }
        final Area a = new Area(this.area);
        final PathIterator ai = a.getPathIterator(AffineTransform.getScaleInstance(sx, sy));
        // Cap 0 and join 0 are BasicStroke.CAP_BUTT and BasicStroke.JOIN_MITER.
        final Stroke stroke = new BasicStroke(lineWidth, 0, 0);
        final GeneralPath gp1 = new GeneralPath(ai.getWindingRule());
        gp1.append(ai, false);
        final Shape strokeShape = stroke.createStrokedShape(gp1);
        final PathIterator strokeIterator = strokeShape.getPathIterator(AffineTransform.getScaleInstance(1.0 / sx, 1.0 / sy));
        final GeneralPath gp2 = new GeneralPath(strokeIterator.getWindingRule());
        gp2.append(strokeIterator, false);
        // pushState and restoreLevel(-1) bracket the selectObject call, so the selected object
        // applies only to this fill.
        emf.pushState();
        emf.selectObject(this.colorIndex);
        emf.fillShapeIfNotPath(gp2);
        emf.restoreLevel(-1);
    }
}
