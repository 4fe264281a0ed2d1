/*
 * Draws a tree of shape nodes onto a GraphicsContext: render picks the node source, renderElement
 * dispatches each node by type, and the render methods draw paths, text and rectangles. Transform
 * matrices are combined on the way down, so each node is drawn under its own matrix composed with
 * those of its ancestors. Nodes come either from a page content object's root canvas or from a
 * flat list of elements. When the page content wraps a vector image, the root matrix is shifted
 * for the duration of the call so the image's bounds start at the origin.
 */
package com.aspose.python.pdf.internal.imaging.internal.render5;

import com.aspose.python.pdf.internal.imaging.internal.matrix.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.format.RenderOptions;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.palette3.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.palette3.LengthParser;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.Pen;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.graphics.Paint2;
import com.aspose.python.pdf.internal.drawing.FloatRectangle;
import com.aspose.python.pdf.internal.graphics.GraphicsContext;
import com.aspose.python.pdf.internal.emf.VectorImage;

public class GraphicsPainter {

    /**
     * Each constructor sets only one of pageContent and items and leaves the other null; render
     * checks pageContent first and falls back to items.
     */
    private final com.aspose.python.pdf.internal.imaging.internal.content.StateBase pageContent;
    private final PageElement items;
    /**
     * Every draw call goes to this surface; inside renderChildren the parameter named canvas hides
     * this field and means the nested node instead.
     */
    private final GraphicsContext canvas;

    public GraphicsPainter(com.aspose.python.pdf.internal.imaging.internal.content.StateBase pageContent, GraphicsContext canvas) {
        this.pageContent = pageContent;
        this.items = null;
        this.canvas = canvas;
    }

    public GraphicsPainter(PageElement items, GraphicsContext canvas) {
        this.pageContent = null;
        this.items = items;
        this.canvas = canvas;
    }

    public final void render() {
        if (this.pageContent != null) {
            Canvas root = this.pageContent.getCanvas();

            com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer renderer =
                    TypeChecks.tryCast(this.pageContent, com.aspose.python.pdf.internal.imaging.internal.metafile.MetafileRenderer.class);
            VectorImage sourceElement = null;
            if (renderer != null)
                sourceElement = TypeChecks.tryCast(renderer.source, VectorImage.class);

            // The root canvas matrix is replaced for this call only and restored afterwards, so
            // repeated calls to render apply the bounds offset once each.
            Matrix2 originalMatrix = root.getMatrix();
            // Example: if the vector image's bounds start at (10, 20) and the root has no matrix,
            // the new matrix is a pure translation by (-10, -20), so the point (10, 20) is drawn
            // at (0, 0).
            if (sourceElement != null) {
                // This normalizes the offset
                FloatRectangle bounds = com.aspose.python.pdf.internal.imaging.internal.geometry.BoundsUtils.getBounds(sourceElement);
                if (root.getMatrix() != null) {
                    // The translation is applied to a copy because originalMatrix still refers to
                    // the root's own matrix object; shifting that object in place would make the
                    // restore in the finally block change nothing.
                    Matrix2 shifted = root.getMatrix().copy();
                    shifted.translate(-bounds.getX(), -bounds.getY());
                    root.setMatrix(shifted);
                } else {
                    root.setMatrix(new Matrix2(1.0F, 0.0F, 0.0F, 1.0F, -bounds.getX(), -bounds.getY()));
                }
            }

            // The finally block puts the original matrix back even if drawing throws, so the shift
            // never stays on the root canvas.
            try {
                this.renderElement(root, null);
            } finally {
                root.setMatrix(originalMatrix);
            }
        } else if (this.items != null) {
            // In list mode each top-level item starts with no inherited matrix; only nested
            // Canvas, ContentGroup and TextElement nodes add matrices of their own.
            int count = this.items.getCount();
            for (int i = 0; i < count; i++) {
                this.renderElement(this.items.getItem(i), null);
            }
        }
    }

    /**
     * A null matrix leaves the point as it is; the coordinates then pass through MathUtils.round
     * and TypeChecks.toInt to get the integer position that drawText takes.
     */
    private static Point2 transformPoint(FloatPoint point, Matrix2 matrix) {
        if (matrix != null) {
            point = matrix.transformPoint(point);
        }
        return new Point2(
                TypeChecks.toInt(MathUtils.round(point.getX())),
                TypeChecks.toInt(MathUtils.round(point.getY())));
    }

    /**
     * Dispatches by runtime type: Canvas, ContentGroup and TextElement first copy their own matrix
     * and combine it with the inherited offsetMatrix, and BufferSink uses the inherited matrix
     * unchanged. A node matching none of these types draws nothing.
     */
    private void renderElement(ContainerNode node, Matrix2 offsetMatrix) {
        Canvas nested = TypeChecks.tryCast(node, Canvas.class);

        if (nested != null) {
            // The node's matrix is copied before the multiply so that combining with the parent
            // does not change the node itself; otherwise a second render would apply the parent
            // transform twice.
            Matrix2 matrix = nested.getMatrix() != null ? nested.getMatrix().copy() : null;
            if (offsetMatrix != null) {
                if (matrix == null) {
                    matrix = offsetMatrix.copy();
                } else {
                    matrix.multiply(offsetMatrix, 1);
                }
            }

            this.renderChildren(nested, matrix);
            return;
        }

        ContentGroup group = TypeChecks.tryCast(node, ContentGroup.class);
        if (group != null) {
            Matrix2 matrix = group.getMatrix() != null ? group.getMatrix().copy() : null;
            if (offsetMatrix != null) {
                if (matrix == null) {
                    matrix = offsetMatrix.copy();
                } else {
                    matrix.multiply(offsetMatrix, 1);
                }
            }

            this.renderImage(group, matrix);
            return;
        }

        TextElement text = TypeChecks.tryCast(node, TextElement.class);
        if (text != null) {
            Matrix2 matrix = text.getMatrix() != null ? text.getMatrix().copy() : null;
            if (offsetMatrix != null) {
                if (matrix == null) {
                    matrix = offsetMatrix.copy();
                } else {
                    matrix.multiply(offsetMatrix, 1);
                }
            }

            this.renderText(text, matrix);
            return;
        }

        // A BufferSink has no matrix of its own here, so it is drawn under the inherited transform
        // only.
        BufferSink sink = TypeChecks.tryCast(node, BufferSink.class);
        if (sink != null) {
            this.renderPath(sink, offsetMatrix);
        }
    }

