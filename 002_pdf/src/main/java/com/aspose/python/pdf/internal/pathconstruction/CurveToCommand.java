/*
 * The PDF 'c' operator as a command object. Its six numeric operands are two control points and an
 * end point, read by index 0 to 5. Executing it hands them, in that order, to the device as one
 * cubic segment from the current point.
 */
package com.aspose.python.pdf.internal.pathconstruction;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Appends a Bezier curve with two control points (c). */
public class CurveToCommand extends Command {
    public CurveToCommand() {
        super("c");
    }

    public CurveToCommand(double x1, double y1, double x2, double y2, double x3, double y3) {
        super("c", new PdfNumber(x1), new PdfNumber(y1), new PdfNumber(x2), new PdfNumber(y2), new PdfNumber(x3), new PdfNumber(y3));
    }

    public PdfNumber getX1() {
        return number(0);
    }

    public PdfNumber getY1() {
        return number(1);
    }

    public PdfNumber getX2() {
        return number(2);
    }

    public PdfNumber getY2() {
        return number(3);
    }

    public PdfNumber getX3() {
        return number(4);
    }

    public PdfNumber getY3() {
        return number(5);
    }

    @Override
    protected int getParameterCount() {
        return 6;
    }

    @Override
    public void execute(GraphicsDevice device) {
        // All six operands must be present; otherwise the curve is skipped and the path is left as
        // it was.
        if (getX1() != null && getY1() != null && getX2() != null && getY2() != null && getX3() != null && getY3() != null) {
            device.pathCurveTo(getX1().floatValue(), getY1().floatValue(), getX2().floatValue(), getY2().floatValue(),
                    getX3().floatValue(), getY3().floatValue());
        }
    }
}
