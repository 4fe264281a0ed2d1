/*
 * Converts CSS primitive values and SVG lengths into Numeric lengths, and provides pixel/point
 * conversions for scalars, points and rectangles. Absolute unit codes map straight to Unit
 * factories. Font-relative codes read a font size or font metrics from the RenderContext2, and
 * code 2 goes to RelativeLengthResolver for the named property. For the font-size property,
 * font-relative units resolve against the parent element. Value or unit types that are not handled
 * yield null.
 */
package com.aspose.python.pdf.internal.geometry2;

import com.aspose.python.pdf.internal.brushes.FontMetrics2;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.stroking.RectangleF;
import com.aspose.python.pdf.internal.html.dom.css.CSSPrimitiveValue;
import com.aspose.python.pdf.internal.html.dom.css.CSSValue;
import com.aspose.python.pdf.internal.html.dom.svg.datatypes.SVGLength;
import com.aspose.python.pdf.internal.html.drawing.Numeric;
import com.aspose.python.pdf.internal.html.drawing.Unit;
import com.aspose.python.pdf.internal.html.drawing.UnitType;
import com.aspose.python.pdf.internal.lengths.RelativeLengthResolver;
import com.aspose.python.pdf.internal.svgcontext.RenderContext2;

public class UnitConverter {
    /**
     * Only CSS value type 1 is converted, and every other type returns null. Each inner case
     * returns, so control never falls through to the outer default.
     */
    public static Numeric cssValueToNumeric(CSSValue cssValue, RenderContext2 context, String propertyName) {
        switch (cssValue.getCSSValueType()) {
            case 1:
                CSSPrimitiveValue primitive = (CSSPrimitiveValue) cssValue;

                Numeric fontSize = null;
                FontMetrics2 fontMetrics = null;
                switch (primitive.getPrimitiveType()) {
                    // Codes 1 and 5 are both read as pixels.
                    case 1:
                    case 5:
                        return Unit.fromPixels(primitive.getFloatValue(5));
                    // Code 20 multiplies the value by the font metrics' width of the '0' glyph and
                    // takes the product as points.
                    case 20:
                        fontMetrics = resolveFontBase(context, propertyName);
                        return Unit.fromPoints(primitive.getFloatValue(20) * fontMetrics.getCharWidth('0'));
                    // Codes 19 and 3 both multiply the resolved font size in points by the value.
                    // Example: 1.5 against a 12 pt font gives 18 pt.
                    case 19:
                        fontSize = resolveFontSize(context, propertyName);
                        return Unit.fromPoints(fontSize.getValue(UnitType.PT) * primitive.getFloatValue(19));
                    case 3:
                        fontSize = resolveFontSize(context, propertyName);
                        return Unit.fromPoints(primitive.getFloatValue(3) * fontSize.getValue(UnitType.PT));
                    case 2:
                        return RelativeLengthResolver.forProperty(propertyName).resolve(context, primitive.getFloatValue(2));
                    case 6:
                        return Unit.fromCentimeters(primitive.getFloatValue(6));
                    case 7:
                        return Unit.fromMillimeters(primitive.getFloatValue(7));
                    case 8:
                        return Unit.fromInches(primitive.getFloatValue(8));
                    case 9:
                        return Unit.fromPoints(primitive.getFloatValue(9));
                    case 10:
                        return Unit.fromPicas(primitive.getFloatValue(10));
                    // Any other unit code, including 4, returns null.
                    default:
                        return null;
                }
            default:
                return null;
        }
    }

    /**
     * For font-size, the size being computed is the element's own, so the parent's computed size
     * is used. When there is no parent, the result is 16 px. Any exception, such as one from a
     * null context, also falls back to 16 px.
     */
    private static Numeric resolveFontSize(RenderContext2 context, String propertyName) {
        try {
            if ("font-size".equals(propertyName)) {
                return context.getParent() == null ? Unit.fromPixels(16.0) : context.getParent().getComputedStyle().getFontSize();
            } else {
                return context.getComputedStyle().getFontSize();
            }
        } catch (Exception e) {
            return Unit.fromPixels(16.0);
        }
    }

