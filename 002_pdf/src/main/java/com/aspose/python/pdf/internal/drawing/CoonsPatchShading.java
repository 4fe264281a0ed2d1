/*
 * Renders a mesh shading built from Coons patches whose records are packed in a bit stream. Each
 * record is a flag, 12 control points and four corner colors, decoded through the decode ranges
 * and the color space into RGB. The three-argument render, which the overriding render also uses
 * when the context mode is 1, reads the stream twice. The first pass finds the joint bounds of all
 * transformed patches, and the second paints them into a bitmap of that size, which is emitted as
 * an image under a page-sized path. In any other mode, each patch is added to the output as fills
 * clipped to its Bezier outline: gradient triangles for large patches and one averaged color for
 * small ones. Both paths rewind the shared stream, overwrite the matrix field and clear the
 * output, so one render must finish before another starts on the same instance.
 */
package com.aspose.python.pdf.internal.drawing;

import com.aspose.python.pdf.internal.drawing3.ShadingBase;

import com.aspose.python.pdf.internal.colorconversion.ColorConverter;
import com.aspose.python.pdf.internal.colors.ColorValue;
import com.aspose.python.pdf.internal.colors.RgbColorValue;
import com.aspose.python.pdf.internal.colorspaces.ColorSpace;
import com.aspose.python.pdf.internal.content.IColorSpace;
import com.aspose.python.pdf.internal.content.IShading;
import com.aspose.python.pdf.Matrix;
import com.aspose.python.pdf.internal.content.PathContentBuilder;
import com.aspose.python.pdf.internal.drawing2d.GraphicsMatrix;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.drawing2d.Shape;
import com.aspose.python.pdf.internal.factory.PdfObjectFactory;
import com.aspose.python.pdf.internal.foundation.drawing.DrawingImage;
import com.aspose.python.pdf.internal.curves.ClipPath;
import com.aspose.python.pdf.internal.geometry.PatchFigure;
import com.aspose.python.pdf.internal.curves.PathBuilder;
import com.aspose.python.pdf.internal.curves.PdfElement;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imageformats.ImageFormat;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.Brush;
import com.aspose.python.pdf.internal.drawing2.ClipRegion;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.imaging.Color;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.drawing2.Pen;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.apsconvert.LoggerFactory;
import com.aspose.python.pdf.internal.ms.System.ArgumentNullException2;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.IGenericList;
import com.aspose.python.pdf.internal.ms.System.FloatFormatter;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.Int64;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.StringHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.SystemException2;
import com.aspose.python.pdf.internal.ms.System.ValueConverter;
import com.aspose.python.pdf.internal.operators.PathOperatorBuilder;
import com.aspose.python.pdf.internal.rendering.ContentBuilders;
import com.aspose.python.pdf.internal.rendering.RenderContext;
import com.aspose.python.pdf.internal.fax.BitStream;

import java.util.logging.Logger;

public class CoonsPatchShading extends ShadingBase implements Cloneable {

    private static final Logger log = LoggerFactory.getLogger(CoonsPatchShading.class.getName());

    /**
     * Width in bits of one x or y value; readPoint reads two such fields per point.
     */
    private final int bitsPerCoordinate;

    /**
     * Width in bits of one color component; readColor reads this many bits once per component of
     * the color space.
     */
    private final int bitsPerComponent;

    /**
     * Width in bits of the flag that opens each record; the readers accept only the value 0.
     */
    private final int bitsPerFlag;

    /**
     * Flat list of ranges: indices 0 and 1 map x, indices 2 and 3 map y, and from index 4 there is
     * one min and max pair per color component.
     */
    private final IGenericList<Double> decode;

    /**
     * Packed patch records; each render pass rewinds it to position 0 and reads whole records
     * until the position reaches the length.
     */
    private final BitStream dataStream;

    private final ColorSpace colorSpace;

    /**
     * Recomputed from the render context at the start of each render call.
     */
    private Matrix matrix;

    /**
     * Zero means not yet computed. The constructor rejects a zero bit width, so for a positive
     * width 2^n - 1 is at least 1 and the value is computed once.
     */
    private long coordMaxCache;

    private long componentMaxCache;

