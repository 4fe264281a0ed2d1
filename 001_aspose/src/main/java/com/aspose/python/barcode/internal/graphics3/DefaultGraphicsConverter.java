/*
 * Translates AWT Composite, Stroke and Paint objects into the library's PolyFillType, LineStyle
 * and BrushDescriptor values, and returns null for anything it does not handle. Each method
 * matches the exact runtime class with getClass().equals, so subclasses of AlphaComposite,
 * BasicStroke, Color, TexturePaint or GradientPaint are not converted. The class holds no state,
 * so callers can share its single public instance.
 */
package com.aspose.python.barcode.internal.graphics3;

import com.aspose.python.barcode.internal.bitmap2.Pen;
import com.aspose.python.barcode.internal.drawing2.BrushDescriptor;
import com.aspose.python.barcode.internal.drawing2.LineStyle;
import com.aspose.python.barcode.internal.util4.GeometryUtils;
import com.aspose.python.barcode.internal.constants2.FillMode;
import com.aspose.python.barcode.internal.constants2.PenStyle;
import com.aspose.python.barcode.internal.constants2.PolyFillType;
import com.aspose.python.barcode.internal.constants2.StretchMode;

import java.awt.AlphaComposite;
import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Composite;
import java.awt.GradientPaint;
import java.awt.Paint;
import java.awt.Stroke;
import java.awt.TexturePaint;

/// <summary>
/// Converts graphics primitives types.
/// </summary>
public final class DefaultGraphicsConverter
    implements GraphicsConverter
{
    /**
     * The class is stateless, so one shared instance serves all callers; the package-private
     * constructor keeps other packages from creating more.
     */
    public static final DefaultGraphicsConverter instance = new DefaultGraphicsConverter();

    DefaultGraphicsConverter()
    {

    }

    /// <summary>
    /// Converts composite.
    /// </summary>
    /// <param name="composite">The composite to convert from.</param>
    /// <returns>Corresponding composite mode blend in the form of <see cref="PolyFillType"/></returns>
    @Override
    public PolyFillType convertComposite(Composite composite)
    {
        // Any exact AlphaComposite maps to KIND_13 whatever its rule or alpha, and every other
        // class gives null. A null argument throws NullPointerException from getClass.
        return composite.getClass().equals(AlphaComposite.class) ? PolyFillType.KIND_13 : null;
    }

    /// <summary>
    /// Converts stroke.
    /// </summary>
    /// <param name="stroke">Stroke to convert from</param>
    /// <returns>Corresponding <see cref="LineStyle"/>, or null if conversion fails.</returns>
    @Override
    public LineStyle convertStroke(Stroke stroke)
    {
        // Only an exact BasicStroke is handled; any other stroke class falls through to null.
        if (stroke.getClass().equals(BasicStroke.class))
        {
            BasicStroke basic = (BasicStroke)stroke;

            StretchMode joinStyle = null;
            // Each of BasicStroke's three join constants maps to one StretchMode.
            switch (basic.getLineJoin())
            {
                case BasicStroke.JOIN_BEVEL:
                    joinStyle = StretchMode.BIT_13;
                    break;

                case BasicStroke.JOIN_MITER:
                    joinStyle = StretchMode.NONE;
                    break;

                case BasicStroke.JOIN_ROUND:
                    joinStyle = StretchMode.BIT_12;
                    break;
            }

            FillMode capStyle = null;
            // Each of BasicStroke's three cap constants maps to one FillMode.
            switch (basic.getEndCap())
            {
                case BasicStroke.CAP_BUTT:
                    capStyle = FillMode.HIGH;
                    break;

                case BasicStroke.CAP_SQUARE:
                    capStyle = FillMode.LOW;
                    break;

                case BasicStroke.CAP_ROUND:
                    capStyle = FillMode.MEDIUM;
                    break;
            }

            float[] dashArray = basic.getDashArray();
            // A null or empty dash array means a solid line. The width is rounded to the nearest
            // integer, so 0.4 gives 0 and 1.5 gives 2.
            if (dashArray == null || dashArray.length == 0)
            {
                return LineStyle.of(Math.round(basic.getLineWidth()), capStyle, joinStyle);
            }
            else
            {
                PenStyle dashStyle;

                // An array equal to one of Pen's four preset dash patterns becomes a named
                // PenStyle, and the checks stop at the first match.
                if (GeometryUtils.floatArraysEqual(dashArray, Pen.DASH_LONG))
                {
                    dashStyle = PenStyle.FIRST;
                }
                else if (GeometryUtils.floatArraysEqual(dashArray, Pen.DASH_SHORT))
                {
                    dashStyle = PenStyle.SECOND;
                }
                else if (GeometryUtils.floatArraysEqual(dashArray, Pen.DASH_DOT))
                {
                    dashStyle = PenStyle.THIRD;
                }
                else if (GeometryUtils.floatArraysEqual(dashArray, Pen.DASH_DOT_DOT))
                {
                    dashStyle = PenStyle.FOURTH;
                }
                else
                {
                    // Any other pattern is kept as custom dashes with each length rounded, so
                    // {4.6, 2.2} becomes {5, 2}.
                    int[] dashes = new int[dashArray.length];
                    float lineWidth = basic.getLineWidth();
                    for (int i = 0; i < dashArray.length; i++)
                    {
                        dashes[i] =  Math.round(dashArray[i]);
                    }

                    return LineStyle.ofDashArray(
                        Math.round(basic.getLineWidth()),
                        dashes,
                        capStyle,
                        joinStyle);
                }

                // This is reached only when one of the four presets matched.
                return LineStyle.ofDashStyle(Math.round(basic.getLineWidth()), dashStyle, capStyle, joinStyle);
            }
        }
        else
        {
            return null;
        }
    }

    /// <summary>
    /// Converts Paint object to the corresponding BrushDescriptor.
    /// </summary>
    /// <param name="paint">Paint object to convert from.</param>
    /// <returns>The corresponding <see cref="BrushDescriptor"/> object, or null if convertion fails.</returns>
    @Override
    public  BrushDescriptor convertPaint(Paint paint)
    {
        // Only an exact Color is handled, so subclasses of Color give null.
        if (paint.getClass().equals(Color.class))
        {

            return BrushDescriptor.ofSolid((Color)paint);

        }
        if (paint.getClass().equals(TexturePaint.class))
        {
            TexturePaint texture = (TexturePaint)paint;

            // getBounds turns the anchor rectangle into the smallest enclosing integer Rectangle.
            return BrushDescriptor.ofTile(
                texture.getImage(),
                texture.getAnchorRect().getBounds());
        }
        if (paint.getClass().equals(GradientPaint.class))
        {
            GradientPaint gradient = (GradientPaint)paint;

            // Only the two end points, rounded to integers, and the two colours are passed on; for
            // example, (10.5, 3.4) becomes (11, 3).
            return BrushDescriptor.ofGradient(
                (int)Math.round(gradient.getPoint1().getX()),
                (int)Math.round(gradient.getPoint1().getY()),
                gradient.getColor1(),
                (int)Math.round(gradient.getPoint2().getX()),
                (int)Math.round(gradient.getPoint2().getY()),
                gradient.getColor2());
        }

        // Any other Paint class, for example another gradient type, gives null.
        return null;
    }
}
