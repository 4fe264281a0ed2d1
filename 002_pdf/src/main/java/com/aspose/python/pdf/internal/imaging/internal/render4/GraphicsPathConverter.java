/*
 * Converts a GraphicsPath of figure shapes into a VectorPath that the bitmap renderer can draw.
 * toPath walks each figure and its shapes, sends each shape to the append helper that matches its
 * type, and closes the figure when the source figure is closed. Shapes with their own location,
 * scale and rotation are built in a temporary VectorPath, transformed through appendTransformed,
 * copied into the result and then disposed. PointConverter supplies the point conversions, and the
 * caller owns the returned path.
 */
package com.aspose.python.pdf.internal.imaging.internal.render4;

import com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks;
import com.aspose.python.pdf.internal.imaging.internal.palette3.TransformBuilder;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.path2.VectorPath;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FontLoader;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.LineSegment2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.conversion.FormatConverter;
import com.aspose.python.pdf.internal.figures.BezierSegment;
import com.aspose.python.pdf.internal.figures.ArcFigure;
import com.aspose.python.pdf.internal.figures.BezierFigure;
import com.aspose.python.pdf.internal.figures.CurveFigure;
import com.aspose.python.pdf.internal.figures.PolygonFigure;
import com.aspose.python.pdf.internal.figures.CubicFigure;
import com.aspose.python.pdf.internal.figures.RectangleFigure;
import com.aspose.python.pdf.internal.figures.RoundedRectangleFigure;
import com.aspose.python.pdf.internal.figures.TextFigure;
import com.aspose.python.pdf.internal.figures.TransformedFigure;

/**
 * Class to convert graphics path into bitmap Graphics path.

 */
public final class GraphicsPathConverter {
    private GraphicsPathConverter()
    {
    }
    /**
     * Returns null for a null input. Otherwise it returns a new path whose fill mode is copied
     * from the source, with one started figure for each source figure.
     */
    public static VectorPath toPath(GraphicsPath path)
    {
        VectorPath graphicsPath = null;
        if (path != null)
        {
            graphicsPath = new VectorPath();
            boolean failed = true;
            
            try
            {
                graphicsPath.setWindingRule(path.getFillMode());
                
                for (Figure figure : path.getFigures())
                {
                    graphicsPath.startFigure();
                    
                    for (SegmentedShape shape : figure.getShapes())
                    {
                        // Shapes without segments add nothing. A shape whose type matches none of
                        // the branches below is also skipped without notice.
                        if (shape.hasSegments())
                        {
                            // The first matching type wins. If one figure type extends another,
                            // reordering these checks changes which helper handles it.
                            if (TypeChecks.isInstanceOf(shape, CurveFigure.class))
                            {
                                appendCurve(graphicsPath, TypeChecks.castTo(shape, CurveFigure.class));
                            }
                            else if (TypeChecks.isInstanceOf(shape, BezierFigure.class))
                            {
                                appendSegments(graphicsPath, TypeChecks.castTo(shape, BezierFigure.class));
                            }
                            else if (TypeChecks.isInstanceOf(shape, PolygonFigure.class))
                            {
                                appendPolyline(graphicsPath, TypeChecks.castTo(shape, PolygonFigure.class));
                            }
                            else if (TypeChecks.isInstanceOf(shape, TextFigure.class))
                            {
                                appendTransformedBitmap(graphicsPath, TypeChecks.castTo(shape, TextFigure.class));
                            }
                            else if (TypeChecks.isInstanceOf(shape, ArcFigure.class))
                            {
                                appendArc(graphicsPath, TypeChecks.castTo(shape, ArcFigure.class));
                            }
                            else if (TypeChecks.isInstanceOf(shape, RoundedRectangleFigure.class))
                            {
                                appendRoundedRectangle(graphicsPath, TypeChecks.castTo(shape, RoundedRectangleFigure.class));
                            }
                            else if (TypeChecks.isInstanceOf(shape, RectangleFigure.class))
                            {
                                appendRectangle(graphicsPath, TypeChecks.castTo(shape, RectangleFigure.class));
                            }
                            else if (TypeChecks.isInstanceOf(shape, CubicFigure.class))
                            {
                                appendQuad(graphicsPath, TypeChecks.castTo(shape, CubicFigure.class));
                            }
                        }
                    }
                    
                    if (figure.isClosed())
                    {
                        graphicsPath.closeFigure();
                    }
                }
                failed = false;
            }
            finally
            {
                // the path is only released when conversion did not complete
                if (failed)
                {
                    graphicsPath.dispose();
                }
            }
        }
        
        return graphicsPath;
    }
    
    /**
     * Adds the figure's four points, first to fourth, as a single polygon, so they form a closed
     * four-sided outline.
     */
    private static void appendQuad(VectorPath graphicsPath, CubicFigure shape)
    {
        graphicsPath.addPolygon(PointConverter.toPoints(new PointF[] { shape.getFirstPoint(), shape.getSecondPoint(), shape.getThirdPoint(), shape.getFourthPoint() }));
    }
    
    private static void appendRectangle(VectorPath graphicsPath, RectangleFigure shape)
    {
        // The rectangle is built in its own path so the shape's transform moves only this
        // rectangle and not anything already in graphicsPath.
        VectorPath pathRectangle = new VectorPath();
        try
        {
            // The rectangle is laid out from the figure's location and size. appendTransformed
            // then applies the figure's own location, scale and rotation on top of that.
            pathRectangle.addRectangle(new RectangleF(shape.getLocation().getX(), shape.getLocation().getY(), shape.getWidth(), shape.getHeight()));
            appendTransformed(pathRectangle, shape);
            graphicsPath.addPath(pathRectangle, true);
            
        }
        finally
        {
            pathRectangle.dispose();
        }
    }
    
