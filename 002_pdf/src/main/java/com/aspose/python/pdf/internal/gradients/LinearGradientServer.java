/*
 * Turns an SVG linearGradient element into a brush for rendering. createBrush reads x1, y1, x2,
 * y2, gradientTransform, gradientUnits and spreadMethod through private getters built on the
 * inherited getAnimatedAttribute, so a value missing on the element can come from a referenced
 * gradient. It transforms the two end points, builds a rectangle spanning them and an angle in
 * degrees, then returns a solid brush when the points coincide, a quadrant-specific spread
 * gradient for pad, or a GradientBrush with a wrap mode otherwise. getAttributeGetters supplies
 * the name-to-getter table that SvgPaintServer uses for that lookup.
 */
package com.aspose.python.pdf.internal.gradients;

import com.aspose.python.pdf.internal.html.dom.svg.SVGLinearGradientElement;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedEnumeration;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGAnimatedTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransform;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGTransformList;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGValueType;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.brushes.BrushRef;
import com.aspose.python.pdf.internal.brushes.GradientBrush;
import com.aspose.python.pdf.internal.brushes.GradientStop;
import com.aspose.python.pdf.internal.brushes.Matrix3x2F;
import com.aspose.python.pdf.internal.imaging.internal.stroking.SolidBrush;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;
import com.aspose.python.pdf.internal.delegates.PropertyGetter;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.geometry2.UnitConverter;
import com.aspose.python.pdf.internal.spread.FirstQuadrantSpreadGradient;
import com.aspose.python.pdf.internal.spread.FourthQuadrantSpreadGradient;
import com.aspose.python.pdf.internal.spread.SecondQuadrantSpreadGradient;
import com.aspose.python.pdf.internal.spread.SpreadGradient;
import com.aspose.python.pdf.internal.spread.ThirdQuadrantSpreadGradient;
import com.aspose.python.pdf.internal.ms.System.MathHelper;
import com.aspose.python.pdf.internal.ms.System.SystemArray;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.GenericList;
import com.aspose.python.pdf.internal.ms.System.Collections.Generic.HashDictionary;

import java.util.Iterator;

/**
 * <p>
 * Provides access to the attributes of an SVG linearGradient element.
 * </p>
 */
public class LinearGradientServer extends GradientServer<SVGLinearGradientElement> {
    /**
     * <p>
     * Initializes a new instance of the {@link LinearGradientServer} class.
     * </p>
     * 
     * @param element The base linear gradient element.
     */
    public LinearGradientServer(SVGLinearGradientElement element) {
        super(element);
    }

