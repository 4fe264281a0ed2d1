package com.aspose.python.pdf.internal.curves;

import com.aspose.python.pdf.internal.annotations.MarkerAnnotation;
import com.aspose.python.pdf.internal.helpers.TypeHelper;
import com.aspose.python.pdf.internal.imaging.internal.colormodel.PointF;
import com.aspose.python.pdf.internal.imaging.internal.runtime.Instantiator;

/**
 * Quadratic Bezier made of a start point, one control point and an end point, a value type:
 * setters and copyTo copy the values into the owned points, and a new array of segments holds
 * empty segments.
 */
@MarkerAnnotation
public class QuadraticBezier {
    static {
        TypeHelper.registerInstantiator(QuadraticBezier.class, new Instantiator() {
            @Override
            public Object newInstance() {
                return new QuadraticBezier();
            }
        });
    }

    private final PointF start = new PointF();
    private final PointF control = new PointF();
    private final PointF end = new PointF();

    public void setStart(PointF value) {
        value.copyTo(start);
    }

    public void setControl(PointF value) {
        value.copyTo(control);
    }

    public void setEnd(PointF value) {
        value.copyTo(end);
    }

    public void copyTo(QuadraticBezier target) {
        start.copyTo(target.start);
        control.copyTo(target.control);
        end.copyTo(target.end);
    }
}
