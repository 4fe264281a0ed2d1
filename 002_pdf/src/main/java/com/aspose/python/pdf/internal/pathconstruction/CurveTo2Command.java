/*
 * The PDF 'y' operator as a command object. It holds the first control point and the end point,
 * and executes as a full six-value curve whose second control point repeats the end point.
 */
package com.aspose.python.pdf.internal.pathconstruction;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Appends a Bezier curve whose second control point is its end point (y). */
public class CurveTo2Command extends Command {
    public CurveTo2Command() {
        super("y");
    }

    public CurveTo2Command(double x1, double y1, double x3, double y3) {
        super("y", new PdfNumber(x1), new PdfNumber(y1), new PdfNumber(x3), new PdfNumber(y3));
    }

    public PdfNumber getX1() {
        return number(0);
    }

    public PdfNumber getY1() {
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

    /** y: the second control point is the end point. */
    @Override
    public void execute(GraphicsDevice device) {
        if (getX1() != null && getY1() != null && getX3() != null && getY3() != null) {
            // The end point is passed twice. For y with 10 0 20 20, the device receives 10 0 20 20
            // 20 20, as a c with those values would give. If any operand is missing, nothing is
            // drawn.
            device.pathCurveTo(getX1().floatValue(), getY1().floatValue(), getX3().floatValue(), getY3().floatValue(),
                    getX3().floatValue(), getY3().floatValue());
        }
    }
}
