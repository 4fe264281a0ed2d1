/*
 * Models the PDF d1 operator of a Type 3 glyph procedure; it only carries its six operands and
 * does not override execute.
 */
package com.aspose.python.pdf.internal.textstate;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/** Sets the glyph width and bounding box of a Type 3 glyph (d1). */
public class CharWidthBoundingBoxCommand extends Command {
    public CharWidthBoundingBoxCommand() {
        super("d1");
    }

    /**
     * wx and wy give the glyph's advance; llx, lly and urx, ury give the lower-left and
     * upper-right corners of its bounding box in glyph space.
     */
    public CharWidthBoundingBoxCommand(double wx, double wy, double llx, double lly, double urx, double ury) {
        super("d1", new PdfNumber(wx), new PdfNumber(wy), new PdfNumber(llx), new PdfNumber(lly), new PdfNumber(urx), new PdfNumber(ury));
    }

    @Override
    protected int getParameterCount() {
        return 6;
    }
}
