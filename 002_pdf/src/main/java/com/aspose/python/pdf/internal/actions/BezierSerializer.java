/*
 * Saves a cubic curve shape as a "Bezier" record made of one color and four points, and rebuilds a
 * curve shape from such a record. matches picks any CurveShape, writeObject writes the attributes,
 * and readObject reads them back through the ActionReader. The reader uses one-element arrays as
 * out parameters. It returns null when the color is missing. It returns a shape with color only
 * when any point is missing.
 */
package com.aspose.python.pdf.internal.actions;

import com.aspose.python.pdf.internal.imaging.internal.serialization6.AnnotationSerializer;

import com.aspose.python.pdf.internal.curves.CubicBezier;
import com.aspose.python.pdf.internal.curves.CurveShape;
import com.aspose.python.pdf.vector.GraphicElement;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.painting.Color;

public class BezierSerializer extends AnnotationSerializer {

    @Override
    protected String getTypeName() {
        return "Bezier";
    }

    @Override
    public boolean matches( GraphicElement element ) {
        return TypeHelper.isInstance( element, CurveShape.class );
    }

    @Override
    protected void writeObject( GraphicElement element, ConverterContext context ) {
        CurveShape curve = TypeHelper.cast( element, CurveShape.class );
        context.getWriter().writeAttribute( "CurveColor", curve.getColor() );
        // Each point is written as a copy, so the writer never holds the curve's own point
        // objects.
        context.getWriter().writeAttribute( "StartPoint", curve.getCurve().getStart().copy() );
        context.getWriter().writeAttribute( "ControlPoint1", curve.getCurve().getControl1().copy() );
        context.getWriter().writeAttribute( "ControlPoint2", curve.getCurve().getControl2().copy() );
        context.getWriter().writeAttribute( "EndPoint", curve.getCurve().getEnd().copy() );
    }

    @Override
    protected GraphicElement readObject( ActionReader resources ) {
        // The one-element array is the out slot that readColor fills; the boolean result says
        // whether the attribute was found.
        Color[] colorVal = new Color[]{ null };
        boolean hasColor = resources.readColor( "CurveColor", colorVal );
        Color curveColor = colorVal[0];
        if (hasColor) {
            PointF start = new PointF();
            PointF control1 = new PointF();
            PointF control2 = new PointF();
            PointF end = new PointF();
            PointF[] startPtr = new PointF[]{ start };
            PointF[] control1Ptr = new PointF[]{ control1 };
            PointF[] control2Ptr = new PointF[]{ control2 };
            PointF[] endPtr = new PointF[]{ end };
            // The && stops at the first point that is missing, so the later reads never run and
            // their slots keep the fresh empty points.
            boolean hasPoints = resources.readPoint( "StartPoint", startPtr )
                    && resources.readPoint( "ControlPoint1", control1Ptr )
                    && resources.readPoint( "ControlPoint2", control2Ptr )
                    && resources.readPoint( "EndPoint", endPtr );
            // The reader may put a new object in a slot rather than change the one it was given,
            // so each slot is copied back into the local point before use.
            startPtr[0].copyTo( start );
            control1Ptr[0].copyTo( control1 );
            control2Ptr[0].copyTo( control2 );
            endPtr[0].copyTo( end );
            if (hasPoints) {
                // The curve is built with three empty points and then each of its four points is
                // set from the values read.
                CubicBezier curve = new CubicBezier(
                        PointF.EMPTY.copy(),
                        PointF.EMPTY.copy(),
                        PointF.EMPTY.copy() );
                curve.setStart( start.copy() );
                curve.setControl1( control1.copy() );
                curve.setControl2( control2.copy() );
                curve.setEnd( end.copy() );
                return new CurveShape( curve.copy(), curveColor );
            }
            // A color with incomplete points still gives a shape, built with the color-only
            // constructor and no curve data.
            return new CurveShape( curveColor );
        }
        // Without a color the point attributes are never read.
        return null;
    }

}
