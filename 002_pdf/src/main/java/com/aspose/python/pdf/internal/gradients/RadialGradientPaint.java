/*
 * Turns an SVG radial gradient element into a brush for the renderer. It reads the center, radius
 * and focal point and resolves them against the current element's bounding box or as plain
 * lengths. It converts them from pixels to points and builds a radial gradient brush over the
 * resulting ellipse, then applies gradientTransform. It then paints that brush into a bitmap
 * covering the bounding box, clipped to the ellipse. The PNG bytes of that bitmap become the
 * returned image brush. Attribute values reach the code through gradientAttribute lookups keyed by
 * the names registered in getAttributeAccessors.
 */
package com.aspose.python.pdf.internal.gradients;

import com.aspose.python.pdf.internal.html.dom.svg.SVGRadialGradientElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransform;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGValueType;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.brushes.ImageBrush;
import com.aspose.python.pdf.internal.brushes.TransformMatrix;
import com.aspose.python.pdf.internal.brushes.RadialGradientBrush;
import com.aspose.python.pdf.internal.brushes.GradientStop;
import com.aspose.python.pdf.internal.bitmap.ShapeConverter;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.imaging4.ImageFormat2;
import com.aspose.python.pdf.internal.gradient.GraphicsPath;
import com.aspose.python.pdf.internal.drawing2d.Matrix2;
import com.aspose.python.pdf.internal.gradient.Shape2;
import com.aspose.python.pdf.internal.drawing2.Graphics2;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.drawing2.ClippedFill;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.drawing2.BitmapImage;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;
import com.aspose.python.pdf.internal.ms.System.IO.MemoryStream;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.helpers.TypeHelper;

public class RadialGradientPaint extends GradientServer<SVGRadialGradientElement> {
    public RadialGradientPaint(SVGRadialGradientElement svgRadialGradientElement) {
        super(svgRadialGradientElement);
    }