    /**
     * Largest raw coordinate, 2^bitsPerCoordinate - 1; with 16 bits this is 65535, so a raw 65535
     * decodes to the upper bound of the range.
     */
    private long getMaxCoordinate()
    {
        if (this.coordMaxCache == 0) {
            this.coordMaxCache = ValueConverter.toInt64(Double.valueOf(MathHelper.pow(2.0, this.bitsPerCoordinate) - 1.0));
        }

        return this.coordMaxCache;
    }

    /**
     * Largest raw component value, 2^bitsPerComponent - 1; with 8 bits this is 255.
     */
    private long getMaxComponent()
    {
        if (this.componentMaxCache == 0)
        {
            this.componentMaxCache = ValueConverter.toInt64(Double.valueOf(MathHelper.pow(2.0, this.bitsPerComponent) - 1.0));
        }

        return this.componentMaxCache;
    }

    /**
     * The four getters read the x and y bounds from decode and pass each through
     * ValueConverter.toInt32 before readPoint uses them.
     */
    private int getXMin()
    {
        return ValueConverter.toInt32(this.decode.get_Item(0));
    }

    private int getXMax()
    {
        return ValueConverter.toInt32(this.decode.get_Item(1));
    }

    private int getYMin()
    {
        return ValueConverter.toInt32(this.decode.get_Item(2));
    }

    private int getYMax()
    {
        return ValueConverter.toInt32(this.decode.get_Item(3));
    }

    /**
     * Shared by every readColor call to turn decoded components into RGB.
     */
    private final ColorConverter converter = new ColorConverter();

    /**
     * Passes the common shading data to the base class with a null function. It then rejects a
     * zero bit width or a null decode list. The data stream is stored as given, and the color
     * space is the base class's baseColorSpace cast to ColorSpace.
     */
    public CoonsPatchShading(ShadingDefinition type, Object[] coords, Object background, IColorSpace colorSpace, int bitsPerCoordinate, int bitsPerComponent, int bitsPerFlag, IGenericList<Double> decode, IShading backgroundImage, Matrix matrix, BitStream dataStream)
    {
        super(type, coords, background, colorSpace, null, backgroundImage, matrix);
        if (bitsPerCoordinate == 0) throw new ArgumentNullException2("BitsPerCoordinate");
        if (bitsPerComponent == 0) throw new ArgumentNullException2("BitsPerComponent");
        if (bitsPerFlag == 0) throw new ArgumentNullException2("BitsPerFlag");
        if (decode == null) throw new ArgumentNullException2("Decode");
        this.bitsPerCoordinate = bitsPerCoordinate;
        this.bitsPerComponent = bitsPerComponent;
        this.bitsPerFlag = bitsPerFlag;
        this.decode = decode;
        this.dataStream = dataStream;
        this.colorSpace = TypeHelper.cast(baseColorSpace, ColorSpace.class);
    }

    // Packs the bits into a number, the first bit being the most significant.
    public static long readBits(boolean[] data)
    {
        long result = 0;
        // Bit i lands at shift length - 1 - i; for {true, false, true} the shifts are 2 and 0,
        // giving 4 | 1 = 5. An empty array yields 0.
        for (int i = 0; i < SystemArray.boxing(data).getLength(); i++)
        {
            if (data[i]) {
                result = TypeHelper.castToInt64(TypeHelper.castToInt64(result, 10)
                        | TypeHelper.castToInt64(TypeHelper.castToInt64(TypeHelper.castToInt64(1, 9), 10) << SystemArray.boxing(data).getLength() - 1 - i, 10), 10);
            }
        }
        return result;
    }

    /**
     * Reads one corner color: one value per component of the color space, in order, each mapped
     * through its decode pair at indices 4 + 2i and 5 + 2i. The converter's result is cast to
     * RgbColorValue, and its 0 to 1 channels are scaled by 255. Alpha comes in already as a byte.
     */
    private Color readColor(int alpha)
    {
        int componentCount = colorSpace.getComponentCount();
        double[] values = new double[componentCount];
        // One buffer is reused for every component; it is packed right after each fill, before the
        // next read overwrites it.
        boolean[] data = new boolean[bitsPerComponent];
        for(int i = 0; i < componentCount; i++)
        {
            dataStream.readBits(data);
            values[i] = decodeValue(readBits(data), getMaxComponent(),
                    ValueConverter.toInt32(this.decode.get_Item(4 + 2 * i)), ValueConverter.toInt32(this.decode.get_Item(4 + 2 * i + 1)));
        }
        ColorValue color = PdfObjectFactory.createColor(values, colorSpace);
        RgbColorValue rgbColor = (RgbColorValue) converter.convert(color, colorSpace);
        return Color.fromArgb(alpha, ValueConverter.toInt32(Double.valueOf(rgbColor.getRed() * 255.0)),
                ValueConverter.toInt32(Double.valueOf(rgbColor.getGreen() * 255.0)), ValueConverter.toInt32(Double.valueOf(rgbColor.getBlue() * 255.0)));
    }

