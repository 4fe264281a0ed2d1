/*
 * Builds a vector page from drawing calls given in device pixels, then turns it into an image by
 * way of SVG. Setters convert the caller's pen, brush, color and font into paint objects kept as
 * current state, and each later draw call reads whatever state is current when it runs. Every draw
 * call wraps its shape, image or text in its own scaled canvas and appends it to the shared scene,
 * so the scene keeps call order. toImage serializes the page built from that scene to SVG text and
 * loads it back as ImageData.
 */
package com.aspose.python.pdf.internal.imaging.internal.svggraphics;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.InvalidOperationException;
import com.aspose.python.pdf.exceptions.NotImplementedException;
import com.aspose.python.pdf.internal.imaging.internal.Exceptions.NotSupportedException;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.cff.EffectFactory;
import com.aspose.python.pdf.internal.encoding.CodePageEncoding;
import com.aspose.python.pdf.internal.imaging.internal.imageformat.ImageSource;
import com.aspose.python.pdf.internal.imaging.internal.paints.Brush2;
import com.aspose.python.pdf.internal.imaging.internal.paints.Font2;
import com.aspose.python.pdf.internal.imaging.internal.paints.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.paints.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContainerNode;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PageElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.TextElement;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.BufferSink;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.FloatRect;
import com.aspose.python.pdf.internal.imaging.internal.stroking.IntPoint;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SizeF;
import com.aspose.python.pdf.internal.imaging.internal.svg.SvgWriter;
import com.aspose.python.pdf.internal.imaging.internal.util.NumberUtils;
import com.aspose.python.pdf.internal.imaging.internal.conversion.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.conversion.StreamHelper;
import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.graphics.Color;
import com.aspose.python.pdf.internal.graphics.Figure;
import com.aspose.python.pdf.internal.graphics.FontDetails;
import com.aspose.python.pdf.internal.graphics.GraphicsPath;
import com.aspose.python.pdf.internal.graphics.Pen;
import com.aspose.python.pdf.internal.graphics.Point2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging5.Rectangle2;
import com.aspose.python.pdf.internal.graphics.RasterImage;
import com.aspose.python.pdf.internal.graphics.SegmentedShape;
import com.aspose.python.pdf.internal.graphics.Size2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.brushes.ColoredBrush;
import com.aspose.python.pdf.internal.images.ImageData;
import com.aspose.python.pdf.internal.pathshapes.ArcShape;
import com.aspose.python.pdf.internal.pathshapes.BezierFigure;
import com.aspose.python.pdf.internal.pathshapes.BoundsShape;
import com.aspose.python.pdf.internal.pathshapes.PolygonFigure;
import com.aspose.python.pdf.internal.fileio.ImageStream;
import com.aspose.python.pdf.internal.fileio.ByteStream;

public class GraphicsRenderer
{
    /**
     * Pixels per inch of the drawing coordinates; fixes the pixel-to-point scale used by the page
     * size, by submit and by font sizing.
     */
    private final int resolution;

    /**
     * Page whose scene is scene; toImage serializes it.
     */
    private final PageElement canvas;
    /**
     * Receives one scaled canvas per draw call, in call order.
     */
    private final Canvas scene;

    /**
     * Current stroke, brush, text color and font; each setter assigns a new object, so changing
     * them does not touch shapes already submitted.
     */
    private Paint2 pen;
    private Brush2 brush;
    private com.aspose.python.pdf.internal.imaging.internal.paints.Color2 color;
    private Font2 font;

    /**
     * Page size is converted to points with rounding, e.g. width 600 at resolution 150 gives
     * round(600 * 72 / 150) = 288.
     */
    public GraphicsRenderer(int width, int height, int resolution)
    {
        final int intWidthInPoints1 = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(MathUtils.round(width * 72f / resolution));
        final int intHeightInPoints2 = com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.toInt(MathUtils.round(height * 72f / resolution));
        this.canvas = new PageElement(intWidthInPoints1, intHeightInPoints2);
        this.scene = new Canvas();
        this.canvas.setScene(this.scene);

        this.resolution = resolution;
    }

    /**
     * Copies every item of the given page into a new scene and creates a fresh page of the same
     * width and height. The items are taken as they are, not rescaled, while later draw calls are
     * still scaled by 72 / resolution.
     */
    public GraphicsRenderer(PageElement pageElement, int resolution)
    {
        Canvas scene = new Canvas();
        for (int i = 0; i < pageElement.getCount(); i++)
        {
            scene.add(pageElement.getItem(i));
        }

        this.canvas = new PageElement(pageElement.getWidth(), pageElement.getHeight());
        this.scene = scene;
        this.canvas.setScene(scene);

        this.resolution = resolution;
    }

