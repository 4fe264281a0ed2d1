/*
 * Draws a marker shape at each point of a marker record. The shape comes from the context's marker
 * type, and the size is the context's marker size times a scale factor. The execute method picks
 * one helper per type, and each helper builds one to three graphic elements centered on the point,
 * colored with the marker color, and appends them to the context. Marker types not listed draw
 * nothing.
 */
package com.aspose.python.pdf.internal.shapes;

import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.foundation.drawing.ColorNode;
import com.aspose.python.pdf.internal.foundation.drawing.DrColor;
import com.aspose.python.pdf.internal.foundation.drawing.DrPen;
import com.aspose.python.pdf.internal.foundation.rendering.GraphicElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.penrecord.Factory;
import com.aspose.python.pdf.internal.records.MarkerRecord;

public class MarkerOp extends PdfOperation {
    public MarkerOp(MarkerRecord operand) {
        super(operand);
    }

    @Override
    protected void execute() {
        PointF[] positions = TypeHelper.cast(getOperand(), MarkerRecord.class).getPoints();
        // Without a custom device the factor stays 100, so a marker size of 5 yields 500 units.
        float scale = 100;

        // scale the marker relative to the device size when one is set
        if (getContext().getPage().hasCustomDevice()) {
            // The factor becomes 10% of the larger device side divided by 100: an 800 by 600
            // device gives 800 * 0.1 / 100 = 0.8, so marker size 10 becomes 8.
            scale = Math.max(getContext().getPage().getDevice().getSize().getWidth(),
                             getContext().getPage().getDevice().getSize().getHeight()) * 0.1f / scale;
        }

        double size = getContext().getMarkerSize() * scale;

        // Type 1 uses the circle helper filled, 4 the circle helper outlined, 5 the cross, 2 the
        // plus and 3 the asterisk helper; each point is cloned before being passed on.
        if (1 == getContext().getMarkerType()) {
            for (PointF pt : positions) drawCircleMarker(pt.deepClone(), size, getContext().getMarkerColor(), true);
        } else if (4 == getContext().getMarkerType()) {
            for (PointF pt : positions) drawCircleMarker(pt.deepClone(), size, getContext().getMarkerColor(), false);
        } else if (5 == getContext().getMarkerType()) {
            for (PointF pt : positions) drawCrossMarker(pt.deepClone(), size, getContext().getMarkerColor());
        } else if (2 == getContext().getMarkerType()) {
            for (PointF pt : positions) drawPlusMarker(pt.deepClone(), size, getContext().getMarkerColor());
        } else if (3 == getContext().getMarkerType()) {
            for (PointF pt : positions) drawAsteriskMarker(pt.deepClone(), size, getContext().getMarkerColor());
        }
    }

    /**
     * Builds a shape from the corner points of a size-by-size square centered on pos, so size 8 at
     * (10,10) spans (6,6) to (14,14); fill selects a solid brush, otherwise a pen outline.
     */
    private void drawCircleMarker(PointF pos, double size, DrColor color, boolean fill) {
        double offset = size / 2;
        GraphicElement node = Factory.create(new RectangleF((float)(pos.getX() - offset), (float)(pos.getY() - offset), (float)size, (float)size).getPoints());
        if (fill) node.setBrush(new ColorNode(color));
        else node.setPen(new DrPen(color));

        getContext().addNode(node);
    }

    /**
     * Draws the two diagonals of the square of side size around pos, as two separate two-point
     * elements created with the false flag, each with its own pen.
     */
    private void drawCrossMarker(PointF pos, double size, DrColor color) {
        double offset = size / 2;
        GraphicElement node = GraphicElement.create(new PointF[] { 
                                                                   new PointF((float)(pos.getX() - offset), (float)(pos.getY() - offset)),
                                                                   new PointF((float)(pos.getX() + offset), (float)(pos.getY() + offset)) }, false);
        node.setPen(new DrPen(color));
        getContext().addNode(node);

        GraphicElement node2 = GraphicElement.create(new PointF[] { new PointF((float)(pos.getX() - offset), (float)(pos.getY() + offset)),
                new PointF((float)(pos.getX() + offset), (float)(pos.getY() - offset)) }, false);
        node2.setPen(new DrPen(color));
        getContext().addNode(node2);
    }

    /**
     * Draws a vertical and a horizontal stroke, each of length size, crossing at pos.
     */
    private void drawPlusMarker(PointF pos, double size, DrColor color) {
        double offset = size / 2;
        GraphicElement node = GraphicElement.create(new PointF[] { new PointF(pos.getX(), (float)(pos.getY() - offset)),
                new PointF(pos.getX(), (float)(pos.getY() + offset)) }, false);
        node.setPen(new DrPen(color));
        getContext().addNode(node);

        GraphicElement node2 = GraphicElement.create(new PointF[] { new PointF((float)(pos.getX() - offset), pos.getY()),
                new PointF((float)(pos.getX() + offset), pos.getY()) }, false);
        node2.setPen(new DrPen(color));
        getContext().addNode(node2);
    }

    /**
     * Draws a vertical stroke plus two slanted strokes that are size wide but only size / 2 tall;
     * size 8 gives slants from (x-4, y-2) to (x+4, y+2) and from (x-4, y+2) to (x+4, y-2).
     */
    private void drawAsteriskMarker(PointF pos, double size, DrColor color) {
        double offset = size / 2;
        double offset_part = size / 4;

        GraphicElement node = GraphicElement.create(new PointF[] { new PointF(pos.getX(), (float)(pos.getY() - offset)),
                new PointF(pos.getX(), (float)(pos.getY() + offset)) }, false);
        node.setPen(new DrPen(color));
        getContext().addNode(node);

        GraphicElement node2 = GraphicElement.create(new PointF[] { new PointF((float)(pos.getX() - offset), (float)(pos.getY() - offset_part)),
                new PointF((float)(pos.getX() + offset), (float)(pos.getY() + offset_part)) }, false);
        node2.setPen(new DrPen(color));
        getContext().addNode(node2);

        GraphicElement node3 = GraphicElement.create(new PointF[] { new PointF((float)(pos.getX() - offset), (float)(pos.getY() + offset_part)),
                new PointF((float)(pos.getX() + offset), (float)(pos.getY() - offset_part)) }, false);
        node3.setPen(new DrPen(color));
        getContext().addNode(node3);
    }
}