    /**
     * Returns null when there are no stops, when gradientUnits is neither 1 nor 2, or when either
     * radius in points is not positive. Otherwise it returns the rasterized image brush from
     * renderGradient.
     */
    @Override
    public BrushRef createPaint(RenderContext2 renderContext2, float opacity) {
        // With no stops there is no color to paint, so the method gives up before reading any
        // geometry.
        if (getStops().length == 0) {
            return null;
        }
        float cx;
        float cy;
        float rx;
        float ry;
        float fx;
        float fy;
        // In this branch a length with unit type 2 is divided by 100 and scaled by the box. Any
        // other length is converted to pixels and then used as a fraction of the box. For example,
        // with box x=10 and width=200, cx=50 with unit type 2 gives 50/100*200+10 = 110. A plain
        // cx of 0.5 gives 0.5*200+10 = 110 as well.
        if (getGradientUnits() == 2) {
            // Values are relative to the element's bounding box
            if (getCxAsLength().getUnitType() == 2) {
                cx = getCxAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getWidth() + renderContext2.getCurrentElement().getBoundingBox().getX();
            } else {
                cx = (float) UnitConverter.svgLengthToNumeric(getCxAsLength()).getValue(UnitType.PX) * renderContext2.getCurrentElement().getBoundingBox().getWidth()
                        + renderContext2.getCurrentElement().getBoundingBox().getX();
            }
            if (getCyAsLength().getUnitType() == 2) {
                cy = getCyAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getHeight() + renderContext2.getCurrentElement().getBoundingBox().getY();
            } else {
                cy = (float) UnitConverter.svgLengthToNumeric(getCyAsLength()).getValue(UnitType.PX) * renderContext2.getCurrentElement().getBoundingBox().getHeight()
                        + renderContext2.getCurrentElement().getBoundingBox().getY();
            }
            // One r value yields two radii, one scaled by width and one by height, so a non-square
            // box gives an elliptical gradient. For example, r=50 with unit type 2 on a 200x100
            // box gives rx=100 and ry=50.
            if (getRAsLength().getUnitType() == 2) {
                rx = getRAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getWidth();
                ry = getRAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getHeight();
            } else {
                rx = (float) UnitConverter.svgLengthToNumeric(getRAsLength()).getValue(UnitType.PX) * renderContext2.getCurrentElement().getBoundingBox().getWidth();
                ry = (float) UnitConverter.svgLengthToNumeric(getRAsLength()).getValue(UnitType.PX) * renderContext2.getCurrentElement().getBoundingBox().getHeight();
            }
            if (getFxAsLength().getUnitType() == 2) {
                fx = getFxAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getWidth() + renderContext2.getCurrentElement().getBoundingBox().getX();
            } else {
                fx = (float) UnitConverter.svgLengthToNumeric(getFxAsLength()).getValue(UnitType.PX) * renderContext2.getCurrentElement().getBoundingBox().getWidth()
                        + renderContext2.getCurrentElement().getBoundingBox().getX();
            }
            if (getFyAsLength().getUnitType() == 2) {
                fy = getFyAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getHeight() + renderContext2.getCurrentElement().getBoundingBox().getY();
            } else {
                fy = (float) UnitConverter.svgLengthToNumeric(getFyAsLength()).getValue(UnitType.PX) * renderContext2.getCurrentElement().getBoundingBox().getHeight()
                        + renderContext2.getCurrentElement().getBoundingBox().getY();
            }
        } else {
            // Any gradientUnits value other than 1 or 2 produces no paint.
            if (getGradientUnits() != 1) {
                return null;
            }
            // Here a unit-type-2 length is scaled by the box size but the box x/y is not added.
            // Other lengths are taken directly as pixel values.
            if (getCxAsLength().getUnitType() == 2) {
                cx = getCxAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getWidth();
            } else {
                cx = (float) UnitConverter.svgLengthToNumeric(getCxAsLength()).getValue(UnitType.PX);
            }
            if (getCyAsLength().getUnitType() == 2) {
                cy = getCyAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getHeight();
            } else {
                cy = (float) UnitConverter.svgLengthToNumeric(getCyAsLength()).getValue(UnitType.PX);
            }
            if (getRAsLength().getUnitType() == 2) {
                rx = getRAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getWidth();
                ry = getRAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getHeight();
            } else {
                rx = (float) UnitConverter.svgLengthToNumeric(getRAsLength()).getValue(UnitType.PX);
                ry = (float) UnitConverter.svgLengthToNumeric(getRAsLength()).getValue(UnitType.PX);
            }
            if (getFxAsLength().getUnitType() == 2) {
                fx = getFxAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getWidth();
            } else {
                fx = (float) UnitConverter.svgLengthToNumeric(getFxAsLength()).getValue(UnitType.PX);
            }
            if (getFyAsLength().getUnitType() == 2) {
                fy = getFyAsLength().getValue() / 100.0f * renderContext2.getCurrentElement().getBoundingBox().getHeight();
            } else {
                fy = (float) UnitConverter.svgLengthToNumeric(getFyAsLength()).getValue(UnitType.PX);
            }
        }
        // Every geometric value is resolved in pixels above and converted to points here, before
        // the positivity check and the path construction.
        float pixelsToPoints = UnitConverter.pixelsToPoints(cx);
        float pixelsToPoints2 = UnitConverter.pixelsToPoints(cy);
        float pixelsToPoints3 = UnitConverter.pixelsToPoints(rx);
        float pixelsToPoints4 = UnitConverter.pixelsToPoints(ry);
        float pixelsToPoints5 = UnitConverter.pixelsToPoints(fx);
        float pixelsToPoints6 = UnitConverter.pixelsToPoints(fy);
        // A zero or negative radius on either axis skips drawing entirely and falls through to
        // return null.
        if (pixelsToPoints3 > 0.0f && pixelsToPoints4 > 0.0f) {
            GraphicsPath graphicsPath2 = new GraphicsPath();
            // The ellipse's bounding rectangle is centered on (cx, cy). For example, cx=110 and
            // rx=100 give left edge 10 and width 200.
            graphicsPath2.appendEllipse(pixelsToPoints - pixelsToPoints3, pixelsToPoints2 - pixelsToPoints4, pixelsToPoints3 * 2.0f, pixelsToPoints4 * 2.0f);
            // The focal point is passed separately from the ellipse, so fx/fy can sit off center.
            RadialGradientBrush radialGradientBrush = new RadialGradientBrush(graphicsPath2, new PointF(pixelsToPoints5, pixelsToPoints6));
            radialGradientBrush.setStops(getStops());
            radialGradientBrush.setWrapMode(4);
            // Each gradientTransform entry is multiplied onto the brush transform in list order.
            for (SVGTransform transform : getGradientTransform()) {
                radialGradientBrush.getTransform().multiply(transform.getMatrix().Matrix);
            }
            // Only the translation parts are lengths, still in pixels like the raw coordinates.
            // They alone get the pixel-to-point conversion, while the other matrix entries stay as
            // they are.
            radialGradientBrush.getTransform().setOffsetX(UnitConverter.pixelsToPoints(radialGradientBrush.getTransform().getOffsetX()));
            radialGradientBrush.getTransform().setOffsetY(UnitConverter.pixelsToPoints(radialGradientBrush.getTransform().getOffsetY()));
            GraphicsPath graphicsPath = new GraphicsPath();
            // The area to paint is the current element's bounding box converted to points. The
            // ellipse path goes along separately to serve as the clip.
            graphicsPath.addRectangle(UnitConverter.rectToPoints(renderContext2.getCurrentElement().getBoundingBox().getRect()).toRectF());
            // The brush is converted into a Shape2 before rendering. Passing true makes
            // renderGradient shift that shape together with the paths.
            return renderGradient(true, graphicsPath, (Shape2) ShapeConverter.convert(radialGradientBrush), opacity, graphicsPath2);
        }
        return null;
    }

