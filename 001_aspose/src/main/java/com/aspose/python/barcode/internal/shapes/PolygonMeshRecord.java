/*
 * Describes a mesh of coloured vertices plus either bars (pairs of vertex indices) or triangles
 * (triples) under type code 118: kind 0 or 1 selects pairs, kind 2 selects triples, and any other
 * kind carries vertices only and draws nothing. writeBytes checks every count and index against
 * the record size, so a record it fills can be drawn without further checks. getFlags and writeTo
 * follow one layout: a 28-byte header, 16 bytes per vertex, then 8 per pair or 12 per triple.
 * Drawing fills each bar with a two-colour linear gradient or each triangle with a three-colour
 * gradient brush on the recorder's surface.
 */
package com.aspose.python.barcode.internal.shapes;

import com.aspose.python.barcode.internal.errors2.BarcodeRuntimeException;
import com.aspose.python.barcode.internal.graphics.Color2;
import com.aspose.python.barcode.internal.graphics.FloatPoint;
import com.aspose.python.barcode.internal.graphics.Graphics2;
import com.aspose.python.barcode.internal.graphics.IntRect;
import com.aspose.python.barcode.internal.graphics2.GradientBrush;
import com.aspose.python.barcode.internal.graphics2.GraphicsPath;
import com.aspose.python.barcode.internal.graphics2.LinearGradientBrush;
import com.aspose.python.barcode.internal.graphics2.Matrix;
import com.aspose.python.barcode.internal.structs.IntPair;
import com.aspose.python.barcode.internal.structs.Metrics;
import com.aspose.python.barcode.internal.structs.Triple;
import com.aspose.python.barcode.internal.metafile.Metafile;
import com.aspose.python.barcode.internal.emf.EmfRecorder;
import com.aspose.python.barcode.internal.emf.GraphicsBase;
import com.aspose.python.barcode.internal.records5.Chunk;
import com.aspose.python.barcode.internal.util4.ByteUtils;

import java.awt.Rectangle;
import java.io.IOException;

public class PolygonMeshRecord extends Chunk {
    private Rectangle bounds;
    private int pointCount;
    /**
     * Counts pairs or triples depending on kind; for any kind outside 0 to 2 it adds no data.
     */
    private int pairCount;
    /**
     * Kind 0 or 1 selects bars and kind 2 selects triangles; among bars, kind 0 draws horizontal
     * gradients and kind 1 vertical ones.
     */
    private int kind;
    /**
     * Each vertex takes 16 bytes; getFirst and getSecond serve as x and y, and getThird through
     * getFifth serve as red, green and blue, of which only the high byte is kept.
     */
    private Metrics[] points;
    private IntPair[] bars;
    private Triple[] triangles;

    @Override
    public void writeBytes(final byte[] data, int offset, final int limit) throws BarcodeRuntimeException, IOException {
        this.bounds = ByteUtils.readRect(data, offset);
        offset += 16;
        this.pointCount = ByteUtils.readInt(data, offset);
        offset += 4;
        this.pairCount = ByteUtils.readInt(data, offset);
        offset += 4;
        this.kind = ByteUtils.readInt(data, offset);
        offset += 4;
        // Sizes are compared in long so that counts near Integer.MAX_VALUE cannot wrap; available
        // is the body length after the 28-byte header.
        final long available = (long) limit - 28;
        if (this.pointCount < 0 || 16L * this.pointCount > available) {
            throw new IOException("Error reading points");
        }
        // Example: limit 100 leaves 72 bytes, and 3 vertices use 48 of them, leaving 24, which is
        // enough for 3 pairs or 2 triples but not for 3 triples.
        final long remaining = available - 16L * this.pointCount;
        if (this.isBarMode() && (this.pairCount < 0 || 8L * this.pairCount > remaining)) {
            throw new IOException("Error reading points");
        }
        if (this.isTriangleMode() && (this.pairCount < 0 || 12L * this.pairCount > remaining)) {
            throw new IOException("Error reading points");
        }
        this.points = new Metrics[this.pointCount];
        for (int i = 0; i < this.pointCount; ++i) {
            this.points[i] = ByteUtils.readSizedRecord(data, offset);
            offset += 16;
        }
        if (this.isBarMode()) {
            this.bars = new IntPair[this.pairCount];
            for (int i = 0; i < this.pairCount; ++i) {
                this.bars[i] = ByteUtils.readIntPair(data, offset);
                // Each index must name an existing vertex, so that the drawing methods can look up
                // points without going out of bounds.
                if (!this.isPointIndex(this.bars[i].getFirst()) || !this.isPointIndex(this.bars[i].getSecond())) {
                    throw new IOException("Error reading points");
                }
                offset += 8;
            }
        } else if (this.isTriangleMode()) {
            this.triangles = new Triple[this.pairCount];
            for (int i = 0; i < this.pairCount; ++i) {
                this.triangles[i] = ByteUtils.readIntTriple(data, offset);
                if (!this.isPointIndex(this.triangles[i].getFirst()) || !this.isPointIndex(this.triangles[i].getSecond()) || !this.isPointIndex(this.triangles[i].getThird())) {
                    throw new IOException("Error reading points");
                }
                offset += 12;
            }
        }
    }

    /**
     * Valid indices run from 0 to pointCount - 1.
     */
    private boolean isPointIndex(final int index) {
        return index >= 0 && index < this.pointCount;
    }

    @Override
    public int getType() {
        return 118;
    }

    @Override
    public int getFlags() {
        // Must match what writeTo emits: for example, 3 vertices and 2 triangles give 28 + 48 + 24
        // = 100.
        int size = 28 + 16 * this.pointCount;
        if (this.isBarMode()) {
            size += 8 * this.pairCount;
        } else if (this.isTriangleMode()) {
            size += 12 * this.pairCount;
        }
        return size;
    }

