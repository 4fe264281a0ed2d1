/*
 * Converts parsed drawing styles into renderer objects. Fill descriptions become brushes or
 * gradient fills, pens become stroke paints, and item states become registry fonts; a few geometry
 * helpers sit alongside. drawDrawable renders a drawable into a scratch context seeded with the
 * caller's state, then appends the resulting canvas back to the caller. The kind and style
 * integers switched on here are the same codes that OdfStyleParser writes into fills and pens.
 */
package com.aspose.python.pdf.internal.imaging.internal.odfstyle;

import com.aspose.python.pdf.internal.imaging.internal.Exceptions.ArgumentOutOfRangeException;
import com.aspose.python.pdf.internal.shading.AxialShading;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Brush2;
import com.aspose.python.pdf.internal.brushes.Color2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ColorStop;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Fill2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Font2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.HatchBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.ImageBrush;
import com.aspose.python.pdf.internal.imaging.internal.drawing.LinearGradientBrush;
import com.aspose.python.pdf.internal.imaging.internal.path2.Matrix2;
import com.aspose.python.pdf.internal.imaging.internal.drawing.Paint2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Canvas;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.ContentGroup;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.PathGeometry;
import com.aspose.python.pdf.internal.imaging.internal.shapes2.Subpath;
import com.aspose.python.pdf.internal.imaging.internal.arrays4.MathUtils;
import com.aspose.python.pdf.internal.imaging.internal.geometry.GeometryConverter;
import com.aspose.python.pdf.internal.imaging.internal.context.GraphicContext2;
import com.aspose.python.pdf.internal.imaging.internal.factories2.OdfConverterFactory;
import com.aspose.python.pdf.internal.imaging.internal.fonts.FontRegistry;
import com.aspose.python.pdf.internal.graphics.Color;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.fills.FillSpec;
import com.aspose.python.pdf.internal.fills.GradientFill;
import com.aspose.python.pdf.internal.fills.HatchFill;
import com.aspose.python.pdf.internal.fills.ImageFill;
import com.aspose.python.pdf.internal.fills.SolidFill;
import com.aspose.python.pdf.internal.graphicsstate.Insets2;
import com.aspose.python.pdf.internal.strokestyle.Pen;
import com.aspose.python.pdf.internal.imageitems.ItemState;
import com.aspose.python.pdf.internal.drawables.DrawableObject;

public final class GraphicsConverter {
    private GraphicsConverter() {
    }

    /**
     * Renders drawable into a scratch context, then adds one line segment ending half an arrow
     * size left of pt1, and appends the canvas to graphics. A null drawable leaves graphics
     * untouched.
     */
    public static void drawDrawable(GraphicContext2 graphics, float x1, PointF pt1, DrawableObject drawable,
                             float scale) {
        if (drawable == null) {
            return;
        }

        // Seeding a fresh context with a copy of the caller's state lets the converter draw into
        // g1 with the current settings without disturbing graphics until the final add.
        GraphicContext2 g1 = new GraphicContext2();
        g1.getState().copyFrom(graphics.getState());

        OdfConverterFactory.getConverter(drawable).convert(g1, drawable);

        Canvas item = g1.getState().getCanvas();
        // The canvas matrix is replaced with a newly constructed Matrix2 before the path is
        // extended.
        item.setMatrix(new Matrix2());
        float x = pt1.getX();
        float y = pt1.getY();

        // half of the arrow size
        float w = 11.820001f / 2.0f;
        // With pt1 = (100, 50) the segment ends at x = 100 - 5.910001 = 94.089999, y = 50.
        x = x - w;

        item.getPath().lineTo(x, y, GeometryConverter.toLineMode(1));
        item.getPath().moveTo(x1, GeometryConverter.toCoordinate(pt1), 1);
        graphics.getState().add(item);
    }

    /**
     * Passes the x difference first and the y difference second to MathUtils.atan2, then converts
     * the radian result to degrees by multiplying by 180/π.
     */
    public static float angleBetween(PointF start, PointF end) {
        double atan2 = MathUtils.atan2(end.getX() - start.getX(), end.getY() - start.getY());

        return (float) (atan2 * 180.0 / Math.PI);
    }