    /**
     * Makes the same parent-versus-own choice as resolveFontSize, applied to font metrics.
     */
    private static FontMetrics2 resolveFontBase(RenderContext2 context, String propertyName) {
        return "font-size".equals(propertyName) ? context.getParent().getFontMetrics() : context.getFontMetrics();
    }

    /**
     * Converts pixels value to points value.
     *
     * @param pixels the value of pixels.
     * @return the value of points.
     */
    public static float pixelsToPoints(float pixels) {
        // The value goes through Unit, so the pixel-to-point ratio is whatever Unit defines.
        return (float) Unit.fromPixels(pixels).getValue(UnitType.PT);
    }

    /**
     * Converts points value to pixels value.
     *
     * @param points the value of points.
     * @return the value of pixels.
     */
    public static float pointsToPixels(float points) {
        return (float) Unit.fromPoints(points).getValue(UnitType.PX);
    }

    /**
     * Converts rect pixels values to rect points values.
     *
     * @param rect the value of rect in pixels.
     * @return the value of rect in points.
     */
    public static RectangleF rectPixelsToPoints(RectangleF rect) {
        // Each edge is converted on its own, and width and height follow from the converted edges.
        return RectangleF.fromLTRB(
                (float) Unit.fromPixels(rect.getLeft()).getValue(UnitType.PT),
                (float) Unit.fromPixels(rect.getTop()).getValue(UnitType.PT),
                (float) Unit.fromPixels(rect.getRight()).getValue(UnitType.PT),
                (float) Unit.fromPixels(rect.getBottom()).getValue(UnitType.PT)
        );
    }

    /**
     * Converts point in pixels values to point in points values.
     *
     * @param point the point in pixels.
     * @return the point in points.
     */
    public static PointF pointPixelsToPoints(PointF point) {
        return new PointF(
                (float)Unit.fromPixels(point.getX()).getValue(UnitType.PT),
                (float)Unit.fromPixels(point.getY()).getValue(UnitType.PT)
        );
    }

    /**
     * Converts rect points values to rect pixels values.
     *
     * @param rect the value of rect in points.
     * @return the value of rect in pixels.
     */
    public static RectangleF rectPointsToPixels(RectangleF rect) {
        return RectangleF.fromLTRB(
                (float) Unit.fromPoints(rect.getLeft()).getValue(UnitType.PX),
                (float) Unit.fromPoints(rect.getTop()).getValue(UnitType.PX),
                (float) Unit.fromPoints(rect.getRight()).getValue(UnitType.PX),
                (float) Unit.fromPoints(rect.getBottom()).getValue(UnitType.PX)
        );
    }

    /**
     * No context or property is passed, so resolveFontSize catches the failure and code 3 resolves
     * against 16 px. For example, 2 units give 32 px expressed in points.
     */
    public static Numeric svgLengthToNumeric(SVGLength val) {
        return svgLengthToNumericInContext(val, null, null);
    }

    public static Numeric svgLengthToNumericInContext(SVGLength val, RenderContext2 context, String propertyName) {
        Numeric fontSize = null;

        // Shares codes 1, 2, 3 and 5–10 with cssValueToNumeric. Codes 4, 19 and 20 are not handled
        // here and, like any other code, return null.
        switch (val.getUnitType()) {
            case 1:
            case 5:
                return Unit.fromPixels(val.getValue());
            case 9:
                return Unit.fromPoints(val.getValue());
            case 3:
                fontSize = resolveFontSize(context, propertyName);
                return Unit.fromPoints(val.getValue() * fontSize.getValue(UnitType.PT));
            case 2:
                return RelativeLengthResolver.forProperty(propertyName).resolve(context, val.getValue());
            case 6:
                return Unit.fromCentimeters(val.getValue());
            case 7:
                return Unit.fromMillimeters(val.getValue());
            case 8:
                return Unit.fromInches(val.getValue());
            case 10:
                return Unit.fromPicas(val.getValue());
            default:
                return null;
        }
    }
}
