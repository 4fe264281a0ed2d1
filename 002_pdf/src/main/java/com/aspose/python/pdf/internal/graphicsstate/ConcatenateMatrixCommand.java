package com.aspose.python.pdf.internal.graphicsstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;
import com.aspose.python.pdf.internal.device.GraphicsDevice;

/** Concatenates a matrix to the current transformation matrix (cm). */
public class ConcatenateMatrixCommand extends Command {
    public ConcatenateMatrixCommand() {
        super("cm");
    }

    public ConcatenateMatrixCommand(double a, double b, double c, double d, double e, double f) {
        super("cm", new PdfNumber(a), new PdfNumber(b), new PdfNumber(c), new PdfNumber(d), new PdfNumber(e), new PdfNumber(f));
        loaded();
    }

    @Override
    protected int getParameterCount() {
        return 6;
    }

    /** The matrix elements, read from the operands. */
    public PdfNumber a, b, c, d, e, f;

    @Override
    protected void loaded() {
        a = number(0);
        b = number(1);
        c = number(2);
        d = number(3);
        e = number(4);
        f = number(5);
    }

    /** cm: the matrix is concatenated to the device's CTM; a command short of six numbers changes nothing. */
    @Override
    public void execute(GraphicsDevice device) {
        if (a == null || b == null || c == null || d == null || e == null || f == null) {
            return;
        }
        device.concatMatrix(a.floatValue(), b.floatValue(), c.floatValue(), d.floatValue(), e.floatValue(), f.floatValue());
    }
}
