/*
 * Strokes a path with optional start and end decorations taken from the context's line style.
 * PathConverter first pulls the path's end segments in by the decoration sizes, and then the
 * closed figures and polylines are drawn. Each decoration's own paths are then drawn under a
 * transform that scales, rotates and moves them onto the matching path end. Bounds reflect only
 * the path's closed figures.
 */
package com.aspose.python.pdf.internal.imaging.internal.render2;

import com.aspose.python.pdf.internal.imaging.internal.util.TrigHelper;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BoundsCollector;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatRect;
import com.aspose.python.pdf.internal.imaging.internal.ms.System.RenderingContext;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.shapes.ShapeSink;
import com.aspose.python.pdf.internal.shapes.LineDecoration;
import com.aspose.python.pdf.internal.shapes.PathPoint;

public class LineDecorationRenderer extends com.aspose.python.pdf.internal.imaging.internal.ms.System.ElementRenderer<ShapeSink> {
    public LineDecorationRenderer(ShapeSink element1) {
        super(element1);
    }

    @Override
    public void render(RenderingContext renderingContext) {
        float startSize = 0;
        float endSize = 0;

        if (renderingContext.getLineStyle() != null) {
            // Decoration size is twice the line width times the decoration's scale, so width 3 and
            // scale 1.5 give 9; with no line style both sizes stay 0 and no end is shortened.
            float basicSize = renderingContext.getLineStyle().getWidth() * 2;

            if (renderingContext.getLineStyle().getStartDecoration() != null) {
                startSize = basicSize * renderingContext.getLineStyle().getStartDecoration().getScale();
            }

            if (renderingContext.getLineStyle().getEndDecoration() != null) {
                endSize = basicSize * renderingContext.getLineStyle().getEndDecoration().getScale();
            }
        }

        PathConverter converter = new PathConverter(element, startSize, endSize);
        converter.buildPaths();

        if (converter.getClosedFigures() != null) {
            // Only closed figures feed the bounds; a path made only of polylines records empty
            // bounds.
            FloatRect bounds = new BoundsCollector().getBounds((ContainerNode) converter.getClosedFigures());

            renderingContext.setBounds(new RectangleF(bounds.getX(), bounds.getY(), bounds.getWidth(),
                    bounds.getHeight()));
            renderingContext.drawPaths(converter.getClosedFigures());
        } else {
            renderingContext.setBounds(RectangleF.getEmpty());
        }

        if (converter.getPolylines() != null) {
            renderingContext.drawPaths(converter.getPolylines());
        }

        if (renderingContext.getLineStyle() != null) {
            PathPoint[] ops = element.getPoints();
            // A direction needs two points, so decorations are skipped on paths with fewer.
            if (ops.length >= 2) {
                float basicSize = renderingContext.getLineStyle().getWidth() * 2;
                // Passing border / basicSize keeps strokes at the context stroke width once the
                // decoration transform scales by basicSize: a stroke width of 3 with basicSize 6
                // gives 0.5.
                float border = renderingContext.getStrokeWidth();

                if (renderingContext.getLineStyle().getStartDecoration() != null) {
                    PathPoint first = ops[0];
                    PathPoint second = ops[1];
                    // The angle points from the second point to the first, outward past the start;
                    // for first (0, 0) and second (10, 0) it is pi, which toDegrees turns into
                    // 180.
                    double decor_angle = MathUtils.atan2(first.getY() - second.getY(), first.getX() - second.getX());
                    Matrix2 lineDecorTransform = new Matrix2();
                    // The start transform negates the y scale, mirroring the decoration across its
                    // axis; the end transform does not.
                    lineDecorTransform.scale(basicSize, -basicSize, 1);
                    lineDecorTransform.rotate((float) TrigHelper.toDegrees(decor_angle), 1);
                    lineDecorTransform.translate(first.getX(), first.getY(), 1);

                    // Each push is matched by the pop after drawing, so decoration transforms
                    // never reach later elements.
                    renderingContext.pushTransform(lineDecorTransform);
                    renderDecoration(renderingContext, renderingContext.getLineStyle().getStartDecoration(), border / basicSize);

                    renderingContext.popTransform();
                }

                if (renderingContext.getLineStyle().getEndDecoration() != null) {
                    int cnt = ops.length;
                    // The end decoration sits on the last point and aims away from the point
                    // before it.
                    PathPoint first = ops[cnt - 1];
                    PathPoint second = ops[cnt - 2];
                    double decor_angle = MathUtils.atan2(first.getY() - second.getY(), first.getX() - second.getX());
                    Matrix2 lineDecorTransform = new Matrix2();
                    lineDecorTransform.scale(basicSize, basicSize, 1);
                    lineDecorTransform.rotate((float) TrigHelper.toDegrees(decor_angle), 1);
                    lineDecorTransform.translate(first.getX(), first.getY(), 1);

                    renderingContext.pushTransform(lineDecorTransform);
                    renderDecoration(renderingContext, renderingContext.getLineStyle().getEndDecoration(), border / basicSize);

                    renderingContext.popTransform();
                }
            }
        }
    }

    /**
     * Converts the decoration's own points to paths without shortening, and draws closed figures
     * with a solid brush in the converted line color. It then draws polylines with a Paint2 built
     * from that color and dash.
     */
    private static void renderDecoration(RenderingContext renderingContext, LineDecoration decoration, float dash) {
        PathConverter converter = new PathConverter(decoration, 0, 0);
        converter.buildPaths();

        if (converter.getClosedFigures() != null) {
            renderingContext.resetPaint();
            renderingContext.setPaint(new SolidBrush(
                    (Color2) renderingContext.getColorConverter().convert(renderingContext.getLineStyle().getColor())));
            renderingContext.drawPaths(converter.getClosedFigures());
        }

        if (converter.getPolylines() != null) {
            renderingContext.resetPaint();
            renderingContext.setPaint(
                    new Paint2((Color2) renderingContext.getColorConverter().convert(renderingContext.getLineStyle().getColor()), dash));
            renderingContext.drawPaths(converter.getPolylines());
        }
    }
}