    private static void appendRoundedRectangle(VectorPath graphicsPath, RoundedRectangleFigure shape)
    {
        // This follows the same pattern as appendRectangle: build the shape, transform it, copy it
        // into the result and always dispose the temporary path.
        VectorPath pathRoundedRectangle = new VectorPath();
        try
        {
            pathRoundedRectangle.addRoundedRectangle(shape.getLocation().getX(), shape.getLocation().getY(), shape.getWidth(), shape.getHeight(), shape.getRadiusX(), shape.getRadiusY());
            appendTransformed(pathRoundedRectangle, shape);
            graphicsPath.addPath(pathRoundedRectangle, true);
        }
        finally
        {
            pathRoundedRectangle.dispose();
        }
    }
    
    /**
     * Angles go to addArc unchanged. Like appendCurve, a closed arc is added with false and an
     * open arc with true.
     */
    private static void appendArc(VectorPath graphicsPath, ArcFigure shape)
    {
        VectorPath path = new VectorPath();
        try
        {
            RectangleF bounds = new RectangleF(shape.getLocation().getX(), shape.getLocation().getY(), shape.getWidth(), shape.getHeight());
            // A figure is started on the fresh path so a later closeFigure closes only the arc,
            // joining its end back to its start.
            path.startFigure();
            path.addArc(bounds, shape.getStartAngle(), shape.getSweepAngle());
            appendTransformed(path, shape);
            // Closing happens after the transform, so the closing edge uses the transformed end
            // points.
            if (shape.isClosed())
            {
                path.closeFigure();
                graphicsPath.addPath(path, false);
            }
            else
            {
                graphicsPath.addPath(path, true);
            }
        }
        finally
        {
            path.dispose();
        }
    }
    
    /**
     * A closed figure becomes a polygon that returns to its first point. An open figure becomes
     * connected lines through the same points in the same order.
     */
    private static void appendPolyline(VectorPath graphicsPath, PolygonFigure shape)
    {
        if (shape.isClosed())
        {
            graphicsPath.addPolygon(PointConverter.toPoints(shape.getPoints()));
        }
        else
        {
            graphicsPath.addLines(PointConverter.toPoints(shape.getPoints()));
        }
    }
    
    /**
     * Segments are appended in list order. A BezierSegment becomes a cubic curve through its two
     * control points. Any other segment becomes a straight line from its start to its end point.
     */
    private static void appendSegments(VectorPath graphicsPath, BezierFigure shape)
    {
        for (LineSegment2 ls : shape.getSegments())
        {
            if (TypeChecks.isInstanceOf(ls, BezierSegment.class))
            {
                BezierSegment bezierSegment = TypeChecks.castTo(ls, BezierSegment.class);
                graphicsPath.addCurve(PointConverter.toPoint(bezierSegment.getStartPoint()), PointConverter.toPoint(bezierSegment.getControlPoint1()), PointConverter.toPoint(bezierSegment.getControlPoint2()), PointConverter.toPoint(bezierSegment.getEndPoint()));
            }
            else
            {
                graphicsPath.addLine(PointConverter.toPoint(ls.getStartPoint()), PointConverter.toPoint(ls.getEndPoint()));
            }
        }
    }
    
    /**
     * The points go in with the figure's point types unchanged; a closed curve starts a figure of
     * its own, an open one continues the current figure.
     */
    private static void appendCurve(VectorPath graphicsPath, CurveFigure shape)
    {
        if (shape.isClosed())
        {
            graphicsPath.addPath(new VectorPath(PointConverter.toPoints(shape.getPoints()), shape.getPointTypes()), false);
        }
        else
        {
            graphicsPath.addPath(new VectorPath(PointConverter.toPoints(shape.getPoints()), shape.getPointTypes()), true);
        }
    }
    
    /**
     * Lays the text out as outlines inside the figure's location-and-size rectangle, using the
     * figure's font, then transforms it like the other shapes.
     */
    private static void appendTransformedBitmap(VectorPath graphicsPath, TextFigure shape)
    {
        RectangleF layoutRectangle = new RectangleF(shape.getLocation().getX(), shape.getLocation().getY(), shape.getWidth(), shape.getHeight());
        FontLoader f = FontConverter.toFont(shape.getFont());
        // The outer finally disposes the converted font even if building or appending the text
        // path fails. The null check allows FontConverter to return null.
        try
        {
            VectorPath pathText = new VectorPath();
            try
            {
                // The figure's text format gives the layout options.
                pathText.addString(shape.getText(), f.getFamily(), f.getStyle(), f.getSize(), layoutRectangle, FormatConverter.toDefaultOptions(shape.getFormat()));
                appendTransformed(pathText, shape);
                graphicsPath.addPath(pathText, true);
            }
            finally
            {
                pathText.dispose();
            }
        }
        finally
        {
            if (f != null)
            {
                f.dispose();
            }
        }
    }
    
    /**
     * Builds one matrix from the figure's location, scale and rotation and applies it to the path
     * it is given. Callers pass their temporary shape path here, not the shared result. The matrix
     * is disposed even if applying it throws.
     */
    private static void appendTransformed(VectorPath graphicsPath, TransformedFigure shape)
    {
        Matrix2 matrix = TransformBuilder.createMatrix(shape.getLocation(), shape.getScale(), shape.getRotation());
        try
        {
            graphicsPath.applyTransform(matrix);
        }
        finally
        {
            matrix.dispose();
        }
    }
}