    /**
     * <p>
     * Creates the brush.
     * </p>
     * 
     * @param context The render context.
     * @param opacity The fill or stroke opacity.
     * @return Brush.
     */
    @Override
    public BrushRef createBrush(RenderContext2 context, float opacity) {
        // Without stop elements there is nothing to paint, so no brush is returned and callers
        // must handle null.
        if (this.getStopElements().length == 0) {
            return null;
        }

        // Works on a copy of RectangleF.EMPTY because the rectangle is mutated field by field
        // below.
        RectangleF rect = RectangleF.EMPTY.copy();
        Matrix3x2F matrix = new Matrix3x2F();

        // Each transform in the list is multiplied into the matrix in list order; the combined
        // matrix is applied to both end points before the rectangle and angle are derived.
        Iterator iterator = getGradientTransform().iterator();
        while (iterator.hasNext()) {
            matrix.multiply(((SVGTransform) iterator.next()).getMatrix().Matrix);
        }

        PointF p1 = new PointF();
        PointF p2 = new PointF();
        float angle;

        // gradient units 2: objectBoundingBox, 1: userSpaceOnUse
        if (getGradientUnits() == 2) {
            // In bounding-box units every coordinate is scaled by the box width or height, so a
            // box with zero width or height gives no brush.
            if (context.getTarget().getBoundingBox().getHeight() == 0 || context.getTarget().getBoundingBox().getWidth() == 0) {
                return null;
            }

            float x1;
            float y1;
            float x2;
            float y2;

            // unit type 2: percentage
            if (getX1().getUnitType() == 2) {
                // Percentages and plain numbers give the same result: with a box width of 200,
                // x1="50%" gives 50 / 100 * 200 = 100, and x1="0.5" gives 0.5 * 200 = 100.
                x1 = getX1().getValue() / 100.0f * context.getTarget().getBoundingBox().getWidth();
            } else {
                x1 = (float) UnitConverter.svgLengthToNumeric(getX1()).getValue(UnitType.PX) * context.getTarget().getBoundingBox().getWidth();
            }

            if (getY1().getUnitType() == 2) {
                y1 = getY1().getValue() / 100.0f * context.getTarget().getBoundingBox().getHeight();
            } else {
                y1 = (float) UnitConverter.svgLengthToNumeric(getY1()).getValue(UnitType.PX) * context.getTarget().getBoundingBox().getHeight();
            }

            if (getX2().getUnitType() == 2) {
                x2 = getX2().getValue() / 100.0f * context.getTarget().getBoundingBox().getWidth();
            } else {
                x2 = (float) UnitConverter.svgLengthToNumeric(getX2()).getValue(UnitType.PX) * context.getTarget().getBoundingBox().getWidth();
            }

            if (getY2().getUnitType() == 2) {
                y2 = getY2().getValue() / 100.0f * context.getTarget().getBoundingBox().getHeight();
            } else {
                y2 = (float) UnitConverter.svgLengthToNumeric(getY2()).getValue(UnitType.PX) * context.getTarget().getBoundingBox().getHeight();
            }

            // The transformed points are stored into p1 and p2, which the angle normalization
            // after this branch also reads.
            matrix.transformPoint(new PointF(x1, y1)).copyTo(p1);
            matrix.transformPoint(new PointF(x2, y2)).copyTo(p2);

            // width and height hold the maximum coordinates until they are reduced below
            rect.setX(p1.getX() > p2.getX() ? p2.getX() : p1.getX());
            rect.setY(p1.getY() > p2.getY() ? p2.getY() : p1.getY());
            rect.setWidth(p1.getX() > p2.getX() ? p1.getX() : p2.getX());
            rect.setHeight(p1.getY() > p2.getY() ? p1.getY() : p2.getY());

            // With p1 = (10, 40) and p2 = (30, 20), the rectangle starts as X 10, Y 20, width 30,
            // height 40, and these two subtractions turn it into width 20 and height 20.
            rect.setHeight(rect.getHeight() - rect.getY());
            rect.setWidth(rect.getWidth() - rect.getX());

            // Angle in degrees from the atan of dy/dx. A zero divisor raises no exception here,
            // and the horizontal, vertical and coincident cases are replaced below.
            angle = (float) (MathHelper.atan((p2.getY() - p1.getY()) / (p2.getX() - p1.getX())) * 180 / Math.PI);

            // The rectangle so far is relative to the bounding box, so its origin is shifted by
            // the box position; p1, p2 and the angle stay unshifted, and a translation does not
            // change the angle.
            rect.setX(rect.getX() + context.getTarget().getBoundingBox().getX());
            rect.setY(rect.getY() + context.getTarget().getBoundingBox().getY());
        } else if (getGradientUnits() == 1) {
            float x1;
            float y1;
            float x2;
            float y2;

            // In user-space units percentages are still resolved against the bounding box size,
            // but other lengths are used as absolute pixels and the rectangle is not offset by the
            // box origin.
            if (getX1().getUnitType() == 2) {
                x1 = getX1().getValue() / 100.0f * context.getTarget().getBoundingBox().getWidth();
            } else {
                x1 = (float) UnitConverter.svgLengthToNumeric(getX1()).getValue(UnitType.PX);
            }

            if (getY1().getUnitType() == 2) {
                y1 = getY1().getValue() / 100.0f * context.getTarget().getBoundingBox().getHeight();
            } else {
                y1 = (float) UnitConverter.svgLengthToNumeric(getY1()).getValue(UnitType.PX);
            }

            if (getX2().getUnitType() == 2) {
                x2 = getX2().getValue() / 100.0f * context.getTarget().getBoundingBox().getWidth();
            } else {
                x2 = (float) UnitConverter.svgLengthToNumeric(getX2()).getValue(UnitType.PX);
            }

            if (getY2().getUnitType() == 2) {
                y2 = getY2().getValue() / 100.0f * context.getTarget().getBoundingBox().getHeight();
            } else {
                y2 = (float) UnitConverter.svgLengthToNumeric(getY2()).getValue(UnitType.PX);
            }

            matrix.transformPoint(new PointF(x1, y1)).copyTo(p1);
            matrix.transformPoint(new PointF(x2, y2)).copyTo(p2);

            rect.setX(p1.getX() > p2.getX() ? p2.getX() : p1.getX());
            rect.setY(p1.getY() > p2.getY() ? p2.getY() : p1.getY());
            rect.setWidth(p1.getX() > p2.getX() ? p1.getX() : p2.getX());
            rect.setHeight(p1.getY() > p2.getY() ? p1.getY() : p2.getY());

            rect.setHeight(rect.getHeight() - rect.getY());
            rect.setWidth(rect.getWidth() - rect.getX());

            angle = (float) (MathHelper.atan((p2.getY() - p1.getY()) / (p2.getX() - p1.getX())) * 180 / Math.PI);
        } else {
            // Any other gradientUnits value produces no brush.
            return null;
        }

        // The atan result lies between -90 and 90 degrees, so this chain maps the direction into
        // the range 0 up to 360. For example p1 = (0, 10) and p2 = (10, 0) give atan(-1) = -45,
        // and the last case turns it into 315.
        if (p1.getX() == p2.getX()) {
            if (p1.getY() == p2.getY()) {
                // Coincident end points have no direction, so the whole area takes the colour of
                // the first stop.
                return new SolidBrush((createGradientStops(opacity)[0]).getColor());
            }

            // A vertical line has a zero dx, so the atan result is replaced outright: 270 when the
            // line runs toward smaller y, 90 otherwise.
            angle = p1.getY() > p2.getY()
                    ? 270
                    : 90;
        } else if (p1.getY() == p2.getY()) {
            angle = p1.getX() > p2.getX() ? 180 : 0;
        } else if (p1.getX() > p2.getX()) {
            // When p2 lies left of p1 the atan result points the opposite way, and adding 180
            // moves it to between 90 and 270; for p1 = (10, 0), p2 = (0, 10), atan(-1) = -45
            // becomes 135.
            angle += 180;
        } else if (p1.getY() > p2.getY()) {
            // Here dx is positive and dy negative, so atan is negative and adding 360 moves it to
            // between 270 and 360.
            angle += 360;
        }

        // spread method 1: pad
        if (getSpreadMethod() == 1) {
            // Pad is drawn by a spread gradient chosen by angle quadrant, given the stops, a copy
            // of the target bounding box and a copy of the gradient rectangle.
            return createSpreadPaint(new GenericList<GradientStop>(SystemArray.asGenericList(createGradientStops(opacity))),
                    context.getTarget().getBoundingBox().copy(), rect.copy(), angle).toBrush();
        }

        // For other spread methods the rectangle is converted from pixels to points and the spread
        // method is mapped to a brush wrap mode.
        GradientBrush gradientBrush = new GradientBrush(UnitConverter.rectPixelsToPoints(rect.copy()).copy(),
                angle, false);
        gradientBrush.setStops(createGradientStops(opacity));
        gradientBrush.setWrapMode(getWrapMode(getSpreadMethod()));
        return gradientBrush;
    }

