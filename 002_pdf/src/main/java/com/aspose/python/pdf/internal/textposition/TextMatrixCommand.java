package com.aspose.python.pdf.internal.textposition;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets the text matrix and the text line matrix (Tm). */
public class TextMatrixCommand extends Command {
    public TextMatrixCommand() {
        super("Tm");
    }

    public TextMatrixCommand(double a, double b, double c, double d, double e, double f) {
        super("Tm", new PdfNumber(a), new PdfNumber(b), new PdfNumber(c), new PdfNumber(d), new PdfNumber(e), new PdfNumber(f));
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
}