    @Override
    public int writeTo(final byte[] data, int offset) {
        ByteUtils.writeRect(data, offset, this.bounds);
        offset += 16;
        ByteUtils.writeInt(data, offset, this.pointCount);
        offset += 4;
        ByteUtils.writeInt(data, offset, this.pairCount);
        offset += 4;
        ByteUtils.writeInt(data, offset, this.kind);
        offset += 4;
        for (int i = 0; i < this.pointCount; ++i) {
            ByteUtils.writeSizedRecord(data, offset, this.points[i]);
            offset += 16;
        }
        // Only the array that matches kind is written, so writeTo needs bars to be non-null for
        // kind 0 or 1 and triangles to be non-null for kind 2.
        if (this.isBarMode()) {
            for (int i = 0; i < this.pairCount; ++i) {
                ByteUtils.writeIntPair(data, offset, this.bars[i]);
                offset += 8;
            }
        } else if (this.isTriangleMode()) {
            for (int i = 0; i < this.pairCount; ++i) {
                ByteUtils.writeIntTriple(data, offset, this.triangles[i]);
                offset += 12;
            }
        }
        return offset;
    }

    @Override
    protected void readFrom(final EmfRecorder emf, final Metafile metafile, final int flags) throws BarcodeRuntimeException {
        final Graphics2 g = emf.getSurface();
        // Both transforms are saved so that the finally block puts them back even if drawing
        // throws.
        final Matrix transformSave = g.getTransform();
        final Matrix wTransformSave = g.getTransform5();
        try {
            g.setTransform(transformSave);
            // setTransform6 holds the identity while the mesh is drawn.
            g.setTransform6(Matrix.identity);
            if (this.isBarMode()) {
                this.drawBars(emf);
            } else if (this.isTriangleMode()) {
                this.fillTriangles(emf);
            }
        } finally {
            g.setTransform6(wTransformSave);
            g.setTransform(transformSave);
        }
    }

    /**
     * Each triangle becomes a polygon path filled by a gradient brush centred on its first vertex
     * in that vertex's colour, with the three vertex colours listed in point order.
     */
    private void fillTriangles(final GraphicsBase emf) {
        for (final Triple item : this.triangles) {
            final Metrics pMetrics0 = this.points[item.getFirst()];
            final Metrics pMetrics2 = this.points[item.getSecond()];
            final Metrics pMetrics3 = this.points[item.getThird()];
            final FloatPoint[] points = { new FloatPoint(pMetrics0.getFirst(), pMetrics0.getSecond()), new FloatPoint(pMetrics2.getFirst(), pMetrics2.getSecond()), new FloatPoint(pMetrics3.getFirst(), pMetrics3.getSecond()) };
            final Color2[] colors = { this.toColor(pMetrics0), this.toColor(pMetrics2), this.toColor(pMetrics3) };
            final GraphicsPath path = new GraphicsPath();
            path.addPolygon(points);
            // A triangle whose path bounds are empty is skipped and gets no brush.
            if (!path.getBounds().isEmpty()) {
                final GradientBrush brush = new GradientBrush(path);
                brush.setCenterColor(colors[0]);
                brush.setCenter(points[0]);
                brush.setColors(colors);
                emf.getSurface().fillPath(brush, path);
            }
        }
    }

    /**
     * The rectangle's origin is the first vertex, and its width and height are the differences to
     * the second vertex; for example, (10,20) and (50,30) give a 40 by 10 rectangle.
     */
    private void drawBars(final GraphicsBase g) {
        for (final IntPair item : this.bars) {
            final Metrics m1 = this.points[item.getFirst()];
            final Metrics m2 = this.points[item.getSecond()];
            final IntRect rec = new IntRect(m1.getFirst(), m1.getSecond(), m2.getFirst() - m1.getFirst(), m2.getSecond() - m1.getSecond());
            LinearGradientBrush brush = null;
            if (this.kind == 0) {
                // Kind 0 runs the gradient left to right along the horizontal midline, from the
                // first vertex's colour to the second's.
                final float y = (m1.getSecond() + m2.getSecond()) / 2.0f;
                final FloatPoint pnt1 = new FloatPoint(m1.getFirst(), y);
                final FloatPoint pnt2 = new FloatPoint(m2.getFirst(), y);
                final Color2 clr1 = this.toColor(m1);
                final Color2 clr2 = this.toColor(m2);
                brush = new LinearGradientBrush(pnt1, pnt2, clr1, clr2);
            } else {
                // Any other bar kind, which after validation is 1, runs the gradient top to bottom
                // along the vertical midline.
                final float x = (m1.getFirst() + m2.getFirst()) / 2.0f;
                final FloatPoint pnt3 = new FloatPoint(x, m1.getSecond());
                final FloatPoint pnt4 = new FloatPoint(x, m2.getSecond());
                final Color2 clr3 = this.toColor(m1);
                final Color2 clr4 = this.toColor(m2);
                brush = new LinearGradientBrush(pnt3, pnt4, clr3, clr4);
            }
            g.getSurface().fillRectangle(brush, rec);
        }
    }

    private Color2 toColor(final Metrics m) {
        // Each channel keeps the high byte of its stored value: for example, 0xFF00 becomes 0xFF
        // and 0x8000 becomes 0x80.
        return Color2.fromRgb(m.getThird() >> 8 & 0xFF, m.getFourth() >> 8 & 0xFF, m.getFifth() >> 8 & 0xFF);
    }

    private boolean isBarMode() {
        return this.kind == 0 || this.kind == 1;
    }

    private boolean isTriangleMode() {
        return this.kind == 2;
    }
}