    /**
     * Linear map of a raw value from 0..maxValue onto decodeMin..decodeMax. With 8 bits, value 128
     * and range 0 to 100, the result is 0 + 128 * 100 / 255, about 50.2. Value 0 gives decodeMin,
     * and maxValue gives decodeMax.
     */
    private float decodeValue(long value, long maxValue, float decodeMin, float decodeMax)
    {
        return decodeMin + TypeHelper.castToFloat(value, 10) * (decodeMax - decodeMin) / maxValue;
    }

    /**
     * Consumes two coordinate-wide fields, x first and then y, each decoded against its own range;
     * the buffer is reused because x is packed before y is read.
     */
    private PointF readPoint()
    {
        boolean[] data = new boolean[bitsPerCoordinate];
        PointF point = new PointF();
        dataStream.readBits(data);
        point.setX(decodeValue(readBits(data), getMaxCoordinate(), getXMin(), getXMax()));
        dataStream.readBits(data);
        point.setY(decodeValue(readBits(data), getMaxCoordinate(), getYMin(), getYMax()));
        return point;
    }

    /**
     * Rasterizes all patches into one image cropped to their joint bounds and emits it under a
     * page-sized path. The stream is read twice, so both loops must consume each record with the
     * same layout and in the same order.
     */
    public ShadingResult render(RenderContext resources, double alpha, boolean recursiveCall)
    {
        // The result is stored in the field and copied into a Matrix whose transformPoints moves
        // control points into device space.
        matrix = computeMatrix(resources, patternMatrix, recursiveCall);
        this.output.clear();

        com.aspose.python.pdf.Matrix matrixCore = new com.aspose.python.pdf.Matrix(matrix.getM11(), matrix.getM12(), matrix.getM21(), matrix.getM22(), matrix.getOffsetX(),
                matrix.getOffsetY());
        PathBuilder result = new PathBuilder();
        // Starts as Empty so that the first patch's bounds are taken as they are instead of being
        // unioned with an empty rectangle.
        RectangleF boundaries = RectangleF.Empty.clone();
        dataStream.setPosition(0);

        // Alpha in the range 0 to 1 is scaled to a byte for every corner color; 1.0 gives 255.
        int alphaByte = TypeHelper.castToInt32(alpha * 255.0, 14);
        while (dataStream.getPosition() != dataStream.getLength())
        {
            boolean[] data = new boolean[bitsPerFlag];
            dataStream.readBits(data);
            long flag = readBits(data);
            // Any flag other than 0 throws. Every record is therefore read as a full, stand-alone
            // patch: 12 points followed by four colors.
            if (TypeHelper.castToInt64(Long.valueOf(flag), 10) != 0L) {
                throw new SystemException2(StringHelper.concat(new String[]{"Flag should be 0, but current values is ", Int64.toString(flag)}));
            }

            // All 12 points of the record are consumed to keep the stream aligned with the next
            // record, and points 0 to 11 are used to draw.
            PointF[] points = (PointF[]) SystemArray.unboxing(SystemArray.createInstance(TypeHelper.typeOf(PointF.class), 12));
            for(int i = 0; i < 12; i++)
            {
                readPoint().clone().copyTo(points[i]);
            }
            // The four colors must be read even though this pass needs only geometry; otherwise
            // the next flag would be read from color bits.
            Color color1 = readColor(alphaByte).clone();
            Color color2 = readColor(alphaByte).clone();
            Color color3 = readColor(alphaByte).clone();
            Color color4 = readColor(alphaByte).clone();
            // Points are transformed before measuring, so the bounds are in device space.
            matrixCore.transformPoints(points);

            ClipPath clipPath = new ClipPath();
            PatchFigure patch = new PatchFigure();
            clipPath.addFigure(patch);
            patch.addPoints(points);
            // The PatchFigure inside a ClipPath is rendered by PathBuilder only to obtain its
            // bounding rectangle.
            RectangleF patchBoundaries = result.render((PdfElement) clipPath).clone();
            (RectangleF.isEqual(boundaries, RectangleF.Empty)
                    ? patchBoundaries
                    : RectangleF.union(boundaries.clone(), patchBoundaries.clone())).copyTo(boundaries);
        }

        // Crops to the page rectangle 0, 0, width, height, so only the visible part is rasterized.
        boundaries.intersect(new RectangleF(0.0F, 0.0F, resources.getWidth(), resources.getHeight()));

        // Nothing visible: the output was cleared above, so an empty result is returned.
        if (FloatFormatter.isEqual(boundaries.getWidth(), 0.0F) || FloatFormatter.isEqual(boundaries.getHeight(), 0.0F))
        {
            return this.output;
        }

        // Appends a translation by minus the box origin so that drawing lands inside the bitmap;
        // for a box at (40, 60), device point (40, 60) maps to pixel (0, 0). The image transform
        // set below moves it back.
        matrixCore.multiply(new com.aspose.python.pdf.Matrix(1.0F, 0.0F, 0.0F, 1.0F, -boundaries.getX(), -boundaries.getY()), 1);

        DrawingImage image = null;
        // Sizes are rounded up so that partial pixels at the right and bottom edges are kept; a
        // width of 10.2 gives 11 pixels.
        BitmapImage tempImage = new BitmapImage(TypeHelper.castToInt32(Double.valueOf(MathHelper.ceiling((double) boundaries.getWidth())), 14),
                TypeHelper.castToInt32(Double.valueOf(MathHelper.ceiling((double) boundaries.getHeight())), 14));
        try
        {
            Graphics2 graphics = Graphics2.create(tempImage);
            try
            {
                // The second pass rewinds the stream and decodes each record again, this time
                // drawing it.
                dataStream.setPosition(0);
                while (dataStream.getPosition() != dataStream.getLength())
                {
                    boolean[] data = new boolean[bitsPerFlag];
                    dataStream.readBits(data);
                    long flag = readBits(data);
                    if (TypeHelper.castToInt64(Long.valueOf(flag), 10) != 0L) {
                        throw new SystemException2(StringHelper.concat(new String[]{"Flag should be 0, but current values is ", Int64.toString(flag)}));
                    }

                    PointF[] points = (PointF[]) SystemArray.unboxing(SystemArray.createInstance(TypeHelper.typeOf(PointF.class), 12));
                    for(int i = 0; i < 12; i++)
                    {
                        readPoint().clone().copyTo(points[i]);
                    }

                    Color color1 = readColor(alphaByte).clone();
                    Color color2 = readColor(alphaByte).clone();
                    Color color3 = readColor(alphaByte).clone();
                    Color color4 = readColor(alphaByte).clone();
                    matrixCore.transformPoints(points);
                    // The four cubic Bezier edges run from corner 0 to 3, 3 to 6, 6 to 9 and 9
                    // back to 0, using the two points between each pair as control points. This
                    // outline bounds every fill below.
                    GraphicsPath path = new GraphicsPath();
                    path.addBezier(points[0].clone(), points[1].clone(), points[2].clone(), points[3].clone());
                    path.addBezier(points[3].clone(), points[4].clone(), points[5].clone(), points[6].clone());
                    path.addBezier(points[6].clone(), points[7].clone(), points[8].clone(),
                            points[9].clone());
                    path.addBezier(points[9].clone(), points[10].clone(), points[11].clone(), points[0].clone());
                    Brush brush = null;
                    // The patch is approximated by eight gradient triangles, each joining a corner
                    // with the control points of one adjacent edge, followed by a four-corner
                    // gradient. color1 to color4 belong to corners 0, 3, 6 and 9. Each triangle's
                    // center is the corner whose color it centers on, and a triangle is skipped
                    // when isTriangle rejects its points.
                    if (isTriangle(points[0].clone(), points[1].clone(), points[3].clone()))
                    {
                        Shape shape = new Shape(new PointF[] { points[0], points[1], points[3] });
                        shape.setSurroundColors(new Color[] { color1, color1, color2 });
                        shape.setCenterPoint(points[0].clone());
                        shape.setCenterColor(color1.clone());
                        graphics.fillPath(shape, path);
                    }
                    if (isTriangle(points[0].clone(), points[2].clone(), points[3].clone()))
                    {
                        Shape shape = new Shape(new PointF[] { points[0], points[2], points[3] });
                        shape.setSurroundColors(new Color[] { color1, color2, color2 });
                        shape.setCenterPoint(points[3].clone());
                        shape.setCenterColor(color2.clone());
                        graphics.fillPath(shape, path);
                    }
                    if (isTriangle(points[3].clone(), points[4].clone(), points[6].clone()))
                    {
                        Shape shape = new Shape(new PointF[] { points[3], points[4], points[6] });
                        shape.setSurroundColors(new Color[] { color2, color2, color3 });
                        shape.setCenterPoint(points[3].clone());
                        shape.setCenterColor(color2.clone());
                        graphics.fillPath(shape, path);
                    }
                    if (isTriangle(points[3].clone(), points[5].clone(), points[6].clone()))
                    {
                        Shape shape = new Shape(new PointF[] { points[3], points[5], points[6] });
                        shape.setSurroundColors(new Color[] { color2, color3, color3 });
                        shape.setCenterPoint(points[6].clone());
                        shape.setCenterColor(color3.clone());
                        graphics.fillPath(shape, path);
                    }
                    if (isTriangle(points[6].clone(), points[7].clone(), points[9].clone()))
                    {
                        Shape shape = new Shape(new PointF[] { points[6], points[7], points[9] });
                        shape.setSurroundColors(new Color[] { color3, color3, color4 });
                        shape.setCenterPoint(points[6].clone());
                        shape.setCenterColor(color3.clone());
                        graphics.fillPath(shape, path);
                    }
                    if (isTriangle(points[6].clone(), points[8].clone(), points[9].clone()))
                    {
                        Shape shape = new Shape(new PointF[] { points[6], points[8], points[9] });
                        shape.setSurroundColors(new Color[] { color3, color4, color4 });
                        shape.setCenterPoint(points[9].clone());
                        shape.setCenterColor(color4.clone());
                        graphics.fillPath(shape, path);
                    }
                    if (isTriangle(points[9].clone(), points[10].clone(), points[0].clone()))
                    {
                        Shape shape = new Shape(new PointF[] { points[9], points[10], points[0] });
                        shape.setSurroundColors(new Color[] { color4, color4, color1 });
                        shape.setCenterPoint(points[9].clone());
                        shape.setCenterColor(color4.clone());
                        graphics.fillPath(shape, path);
                    }
                    if (isTriangle(points[9].clone(), points[11].clone(), points[0].clone()))
                    {
                        Shape shape = new Shape(new PointF[] { points[9], points[11], points[0] });
                        shape.setSurroundColors(new Color[] { color4, color1, color1 });
                        shape.setCenterPoint(points[0].clone());
                        shape.setCenterColor(color1.clone());
                        graphics.fillPath(shape, path);
                    }
                    // The quad over the four corners blends all four colors. When the corners all
                    // share an x or all share a y, a solid color1 fill is used instead.
                    if (isQuad(points[0].clone(), points[3].clone(), points[6].clone(), points[9].clone()))
                    {
                        Shape shape = new Shape(new PointF[] { points[0], points[3], points[6], points[9] });
                        shape.setSurroundColors(new Color[] { color1, color2, color3, color4 });
                        shape.setCenterPoint(points[0].clone());
                        shape.setCenterColor(color1.clone());
                        graphics.fillPath(shape, path);
                        brush = shape;
                    }
                    else
                    {
                        ClippedFill clippedFill = new ClippedFill(color1.clone());
                        graphics.fillPath(clippedFill, path);
                        brush = clippedFill;
                    }
                    // The outline is stroked with the last brush filled, either the quad gradient
                    // or the solid fill.
                    graphics.drawPath(new Pen(brush), path);
                }
            }
            finally
            {
                if (graphics != null) {
                    graphics.dispose();
                }
            }

            // The bitmap is encoded into a byte array with ImageFormat.getStandard. The stream,
            // and in the outer finally the bitmap, are disposed even if saving fails.
            MemoryStream stream = new MemoryStream();
            byte[] data;
            try
            {
                tempImage.save(stream, ImageFormat.getStandard());
                data = stream.toArray();
            }
            finally
            {
                if (stream != null) {
                    stream.dispose();
                }
            }
            image = new DrawingImage(data, 4);
            // Translates the image back to the origin of the cropped box, undoing the offset
            // applied to matrixCore.
            image.setTransform(new com.aspose.python.pdf.Matrix(1.0F, 0.0F, 0.0F, 1.0F, boundaries.getX(), boundaries.getY()));
        }
        finally
        {
            if (tempImage != null) {
                tempImage.dispose();
            }
        }

        if (image == null)
        {
            return this.output;
        }
        // The image is emitted with a path through the page corners (0, 0), (0, h), (w, h) and (w,
        // 0), built by the content builder for the context's mode.
        PathContentBuilder contentBuilder = ContentBuilders.create(resources.getMode());

        contentBuilder.moveTo(0.0F, 0.0F);
        contentBuilder.lineTo(0.0F, resources.getHeight());
        contentBuilder.lineTo(resources.getWidth(), resources.getHeight());
        contentBuilder.lineTo(resources.getWidth(), 0.0F);

        this.output.addImage(TypeHelper.cast(contentBuilder, PathOperatorBuilder.class).build(), image);
        return this.output;
    }

