/*
 * Models the PDF d0 operator of a Type 3 glyph procedure; it holds the advance (wx, wy) and does
 * not override execute.
 */
package com.aspose.python.pdf.internal.textstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets the glyph width of a Type 3 glyph (d0). */
public class CharWidthCommand extends Command {
    public CharWidthCommand() {
        super("d0");
    }

    public CharWidthCommand(double wx, double wy) {
        super("d0", new PdfNumber(wx), new PdfNumber(wy));
    }

    /**
     * wx, the horizontal advance in glyph space.
     */
    public PdfNumber getFirstOperand() {
        return number(0);
    }

    /**
     * wy; per PDF it is 0 for d0 in horizontal writing.
     */
    public PdfNumber getSecondOperand() {
        return number(1);
    }

    @Override
    protected int getParameterCount() {
        return 2;
    }
}
