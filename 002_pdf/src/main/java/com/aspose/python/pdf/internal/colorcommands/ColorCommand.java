package com.aspose.python.pdf.internal.colorcommands;

import com.aspose.python.pdf.internal.annotations.Command;
import com.aspose.python.pdf.internal.dashing.PdfName2;
import com.aspose.python.pdf.internal.dashing.PdfNumber;

/**
 * A command that sets a colour: its components (gray, RGB, CMYK or those of the current colour
 * space) and, for a pattern colour, the pattern's name after them.
 */
public class ColorCommand extends Command {
    protected ColorCommand(String keyword) {
        super(keyword);
    }

    protected ColorCommand(String keyword, double[] components, String patternName) {
        super(keyword);
        for (double component : components == null ? new double[0] : components) {
            getOperands().addItem(new PdfNumber(component));
        }
        if (patternName != null) {
            getOperands().addItem(new PdfName2(patternName));
        }
    }
}
