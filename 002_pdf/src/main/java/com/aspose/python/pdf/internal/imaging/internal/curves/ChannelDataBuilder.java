package com.aspose.python.pdf.internal.imaging.internal.curves;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.effects.PathResourceBase;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.pathrecords.CurveRecord;
import com.aspose.python.pdf.internal.pathrecords.PathRecord;
import com.aspose.python.pdf.internal.pathrecords.SubpathHeaderRecord;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Path2D;
import java.awt.geom.Rectangle2D;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

/**
 * Builds the mask channel of a vector path resource: the subpaths' Bezier knots (fractions of the
 * document size given here) are filled, even-odd, into one byte a pixel (255 inside, 0 outside; the
 * other way round for an inverted path) over the mask's bounds: the path's bounding box within the
 * document, or the whole document for an inverted path.
 */
public class ChannelDataBuilder {
    private final PathResourceBase resource;
    private final int width;
    private final int height;
    private Path2D path;
    private Rectangle2 bounds;

    public ChannelDataBuilder(PathResourceBase resource, int width, int height) {
        this.resource = resource;
        this.width = width;
        this.height = height;
    }

    public Rectangle2 getBounds() {
        ensurePath();
        return this.bounds.Clone();
    }

    /**
     * The mask's bounds.
     */
    public Rectangle2 build() {
        return getBounds();
    }

    /**
     * The mask's bytes, row by row over the bounds; antialias smooths the path's edges.
     */
    public byte[] build(boolean antialias) {
        ensurePath();
        if (!this.bounds.hasArea()) {
            return new byte[0];
        }

        BufferedImage image = new BufferedImage(this.bounds.getWidth(), this.bounds.getHeight(), BufferedImage.TYPE_BYTE_GRAY);
        Graphics2D graphics = image.createGraphics();
        try {
            graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                    antialias ? RenderingHints.VALUE_ANTIALIAS_ON : RenderingHints.VALUE_ANTIALIAS_OFF);
            graphics.translate(-this.bounds.getLeft(), -this.bounds.getTop());
            graphics.setColor(Color.WHITE);
            graphics.fill(this.path);
        } finally {
            graphics.dispose();
        }

        byte[] data = ((DataBufferByte) image.getRaster().getDataBuffer()).getData().clone();
        if (this.resource.isInverted()) {
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) ~data[i];
            }
        }

        return data;
    }

    private void ensurePath() {
        if (this.path != null) {
            return;
        }

        this.path = new Path2D.Double(Path2D.WIND_EVEN_ODD);
        PathRecord[] records = this.resource.getPaths();
        for (int i = 0; i < records.length; i++) {
            if (!(records[i] instanceof SubpathHeaderRecord)) {
                continue;
            }

            SubpathHeaderRecord header = (SubpathHeaderRecord) records[i];
            int count = 0;
            CurveRecord first = null;
            CurveRecord previous = null;
            for (int j = i + 1; j < records.length && count < header.getSegmentCount(); j++) {
                if (!(records[j] instanceof CurveRecord)) {
                    continue;
                }

                CurveRecord knot = (CurveRecord) records[j];
                if (previous == null) {
                    first = knot;
                    this.path.moveTo(x(knot, 1), y(knot, 1));
                } else {
                    curve(previous, knot);
                }

                previous = knot;
                count++;
            }

            if (first != null && header.isClosed()) {
                curve(previous, first);
                this.path.closePath();
            }
        }

        Rectangle2 document = new Rectangle2(0, 0, this.width, this.height);
        if (this.resource.isInverted()) {
            this.bounds = document;
        } else {
            Rectangle2D box = this.path.getBounds2D();
            int left = (int) Math.floor(box.getMinX());
            int top = (int) Math.floor(box.getMinY());
            Rectangle2 pathBounds = new Rectangle2(left, top, (int) Math.ceil(box.getMaxX()) - left,
                    (int) Math.ceil(box.getMaxY()) - top);
            this.bounds = box.isEmpty() ? Rectangle2.getEmpty() : Rectangle2.intersect(pathBounds, document);
        }
    }

    /**
     * From the anchor of one knot, by its control point after and the next knot's control point
     * before, to the next knot's anchor.
     */
    private void curve(CurveRecord from, CurveRecord to) {
        this.path.curveTo(x(from, 2), y(from, 2), x(to, 0), y(to, 0), x(to, 1), y(to, 1));
    }

    private double x(CurveRecord knot, int index) {
        PointF point = knot.getPoints()[index];
        return point.getX() * (double) this.width;
    }

    private double y(CurveRecord knot, int index) {
        PointF point = knot.getPoints()[index];
        return point.getY() * (double) this.height;
    }
}