    /**
     * Returns null when the pen has no brush. Only a ColoredBrush yields a stroke, taking its ARGB
     * color and the pen width; any other brush type throws.
     */
    private static Paint2 createPen(Pen pen)
    {
        if (pen.getBrush() == null)
        {
            return null;
        }

        if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(pen.getBrush(), ColoredBrush.class))
        {
            Color awtColor = ((ColoredBrush) pen.getBrush()).getColor();
            com.aspose.python.pdf.internal.imaging.internal.paints.Color2 penColor = new com.aspose.python.pdf.internal.imaging.internal.paints.Color2(awtColor.toArgb());
            return new Paint2(penColor, pen.getWidth());
        }

        throw new NotSupportedException("Only SolidBrush can be used as a pen brush at the moment.");
    }

    /**
     * A ColoredBrush becomes a solid fill of the same ARGB color; every other brush type throws
     * NotSupportedException.
     */
    private static Brush2 createBrush(Brush brush)
    {
        if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(brush, ColoredBrush.class))
        {
            Color awtColor = ((ColoredBrush) brush).getColor();
            com.aspose.python.pdf.internal.imaging.internal.paints.Color2 color = new com.aspose.python.pdf.internal.imaging.internal.paints.Color2(awtColor.toArgb());
            return new SolidBrush(color);
        }

        throw new NotSupportedException("Only SolidBrush can be used at the moment.");
    }

    /**
     * The font size is converted to points before the font is created, and style bits other than
     * 1, 2, 4 and 8 are dropped.
     */
    private static Font2 createFont(FontDetails details, int resolution)
    {
        float size = convertUnits(details.getSize(), details.getUnit(), resolution);
        int newStyle = normalizeStyle(details.getStyle());
        return EffectFactory.getInstance().createFont(details.getName(), size, newStyle);
    }

    /**
     * Codes 0 and 3 return the size unchanged. Code 1 converts using this renderer's resolution,
     * while code 5 always converts at a fixed 300. Codes 2, 4 and 6 use fixed NumberUtils
     * conversions, and any other code throws.
     */
    private static float convertUnits(float size, int unit, int resolution)
    {
        switch (unit) {
            case 0:
                return size;
            case 1:
                return (float) NumberUtils.toPoints(size, resolution);
            case 2:
                return (float) NumberUtils.pixelsToPoints(size);
            case 3:
                return size;
            case 4:
                return (float) NumberUtils.inchesToPoints(size);
            case 5:
                return (float) NumberUtils.toPoints(size, 300.0);
            case 6:
                return (float) NumberUtils.millimetersToPoints(size);
            default:
                throw new InvalidOperationException("Unknown graphics unit.");
        }
    }

    /**
     * Keeps only bits 1, 2, 4 and 8 of the style, e.g. 0x13 (16 + 2 + 1) becomes 3.
     */
    private static int normalizeStyle(int style)
    {
        int newStyle = 0;

        if ((style & 2) == 2)
        {
            newStyle |= 2;
        }

        if ((style & 1) == 1)
        {
            newStyle |= 1;
        }

        if ((style & 8) == 8)
        {
            newStyle |= 8;
        }

        if ((style & 4) == 4)
        {
            newStyle |= 4;
        }

        return newStyle;
    }

    private static com.aspose.python.pdf.internal.imaging.internal.paints.Color2 toColor(Color awtColor)
    {
        // Masking each channel with 0xff keeps every component in 0 to 255 even if the getters
        // return signed bytes.
        return com.aspose.python.pdf.internal.imaging.internal.paints.Color2.fromArgb(awtColor.getA() & 0xff, awtColor.getR() & 0xff, awtColor.getG() & 0xff, awtColor.getB() & 0xff);
    }

    public final void setPen(Pen value)
    {
        this.pen = createPen(value);
    }

    public final void setBrush(Brush value)
    {
        this.brush = createBrush(value);
    }

    public final void setColor(Color value)
    {
        // The value is cloned before conversion.
        this.color = toColor(value.Clone());
    }

    public final void setFont(FontDetails details)
    {
        this.font = createFont(details, this.resolution);
    }

    /**
     * Corners are added clockwise from top-left, and the closed flag makes the path return to the
     * first corner.
     */
    public final void drawRectangle(RectangleF rectangle, boolean fill)
    {
        Subpath subpath = new Subpath();
        subpath.setClosed(true);
        subpath.addPoints(new FloatPoint[]
                {
                        new FloatPoint(rectangle.getLeft(), rectangle.getTop()),
                        new FloatPoint(rectangle.getRight(), rectangle.getTop()),
                        new FloatPoint(rectangle.getRight(), rectangle.getBottom()),
                        new FloatPoint(rectangle.getLeft(), rectangle.getBottom())
                });

        // The outline uses the current pen; the current brush is applied only when fill is true.
        submitPath(subpath, fill);
    }

    public final void drawImage(RectangleF destinationRectangle, RectangleF sourceRectangle, RasterImage image)
    {
        // The raster is written to a byte stream that is disposed in the finally block even when
        // drawing throws.
        ByteStream stream = StreamHelper.toByteStream(image);
        try
        {
            // Rewinds so the following read starts at the first byte rather than where writing
            // ended.
            stream.setPosition(0L);
            drawImageFromStream(destinationRectangle, sourceRectangle, image.getSize(), stream);
        }
        finally
        {
            stream.dispose();
        }
    }

    private void drawImageFromStream(RectangleF destinationRectangle, RectangleF sourceRectangle, Size2 imageSize, ByteStream imageStream)
    {
        // Reads the whole stream in one call; the length is cast to int, so the buffer size is
        // limited to int range.
        byte[] buffer = new byte[(int) imageStream.getLength()];
        imageStream.read(buffer, 0, buffer.length);
        drawImageBytes(destinationRectangle, sourceRectangle, imageSize, buffer);
    }

    private void drawImageBytes(RectangleF destinationRectangle, RectangleF sourceRectangle, Size2 imageSize, byte[] buffer)
    {
        // The image is placed at the destination rectangle's location and size.
        BufferSink imageBuffer = new BufferSink(GeometryConverter.toAwtPointF(destinationRectangle.getLocation()), GeometryConverter.toAwtSize(destinationRectangle.getSize()), buffer);
        // A partial source area is expressed as crop fractions of the full image
        if (sourceRectangle.getX() != 0 || sourceRectangle.getY() != 0 || sourceRectangle.getWidth() != imageSize.getWidth() || sourceRectangle.getHeight() != imageSize.getHeight())
        {
            // Each crop is the fraction of the full image cut from that side, e.g. a 200 x 100
            // image with source (50, 0, 100, 100) gives left 0.25, right (200 - 150) / 200 = 0.25,
            // top 0 and bottom 0. A source reaching past an edge would give a negative fraction,
            // so it is clamped to 0.
            float leftCrop = sourceRectangle.getX() / imageSize.getWidth();
            if (leftCrop < 0)
            {
                leftCrop = 0;
            }

            float rightCrop = (imageSize.getWidth() - (sourceRectangle.getX() + sourceRectangle.getWidth())) / imageSize.getWidth();
            if (rightCrop < 0)
            {
                rightCrop = 0;
            }

            float topCrop = sourceRectangle.getY() / imageSize.getHeight();
            if (topCrop < 0)
            {
                topCrop = 0;
            }

            float bottomCrop = (imageSize.getHeight() - (sourceRectangle.getY() + sourceRectangle.getHeight())) / imageSize.getHeight();
            if (bottomCrop < 0)
            {
                bottomCrop = 0;
            }

            imageBuffer.setSource(new ImageSource(leftCrop, rightCrop, topCrop, bottomCrop));
        }

        submit(imageBuffer);
    }

    /**
     * Builds an arc segment from the bounding rectangle and the start and sweep angles.
     */
    public final void drawPoint(Rectangle2 boundingRectangle, float startAngle, float sweepAngle, boolean fill)
    {
        PathGeometry geometry = new PathGeometry(FloatRect.fromAwtRectangle(GeometryConverter.toAwtRectangle(boundingRectangle)), startAngle, sweepAngle);
        Subpath subpath = new Subpath();
        subpath.addSegment(geometry);

        submitPath(subpath, fill);
    }

    /**
     * Always submitted unfilled, so only the current pen applies.
     */
    public final void drawCurve(PointF[] points)
    {
        Subpath subpath = new Subpath();
        subpath.addCurve(GeometryConverter.toFloatPoints(points));

        submitPath(subpath, false);
    }

    /**
     * The closed flag adds the edge from the last point back to the first; it is always submitted
     * unfilled.
     */
    public final void drawPolygon(PointF[] points)
    {
        Subpath subpath = new Subpath();
        subpath.setClosed(true);
        subpath.addPoints(GeometryConverter.toFloatPoints(points));

        submitPath(subpath, false);
    }

    /**
     * Uses the same pen and brush rule as submitPath, but the group holds one subpath per figure
     * of the path.
     */
    public final void drawPath(GraphicsPath path, boolean fill)
    {
        ContentGroup group = convertPath(path);
        group.setPen(pen);
        if (fill)
        {
            group.setBrush(brush);
        }

        submit(group);
    }

    private static ContentGroup convertPath(GraphicsPath path)
    {
        ContentGroup group = new ContentGroup();

        // Each figure becomes its own subpath, which keeps the figure's closed flag.
        for (Figure pathFigure : path.getFigures())
        {
            Subpath subpath = new Subpath();
            group.add(subpath);
            subpath.setClosed(pathFigure.isClosed());

            // Arcs, Bezier curves, polygons and bounds shapes map to subpath segments in figure
            // order; any other shape type throws NotImplementedException.
            for (SegmentedShape shape : pathFigure.getShapes())
            {
                if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(shape, ArcShape.class))
                {
                    ArcShape arc = (ArcShape) shape;
                    PathGeometry geometry = new PathGeometry(
                            GeometryConverter.toFloatRect(arc.getBounds()),
                            arc.getStartAngle(), arc.getSweepAngle());

                    subpath.addSegment(geometry);
                }
                else if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(shape, BezierFigure.class))
                {
                    subpath.addCurve(GeometryConverter.toFloatPoints(((BezierFigure) shape).getPoints()));
                }
                else if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(shape, PolygonFigure.class))
                {
                    subpath.addPoints(GeometryConverter.toFloatPoints(((PolygonFigure) shape).getPoints()));
                }
                else if (com.aspose.python.pdf.internal.imaging.internal.runtime.TypeChecks.is(shape, BoundsShape.class))
                {
                    subpath.addPoints(GeometryConverter.toFloatPoints(((BoundsShape) shape).getBounds()));
                }
                else
                {
                    throw new NotImplementedException();
                }
            }
        }

        return group;
    }

    /**
     * setFont and setColor must have been called first, since measuring uses the current font. The
     * current color is passed for both color arguments.
     */
    public final void drawText(String text, Point2 point)
    {
        SizeF dimensions = this.font.measureString(text);
        TextElement element = new TextElement(
                font,
                color,
                color,
                IntPoint.fromAwtPointOrZero(GeometryConverter.toAwtPoint(point)),
                text,
                dimensions,
                0,
                ((byte) (3)));

        submit(element);
    }

    /**
     * Each call gets its own group holding the current pen, plus the current brush only when fill
     * is true.
     */
    private void submitPath(Subpath subpath, boolean fill)
    {
        ContentGroup group = new ContentGroup();
        group.setPen(pen);
        if (fill)
        {
            group.setBrush(brush);
        }

        group.add(subpath);
        submit(group);
    }

    /**
     * Wraps one element in a new canvas and appends it to the scene.
     */
    private void submit(ContainerNode element)
    {
        // Device pixels are mapped to points (1/72 inch)
        float scaleFactor = 72f / this.resolution;

        Canvas canvas = new Canvas();
        canvas.setTransform(
                new Matrix2(
                        scaleFactor, 0,
                        0, scaleFactor,
                        0, 0));

        canvas.add(element);

        this.scene.add(canvas);
    }

    public final ImageData toImage()
    {
        // Serializes the whole page, including everything submitted so far, to SVG text and
        // encodes it as UTF-8.
        String svg = SvgWriter.toSvg(this.canvas, false, null, false);
        byte[] buffer = CodePageEncoding.getUtf8().getBytes(svg);

        ImageStream stream = new ImageStream();
        try
        {
            stream.write(buffer, 0, buffer.length);
            // Rewinds to the start so the load reads the SVG just written.
            stream.seek(0L, 0);

            ImageData image = ImageData.load(stream);
            image.setLoadOptions(image.getLoadOptions());
            return image;
        }
        finally
        {
            // The stream is disposed even when loading throws.
            stream.dispose();
        }
    }
}