    /**
     * Rejects three points only when they all share an x or all share a y; for (0,0), (0,5), (0,9)
     * the x test fails and the result is false. Points on a slanted line, such as (0,0), (1,1),
     * (2,2), still pass.
     */
    private boolean isTriangle(PointF point1, PointF point2, PointF point3)
    {
        return (point1.getX() != point2.getX() || point2.getX() != point3.getX())
               && (point1.getY() != point2.getY() || point2.getY() != point3.getY());
    }

    /**
     * Same test over four points: false only when all four x values match or all four y values
     * match.
     */
    private boolean isQuad(PointF point1, PointF point2, PointF point3, PointF point4)
    {
        return (point1.getX() != point2.getX() || point2.getX() != point3.getX() || point3.getX() != point4.getX())
               && (point1.getY() != point2.getY() || point2.getY() != point3.getY() || point3.getY() != point4.getY());
    }

    /**
     * Unless the context mode is 1, which delegates to the bitmap render, each patch becomes fills
     * in the output clipped to its own outline. Patches are read in a single pass, and the points
     * array and flag buffer are reused across records.
     */
    @Override
    public ShadingResult render(RenderContext resources, double alpha, boolean recursiveCall, Integer[] patternMask)
    {
        if (resources.getMode() == 1)
        {
            return render(resources, alpha, recursiveCall);
        }

        matrix = computeMatrix(resources, patternMatrix, recursiveCall);
        // The matrix is cast to TransformMatrix to obtain a GraphicsMatrix for transforming both
        // paths and points.
        GraphicsMatrix matrixCore = TypeHelper.cast(matrix, TransformMatrix.class).toGraphicsMatrix();

        this.output.clear();
        dataStream.setPosition(0);

        int alphaByte = TypeHelper.castToInt32(alpha * 255.0, 14);

        PointF[] points = (PointF[]) SystemArray.unboxing(SystemArray.createInstance(TypeHelper.typeOf(PointF.class), 12));
        boolean[] data = new boolean[bitsPerFlag];
        // Size thresholds are one 150th of the page; on a 600 by 300 page, a patch must exceed 4
        // wide and 2 high to get gradient fills.
        float width = resources.getWidth() / 150;
        float height = resources.getHeight() / 150;
        while (dataStream.getPosition() != dataStream.getLength())
        {
            dataStream.readBits(data);
            long flag = readBits(data);
            if (TypeHelper.castToInt64(Long.valueOf(flag), 10) != 0L) {
                throw new SystemException2(StringHelper.concat(new String[]{"Flag should be 0, but current values is ", Int64.toString(flag)}));
            }

            for(int i = 0; i < 12; i++)
            {
                // Points stay untransformed here; the path is transformed on its own below, and
                // fillPatches transforms the points later.
                points[i] = readPoint().clone();
            }
            Color color1 = readColor(alphaByte).clone();
            Color color2 = readColor(alphaByte).clone();
            Color color3 = readColor(alphaByte).clone();
            Color color4 = readColor(alphaByte).clone();

            GraphicsPath path = new GraphicsPath();
            path.addBezier(points[0].clone(), points[1].clone(), points[2].clone(), points[3].clone());
            path.addBezier(points[3].clone(), points[4].clone(), points[5].clone(), points[6].clone());
            path.addBezier(points[6].clone(), points[7].clone(), points[8].clone(), points[9].clone());
            path.addBezier(points[9].clone(), points[10].clone(), points[11].clone(), points[0].clone());
            // Only the path is transformed. The points array stays untransformed, which
            // fillPatches relies on because it transforms the points in place.
            path.transform(matrixCore);

            RectangleF path_bounds = path.getBounds().clone();
            ClipRegion clipRegion = new ClipRegion(path);

            // Both sides must exceed the thresholds; on that 600 by 300 page, a patch 10 wide but
            // 1 high takes the flat branch.
            if (path_bounds.getWidth() > width && path_bounds.getHeight() > height)
            {
                // The colors go in as single-element arrays and are copied back after the call;
                // fillPatches reads element 0 without replacing it.
                Color[] color1Combined = new Color[] { color1 };
                Color[] color2Combined = new Color[] { color2 };
                Color[] color4Combined = new Color[] { color4 };
                Color[] color3Combined = new Color[] { color3 };
                fillPatches(points, clipRegion, matrixCore, color1Combined, color2Combined, color4Combined, color3Combined);
                color1Combined[0].copyTo(color1);
                color2Combined[0].copyTo(color2);
                color4Combined[0].copyTo(color4);
                color3Combined[0].copyTo(color3);
                continue;
            }
            // A small patch gets one solid color, the average of its four corners, clipped to the
            // page rectangle as well as to its outline.
            ClippedFill clippedFill = new ClippedFill(averageColor(color1.clone(), color2.clone(), color4.clone(), color3.clone()).clone());

            clipRegion.intersect(new RectangleF(0.0F, 0.0F, resources.getWidth(), resources.getHeight()));
            this.output.addFill(clipRegion, clippedFill);
        }
        return this.output;
    }

