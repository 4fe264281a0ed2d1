/*
 * The PDF 'v' operator as a command object. It holds the second control point and the end point,
 * and leaves the first control point to the device's current point when executed.
 */
package com.aspose.python.pdf.internal.pathconstruction;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Appends a Bezier curve whose first control point is the current point (v). */
public class CurveTo1Command extends Command {
    public CurveTo1Command() {
        super("v");
    }

    public CurveTo1Command(double x2, double y2, double x3, double y3) {
        super("v", new PdfNumber(x2), new PdfNumber(y2), new PdfNumber(x3), new PdfNumber(y3));
    }

    public PdfNumber getX2() {
        return number(0);
    }

    public PdfNumber getY2() {
        return number(1);
    }

    public PdfNumber getX3() {
        return number(2);
    }

    public PdfNumber getY3() {
        return number(3);
    }

    @Override
    protected int getParameterCount() {
        return 4;
    }

    @Override
    public void execute(GraphicsDevice device) {
        if (getX2() != null && getY2() != null && getX3() != null && getY3() != null) {
            // Only four values are passed; pathCurveToFromCurrent takes the first control point
            // from the current point. If any operand is missing, nothing happens.
            device.pathCurveToFromCurrent(getX2().floatValue(), getY2().floatValue(), getX3().floatValue(), getY3().floatValue());
        }
    }
}