    /**
     * Mirrors each stop offset around 1 with |offset - 1|, so 0.2 becomes 0.8 and 1.0 becomes 0.
     * It then reverses the list so offsets rise again and passes the list to the base
     * implementation.
     */
    @Override
    protected void reverseStops(GenericList<GradientStop> stops) {
        for (int i = 0; i < stops.size(); i++) {
            stops.get_Item(i).setOffset(MathHelper.abs(stops.get_Item(i).getOffset() - 1.0f));
        }
        // Reversing after mirroring keeps the stops in ascending offset order. Without it, the
        // first stop would hold the largest offset.
        stops.reverse();
        super.reverseStops(stops);
    }

    /**
     * Paints shape2 into a bitmap the size of graphicsPath's bounds and returns it as a PNG-backed
     * image brush. The brush transform places the bitmap back at the original bounds position.
     * Both paths are transformed in place, so the caller's path objects are moved by this call.
     */
    private ImageBrush renderGradient(boolean transformBrush, GraphicsPath graphicsPath, Shape2 shape2, float opacity, GraphicsPath graphicsPath2) {
        RectangleF bounds = graphicsPath.getBounds().toRectF();
        // The bitmap size rounds the bounds up with ceiling, so a width of 200.3 gives 201 pixels
        // and the fractional edge is not cut off.
        BitmapImage bitmapImage = new BitmapImage(TypeHelper.castToInt(Double.valueOf(MathHelper.ceiling((double) bounds.getWidth())),
                14), TypeHelper.castToInt(Double.valueOf(MathHelper.ceiling((double) bounds.getHeight())), 14));
        ImageBrush result;
        try {
            Graphics2 graphics = Graphics2.create(bitmapImage);
            try {
                MemoryStream memoryStream = new MemoryStream();
                try {
                    // This translation moves the bounds' top-left corner to the bitmap origin. For
                    // example, bounds at (10, 20) shift every point by (-10, -20).
                    Matrix2 matrix2 = new Matrix2(1.0f, 0.0f, 0.0f, 1.0f, -bounds.getX(), -bounds.getY());
                    graphicsPath.transform(matrix2);
                    graphicsPath2.transform(matrix2);
                    // The gradient shape gets the same shift only when transformBrush is set.
                    // Otherwise it would stay at the unshifted position while the paths moved.
                    if (transformBrush) {
                        shape2.multiplyTransform(matrix2, 1);
                    }
                    // The ellipse becomes the clip, so both fills below land only inside it.
                    graphics.setClip(graphicsPath2, 4);
                    // A solid fill with the first interpolation color is laid down before the
                    // gradient fill, within the same clip and area.
                    graphics.fillPath(new ClippedFill(shape2.getInterpolationColors().getColors()[0].toColor()), graphicsPath);
                    graphics.save();
                    graphics.fillGradient(shape2, graphicsPath);
                    // The image is encoded as PNG into memory, and the brush keeps those bytes.
                    // The bitmap, graphics and stream can therefore all be disposed in the finally
                    // blocks below.
                    bitmapImage.save(memoryStream, ImageFormat2.png());
                    byte[] bytes = memoryStream.toArray();
                    ImageBrush imageBrush = new ImageBrush(bytes);
                    imageBrush.setWrapMode(4);
                    imageBrush.setOpacity(opacity);
                    // The offset of (bounds.x, bounds.y) undoes the earlier shift by (-x, -y), so
                    // the image lands where the bounding box was.
                    imageBrush.setTransform(new TransformMatrix(1.0f, 0.0f, 0.0f, 1.0f, bounds.getX(), bounds.getY()));
                    result = imageBrush;
                } finally {
                    // The nested finally blocks dispose the stream, then the graphics, then the
                    // bitmap, even if encoding throws.
                    if (memoryStream != null) {
                        memoryStream.dispose();
                    }
                }
            } finally {
                if (graphics != null) {
                    graphics.dispose();
                }
            }
        } finally {
            if (bitmapImage != null) {
                bitmapImage.dispose();
            }
        }
        return result;
    }