    /**
     * Averages each channel of the four colors with integer division, so fractions are dropped:
     * reds 255, 0, 0, 0 sum to 255 and give 63. Each channel is masked to its low 8 bits first.
     * The inputs' alpha is not passed on; the result uses the three-argument fromArgb.
     */
    private Color averageColor(Color color1, Color color2, Color color3, Color color4)
    {
        final int MAX_COEFFICIENT = 255;

        int red = (color1.getR() & MAX_COEFFICIENT)
                + (color2.getR() & MAX_COEFFICIENT)
                + (color3.getR() & MAX_COEFFICIENT)
                + (color4.getR() & MAX_COEFFICIENT);
        int green = (color1.getG() & MAX_COEFFICIENT)
                + (color2.getG() & MAX_COEFFICIENT)
                + (color3.getG() & MAX_COEFFICIENT)
                + (color4.getG() & MAX_COEFFICIENT);
        int blue = (color1.getB() & MAX_COEFFICIENT)
                + (color2.getB() & MAX_COEFFICIENT)
                + (color3.getB() & MAX_COEFFICIENT)
                + (color4.getB() & MAX_COEFFICIENT);

        red /= 4;
        green /= 4;
        blue /= 4;

        return Color.fromArgb(red, green, blue);
    }

    /**
     * Adds the same eight triangles and four-corner quad as the bitmap render to the output, each
     * clipped by clip. The points are transformed in place with matrix, so the caller's array must
     * hold untransformed points and is left in device space afterwards.
     */
    private void fillPatches(PointF[] points, ClipRegion clip, GraphicsMatrix matrix, Color[] color1Combined, Color[] color2Combined, Color[] color4Combined, Color[] color3Combined)
    {
        matrix.transformPoints(points);
        if (isTriangle(points[0].clone(), points[1].clone(), points[3].clone()))
        {
            Shape shape = new Shape(new PointF[] { points[0], points[1], points[3] });
            shape.setSurroundColors(new Color[] {color1Combined[0], color1Combined[0], color2Combined[0]});
            shape.setCenterPoint(points[0].clone());
            shape.setCenterColor(color1Combined[0].clone());
            this.output.addFill(clip, shape);
        }
        if (isTriangle(points[0].clone(), points[2].clone(), points[3].clone()))
        {
            Shape shape = new Shape(new PointF[] { points[0], points[2], points[3] });
            shape.setSurroundColors(new Color[] {color1Combined[0], color2Combined[0], color2Combined[0]});
            shape.setCenterPoint(points[3].clone());
            shape.setCenterColor(color2Combined[0].clone());
            this.output.addFill(clip, shape);
        }
        if (isTriangle(points[3].clone(), points[4].clone(), points[6].clone()))
        {
            Shape shape = new Shape(new PointF[] { points[3], points[4], points[6] });
            shape.setSurroundColors(new Color[] {color2Combined[0], color2Combined[0], color3Combined[0]});
            shape.setCenterPoint(points[3].clone());
            shape.setCenterColor(color2Combined[0].clone());
            this.output.addFill(clip, shape);
        }
        if (isTriangle(points[3].clone(), points[5].clone(), points[6].clone()))
        {
            Shape shape = new Shape(new PointF[] { points[3], points[5], points[6] });
            shape.setSurroundColors(new Color[] {color2Combined[0], color3Combined[0], color3Combined[0]});
            shape.setCenterPoint(points[6].clone());
            shape.setCenterColor(color3Combined[0].clone());
            this.output.addFill(clip, shape);
        }
        if (isTriangle(points[6].clone(), points[7].clone(), points[9].clone()))
        {
            Shape shape = new Shape(new PointF[] { points[6], points[7], points[9] });
            shape.setSurroundColors(new Color[] {color3Combined[0], color3Combined[0], color4Combined[0]});
            shape.setCenterPoint(points[6].clone());
            shape.setCenterColor(color3Combined[0].clone());
            this.output.addFill(clip, shape);
        }
        if (isTriangle(points[6].clone(), points[8].clone(), points[9].clone()))
        {
            Shape shape = new Shape(new PointF[] { points[6], points[8], points[9] });
            shape.setSurroundColors(new Color[] {color3Combined[0], color4Combined[0], color4Combined[0]});
            shape.setCenterPoint(points[9].clone());
            shape.setCenterColor(color4Combined[0].clone());
            this.output.addFill(clip, shape);
        }
        if (isTriangle(points[9].clone(), points[10].clone(), points[0].clone()))
        {
            Shape shape = new Shape(new PointF[] { points[9], points[10], points[0] });
            shape.setSurroundColors(new Color[] {color4Combined[0], color4Combined[0], color1Combined[0]});
            shape.setCenterPoint(points[9].clone());
            shape.setCenterColor(color4Combined[0].clone());
            this.output.addFill(clip, shape);
        }
        if (isTriangle(points[9].clone(), points[11].clone(), points[0].clone()))
        {
            Shape shape = new Shape(new PointF[] { points[9], points[11], points[0] });
            shape.setSurroundColors(new Color[] {color4Combined[0], color1Combined[0], color1Combined[0]});
            shape.setCenterPoint(points[0].clone());
            shape.setCenterColor(color1Combined[0].clone());
            this.output.addFill(clip, shape);
        }
        if (isQuad(points[0].clone(), points[3].clone(), points[6].clone(), points[9].clone()))
        {
            Shape shape = new Shape(new PointF[] { points[0], points[3], points[6], points[9] });
            shape.setSurroundColors(new Color[] {color1Combined[0], color2Combined[0], color3Combined[0], color4Combined[0]});
            shape.setCenterPoint(points[0].clone());
            shape.setCenterColor(color1Combined[0].clone());
            this.output.addFill(clip, shape);
        }
        else
        {
            ClippedFill clippedFill = new ClippedFill(color1Combined[0].clone());
            this.output.addFill(clip, clippedFill);
        }
    }

    /**
     * Returns the copy made by copy(), cast to IShading.
     */
    @Override
    public IShading getResult() {
        return (IShading) copy();
    }

    /**
     * Wraps clone() and rethrows CloneNotSupportedException as IllegalStateException, so callers
     * face no checked exception.
     */
    protected Object copy() {
        try {
            return clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

}