    /**
     * Straight-line distance, taken as the square root of the summed squared x and y differences.
     */
    public static float distanceBetween(PointF from, PointF to) {
        float dx = to.getX() - from.getX();
        float dy = to.getY() - from.getY();

        return (float) MathUtils.sqrt(dx * dx + dy * dy);
    }

    /**
     * Mutates transform in place in a fixed order: translate by (top, right), rotate by left, then
     * scale by (bottom, offset). Reordering these calls changes the resulting matrix.
     */
    public static void applyPathData(Insets2 data, Matrix2 transform) {
        transform.translate(data.getTop(), data.getRight());
        transform.rotate(data.getLeft());
        transform.scale((float) (MathUtils.toDouble(data.getBottom())), (float) (MathUtils.toDouble(data.getOffset())));
    }

    /**
     * Dispatches on the fill kind code, casting fill to the matching subclass. Null fill and kind
     * 0 both yield null, which toBorderStyle treats as "no stroke"; an unknown kind throws
     * ArgumentOutOfRangeException.
     */
    public static Brush2 toBrush(FillSpec fill, RectangleF bounds) {
        if (fill == null) {
            return null;
        }

        switch (fill.getKind()) {
            case 0: // none
                return null;

            case 1: { // solid
                SolidFill solid = (SolidFill) fill;

                // A colour whose top alpha byte is zero is replaced by the library's transparent
                // colour rather than being kept with its RGB bits, for example 0x00FF0000 becomes
                // the transparent colour.
                if ((solid.getColor() & 0xff000000) == 0) {
                    return new SolidBrush(new Color2(Color.getTransparent().toArgb()));
                }

                return new SolidBrush(new Color2(solid.getColor()));
            }

            case 2: // hatch
                HatchFill hatch = (HatchFill) fill;
                // Every hatch uses the same pattern code 29 over Color2.BACKGROUND; only the
                // foreground colour comes from the fill.
                return new HatchBrush(29, new Color2(hatch.getColor()), Color2.BACKGROUND);

            case 3: // gradient
                return toGradientBrush((GradientFill) fill, bounds);

            case 4: // image
                ImageFill image = (ImageFill) fill;
                return new ImageBrush(image.getImage());
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * Builds a two-stop gradient from start colour (offset 0) to end colour (offset 1) over the
     * bounds enlarged by 5 on every side. Styles 0 (axial) and 6 return null before any stops are
     * set; all other known styles fall through to setStops.
     */
    public static Fill2 toGradientBrush(GradientFill fill, RectangleF bounds1) {
        if (fill == null) {
            return null;
        }

        ColorStop[] stops;
        Fill2 brush = null;

        RectangleF bounds = bounds1.Clone();
        // Growing by 5 on each side moves the origin by -5 and adds 10 to each size, so (0, 0,
        // 100, 50) becomes (-5, -5, 110, 60).
        bounds.setX(bounds.getX() - 5.0f);
        bounds.setY(bounds.getY() - 5.0f);
        bounds.setWidth(bounds.getWidth() + 10.0f);
        bounds.setHeight(bounds.getHeight() + 10.0f);

        PointF center = new PointF((float) (bounds.getX() + bounds.getWidth() * 0.5),
                (float) (bounds.getY() + bounds.getHeight() * 0.5));
        stops = new ColorStop[2];
        stops[0] = new ColorStop(new Color2(fill.getStartColor()), 0.0f);
        stops[1] = new ColorStop(new Color2(fill.getEndColor()), 1.0f);
        switch (fill.getStyle()) {
            case 0: // axial
                return brush;

            case 1: // ellipsoid
            case 3: { // radial
                // The ellipse rectangle keeps the bounds' aspect ratio but uses the enlarged
                // diagonal as its width, centred on the bounds. For 110x60, aspect is about 1.833,
                // diagonal about 125.3, scaledSide about 131.6 and scaledHeight about 71.8. The x
                // origin becomes -5 - (131.6 - 110)/2, about -15.8.
                float aspect = bounds.getWidth() / bounds.getHeight();

                float side = (float) MathUtils.sqrt(bounds.getWidth() * bounds.getWidth() +
                        bounds.getHeight() * bounds.getHeight());
                float scaledSide = side + side * 0.05f;

                float scaledHeight = scaledSide / aspect;
                float top = bounds.getX() - (scaledSide - bounds.getWidth()) / 2.0f;
                float left = bounds.getY() - (scaledHeight - bounds.getHeight()) / 2.0f;

                RectangleF clip = new RectangleF(top, left, scaledSide, scaledHeight);
                // Because the enlargement is symmetric, pt is the same point as center.
                PointF pt = new PointF((float) (clip.getX() + clip.getWidth() * 0.5),
                        (float) (clip.getY() + clip.getHeight() * 0.5));
                brush = new AxialShading(toClipRegion(clip), GeometryConverter.toCoordinate(pt));
                // Both shaded styles set wrap mode code 4; the linear brush keeps its own default.
                brush.setWrapMode(GeometryConverter.toWrapMode(4));
                break;
            }

            case 2: // linear
                brush = new LinearGradientBrush(GeometryConverter.toRectangle(bounds), fill.getAngle(), false);
                break;

            case 4: // rectangle
            case 5: // square
                brush = new AxialShading(ContentGroup.createGroup(GeometryConverter.toRectangle(bounds), null),
                        GeometryConverter.toCoordinate(center));
                brush.setWrapMode(GeometryConverter.toWrapMode(4));
                break;

            case 6: // none
                return null;

            default:
                throw new ArgumentOutOfRangeException();
        }

        brush.setStops(stops);
        return brush;
    }

    /**
     * Wraps one rectangle into a ContentGroup via PathGeometry → Subpath → group, which is the
     * region form AxialShading takes for the ellipse styles.
     */
    public static ContentGroup toClipRegion(RectangleF clip) {
        PathGeometry geom = new PathGeometry(GeometryConverter.toRectangle(clip));
        Subpath inner = new Subpath();

        inner.addGeometry(geom);

        ContentGroup region = new ContentGroup(null);

        region.add(inner);

        return region;
    }

    /**
     * Returns null when there is no pen or its brush resolves to null, for example kind 0. The
     * brush is built with empty bounds, so a gradient pen gets a gradient sized around a zero
     * rectangle. An unknown dash style throws.
     */
    public static Paint2 toBorderStyle(Pen pen) {
        if (pen == null) {
            return null;
        }

        Brush2 brush = toBrush(pen.getBrush(), RectangleF.getEmpty());

        if (brush == null) {
            return null;
        }

        Paint2 paint = new Paint2(brush);
        int cap;
        // The join starts as the pen's own value and is forced to 0 only by dash style 0 or a
        // transparent solid colour.
        int join = pen.getJoinStyle();

        switch (pen.getDashStyle()) {
            case 0: // none
                cap = 0;
                join = 0;
                break;

            case 1: // solid
                cap = 0;
                break;

            case 2: // dash
                cap = 1;
                break;

            default:
                throw new ArgumentOutOfRangeException();
        }

        paint.setLineCap(GeometryConverter.toLineCap(cap));

        // a fully transparent stroke is not drawn
        if ((brush instanceof SolidBrush) &&
                ((((SolidBrush) brush).getColor().toArgb() & 0xff000000) == 0)) {
            join = 0;
        }

        paint.setLineJoin((float) join);

        return paint;
    }

    public static Font2 toFont(ItemState style) {
        // Style bits combine as bold 1, italic 2 and strikeout 8, so bold italic struck text
        // requests 11.
        int styleBits = (style.isBold() ? 1 : 0) | (style.isItalic() ? 2 : 0);
        int strikeout = style.isStrikeout() ? 8 : 0;
        return FontRegistry.getInstance().getFont(style.getName(), style.getSize(),
                GeometryConverter.toFontStyle(styleBits | strikeout));
    }
}