    /**
     * This override reports the fixed value 3 as the paint type.
     */
    @Override
    public int getPaintType() {
        return 3;
    }

    /**
     * Builds a fresh table from attribute names to getters on the radial gradient element. It
     * holds nine entries, and the names match the strings used by the private lookups below.
     */
    @Override
    protected HashDictionary<String, PropertyGetter<SVGRadialGradientElement, SVGValueType>> getAttributeAccessors() {
        HashDictionary<String, PropertyGetter<SVGRadialGradientElement, SVGValueType>> hashDictionary = new HashDictionary<>();
        hashDictionary.addItem("cx", new PropertyGetter<SVGRadialGradientElement, SVGValueType>() {
            @Override
            public SVGValueType get(SVGRadialGradientElement element) {
                return element.getCx();
            }
        });
        hashDictionary.addItem("cy", new PropertyGetter<SVGRadialGradientElement, SVGValueType>() {
            @Override
            public SVGValueType get(SVGRadialGradientElement element) {
                return element.getCy();
            }
        });
        hashDictionary.addItem("r", new PropertyGetter<SVGRadialGradientElement, SVGValueType>() {
            @Override
            public SVGValueType get(SVGRadialGradientElement element) {
                return element.getR();
            }
        });
        hashDictionary.addItem("fx", new PropertyGetter<SVGRadialGradientElement, SVGValueType>() {
            @Override
            public SVGValueType get(SVGRadialGradientElement element) {
                return element.getFx();
            }
        });
        hashDictionary.addItem("fy", new PropertyGetter<SVGRadialGradientElement, SVGValueType>() {
            @Override
            public SVGValueType get(SVGRadialGradientElement element) {
                return element.getFy();
            }
        });
        hashDictionary.addItem("fr", new PropertyGetter<SVGRadialGradientElement, SVGValueType>() {
            @Override
            public SVGValueType get(SVGRadialGradientElement element) {
                return element.getFr();
            }
        });
        hashDictionary.addItem("gradientTransform", new PropertyGetter<SVGRadialGradientElement, SVGValueType>() {
            @Override
            public SVGValueType get(SVGRadialGradientElement element) {
                return element.getGradientTransform();
            }
        });
        hashDictionary.addItem("gradientUnits", new PropertyGetter<SVGRadialGradientElement, SVGValueType>() {
            @Override
            public SVGValueType get(SVGRadialGradientElement element) {
                return element.getGradientUnits();
            }
        });
        hashDictionary.addItem("spreadMethod", new PropertyGetter<SVGRadialGradientElement, SVGValueType>() {
            @Override
            public SVGValueType get(SVGRadialGradientElement element) {
                return element.getSpreadMethod();
            }
        });
        return hashDictionary;
    }

    private SVGLength getCxAsLength() {
        return ((SVGAnimatedLength) gradientAttribute("cx")).getAnimVal();
    }

    private SVGLength getCyAsLength() {
        return ((SVGAnimatedLength) gradientAttribute("cy")).getAnimVal();
    }

    private SVGLength getRAsLength() {
        return ((SVGAnimatedLength) gradientAttribute("r")).getAnimVal();
    }

    /**
     * fx is looked up with cx given as the fallback name, and fy below likewise with cy.
     */
    private SVGLength getFxAsLength() {
        return ((SVGAnimatedLength) gradientAttributeWithFallback("fx", "cx")).getAnimVal();
    }

    private SVGLength getFyAsLength() {
        return ((SVGAnimatedLength) gradientAttributeWithFallback("fy", "cy")).getAnimVal();
    }

    private SVGLength getFrAsLength() {
        return ((SVGAnimatedLength) gradientAttribute("fr")).getAnimVal();
    }

    private SVGTransformList getGradientTransform() {
        return ((SVGAnimatedTransformList) gradientAttribute("gradientTransform")).getAnimVal();
    }

    /**
     * Returns the animated enumeration's integer value. createPaint only handles 1 and 2.
     */
    private int getGradientUnits() {
        return ((SVGAnimatedEnumeration) gradientAttribute("gradientUnits")).getAnimVal().intValue();
    }

    private int getSpreadMethod() {
        return ((SVGAnimatedEnumeration) gradientAttribute("spreadMethod")).getAnimVal().intValue();
    }
}