    /**
     * Chooses the class by angle range: up to 90 first quadrant, above 90 up to 180 second, above
     * 180 up to 270 third, anything larger fourth. The boundary angles 90, 180 and 270 fall into
     * the lower quadrant, and 315 from the earlier example goes to the fourth.
     */
    private SpreadGradient createSpreadPaint(GenericList<GradientStop> stops,
            RectangleF transform, RectangleF bounds, float angle) {
        if (angle <= 90) {
            return new FirstQuadrantSpreadGradient(stops, transform.copy(), bounds.copy(), angle);
        } else if (angle <= 180) {
            return new SecondQuadrantSpreadGradient(stops, transform.copy(), bounds.copy(), angle);
        } else if (angle <= 270) {
            return new ThirdQuadrantSpreadGradient(stops, transform.copy(), bounds.copy(), angle);
        }

        return new FourthQuadrantSpreadGradient(stops, transform.copy(), bounds.copy(), angle);
    }

    /**
     * <p>
     * Gets the type of the paint.
     * </p>
     * 
     * @return int.
     */
    @Override
    public int getPaintType() {
        // SvgPaintServer.getFallback compares this value against the required flags of a server
        // whose href points at this gradient.
        return 5;
    }

    /**
     * <p>
     * Gets the attribute getters.
     * </p>
     * 
     * @return the getters keyed by attribute name.
     */
    @Override
    protected HashDictionary<String, PropertyGetter<SVGLinearGradientElement, SVGValueType>> getAttributeGetters() {
        // Only these seven names have getters; SvgPaintServer.getAttribute reads them from this
        // element when it sets them and sends every other name straight to the fallback.
        HashDictionary<String, PropertyGetter<SVGLinearGradientElement, SVGValueType>> attributeGetters = new HashDictionary<String, PropertyGetter<SVGLinearGradientElement, SVGValueType>>();
        attributeGetters.addItem("x1", new PropertyGetter<SVGLinearGradientElement, SVGValueType>() {
            @Override
            public SVGValueType invoke(SVGLinearGradientElement element) {
                return element.getX1();
            }
        });
        attributeGetters.addItem("y1", new PropertyGetter<SVGLinearGradientElement, SVGValueType>() {
            @Override
            public SVGValueType invoke(SVGLinearGradientElement element) {
                return element.getY1();
            }
        });
        attributeGetters.addItem("x2", new PropertyGetter<SVGLinearGradientElement, SVGValueType>() {
            @Override
            public SVGValueType invoke(SVGLinearGradientElement element) {
                return element.getX2();
            }
        });
        attributeGetters.addItem("y2", new PropertyGetter<SVGLinearGradientElement, SVGValueType>() {
            @Override
            public SVGValueType invoke(SVGLinearGradientElement element) {
                return element.getY2();
            }
        });
        attributeGetters.addItem("gradientTransform", new PropertyGetter<SVGLinearGradientElement, SVGValueType>() {
            @Override
            public SVGValueType invoke(SVGLinearGradientElement element) {
                return element.getGradientTransform();
            }
        });
        attributeGetters.addItem("gradientUnits", new PropertyGetter<SVGLinearGradientElement, SVGValueType>() {
            @Override
            public SVGValueType invoke(SVGLinearGradientElement element) {
                return element.getGradientUnits();
            }
        });
        attributeGetters.addItem("spreadMethod", new PropertyGetter<SVGLinearGradientElement, SVGValueType>() {
            @Override
            public SVGValueType invoke(SVGLinearGradientElement element) {
                return element.getSpreadMethod();
            }
        });

        return attributeGetters;
    }