    /**
     * Start is taken as the top-left corner and end as the bottom-right corner. Example: start
     * (10, 5) and end (30, 25) give a rectangle at (10, 5) of size 20 by 20, which is then
     * transformed and turned into integers with TypeChecks.toInt.
     */
    private void renderPath(BufferSink sink, Matrix2 matrix) {
        float bottom = (float)NumberUtils.toDouble(sink.getEnd().getY());
        float right = (float)NumberUtils.toDouble(sink.getEnd().getX());
        float left = (float)NumberUtils.toDouble(sink.getStart().getX());
        float top = (float)NumberUtils.toDouble(sink.getStart().getY());

        RectangleF rect = new RectangleF(left, top, right - left, bottom - top);
        if (matrix != null) {
            rect = matrix.transformRect(rect);
        }

        Rectangle2 rectangle = Rectangle2.fromLeftTopRightBottom(
                TypeChecks.toInt(rect.getLeft()),
                TypeChecks.toInt(rect.getTop()),
                TypeChecks.toInt(rect.getRight()),
                TypeChecks.toInt(rect.getBottom()));

        canvas.drawRectangle(sink.getPen(), rectangle, 2);
    }

    /**
     * Each child gets the same combined matrix, so sibling nodes share their parent's transform
     * but not each other's.
     */
    private void renderChildren(Canvas canvas, Matrix2 matrix) {
        int count = canvas.getCount();
        for (int i = 0; i < count; i++) {
            ContainerNode item = canvas.getItem(i);
            this.renderElement(item, matrix);
        }
    }

    /**
     * Reads a rotation and a scale from the matrix: theta comes from skewY and scaleX and is
     * converted from radians to degrees for drawText. The scale is scaleY times cos(theta) plus
     * skewY times sin(theta), passed through MathUtils.normalize. With no matrix the text is drawn
     * unrotated at scale 1.
     */
    private void renderText(TextElement text, Matrix2 matrix) {
        float angleDegrees = 0.0F;
        float scale = 1.0F;
        if (matrix != null) {
            double theta = MathUtils.angle(matrix.getSkewY(), matrix.getScaleX());
            angleDegrees = (float)(theta * 180.0 / Math.PI);
            float scaleXY = (float)(matrix.getScaleY() * MathUtils.cos(theta) + matrix.getSkewY() * MathUtils.sin(theta));
            scale = MathUtils.normalize(scaleXY);
        }

        Point2 location = transformPoint(text.getLocation(), matrix);
        // The scale reaches the font conversion so the font size follows the matrix, while the
        // rotation is passed to drawText separately.
        FontDetails font = GeometryConverter.convertFont(text.getFont(), new RenderOptions(), scale, 3);
        canvas.drawText(text.getText(), font, GeometryConverter.convertStringFormat(text.getStringFormat()), location.getX(), location.getY(), angleDegrees);
    }

    /**
     * The pen width is multiplied by the matrix's scaleX only. Example: width 2 under scaleX 3
     * becomes 6, and with no matrix the width stays 2.
     */
    private void renderImage(ContentGroup group, Matrix2 matrix) {
        Pen pen = null;
        if (group.getPen() != null) {
            float scale = 1;
            if (matrix != null) {
                scale = matrix.getScaleX();
            }

            pen = GeometryConverter.convertPen(group.getPen());
            pen.setWidth(pen.getWidth() * scale);
        }

        Paint2 brush = group.getBrush() == null ? null : com.aspose.python.pdf.internal.imaging.internal.brushes.BrushConverter.convertBrush(group.getBrush());
        // The converted brush is disposed in the finally block even when building, transforming or
        // drawing the path throws; the pen is not disposed here.
        try {
            GraphicsPath path = LengthParser.createPath(group);
            if (matrix != null) {
                path.transform(GeometryConverter.convertMatrix(matrix));
            }

            // Without a brush the path is only outlined with the pen; with a brush the
            // three-argument overload is used.
            if (brush == null) {
                canvas.drawPath(pen, path);
            } else {
                canvas.drawPath(pen, brush, path);
            }

        } finally {
            if (brush != null) {
                brush.dispose();
            }
        }

        // Child nodes get the group's combined matrix as their offset, so each child's own matrix
        // is composed on top of it.
        int count = group.getCount();
        for (int i = 0; i < count; i++) {
            ContainerNode element = group.getItem(i);
            // Subpaths are not rendered as separate elements.
            if (element instanceof Subpath) {
                continue;
            }

            this.renderElement(element, matrix);
        }
    }
}