    /**
     * <p>
     * Gets the first x-point coordinate.
     * </p>
     * 
     * @return SVGLength.
     */
    private SVGLength getX1() {
        // The cast assumes the resolved x1 value is an SVGAnimatedLength; the animated value is
        // what feeds the coordinate arithmetic in createBrush.
        return ((SVGAnimatedLength) getAnimatedAttribute("x1")).getAnimVal();
    }

    /**
     * <p>
     * Gets the first y-point coordinate.
     * </p>
     * 
     * @return SVGLength.
     */
    private SVGLength getY1() {
        return ((SVGAnimatedLength) getAnimatedAttribute("y1")).getAnimVal();
    }

    /**
     * <p>
     * Gets the second x-point coordinate.
     * </p>
     * 
     * @return SVGLength.
     */
    private SVGLength getX2() {
        return ((SVGAnimatedLength) getAnimatedAttribute("x2")).getAnimVal();
    }

    /**
     * <p>
     * Gets the second y-point coordinate.
     * </p>
     * 
     * @return SVGLength.
     */
    private SVGLength getY2() {
        return ((SVGAnimatedLength) getAnimatedAttribute("y2")).getAnimVal();
    }

    /**
     * <p>
     * Gets the gradient transform.
     * </p>
     * 
     * @return SVGTransformList.
     */
    private SVGTransformList getGradientTransform() {
        // createBrush iterates this list to build the combined gradient matrix.
        return ((SVGAnimatedTransformList) getAnimatedAttribute("gradientTransform")).getAnimVal();
    }

    /**
     * <p>
     * Gets the gradient units.
     * </p>
     * 
     * @return Int32.
     */
    private int getGradientUnits() {
        // The enumeration value is returned as an int, which createBrush compares against 1 and 2.
        return ((SVGAnimatedEnumeration) getAnimatedAttribute("gradientUnits")).getAnimVal().intValue();
    }

    /**
     * <p>
     * Gets the spread method.
     * </p>
     * 
     * @return Int32.
     */
    private int getSpreadMethod() {
        // createBrush treats 1 as pad; every other value goes through getWrapMode.
        return ((SVGAnimatedEnumeration) getAnimatedAttribute("spreadMethod")).getAnimVal().intValue();
    }
}
